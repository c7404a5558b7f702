/*
 * Handles the callback that fires when a media scan finishes. When recordLast is set, it first
 * stores the scanned Uri on the owning provider. It then passes the Uri and the toast and
 * keep-open flags to the provider's onMediaScanned. If the owner's activity was started with a
 * video capture action, the activity returns the Uri as result data and finishes.
 */
package app.render;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.analytics.AnalyticsHelper;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public final boolean keepOpen;
   public final FileNameProvider owner;
   public final boolean recordLast;
   public final boolean showToast;

   public MediaScanListener(FileNameProvider owner, boolean recordLast, boolean showToast, boolean keepOpen) {
      this.owner = owner;
      this.recordLast = recordLast;
      this.showToast = showToast;
      this.keepOpen = keepOpen;
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
      FileNameProvider provider = this.owner;
      StringBuilder scannedMessage = new StringBuilder();
      scannedMessage.append("Scanned ");
      scannedMessage.append(path);
      scannedMessage.append(":");
      StringBuilder uriMessage = new StringBuilder();
      uriMessage.append("-> uri=");
      uriMessage.append(uri);
      if(this.recordLast) {
         this.owner.lastMediaUri = uri;
         AnalyticsHelper.newBuilder("set last_media_scanned to ").append(this.owner.lastMediaUri).toString();
      }

      this.owner.onMediaScanned(uri, this.showToast, this.keepOpen);
      Activity activity = (Activity)this.owner.activity;
      if("android.media.action.VIDEO_CAPTURE".equals(activity.getIntent().getAction())) {
         Intent result = new Intent();
         result.setData(uri);
         // Result code -1 equals Activity.RESULT_OK, so the caller receives the scanned Uri as a
         // successful capture.
         activity.setResult(-1, result);
         activity.finish();
      }

   }
}
