/*
 * Builds the save-options dialog in its constructor and displays it through show(). The two option
 * buttons open freshly built popups whose rows write a label back into qualityButton or
 * formatButton. Nothing else holds the choice, so the save button recovers the size index by
 * parsing qualityButton's text and takes the format string straight from formatButton. That index,
 * the format and the pending flag go to saveListener, which looks the size up again and hands an
 * EditorResult to callback.onSaveResult. A null dialog field marks a build that returned early,
 * and show() then reports onUnavailable.
 */
package app.save.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.analytics.AnalyticsHelper;
import camera.editor.artist.cam.R;
import app.rating2.SettingsHolder;
import app.util.DensityUtil;

/**
 * Save dialog that lets the user pick an output size and a format, and reports the choice through
 * saveListener to callback. If sizes is null or empty, no dialog is built and callback.onUnavailable is called
 * instead.
 */
public class SaveOptionsDialog {

    /**
     * Null until the constructor finishes building the view; it stays null when sizes is null or
     * empty.
     */
    public Dialog dialog;
    public SaveCallback callback;
    public SaveListener saveListener;


    /**
     * Initial text of formatButton; after that, the button's text rather than this field is what
     * onSave receives.
     */
    public String formatLabel;//JPG或者PNG
    /**
     * Must contain File.separator, because the constructor shows only the part before the last
     * separator; for example, "/sdcard/Pictures/a.jpg" displays "/sdcard/Pictures".
     */
    public String savePath;//保存路径
    /**
     * Passed to onSave as its third argument; set false in the constructor and then updated by
     * each change of the checkbox.
     */
    public boolean pending;


    public Button qualityButton;
    public Button formatButton;
    public Button saveButton;

    /**
     * Each popup is recreated on every button click, replacing the previous instance.
     */
    public PopupWindow formatPopup;
    public PopupWindow sizePopup;

    /**
     * 7dp and 3dp converted to pixels and truncated to int: at density 2.0 these are 14 and 6, and
     * at 1.5 they are 10 and 4.
     */
    public int paddingLarge;
    public int paddingSmall;


    public SaveOptionsDialog(final Context context, String path, String formatLabel, String savePath, final ArrayList<OutputSize> sizes, final SaveCallback callback) {

        this.formatLabel = formatLabel;
        this.savePath = savePath;
        this.paddingLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, context.getResources().getDisplayMetrics());
        this.paddingSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.getResources().getDisplayMetrics());
        this.callback = callback;
        // Created before the empty check, so it exists even when no dialog is built. It reads
        // sizes by index at save time, so the list must not shrink after construction.
        this.saveListener = new SaveListener() {
            @Override
            public void onSave(int sizeIndex, String format, boolean pending) {
                callback.onSaveResult(new EditorResult(sizes.get(sizeIndex), format), pending);
            }
        };
        // The early return leaves every view field and dialog null; show() relies on that null, so
        // a later show() call reports onUnavailable a second time.
        if(sizes == null || sizes.size() == 0){
            if (this.callback != null) {
                this.callback.onUnavailable();
            }
            return;
        }


        // Index 0 is used for the JPG row and index 1 for the PNG row, so the array needs at least
        // two entries.
        final String[] formats = context.getResources().getStringArray(R.array.save_format_options);


        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_options_layout, null);
        qualityButton = (Button) view.findViewById(R.id.save_quality);
        formatButton = (Button) view.findViewById(R.id.save_format);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.not_show_layout);
        TextView tvSavePath = (TextView) view.findViewById(R.id.tv_save_path);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_not_show);
        saveButton = (Button) view.findViewById(R.id.save);
        FrameLayout frameAdLayout = (FrameLayout) view.findViewById(R.id.frame_ad_layout);
        LinearLayout adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);


        view.findViewById(R.id.divider);

        rl.setVisibility(View.VISIBLE);

        saveButton.setAllCaps(false);
        saveButton.setText(R.string.Save);
        // The label format is name, four spaces, then resolution; the save handler splits on those
        // four spaces, so both places must keep the same separator.
        qualityButton.setText(sizes.get(0).name + "    " + sizes.get(0).getResolution());
        formatButton.setText(this.formatLabel);
        qualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showSizePopup builds a new PopupWindow and assigns sizePopup, which must happen
                // before showAsDropDown on the next line.
                showSizePopup(context, sizes);
                sizePopup.showAsDropDown(qualityButton);
            }
        });
        formatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFormatPopup(context, formats);
                formatPopup.showAsDropDown(formatButton);
            }
        });

        this.pending = false;
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pending = isChecked;
            }
        });

        int position = this.savePath.lastIndexOf(File.separator);


        // For a path ending in a separator, such as "/dir/", the shown text is "/dir" and the
        // empty file part is dropped.
        String realPath = this.savePath.substring(0, position);

        AnalyticsHelper.log("savePath: ", realPath);

        boolean isChinese = SettingsHolder.enabled;
        tvSavePath.setText(realPath);


        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // find the chosen size by the label shown before the resolution
                int sizeIndex = 0;
                // Example: for text built from a size named Medium, the part before the first four
                // spaces is "Medium", which is matched against each size.name. With no match the
                // index stays 0, and with duplicate names the first one wins.
                String sizeString = qualityButton.getText().toString();
                int pos = sizeString.indexOf("    ");

                if (pos != -1) {
                    sizeString = sizeString.substring(0, pos);
                }
                for (int i = 0; i < sizes.size(); i++) {
                    OutputSize size = sizes.get(i);
                    if (size.name.equals(sizeString)) {
                        sizeIndex = i;
                        break;
                    }
                }


                if (saveListener != null) {
                    saveListener.onSave(sizeIndex, formatButton.getText().toString(), pending);
                }

                // hide() keeps the dialog and its views alive without dismissing it, so show() can
                // display it again with the last choices still in the buttons.
                dialog.hide();

            }
        });


        Dialog theDialog = new Dialog(context);
        theDialog.setContentView(view);
        theDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // getIdentifier returns 0 when the platform has no such id; findViewById then finds
        // nothing, and the null check skips the recolour.
        int titleDividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = theDialog.findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }

        theDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Taps outside do not close the dialog, but the back key does; show() applies the same two
        // settings again.
        theDialog.setCanceledOnTouchOutside(false);
        theDialog.setCancelable(true);

        this.dialog = theDialog;

    }


    /**
     * Builds a new format popup with two rows; each row writes its entry of formats into
     * formatButton and closes the popup. The caller must show the popup afterwards.
     */
    public final void showFormatPopup(Context context, final String[] formats) {
        formatPopup = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_save_format_options_popup_window, null);
        formatPopup.setContentView(view);
        formatPopup.update();
        formatPopup.setOutsideTouchable(true);
        formatPopup.setFocusable(true);
        formatPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layerlist_save_option_popup_window_background));
        LinearLayout jpg = (LinearLayout) view.findViewById(R.id.ll_jpg_format);
        LinearLayout png = (LinearLayout) view.findViewById(R.id.ll_png_format);
        jpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatButton.setText(formats[0]);
                formatPopup.dismiss();
            }
        });

        png.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatButton.setText(formats[1]);
                formatPopup.dismiss();
            }
        });

        // Returning true for ACTION_OUTSIDE consumes that event before PopupWindow's own handling;
        // every other event returns false and is processed normally.
        formatPopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Builds a fresh size popup whose three rows map to fixed indices 0, 1 and 2 of sizes. Tapping
     * a row writes that entry into qualityButton in the same name-and-resolution format the save
     * handler parses.
     */
    public final void showSizePopup(Context context, final ArrayList<OutputSize> sizes) {
        sizePopup = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_save_size_options_popup_window, null);
        sizePopup.setContentView(view);
        sizePopup.setOutsideTouchable(true);
        sizePopup.setFocusable(true);
        sizePopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layerlist_save_option_popup_window_background));

        TextView original = (TextView) view.findViewById(R.id.quality1);
        TextView middle = (TextView) view.findViewById(R.id.quality2);
        TextView small = (TextView) view.findViewById(R.id.quality3);

        TextView originalResolution = (TextView) view.findViewById(R.id.original_resolution);
        TextView middleResolution = (TextView) view.findViewById(R.id.middle_resolution);
        TextView smallResolution = (TextView) view.findViewById(R.id.low_resolution);

        // Labels are filled only when there are exactly three sizes; any other count leaves the
        // layout's own row text in place, while the row click handlers still index 0 to 2.
        if (sizes != null && sizes.size() == 3) {
            original.setText(sizes.get(0).name);
            middle.setText(sizes.get(1).name);
            small.setText(sizes.get(2).name);

            originalResolution.setText(sizes.get(0).getResolution());
            middleResolution.setText(sizes.get(1).getResolution());
            smallResolution.setText(sizes.get(2).getResolution());
        }

        LinearLayout originalLayout = (LinearLayout) view.findViewById(R.id.ll_original);
        LinearLayout middleLayout = (LinearLayout) view.findViewById(R.id.ll_middle);
        LinearLayout smallLayout = (LinearLayout) view.findViewById(R.id.ll_low);

        originalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qualityButton.setText(sizes.get(0).name + "    " + sizes.get(0).getResolution());
                sizePopup.dismiss();
            }
        });

        middleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qualityButton.setText(sizes.get(1).name + "    " + sizes.get(1).getResolution());
                sizePopup.dismiss();
            }
        });

        smallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qualityButton.setText(sizes.get(2).name + "    " + sizes.get(2).getResolution());
                sizePopup.dismiss();
            }
        });

        // Same interception as the format popup: outside touches are consumed and all others pass
        // through.
        sizePopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Shows the dialog and then resizes its window; with no dialog it falls back to onUnavailable.
     */
    public void show() {
        if (this.dialog != null) {

            try {
                this.dialog.show();
                WindowManager.LayoutParams layoutParams = this.dialog.getWindow().getAttributes();
                // Width is DensityUtil.dpToPx(330) rounded to int; the attributes are written
                // after show() so they apply to the window already on screen.
                layoutParams.width = Math.round(DensityUtil.dpToPx(330.0f));
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                this.dialog.setCancelable(true);
                this.dialog.setCanceledOnTouchOutside(false);
                this.dialog.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {

            }
        } else {
            if (this.callback != null) {
                this.callback.onUnavailable();
            }
        }
    }
}
