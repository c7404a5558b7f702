/*
 * Drives a RecyclerView of scene effects. Row 0 is a fixed "no effect" entry, and rows 1 to
 * scenesCount show thumbnails loaded by Glide from one of two base URLs decoded by
 * CommonUtils.decryptString, chosen by ResourceCache.usePrimaryServer. Each bind first syncs the
 * "scenes_<n>" preference with whether that scene's unpacked folder exists, then reads it back to
 * choose between spinner, download placeholder and red dot. Taps go to SceneClickListener;
 * showDownloadDialog opens a non-cancelable dialog and starts an OkGo download tagged with the
 * position, wired to SceneDownloadCallback, SceneCancelListener and SceneDismissListener.
 * selectedPosition marks the highlighted row.
 */
package app.effect.download;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.listener.CommonUtils;
import app.camera.effect.StoragePaths;
import app.analytics.AnalyticsHelper;
import app.util.ResourceCache;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.base.common.loading.RotateLoading;
import com.camera.function.main.ui.CameraApplication;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import camera.editor.artist.cam.R;


import java.io.File;
import java.util.ArrayList;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {

    /**
     * May be null when passed in; onBindViewHolder replaces a null value with
     * CameraApplication.instance.
     */
    public Context context;
    public OnEffectChangeListener listener;
    /**
     * Row to highlight; -1 matches no row because positions start at 0.
     */
    public int selectedPosition = -1;
    /**
     * Each entry is passed through CommonUtils.decryptString before use as a download URL;
     * showDownloadDialog reads the entry at the given position.
     */
    public ArrayList<String> downloadedScenes = new ArrayList<String>();
    // 下载对话框
    public Dialog dialog;
    /**
     * Base directory where each scene's unpacked folder is expected as scenes_<n>.
     */
    public File sceneDir;

    public SceneAdapter(Context context) {
        this.context = context;
        sceneDir = new File(StoragePaths.buildOnlineEffectPath());
    }

    @Override
    public void onBindViewHolder(ViewHolder h, final int position) {

        // Falls back to the application instance so Glide and the preferences below always get a
        // context.
        if (context == null) {
            context = CameraApplication.instance;
        }
        // 设置特效背景框
        if (position == selectedPosition) {
            h.selectionFrame.setBackgroundResource(2131230991);
        }
        else {
            h.selectionFrame.setBackgroundResource(0);
        }

        // 第一个是取消选中特效
        if (position == 0) {
            h.thumbnail.setImageResource(2131231482);
            h.loadingView.setVisibility(View.GONE);
            h.loadingView.stop();
            h.placeholder.setVisibility(View.GONE);
            h.redDot.setVisibility(View.GONE);
        }
        // 其余都是滤镜缩略图
        else {
            // Both branches build the same Glide request and differ only in the base URL; the row
            // number and ".png" are appended, e.g. base + "5.png" for row 5.
            if (ResourceCache.usePrimaryServer) {
                String imageUrl = CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzGVJuVG+l0zTiym5aEEdVmzhmNTjZJaoYYRTBAPfs1op");
                DrawableTypeRequest request = Glide.with(context).load(imageUrl + position + ".png");
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.centerCrop();
                request.crossFade();
                request.placeholder(2131231481);
                request.error(2131231481);
                // Glide first shows a copy at 20% of full size while the full image loads.
                request.thumbnail(0.2f);
                request.into(h.thumbnail);
            } else {
                String imageUrl = CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQNVMFNhhO3/A6x4PzrNocO8EJSUGJz2gNjrNKkg02QhmMBGUmawTQ6X");
                DrawableTypeRequest request = Glide.with(context).load(imageUrl + position + ".png");
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.centerCrop();
                request.crossFade();
                request.placeholder(2131231481);
                request.error(2131231481);
                request.thumbnail(0.2f);
                request.into(h.thumbnail);
            }
            // 设置下载图标和小红点是否可见
            File srcFile = new File(sceneDir + File.separator + "scenes_" + position);
            // 判断是否有文件夹
            if (srcFile.exists() && srcFile.isDirectory()) {
                // 设置下载状值为"downloaded”
                AnalyticsHelper.putWithPrefix("scenes_", position, PreferenceManager.getDefaultSharedPreferences(context).edit(), "downloaded");
            }
            else {
                // The else branch stores null. Together with the branch above, the stored state is
                // rewritten from the folder check on every bind before it is read back at the next
                // step.
                AnalyticsHelper.putWithPrefix("scenes_", position, PreferenceManager.getDefaultSharedPreferences(context).edit(), null);
            }
            // 获取下载状态
            String value = PreferenceManager.getDefaultSharedPreferences(context).getString("scenes_" + position, null);
            // There are three display states: "downloading" shows the spinner, "downloaded" shows
            // nothing extra, and any other value, including null, shows the download placeholder.
            if (value != null && value.equals("downloading")) {
                h.loadingView.setVisibility(View.VISIBLE);
                h.loadingView.start();
                h.placeholder.setVisibility(View.GONE);
                h.redDot.setVisibility(View.GONE);
            }
            else if (value != null && value.equals("downloaded")) {
                h.loadingView.setVisibility(View.GONE);
                h.loadingView.stop();
                h.placeholder.setVisibility(View.GONE);
                h.redDot.setVisibility(View.GONE);
            }
            else {
                h.loadingView.setVisibility(View.GONE);
                h.loadingView.stop();
                h.placeholder.setVisibility(View.VISIBLE);
                // 序号大于12的滤镜按标记显示小红点
                if (position > 12) {
                    // A missing flag defaults to the empty string, so a row above 12 shows the red
                    // dot until its flag is "clear"; e.g. row 13 with nothing stored shows the
                    // dot.
                    String value2 = PreferenceManager.getDefaultSharedPreferences(context).getString("scenes_red_point_" + position, "");
                    if (value2.equals("clear")) {
                        h.redDot.setVisibility(View.GONE);
                    }
                    else {
                        h.redDot.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    h.redDot.setVisibility(View.GONE);
                }
            }
        }
        //创建点击事件监听器
        h.clickArea.setOnClickListener(new SceneClickListener(this, position, h));
    }

    /**
     * 设置选中的效果
     */
    public void setSelected(int position) {
        // Stores the new selection and then calls notifyDataSetChanged().
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 重置未完成的下载状态并刷新列表
     */
    public void refresh() {

        // Positions run from 1 to scenesCount because row 0 is the fixed entry; e.g. with
        // scenesCount 3 the keys scenes_1 to scenes_3 are checked.
        for(int i = 0; i < ResourceCache.scenesCount; i++) {
            int position = i + 1;

            String value = PreferenceManager.getDefaultSharedPreferences(context).getString("scenes_" + position, null);
            // Null and "downloading" entries are both reset and their requests cancelled;
            // "downloaded" entries are left alone.
            if (value == null) {
                // 设置下载状态为null
                AnalyticsHelper.putWithPrefix("scenes_", position, PreferenceManager.getDefaultSharedPreferences(context).edit(), null);
                // 取消对应的下载请求
                OkGo.getInstance().cancelTag(Integer.valueOf(i));
            }
            else if (value.equals("downloading")) {
                // 设置下载状态为null
                AnalyticsHelper.putWithPrefix("scenes_", position, PreferenceManager.getDefaultSharedPreferences(context).edit(), null);
                // 取消对应的下载请求
                OkGo.getInstance().cancelTag(Integer.valueOf(i));
            }
        }
        // 关闭下载对话框
        if (dialog != null) {
            // dialog stays null until the first showDownloadDialog call and otherwise holds the
            // dialog created last.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中的效果索引
     */
    public int getSelected() {
        return selectedPosition;
    }

    /**
     * 清除选中的效果
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it to the parent, as RecyclerView requires,
        // and caches the child views in the holder.
        View v = LayoutInflater.from(context)
                    .inflate(2131493071, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.thumbnail = (ImageView) v.findViewById(2131296691);
        holder.clickArea = (FrameLayout) v.findViewById(2131296689);
        holder.selectionFrame = (FrameLayout) v.findViewById(2131296687);
        holder.placeholder = (ImageView) v.findViewById(2131296667);
        holder.loadingView = (RotateLoading) v.findViewById(2131297196);
        TextView num = (TextView) v.findViewById(2131296669);
        holder.redDot = v.findViewById(2131297223);
        ImageView vip = (ImageView) v.findViewById(2131297186);
        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra row for the fixed entry at position 0, e.g. scenesCount 20 gives 21 rows.
        return ResourceCache.scenesCount + 1;
    }

    /**
     * 显示滤镜下载对话框
     */
    public final void showDownloadDialog(final ViewHolder holder, final int position, final int index) {
        // Captured before the dialog is built and handed to the download callback, which measures
        // elapsed download seconds from it.
        final long startTime = System.currentTimeMillis();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = android.view.View.inflate(context, 2131492956, null);
        ImageView thumbnail = (ImageView) view.findViewById(2131297018);
        ImageView cancel = (ImageView) view.findViewById(2131296528);
        TextView label = (TextView) view.findViewById(R.id.content);
        final NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(2131297071);

        builder.setView(view);
        // Back press does not close the dialog; it closes only through dismiss calls such as the
        // one in refresh.
        builder.setCancelable(false);

        // The field now points at this dialog, so refresh dismisses this one and not any earlier
        // dialog.
        dialog = builder.create();

        if (ResourceCache.usePrimaryServer) {
            String imageUrl = CommonUtils.decryptString("Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUoPDCa3VONzGVJuVG+l0zTiym5aEEdVmzhmNTjZJaoYYRTBAPfs1op");
            // The preview image uses index, not position, in its file name.
            DrawableTypeRequest request = Glide.with(context).load(imageUrl + index + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.thumbnail(0.5f);
            request.into(thumbnail);

        } else {
            String imageUrl = CommonUtils.decryptString("g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQNVMFNhhO3/A6x4PzrNocO8EJSUGJz2gNjrNKkg02QhmMBGUmawTQ6X");
            DrawableTypeRequest request = Glide.with(context).load(imageUrl + index + ".png");
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.crossFade();
            request.thumbnail(0.5f);
            request.into(thumbnail);
        }

        // A request starts only when downloadedScenes has an entry at position; otherwise the
        // dialog still opens but nothing downloads.
        if (downloadedScenes.size() > 0 && downloadedScenes.size() > position) {
            // The download goes to the public Downloads directory plus a fixed subfolder, and the
            // file name is built by AnalyticsHelper.concat from "scenes_", index and ".zip".
            String url = CommonUtils.decryptString(downloadedScenes.get(position));
            // 以position作为请求的tag
            ((GetRequest) new GetRequest<>(url).tag(position))
                    .execute(new SceneDownloadCallback(this,  // 文件下载
                            AnalyticsHelper.appendToString(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()), File.separator, "ones10camera"),
                            AnalyticsHelper.concat("scenes_", index, ".zip"), holder, index, position, progressBar, label, startTime)
                    );
        }

        // 取消按钮的事件监听器
        cancel.setOnClickListener(new SceneCancelListener(this, position, holder, index));

        // 对话框关闭事件的监听器
        dialog.setOnDismissListener(new SceneDismissListener(this));

        // An exception from show is printed rather than thrown to the caller.
        try {
            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断网络是否可用
     */
    public final boolean isNetworkAvailable (Context context) {
        // Returns false for a null context or when no active network is reported; otherwise the
        // result is NetworkInfo.isAvailable().
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so holders are recycled between the fixed entry and
        // scene rows, and onBindViewHolder must set every view it touches.
        return 0;
    }

    /**
     * Its fields stay null until the onCreateViewHolder(ViewGroup, int) method fills them.
     */
    class ViewHolder extends  RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout clickArea;
        public FrameLayout selectionFrame;
        public ImageView placeholder;
        public RotateLoading loadingView;
        public View redDot;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Declares no methods; the adapter only stores it through setOnEffectChangeListener.
     */
    public interface OnEffectChangeListener {
    }
}
