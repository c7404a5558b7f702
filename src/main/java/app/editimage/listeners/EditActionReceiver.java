/*
 * Drives the editing activity's panels from broadcast action strings. A button-click action shows
 * the bottom panel and titles it with the tapped tool's label, with crop instead preparing the
 * crop overlay. A failure action hides the panel and clears the title. Two finish actions close
 * the activity with an exit animation, and a show-tag action opens the tag tool through the menu
 * fragment. All work is done by writing the activity's views and fields directly.
 */
package app.editimage.listeners;

import camera.editor.artist.cam.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.crop.EditMainMenuFragment;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import java.lang.reflect.Method;

public class EditActionReceiver extends BroadcastReceiver {
    private final EditImageActivity activity;

    public EditActionReceiver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // An intent built without an action gives null here, and action.equals then throws
            // NullPointerException.
            String action = intent.getAction();
            if (action.equals("receiver_btn_click")) {
                // Labels are matched by text against the string resources, so the sender must put
                // the same localized label in btn_name; a missing extra makes btnName.equals
                // throw.
                String btnName = intent.getStringExtra("btn_name");
                // Apart from crop, every recognized label gets the same two steps, showing the
                // bottom panel and putting the label in the title; an unrecognized label changes
                // nothing.
                if (btnName.equals(this.activity.getResources().getString(R.string.fliter))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                } else if (btnName.equals(this.activity.getResources().getString(R.string.stickers))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.text))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.tag))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                } else if (btnName.equals(this.activity.getResources().getString(R.string.crop))) {
                    // Crop leaves the bottom panel alone: it puts the unedited mainBitmap back in
                    // the main view, fits it to the screen with zooming off, then sizes the
                    // overlay to the bitmap rectangle read after those settings.
                    this.activity.titleLabel.setText(btnName);
                    this.activity.mainImageView.setImageBitmap(this.activity.mainBitmap);
                    this.activity.mainImageView.invalidate();
                    this.activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    this.activity.mainImageView.setScaleEnabled(false);
                    this.activity.cropPanel.setCropRect(this.activity.mainImageView.getBitmapRect());
                    this.activity.cropPanel.setVisibility(View.VISIBLE);
                } else if (btnName.equals(this.activity.getResources().getString(R.string.rotate))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                } else if (btnName.equals(this.activity.getResources().getString(R.string.doodle))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.shape))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.adjust))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.tilt_shift))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.vignette))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }  else if (btnName.equals(this.activity.getResources().getString(R.string.edit_background))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                } else if (btnName.equals(this.activity.getResources().getString(R.string.border))) {
                    this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLabel.setText(btnName);
                }
            }
            // Each action is tested in its own if, but the constants differ, so at most one block
            // runs per intent.
            if (action.equals("receiver_btn_click_fail")) {
                this.activity.bottomLayout.setVisibility(View.GONE);
                this.activity.titleLabel.setText("");
            }
            if (action.equals("receiver_finish")) {
                this.activity.finish();
                // overridePendingTransition is called straight after finish, with 0 for no enter
                // animation and activity_out for the closing screen.
                this.activity.overridePendingTransition(0, R.anim.activity_out);
            }
            if (action.equals("finish_activity")) {
                this.activity.finish();
                this.activity.overridePendingTransition(0, R.anim.activity_out);
            }
            if (action.equals("receiver_show_addtagfragment")) {
                // The tag tool opens only when the paint controller is hidden and currentMode is
                // 0.
                if (!this.activity.paintController.isVisible() && this.activity.currentMode == 0) {
                    try {
                        // the menu fragment's handler is private, so it is looked up by name
                        Method method = EditMainMenuFragment.class.getDeclaredMethod("ta", new Class[0]);
                        method.setAccessible(true);
                        // stickerController is the receiver of the reflective call, so it must be
                        // an EditMainMenuFragment; if the lookup or the call throws, the exception
                        // is dropped before the panel and title change, leaving both as they were.
                        method.invoke(this.activity.stickerController);
                        this.activity.bottomLayout.setVisibility(View.VISIBLE);
                        this.activity.titleLabel.setText(R.string.tag);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }
}
