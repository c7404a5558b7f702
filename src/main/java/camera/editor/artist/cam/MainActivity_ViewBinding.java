package camera.editor.artist.cam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import app.ui.listener.CameraFilterClickListener;
import app.ui.listener.CameraModeClickListener;
import app.ui.listener.GalleryClickListener;
import app.ui.listener.PencilEditClickListener;
import app.ui.listener.RateClickListener;
import app.ui.listener.SettingsClickListener;
import app.ui.listener.StylizeEditClickListener;

/**
 * Binds MainActivity's seven rows and five labels to ids under source. It writes the activity's
 * fields directly, so they must stay visible to this package and keep these names.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity activity, View source) {
        View view;
        // Each row is looked up once and reused for both the field and its click listener. The
        // quoted text names the field and click method tied to that id, e.g. edit_type_pencil_ll
        // with onPencilEditClick.
        view = c_2.a(source, R.id.edit_type_pencil_ll, "field 'pencilEditLl' and method 'onPencilEditClick'");
        activity.pencilEditLl = c_2.a(view, R.id.edit_type_pencil_ll, "field 'pencilEditLl'", LinearLayout.class);
        // Every listener gets this binding and the activity, the same pair for all seven rows.
        view.setOnClickListener(new PencilEditClickListener(this, activity));
        view = c_2.a(source, R.id.edit_type_stylize_ll, "field 'stylizeEditLl' and method 'onStylizeEditClick'");
        activity.stylizeEditLl = c_2.a(view, R.id.edit_type_stylize_ll, "field 'stylizeEditLl'", LinearLayout.class);
        view.setOnClickListener(new StylizeEditClickListener(this, activity));
        view = c_2.a(source, R.id.camera_photos_ll, "field 'cameraFilterLl' and method 'onCameraFilterClick'");
        activity.cameraFilterLl = c_2.a(view, R.id.camera_photos_ll, "field 'cameraFilterLl'", LinearLayout.class);
        view.setOnClickListener(new CameraFilterClickListener(this, activity));
        view = c_2.a(source, R.id.photo_editor_ll, "field 'photoEditorLl' and method 'onGotoGallery'");
        activity.photoEditorLl = c_2.a(view, R.id.photo_editor_ll, "field 'photoEditorLl'", LinearLayout.class);
        view.setOnClickListener(new GalleryClickListener(this, activity));
        view = c_2.a(source, R.id.camera_ll, "field 'cameraLl' and method 'onGoToCamera'");
        activity.cameraLl = c_2.a(view, R.id.camera_ll, "field 'cameraLl'", LinearLayout.class);
        view.setOnClickListener(new CameraModeClickListener(this, activity));
        view = c_2.a(source, R.id.home_about_ll, "field 'homeAboutLl' and method 'onGoToSetting'");
        activity.homeAboutLl = c_2.a(view, R.id.home_about_ll, "field 'homeAboutLl'", LinearLayout.class);
        view.setOnClickListener(new SettingsClickListener(this, activity));
        view = c_2.a(source, R.id.home_rate_ll, "field 'homeRateLl' and method 'onGoTorate'");
        activity.homeRateLl = c_2.a(view, R.id.home_rate_ll, "field 'homeRateLl'", LinearLayout.class);
        view.setOnClickListener(new RateClickListener(this, activity));
        // The labels are fields only; no listener is attached.
        activity.textView1 = c_2.b(source, R.id.textView1, "field 'textView1'", TextView.class);
        activity.textView2 = c_2.b(source, R.id.textView2, "field 'textView2'", TextView.class);
        activity.textView3 = c_2.b(source, R.id.textView3, "field 'textView3'", TextView.class);
        activity.textView4 = c_2.b(source, R.id.textView4, "field 'textView4'", TextView.class);
        activity.textView5 = c_2.b(source, R.id.textView5, "field 'textView5'", TextView.class);
    }
}
