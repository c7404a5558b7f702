/*
 * Click listener that shares the current edited image through the system share chooser. After the
 * one-second click gate, it logs an analytics event, copies the activity's image path into its
 * share path and skips paths containing ".mp4". For an image, the edit mode picks which of the
 * activity's bitmaps to share. At filter progress exactly 100 it uses the mode's own bitmap;
 * otherwise it stores a copy of the source bitmap as the share bitmap and uses that.
 * ImageUtils.getUri turns the chosen bitmap into the EXTRA_STREAM Uri, and a missing path or any
 * exception shows a short toast.
 */
package app.editor.filter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.render.ImageUtils;

import camera.editor.artist.cam.edit.EditImageActivity;

import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;
import lib.view.capture.util.BitmapCopier;

public class ShareClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ShareClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within a second of the previous one
        if (System.currentTimeMillis() - EditImageActivity.getLastClickTime(activity) > 1000) {
            // The event is logged before the path check, so it is recorded even when nothing gets
            // shared.
            MobclickAgent.onEvent(activity, "gallery_click_share_para", "more");
            // With no image path there is nothing to share, so the else branch below only shows
            // the toast.
            if (EditImageActivity.getImagePath(activity) != null) {
                try {
                    // The share path is refreshed from the image path on every accepted click, so
                    // the ".mp4" test below always checks the current image.
                    EditImageActivity.setSharePath(activity, EditImageActivity.getImagePath(activity));
                    // A path containing ".mp4" builds no intent and opens no chooser; the click
                    // still resets the gate at the end.
                    if (!EditImageActivity.getSharePath(activity).contains(".mp4")) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The N-and-later branch and the older branch set the same type and use
                        // the same mode-to-bitmap table; they differ only in local variable names.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            shareIntent.setType("image/*");
                            // Mode table: 0 shares the filtered bitmap, 2 the saved bitmap, 4 the
                            // effect bitmap, 5 the display bitmap, 6 the original bitmap and 10
                            // the styled bitmap. Any other mode, for example 1 or 3, adds no
                            // EXTRA_STREAM, but the chooser below still opens.
                            if (EditImageActivity.getEditMode(activity) == 0) {
                                Uri uri;
                                // Only progress exactly 100 uses the mode's bitmap as it is. For
                                // example, progress 40 in mode 0 shares a fresh copy of the source
                                // bitmap instead of the filtered bitmap.
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    uri = ImageUtils.getUri(EditImageActivity.getFilteredBitmap(activity), activity);
                                } else {
                                    // The copy is stored on the activity as the share bitmap,
                                    // replacing any earlier one, and that stored bitmap is what
                                    // gets converted to a Uri.
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    uri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else if (EditImageActivity.getEditMode(activity) == 2) {
                                Uri uri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    uri = ImageUtils.getUri(EditImageActivity.getSavedBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    uri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else if (EditImageActivity.getEditMode(activity) == 4) {
                                Uri uri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    uri = ImageUtils.getUri(EditImageActivity.getEffectBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    uri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else if (EditImageActivity.getEditMode(activity) == 5) {
                                Uri uri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    uri = ImageUtils.getUri(EditImageActivity.getDisplayBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    uri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else if (EditImageActivity.getEditMode(activity) == 6) {
                                Uri uri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    uri = ImageUtils.getUri(EditImageActivity.getOriginalBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    uri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else if (EditImageActivity.getEditMode(activity) == 10) {
                                Uri uri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    uri = ImageUtils.getUri(EditImageActivity.getStyledBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    uri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            }
                        } else {
                            // Devices before N go through the same table, with the same fall-back
                            // to a source copy below progress 100.
                            shareIntent.setType("image/*");
                            if (EditImageActivity.getEditMode(activity) == 0) {
                                Uri imageUri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    imageUri = ImageUtils.getUri(EditImageActivity.getFilteredBitmap(activity), activity);
                                } else {
                                    // As in the other branch, the source copy replaces the
                                    // activity's share bitmap before it becomes the stream Uri.
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    imageUri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            } else if (EditImageActivity.getEditMode(activity) == 2) {
                                Uri imageUri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    imageUri = ImageUtils.getUri(EditImageActivity.getSavedBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    imageUri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            } else if (EditImageActivity.getEditMode(activity) == 4) {
                                Uri imageUri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    imageUri = ImageUtils.getUri(EditImageActivity.getEffectBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    imageUri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            } else if (EditImageActivity.getEditMode(activity) == 5) {
                                Uri imageUri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    imageUri = ImageUtils.getUri(EditImageActivity.getDisplayBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    imageUri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            } else if (EditImageActivity.getEditMode(activity) == 6) {
                                Uri imageUri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    imageUri = ImageUtils.getUri(EditImageActivity.getOriginalBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    imageUri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            } else if (EditImageActivity.getEditMode(activity) == 10) {
                                Uri imageUri;
                                if (EditImageActivity.getFilterProgress(activity) == 100) {
                                    imageUri = ImageUtils.getUri(EditImageActivity.getStyledBitmap(activity), activity);
                                } else {
                                    EditImageActivity.setShareBitmap(activity, BitmapCopier.copy(EditImageActivity.getSourceBitmap(activity)));
                                    imageUri = ImageUtils.getUri(EditImageActivity.getShareBitmap(activity), activity);
                                }
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            }
                        }
                        // The subject and an empty text are added to every image share, whichever
                        // mode branch ran.
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                        // The flag is set on the inner send intent; startActivity receives the
                        // chooser that wraps it.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // createChooser makes the user pick a target each time, with "Share" as
                        // the chooser title.
                        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
                    }
                } catch (Exception e) {
                    // Any failure while building or starting the share is printed and a short
                    // toast is shown, and the gate still resets.
                    e.printStackTrace();
                    // The toast has its own try, so an exception thrown while showing it is
                    // printed and does not escape onClick.
                    try {
                        // The message is a string resource looked up through the activity's
                        // resources at the moment of failure.
                        ToastCompat.makeText(activity, activity.getResources().getString(2131689624), Toast.LENGTH_SHORT).show();
                    } catch (Exception toastError) {
                        toastError.printStackTrace();
                    }
                }
            } else {
                // The missing-path case shows the same short string-resource toast as the
                // exception case above.
                try {
                    ToastCompat.makeText(activity, activity.getResources().getString(2131689624), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every path past the gate reaches this line, including the ".mp4" skip and both toast
            // cases, so any accepted click blocks further clicks for the next second.
            EditImageActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }
}
