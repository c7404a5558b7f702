/*
 * Shows a details dialog for the file on the pager's current page when the info control is
 * clicked, logging analytics events first. A click less than one second after the last accepted
 * click is dropped, and every accepted click records a new time on the activity. Video paths get
 * their frame size from MediaMetadataRetriever and their name, date, size, duration and path from
 * the MediaStore video table. Other paths get their bounds from BitmapFactory and their metadata
 * from the image table. Both branches store the values on the activity through its static setters,
 * then read them back to fill the dialog's text views.
 */
package app.editor.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;
import me.drakeet.support.toast.ToastCompat;
import base.util.ScreenUtils;

import java.io.File;
import java.util.Date;

/**
 * Hiển thị dialog thông tin của ảnh hoặc video đang xem
 */
public class ImageInfoClickListener implements View.OnClickListener {
    /**
     * Activity whose static accessors hold the page list, the scan results and the click timestamp
     * that this listener reads and writes.
     */
    public final ShowProductionImageActivity activity;

    public ImageInfoClickListener(ShowProductionImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    /**
     * The throttle compares against the time stored at the end of the last accepted click, so an
     * ignored click does not push the window forward. Example: with a click accepted at 10.0 s, a
     * click at 10.6 s is dropped and one at 11.2 s passes, since 1.2 s have elapsed.
     */
    @Override
    public void onClick(View view) {
        // Bỏ qua các lần click cách nhau không quá 1 giây
        if (System.currentTimeMillis() - ShowProductionImageActivity.getFileTime(this.activity) > 1000) {
            Dialog dialog;
            // The new-user event is sent when new_user_statistics is true or has never been
            // stored, because true is the default.
            if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this.activity, "newuser_operation_para", "picture-information");
            }
            // This event is logged for every click that passes the throttle, including one that
            // ends in the error toast.
            MobclickAgent.onEvent(this.activity, "gallery_click_info");
            // The scroll helper's current page index selects which entry of the image path list is
            // described.
            int position = ShowProductionImageActivity.getScrollHelper(this.activity).page;
            // An index outside the list, such as -1 or one equal to the size, shows the error
            // toast instead of a dialog. The 0 is the short toast duration, and any exception from
            // showing the toast is printed and ignored.
            if (position < 0 || position >= ShowProductionImageActivity.getImagePaths(this.activity).size()) {
                try {
                    ToastCompat.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error), 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Cursor imageCursor;
                // The chosen path is stored on the activity first, because both branches read it
                // back through getCurrentPath.
                ShowProductionImageActivity.setCurrentPath(this.activity, (String) ShowProductionImageActivity.getImagePaths(this.activity).get(position));
                // The previous file's values are cleared before either branch's scan.
                ShowProductionImageActivity.setImageSource(this.activity, null);
                ShowProductionImageActivity.setImageTitle(this.activity, null);
                ShowProductionImageActivity.setImageMime(this.activity, null);
                ShowProductionImageActivity.setImageLabel(this.activity, null);
                // Any path that contains .mp4 takes the video branch; every other path, whatever
                // its extension, is handled as an image.
                if (ShowProductionImageActivity.getCurrentPath(this.activity).contains(".mp4")) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // From API 29 the retriever gets a content Uri built by
                    // ScreenUtils.getVideoUri; older versions pass the file path directly.
                    if (Build.VERSION.SDK_INT >= 29) {
                        mmr.setDataSource(this.activity, ScreenUtils.getVideoUri(this.activity, ShowProductionImageActivity.getCurrentPath(this.activity)));
                    } else {
                        mmr.setDataSource(ShowProductionImageActivity.getCurrentPath(this.activity));
                    }
                    // With no argument, getFrameAtTime returns one frame or null. The retriever is
                    // released before the bitmap is examined, because only the returned bitmap is
                    // needed.
                    Bitmap bcthuman = mmr.getFrameAtTime();
                    try {
                        mmr.release();
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    // The width and height are stored as text through setImageName and
                    // setImageFolder, for example 1920 and 1080, and the bitmap is recycled
                    // because no pixels are shown. A null frame stores failure in both.
                    if (bcthuman != null) {
                        ShowProductionImageActivity.setImageName(this.activity, bcthuman.getWidth()+ "");
                        ShowProductionImageActivity.setImageFolder(this.activity, bcthuman.getHeight()+ "");
                        bcthuman.recycle();
                    } else {
                        ShowProductionImageActivity.setImageName(this.activity, "failure");
                        ShowProductionImageActivity.setImageFolder(this.activity, "failure");
                    }
                    // Scans every video row for the one whose _data equals the path. If several
                    // match, the last one wins. If none match, the values cleared before the scan
                    // stay empty.
                    imageCursor = this.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "_size", "width", "height", "duration", "datetaken"}, null, null, null);

                    // Comparing with File.getPath instead of the raw string normalizes the path
                    // first, so a path written as /sdcard//a.mp4 still matches /sdcard/a.mp4.
                    File file = new File(ShowProductionImageActivity.getCurrentPath(this.activity));
                    // The duration slot is reset to 0 before the scan, so an unmatched file cannot
                    // show the duration left over from the previous file.
                    ShowProductionImageActivity.setSelectedId(this.activity, 0L);
                    if (imageCursor != null) {
                        while (imageCursor.moveToNext()) {
                            if (file.getPath().equals(imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")))) {
                                // Columns of a matching row go into these slots: _display_name
                                // into source, datetaken into title, _size into mime, duration
                                // into selected id and _data into label. The dialog code below
                                // reads them back from those slots.
                                ShowProductionImageActivity.setImageSource(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("_display_name")));
                                ShowProductionImageActivity.setImageTitle(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("datetaken")));
                                ShowProductionImageActivity.setImageMime(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("_size")));
                                ShowProductionImageActivity.setSelectedId(this.activity, imageCursor.getLong(imageCursor.getColumnIndexOrThrow("duration")));
                                ShowProductionImageActivity.setImageLabel(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")));
                            }
                        }
                        imageCursor.close();
                    }
                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                    // Both branches use the same detail layout. For videos the address row is
                    // hidden and the duration row is shown.
                    View view2 = View.inflate(this.activity, LayoutIds.dialog_image_detail_show, null);
                    b.setView(view2);
                    TextView tvTitle = (TextView) view2.findViewById(ViewIds.title);
                    TextView tvAddress = (TextView) view2.findViewById(ViewIds.detail_address);
                    TextView tvTime = (TextView) view2.findViewById(ViewIds.time);
                    TextView tvWidth = (TextView) view2.findViewById(ViewIds.width);
                    TextView tvHeight = (TextView) view2.findViewById(ViewIds.height);
                    TextView tvDuration = (TextView) view2.findViewById(ViewIds.duration);
                    tvAddress.setVisibility(8);
                    tvDuration.setVisibility(View.VISIBLE);
                    TextView tvSize = (TextView) view2.findViewById(ViewIds.size);
                    TextView tvPath = (TextView) view2.findViewById(ViewIds.path);
                    LinearLayout llOK = (LinearLayout) view2.findViewById(ViewIds.ok);

                    // Drops everything from the last dot onward, so clip.final.mp4 becomes
                    // clip.final. A name without a dot is kept whole, and a null name stays null,
                    // which StringBuilder appends as the text null.
                    if (!(ShowProductionImageActivity.getImageSource(this.activity) == null || !ShowProductionImageActivity.getImageSource(this.activity).contains("."))) {
                        ShowProductionImageActivity.setImageSource(this.activity, ShowProductionImageActivity.getImageSource(this.activity).substring(0, ShowProductionImageActivity.getImageSource(this.activity).lastIndexOf(".")));
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    // Every row is built the same way: the label resource and the ': ' separator
                    // go through AnalyticsHelper.appendString, then the value is appended.
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_title, stringBuilder, ": ");
                    stringBuilder.append(ShowProductionImageActivity.getImageSource(this.activity));
                    tvTitle.setText(stringBuilder.toString());
                    try {
                        // datetaken is parsed as a long and formatted with the activity's date
                        // format. A null or non-numeric value makes Long.valueOf throw
                        // NumberFormatException, and the row then reads failure, just as it does
                        // when the label resource is missing.
                        tvTime.setText(this.activity.getResources().getString(ResourceIds.image_time) + ": " + ShowProductionImageActivity.getDateFormat(this.activity).format(Long.valueOf(ShowProductionImageActivity.getImageTitle(this.activity))));
                    } catch (Resources.NotFoundException e1) {
                        tvTime.setText(this.activity.getResources().getString(ResourceIds.image_time) + ": failure");
                    } catch (NumberFormatException e) {
                        tvTime.setText(this.activity.getResources().getString(ResourceIds.image_time) + ": failure");
                    }
                    StringBuilder stringBuilder2 = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_width, stringBuilder2, ": ");
                    stringBuilder2.append(ShowProductionImageActivity.getImageName(this.activity));
                    tvWidth.setText(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_height, stringBuilder2, ": ");
                    stringBuilder2.append(ShowProductionImageActivity.getImageFolder(this.activity));
                    tvHeight.setText(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    String str = ": ";
                    Resources resources = this.activity.getResources();
                    AnalyticsHelper.appendString(resources, ResourceIds.video_duration, stringBuilder2, str);
                    // The duration in milliseconds is wrapped in a Date and formatted with the
                    // activity's time format. For example, 83000 becomes the Date 83 seconds after
                    // the epoch.
                    stringBuilder2.append(ShowProductionImageActivity.getTimeFormat(this.activity).format(new Date(ShowProductionImageActivity.getSelectedId(this.activity))));
                    tvDuration.setText(stringBuilder2.toString());
                    Resources resources2;
                    // The slot holds the byte count as text, and integer division picks the unit
                    // and drops fractions. 5,000,000 bytes is 4882 KB, which is over 1024, so it
                    // shows 4 MB. 1,048,576 bytes is exactly 1024 KB, so it shows 1024 KB. 500
                    // bytes shows 0 KB.
                    if (ShowProductionImageActivity.getImageMime(this.activity) != null) {
                        String str2;
                        if (Long.valueOf(ShowProductionImageActivity.getImageMime(this.activity)).longValue() / 1024 > 1024) {
                            StringBuilder stringBuilder3 = new StringBuilder();
                            str = ": ";
                            resources2 = this.activity.getResources();
                            AnalyticsHelper.appendString(resources2, ResourceIds.image_size, stringBuilder3, str);
                            stringBuilder3.append((Long.valueOf(ShowProductionImageActivity.getImageMime(this.activity)).longValue() / 1024) / 1024);
                            str2 = " MB";
                            stringBuilder3.append(str2);
                            tvSize.setText(stringBuilder3.toString());
                        } else {
                            StringBuilder stringBuilder4 = new StringBuilder();
                            str2 = ": ";
                            resources = this.activity.getResources();
                            AnalyticsHelper.appendString(resources, ResourceIds.image_size, stringBuilder4, str2);
                            stringBuilder4.append(Long.valueOf(ShowProductionImageActivity.getImageMime(this.activity)).longValue() / 1024);
                            stringBuilder4.append(" KB");
                            tvSize.setText(stringBuilder4.toString());
                        }
                    } else {
                        // A null slot, as left by a scan with no match, shows failure.
                        tvSize.setText(this.activity.getResources().getString(ResourceIds.image_size) + ": failure");
                    }
                    stringBuilder2 = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_path, stringBuilder2, ": ");
                    // The path row shows the stored _data value rather than the current path, so
                    // an unmatched file shows the text null.
                    stringBuilder2.append(ShowProductionImageActivity.getImageLabel(this.activity));
                    tvPath.setText(stringBuilder2.toString());
                    dialog = b.create();
                    // The OK row closes the dialog. Back still cancels it, but a touch outside
                    // does not.
                    llOK.setOnClickListener(new DetailDialogDismissListener(this.activity, dialog));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    // Any exception from show is printed and ignored, so the click still reaches
                    // the timestamp update at the end.
                    try {
                        dialog.show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // From API 29 the image is opened read-only through a content Uri from
                    // ScreenUtils.getImageUri; older versions decode straight from the path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ParcelFileDescriptor parcelFileDescriptor = null;

                        try {
                            // The descriptor is closed on success, on Exception and on any other
                            // Throwable. Exceptions are swallowed, and the sizes are then set to
                            // -1. Other Throwables are rethrown after
                            // closing.
                            parcelFileDescriptor = this.activity.getApplicationContext().getContentResolver().openFileDescriptor(ScreenUtils.getImageUri(this.activity, ShowProductionImageActivity.getCurrentPath(this.activity)), "r");
                            if (!(parcelFileDescriptor == null || parcelFileDescriptor.getFileDescriptor() == null)) {
                                // Only the shared decode options matter here. BitmapFactory writes
                                // the bounds into outWidth and outHeight, and sets them to -1 when
                                // decoding fails.
                                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, ShowProductionImageActivity.getDecodeOptions(this.activity));
                            }
                            if (parcelFileDescriptor != null) {
                                try {
                                    parcelFileDescriptor.close();
                                } catch (Exception e2) {
                                }
                            }
                        } catch (Exception e3) {
                            // An exception while opening or decoding sets both sizes to -1, so the
                            // dialog shows -1 instead of values left in the shared options.
                            ShowProductionImageActivity.getDecodeOptions(this.activity).outWidth = -1;
                            ShowProductionImageActivity.getDecodeOptions(this.activity).outHeight = -1;
                            if (parcelFileDescriptor != null) {
                                try {
                                    parcelFileDescriptor.close();
                                } catch (Exception e4) {
                                }
                            }
                        } catch (Throwable th) {
                            if (parcelFileDescriptor != null) {
                                try {
                                    parcelFileDescriptor.close();
                                } catch (Exception e5) {
                                }
                            }
                            throw th;
                        }
                        // The sizes are stored as text, for example 4000 and 3000, or -1 and -1
                        // after a failure.
                        ShowProductionImageActivity.setImageName(this.activity, ShowProductionImageActivity.getDecodeOptions(this.activity).outWidth + "");
                        ShowProductionImageActivity.setImageFolder(this.activity, ShowProductionImageActivity.getDecodeOptions(this.activity).outHeight + "");
                    } else {
                        BitmapFactory.decodeFile(ShowProductionImageActivity.getCurrentPath(this.activity), ShowProductionImageActivity.getDecodeOptions(this.activity));
                        ShowProductionImageActivity.setImageName(this.activity, ShowProductionImageActivity.getDecodeOptions(this.activity).outWidth + "");
                        ShowProductionImageActivity.setImageFolder(this.activity, ShowProductionImageActivity.getDecodeOptions(this.activity).outHeight + "");
                    }
                    // The shared options are left with inJustDecodeBounds false. Any later decode
                    // that reuses this object will produce pixels unless the flag is set again.
                    ShowProductionImageActivity.getDecodeOptions(this.activity).inJustDecodeBounds = false;
                    // Unlike the video query, this projection has no width, height or duration,
                    // because the sizes come from the decode above. The scan walks every image
                    // row, and the last match wins.
                    imageCursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "_size", "datetaken"}, null, null, null);
                    File file2 = new File(ShowProductionImageActivity.getCurrentPath(this.activity));

                    if (imageCursor != null) {
                        while (imageCursor.moveToNext()) {
                            String path = imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data"));
                            // Rows with a null _data are skipped. The same File.getPath
                            // normalization as in the video branch applies.
                            if (path != null && path.equals(file2.getPath())) {
                                // Uses the same slot mapping as the video scan, except duration,
                                // which the image dialog does not show.
                                ShowProductionImageActivity.setImageSource(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("_display_name")));
                                ShowProductionImageActivity.setImageTitle(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("datetaken")));
                                ShowProductionImageActivity.setImageMime(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("_size")));
                                ShowProductionImageActivity.setImageLabel(this.activity, imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data")));
                            }
                        }
                        imageCursor.close();
                    }
                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                    View view2 = View.inflate(this.activity, LayoutIds.dialog_image_detail_show, null);
                    b.setView(view2);
                    TextView tvTitle = (TextView) view2.findViewById(ViewIds.title);
                    TextView tvTime = (TextView) view2.findViewById(ViewIds.time);
                    TextView tvAddress = (TextView) view2.findViewById(ViewIds.detail_address);
                    TextView tvWidth = (TextView) view2.findViewById(ViewIds.width);
                    TextView tvHeight = (TextView) view2.findViewById(ViewIds.height);
                    TextView tvDuration = (TextView) view2.findViewById(ViewIds.duration);
                    // Images hide the duration row. The address row depends on the location
                    // setting checked below.
                    tvDuration.setVisibility(8);
                    TextView tvSize = (TextView) view2.findViewById(ViewIds.size);
                    TextView tvPath = (TextView) view2.findViewById(ViewIds.path);
                    LinearLayout llOK = (LinearLayout) view2.findViewById(ViewIds.ok);
                    if (!(ShowProductionImageActivity.getImageSource(this.activity) == null || !ShowProductionImageActivity.getImageSource(this.activity).contains("."))) {
                        ShowProductionImageActivity.setImageSource(this.activity, ShowProductionImageActivity.getImageSource(this.activity).substring(0, ShowProductionImageActivity.getImageSource(this.activity).lastIndexOf(".")));
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_title, stringBuilder, ": ");
                    stringBuilder.append(ShowProductionImageActivity.getImageSource(this.activity));
                    tvTitle.setText(stringBuilder.toString());
                    try {
                        tvTime.setText(this.activity.getResources().getString(ResourceIds.image_time) + ": " + ShowProductionImageActivity.getDateFormat(this.activity).format(Long.valueOf(ShowProductionImageActivity.getImageTitle(this.activity))));
                    } catch (Resources.NotFoundException e5) {
                        tvTime.setText(this.activity.getResources().getString(ResourceIds.image_time) + ": failure");
                    } catch (NumberFormatException e2) {
                        tvTime.setText(this.activity.getResources().getString(ResourceIds.image_time) + ": failure");
                    }
                    // With location tags on, the address is looked up in default shared
                    // preferences with the image's full path as the key. A path with no stored
                    // entry shows the no-address string.
                    if (ShowProductionImageActivity.isLocationTagsEnabled(this.activity)) {
                        tvAddress.setVisibility(View.VISIBLE);
                        StringBuilder stringBuilder2 = new StringBuilder();
                        AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_address, stringBuilder2, ": ");
                        stringBuilder2.append(PreferenceManager.getDefaultSharedPreferences(this.activity).getString(ShowProductionImageActivity.getCurrentPath(this.activity), this.activity.getResources().getString(ResourceIds.image_no_address)));
                        tvAddress.setText(stringBuilder2.toString());
                    } else {
                        tvAddress.setVisibility(8);
                    }
                    StringBuilder stringBuilder3 = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_width, stringBuilder3, ": ");
                    stringBuilder3.append(ShowProductionImageActivity.getImageName(this.activity));
                    tvWidth.setText(stringBuilder3.toString());
                    StringBuilder stringBuilder4 = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_height, stringBuilder4, ": ");
                    stringBuilder4.append(ShowProductionImageActivity.getImageFolder(this.activity));
                    tvHeight.setText(stringBuilder4.toString());
                    // The unit rules match the video branch: over 1024 KB shows whole MB,
                    // otherwise whole KB.
                    if (ShowProductionImageActivity.getImageMime(this.activity) != null) {
                        if (Long.valueOf(ShowProductionImageActivity.getImageMime(this.activity)).longValue() / 1024 > 1024) {
                            StringBuilder stringBuilder5 = new StringBuilder();
                            AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_size, stringBuilder5, ": ");
                            stringBuilder5.append((Long.valueOf(ShowProductionImageActivity.getImageMime(this.activity)).longValue() / 1024) / 1024);
                            stringBuilder5.append(" MB");
                            tvSize.setText(stringBuilder5.toString());
                        } else {
                            StringBuilder stringBuilder6 = new StringBuilder();
                            AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_size, stringBuilder6, ": ");
                            stringBuilder6.append(Long.valueOf(ShowProductionImageActivity.getImageMime(this.activity)).longValue() / 1024);
                            stringBuilder6.append(" KB");
                            tvSize.setText(stringBuilder6.toString());
                        }
                    } else {
                        tvSize.setText(this.activity.getResources().getString(ResourceIds.image_size) + ": failure");
                    }
                    StringBuilder stringBuilder7 = new StringBuilder();
                    AnalyticsHelper.appendString(this.activity.getResources(), ResourceIds.image_path, stringBuilder7, ": ");
                    stringBuilder7.append(ShowProductionImageActivity.getImageLabel(this.activity));
                    tvPath.setText(stringBuilder7.toString());
                    dialog = b.create();
                    // PreviewDialogDismissListener only dismisses the dialog, just like the
                    // listener used in the video branch.
                    llOK.setOnClickListener(new PreviewDialogDismissListener(this.activity, dialog));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    try {
                        dialog.show();
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
            }
            // Recorded for every click that passed the throttle, whichever branch ran, so the
            // one-second window starts again from here.
            ShowProductionImageActivity.setFileTime(this.activity, System.currentTimeMillis());
        }
    }
}
