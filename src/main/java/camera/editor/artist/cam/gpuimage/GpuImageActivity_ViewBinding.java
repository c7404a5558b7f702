/*
 * Binds a GpuImageActivity's views in the ButterKnife style: the constructor looks up five views
 * under the given root, stores them in the activity's fields, and attaches three click listeners
 * that each receive this binder and the activity. unbind releases the stored view references and
 * marks the binder as used.
 */
package camera.editor.artist.cam.gpuimage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import camera.editor.artist.cam.R;

import app.gpuimage.listener.AdjustClick;
import app.gpuimage.listener.BackClick;
import app.gpuimage.listener.SaveImageClick;

public class GpuImageActivity_ViewBinding implements Unbinder {
    private GpuImageActivity target;

    /**
     * Each lookup throws if the view is missing or of the wrong type; the quoted description names
     * the field or method in that error.
     */
    public GpuImageActivity_ViewBinding(GpuImageActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gpuimage, "field 'mRecyclerView'", RecyclerView.class);
        target.tensorRootRl = Utils.findRequiredViewAsType(source, R.id.tensor_root_rl, "field 'tensorRootRl'", RelativeLayout.class);
        target.valSeekbar = Utils.findRequiredViewAsType(source, R.id.gpuimage_seek_bar, "field 'valSeekbar'", SeekBar.class);
        target.stylize_alpha_txt = Utils.findRequiredViewAsType(source, R.id.stylize_alpha_txt, "field 'stylize_alpha_txt'", TextView.class);
        target.mSnackbar = Utils.findRequiredViewAsType(source, R.id.sl_snackbar, "field 'mSnackbar'", LinearLayout.class);
        // These three clickable views are not kept in fields, so unbind has nothing of theirs to
        // clear and their listeners remain set on the views.
        Utils.findRequiredView(source, R.id.ll_save_image, "method 'onSaveImage'").setOnClickListener(new SaveImageClick(this, target));
        Utils.findRequiredView(source, R.id.iv_back, "method 'onFinishBack'").setOnClickListener(new BackClick(this, target));
        Utils.findRequiredView(source, R.id.ll_goto_adjust, "method 'onGoToAdjust'").setOnClickListener(new AdjustClick(this, target));
    }

    // Clears every bound field; a second call throws.
    @Override
    public void unbind() {
        GpuImageActivity target = this.target;
        // A null target is the marker that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.tensorRootRl = null;
        target.valSeekbar = null;
        target.stylize_alpha_txt = null;
        target.mSnackbar = null;
    }
}
