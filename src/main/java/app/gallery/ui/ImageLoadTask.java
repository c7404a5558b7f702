/*
 * Turns a flat image list into the grid's mixed list off the main thread and installs it in
 * ImageGridAdapter. onPreExecute may show a loading dialog and always stamps the adapter's start
 * time. doInBackground puts a header row before the first image of each calendar day.
 * onPostExecute swaps the new list in, reports the elapsed time to analytics and sends broadcasts
 * to announce the result.
 */
package app.gallery.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.image.singleselector.entry.Image;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<Image>> {
    public final ImageGridAdapter adapter;
    public final ArrayList images;
    public ProgressDialog progressDialog;

    public ImageLoadTask(ImageGridAdapter adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    protected ArrayList<Image> doInBackground(Void... voids) {
        try {
            // dateAdded is in seconds, so it is multiplied by 1000 for Date. The day is formatted
            // as MMM dd yyyy in the default locale and time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
            ArrayList<Image> images = new ArrayList<>();
            ArrayList dates = new ArrayList<>();
            images.clear();
            int size = this.images.size();
            dates.clear();
            for (int i = 0; i < size; i++) {
                Image image = (Image) this.images.get(i);
                String format = formatter.format(new Date(image.dateAdded * 1000L));
                // A header is added only for the first image of each new day string, so images
                // must arrive grouped by day for each group to sit under its own header. Headers
                // carry orientation 0, the marker path time_item and the day string in mimeType.
                if (!dates.contains(format)) {
                    Image image2 = new Image();
                    image2.setOrientation(0);
                    image2.setPath("time_item");
                    image2.setMimeType(format);
                    images.add(image2);
                    dates.add(format);
                }
                // Each image is copied into a new object with orientation 1; mimeType and any
                // other field not set here is not carried over.
                Image image2 = new Image();
                image2.setOrientation(1);
                image2.setDateAdded(image.dateAdded);
                image2.setSize(image.size);
                image2.setDisplayName(image.displayName);
                image2.setPath(image.path);
                images.add(image2);
            }
            return images;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Image> result) {
        super.onPostExecute(result);
        try {
            if (result != null) {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                this.adapter.images = result;
                this.adapter.notifyDataSetChanged();
                this.adapter.context.sendBroadcast(new Intent("show_folder_image"));
                this.adapter.endTime = System.currentTimeMillis();
                // A load under 10 seconds reports the elapsed seconds as a float string, so 2345
                // ms gives 2.345s; any longer load is reported as 11s.
                if (ImageGridAdapter.getEndTime(this.adapter) - ImageGridAdapter.getStartTime(this.adapter) < 10000) {
                    MobclickAgent.onEvent(this.adapter.context, "image_loading_time_para", String.valueOf(((float) (ImageGridAdapter.getEndTime(this.adapter) - ImageGridAdapter.getStartTime(this.adapter))) * 1.0f / 1000.0f) + "s");
                } else {
                    MobclickAgent.onEvent(this.adapter.context, "image_loading_time_para", "11s");
                }
                // Both branches set showProgressDialog back to true and broadcast
                // dismiss_progressdialog, so receivers hear of the end of every load, successful
                // or not.
                this.adapter.showProgressDialog = true;
                this.adapter.context.sendBroadcast(new Intent("dismiss_progressdialog"));
            } else {
                this.adapter.showProgressDialog = true;
                this.adapter.context.sendBroadcast(new Intent("dismiss_progressdialog"));
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (this.adapter.showProgressDialog) {
                this.progressDialog = new ProgressDialog(this.adapter.context);
                this.progressDialog.setMessage("Loading...");
                // The back key can cancel the dialog, but touches outside it cannot.
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                try {
                    this.progressDialog.show();
                } catch (Exception ignored) {
                }
            }
            this.adapter.startTime = System.currentTimeMillis();
        } catch (Exception ignored) {
        }
    }

}
