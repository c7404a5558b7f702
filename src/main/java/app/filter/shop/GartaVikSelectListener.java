/*
 * Adapter callback for the shop screen. A download request checks free internal storage against
 * the group's size, then the network state, and only then asks the activity to download. An apply
 * request returns the chosen directory to the caller and closes the activity.
 */
package app.filter.shop;

import android.content.Intent;
import android.text.format.Formatter;

import com.camera.function.main.filter.gartavik.GartaVikActivity;
import com.camera.function.main.filter.gartavik.RecyclingTransitionView;

import app.camera.listener.CommonUtils;
import app.util.StateFlags;

public
class GartaVikSelectListener
implements GartaVikAdapter.OnFilterItemListener{

    public final GartaVikActivity activity;

    public GartaVikSelectListener(GartaVikActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclingTransitionView v,FilterGroupInfo group){
        // 检查内部存储可用空间是否足够下载该滤镜组
        String groupDirSize = group.sizeLabel;
        long internalStorageFreeSize = CommonUtils.getAvailableInternalStorage();
        String formatInternalStorageFreeSize = Formatter.formatFileSize(
        activity.getApplicationContext(),internalStorageFreeSize);
        String internalStorage = "内部存储可用空间大小为： " + internalStorageFreeSize;
        boolean logEnabled = StateFlags.enabled;
        String formatedInternalStorage = "格式化后的可用空间大小为： " + formatInternalStorageFreeSize;
        boolean formatLogEnabled = StateFlags.enabled;
        // sizeLabel must start with a number of megabytes followed by M; only the text before the
        // first M is parsed, so a label without a leading number makes parseFloat throw.
        String[] splitStr = groupDirSize.split("M");
        float parseSize = Float.parseFloat(splitStr[0]);
        String groupSize = "待下载的滤镜组大小： " + parseSize + "M";
        boolean sizeLogEnabled = StateFlags.enabled;
        // Example: 12.5M gives 12.5 × 1024 × 1024 = 13107200 bytes; with less free space the
        // confirm dialog shows and no network check runs.
        if(internalStorageFreeSize<parseSize*1024*1024){
            GartaVikActivity.showConfirmDialog(activity);
            return;
        }
        if(CommonUtils.isNetworkUnavailable(activity.getApplicationContext())){
            GartaVikActivity.showRetryDialog(activity);
        }else{
            GartaVikActivity.checkNetworkAndDownload(activity,v,group);
        }
    }

    @Override
    public void onItemDownloaded(String localDirectory){
        Intent data = new Intent();
        // save apply filter info
        data.putExtra("apply_filter",localDirectory);
        // Result code 1 with the apply_filter extra carries the filter's local directory back to
        // the activity that started this one for a result.
        activity.setResult(1,data);
        activity.finish();
    }
}
