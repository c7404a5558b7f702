/*
 * Dialog button listener that cancels its dialog, sets premiumOnly on the chosen filter group and
 * then asks the activity to start downloading that group.
 */
package app.filter.shop;

import android.content.DialogInterface;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;

import app.gartavik.FilterGroupInfo;

/**
 * 取消对话框，把滤镜组标记为下载中并交给Activity下载
 */
public class FilterPickClick implements DialogInterface.OnClickListener {

    public final FilterEffectShopActivity activity;
    public final FilterGroupInfo filter;

    public FilterPickClick(FilterEffectShopActivity activity, FilterGroupInfo item) {
        this.activity = activity;
        this.filter = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The flag is written on the same FilterGroupInfo object that startFilterDownload receives
        // next, so the download code sees it as true.
        filter.premiumOnly = true;
        FilterEffectShopActivity.startFilterDownload(activity, filter);
    }
}
