/*
 * Flattens the tag stickers on the edit activity's TagStickerView into the image. The constructor
 * takes the sticker view and the panel from the activity. drawOnCanvas renders each tag into its
 * own bitmap and draws it through that tag's matrix combined with the inverted view matrix.
 * applyResult then clears the stickers and the panel text, shows the merged bitmap, stores it as
 * backupBitmap and reruns the effect task. Every finish or cancel calls release, so one instance
 * serves one run.
 */
package app.image.task;

import camera.editor.artist.cam.R;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.crop.TagStickerFragment;
import me.drakeet.support.toast.ToastCompat;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

public class StickerDrawTask extends CanvasDrawTask {
    public EditImageActivity mainAct;
    public TagStickerView stickerView;
    public TagStickerFragment panel;
    public Paint paint;
    public PaintFlagsDrawFilter paintFlagsDrawFilter;

    public StickerDrawTask(EditImageActivity act) {
        this.mainAct = act;
        this.stickerView = this.mainAct.tagStickerView;
        this.panel = this.mainAct.paintController;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, 3);
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Matrix globalMatrix) {
        // For each tag, the matrix applies the tag's own transform, then its position in the
        // parent, then the inverse view mapping. Example: an identity transform, left 100, top 50
        // and an inverse with scale 0.5 and translation -5 put the tag's corner at (45, 20) in the
        // bitmap.
        Matrix mECVMatrix = new Matrix();
        int count = this.stickerView.getChildCount();
        for (int i = 0; i < count; i++) {
            Tag tag = (Tag) this.stickerView.getChildAt(i);
            if (tag != null) {
                mECVMatrix.reset();
                mECVMatrix.set(tag.getMatrix());
                mECVMatrix.postTranslate((float) tag.getLeft(), (float) tag.getTop());
                float[] values = new float[9];
                mECVMatrix.getValues(values);
                for (float value : values) {
                }
                mECVMatrix.postConcat(globalMatrix);
                Bitmap small = null;
                try {
                    // Rendering into a tag-sized bitmap lets the tag's matrix place it. An
                    // exception, such as one from a zero width, skips just this tag, while an
                    // OutOfMemoryError reaches doInBackground, which returns null.
                    small = Bitmap.createBitmap(tag.getWidth(), tag.getHeight(), Config.ARGB_8888);
                    Canvas tempTag = new Canvas(small);
                    Drawable drawable = tag.getBackground();
                    if (drawable != null) {
                        drawable.draw(tempTag);
                    } else {
                        // Without a background drawable, the temporary bitmap is cleared to
                        // transparent.
                        tempTag.drawColor(0);
                    }
                    tag.draw(tempTag);
                } catch (Exception e) {
                    small = null;
                }
                if (small != null) {
                    canvas.setDrawFilter(paintFlagsDrawFilter);
                    canvas.drawBitmap(small, mECVMatrix, paint);
                }
            }
        }
    }

    @Override
    public void applyResult(Bitmap bmp) {
        if (bmp != null) {
            try {
                // The stickers and the text input are cleared because the merged bitmap now
                // contains them. A failure in this block shows mainBitmap and an error toast
                // instead.
                stickerView.resetSelection();
                stickerView.removeAllViews();
                TagStickerFragment paintController = panel;
                if (paintController.textInput != null) {
                    paintController.textInput.setText("");
                }
                mainAct.showBitmap(bmp);
                // The merged bitmap becomes backupBitmap before runEffectTask runs.
                mainAct.backupBitmap = bmp;
                mainAct.runEffectTask();
            } catch (Exception e) {
                mainAct.showBitmap(mainAct.mainBitmap);
                try {
                    ToastCompat.makeText(
                            mainAct,
                            R.string.error,
                            Toast.LENGTH_SHORT
                    ).show();
                } catch (Exception e2) {
                    // ignore
                }
            }
        } else {
            mainAct.showBitmap(mainAct.mainBitmap);
            try {
                ToastCompat.makeText(
                        mainAct,
                        R.string.error,
                        Toast.LENGTH_SHORT
                ).show();
            } catch (Exception e2) {
                // ignore
            }
        }
        // Runs on both paths, so afterwards the task holds no activity or view references.
        release();
    }

    @Override
    public void onCancelled(Bitmap bmp) {
        super.onCancelled(bmp);
        release();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        release();
    }

    /**
     * Nulls every reference, so this instance cannot draw or apply a result again afterwards.
     */
    public final void release() {
        panel = null;
        stickerView = null;
        panel = null;
        paint = null;
        paintFlagsDrawFilter = null;
        mainAct = null;
    }
}
