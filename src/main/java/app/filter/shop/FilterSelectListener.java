/*
 * Handles taps in the filter-group shop list. Before any download it checks that free internal
 * storage covers the group's listed size, then that a network is reachable, and only when both
 * pass does it hand the tapped view and item to the activity's download confirmation. When a group
 * finishes downloading, it returns the group's name to the calling screen and closes the shop.
 */
package app.filter.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;

import com.camera.function.main.filter.gartavik.FilterEffectShopActivity;
import com.camera.function.main.filter.gartavik.RecyclingTransitionView;

import app.util.StateFlags;
import app.camera.listener.CommonUtils;
import app.gartavik.FilterGroupInfo;

import app.util.StringHelper;

/**
 * 滤镜商店选择滤镜的Listener
 */
public class FilterSelectListener implements GartaVikAdapter.OnFilterItemListener {

    public final FilterEffectShopActivity activity;

    public FilterSelectListener(FilterEffectShopActivity activity) {
        this.activity = activity;
    }

    /**
     * 单击选择滤镜组
     *
     * @param transitionView 被单击的图片和点动特效的ImageView
     * @param item           当前选择的滤镜组的基本信息
     */
    @Override
    public void onItemClick(RecyclingTransitionView transitionView, FilterGroupInfo item) {

        String sizeText = item.size;
        long availableSize = CommonUtils.getAvailableStorageBytes();
        String sizeLabel = Formatter.formatFileSize(activity.getApplicationContext(), availableSize);
        String availableMessage = "内部存储可用空间大小为： " + availableSize;
        boolean availableFlag = StateFlags.enabled;
        StringHelper.concat("格式化后的可用空间大小为： ", sizeLabel);
        boolean formattedFlag = StateFlags.enabled;
        // The size text is cut at the first "M" and parsed as megabytes: "12.5M" gives 12.5f. Text
        // that does not start with a number makes parseFloat throw NumberFormatException.
        float sizeValue = Float.parseFloat(sizeText.split("M")[0]);
        String downloadSizeMessage = "待下载的滤镜组大小： " + sizeValue + "M";
        boolean flag = StateFlags.enabled;
        boolean canDownload;
        // Megabytes are turned into bytes before comparing: 12.5 * 1024 * 1024 = 13107200 bytes.
        // With less free space than that, the activity shows its confirm dialog and nothing else
        // happens.
        if (availableSize < sizeValue * 1024 * 1024) {
            FilterEffectShopActivity.showConfirmDialog(activity);
            canDownload = false;
        } else {
            canDownload = true;
        }
        if (!canDownload) {
            return;
        }
        // Storage is checked first, so a full disk is reported even when offline; the network
        // check decides between the reset dialog and the download confirmation.
        if (CommonUtils.isNetworkUnavailable(activity.getApplicationContext())) {
            FilterEffectShopActivity.resetAndShowDialog(activity);
        } else {
            FilterEffectShopActivity.confirmDownload(activity, transitionView, item);
        }
    }

    /**
     * 把Activity的返回结果设置为滤镜组的名称，并结束Activity。
     *
     * @param filterName 滤镜组的名称
     */
    @Override
    public void onItemDownloaded(String filterName) {
        // The caller reads the group name from the "apply_filter" extra, with result code
        // RESULT_FIRST_USER.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("apply_filter", filterName);
        activity.setResult(Activity.RESULT_FIRST_USER, resultIntent);
        activity.finish();
    }
}
