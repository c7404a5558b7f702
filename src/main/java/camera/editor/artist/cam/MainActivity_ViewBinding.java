/*
 * Connects MainActivity's fields to views in an inflated layout, in the form ButterKnife
 * generates. The constructor looks up each required view and stores it in the matching activity
 * field. For the seven row containers it also installs a click listener built from this binding
 * and the activity. unbind undoes this wiring, and afterwards the binding holds no activity.
 */
package camera.editor.artist.cam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listener.CameraFilterClickListener;
import app.ui.listener.CameraModeClickListener;
import app.ui.listener.GalleryClickListener;
import app.ui.listener.PencilEditClickListener;
import app.ui.listener.RateClickListener;
import app.ui.listener.SettingsClickListener;
import app.ui.listener.StylizeEditClickListener;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding filled; set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * Utils.findRequiredView throws IllegalStateException when an id is missing, with the given
     * description in the message, so both main layouts must contain every id used here. The
     * description strings name the field and handler method for that message only.
     */
    public MainActivity_ViewBinding(final MainActivity activity, View source) {
        this.target = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.edit_type_pencil_ll, "field 'pencilEditLl' and method 'onPencilEditClick'");
        activity.pencilEditLl = Utils.castView(view, R.id.edit_type_pencil_ll, "field 'pencilEditLl'", LinearLayout.class);
        view.setOnClickListener(new PencilEditClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.edit_type_stylize_ll, "field 'stylizeEditLl' and method 'onStylizeEditClick'");
        activity.stylizeEditLl = Utils.castView(view, R.id.edit_type_stylize_ll, "field 'stylizeEditLl'", LinearLayout.class);
        view.setOnClickListener(new StylizeEditClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.camera_photos_ll, "field 'cameraFilterLl' and method 'onCameraFilterClick'");
        activity.cameraFilterLl = Utils.castView(view, R.id.camera_photos_ll, "field 'cameraFilterLl'", LinearLayout.class);
        view.setOnClickListener(new CameraFilterClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.photo_editor_ll, "field 'photoEditorLl' and method 'onGotoGallery'");
        activity.photoEditorLl = Utils.castView(view, R.id.photo_editor_ll, "field 'photoEditorLl'", LinearLayout.class);
        view.setOnClickListener(new GalleryClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.camera_ll, "field 'cameraLl' and method 'onGoToCamera'");
        activity.cameraLl = Utils.castView(view, R.id.camera_ll, "field 'cameraLl'", LinearLayout.class);
        view.setOnClickListener(new CameraModeClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.home_about_ll, "field 'homeAboutLl' and method 'onGoToSetting'");
        activity.homeAboutLl = Utils.castView(view, R.id.home_about_ll, "field 'homeAboutLl'", LinearLayout.class);
        view.setOnClickListener(new SettingsClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.home_rate_ll, "field 'homeRateLl' and method 'onGoTorate'");
        activity.homeRateLl = Utils.castView(view, R.id.home_rate_ll, "field 'homeRateLl'", LinearLayout.class);
        view.setOnClickListener(new RateClickListener(this, activity));
        // findRequiredViewAsType does the lookup and cast in one step; a missing view or one of
        // another type throws instead of leaving the field null.
        activity.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        activity.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        activity.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        activity.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        activity.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    }

    // Drops the row listeners and clears every bound field; a second call throws.
    @Override
    public void unbind() {
        // Copies to a local first so the field can be nulled before the clearing work that
        // follows.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Listeners are cleared through the fields before the fields are nulled, because
        // afterwards the views are no longer reachable from here.
        target.pencilEditLl.setOnClickListener(null);
        target.stylizeEditLl.setOnClickListener(null);
        target.cameraFilterLl.setOnClickListener(null);
        target.photoEditorLl.setOnClickListener(null);
        target.cameraLl.setOnClickListener(null);
        target.homeAboutLl.setOnClickListener(null);
        target.homeRateLl.setOnClickListener(null);
        target.pencilEditLl = null;
        target.stylizeEditLl = null;
        target.cameraFilterLl = null;
        target.photoEditorLl = null;
        target.cameraLl = null;
        target.homeAboutLl = null;
        target.homeRateLl = null;
        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.textView4 = null;
        target.textView5 = null;
    }
}
