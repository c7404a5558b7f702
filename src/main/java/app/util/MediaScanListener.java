/*
 * Receives the completion of a media scan and passes the resulting uri to the CameraHolder. When
 * recordLastMedia is set, the uri is first stored as the holder's lastMediaScanned; then
 * onMediaScanned is called with keepOpen and isVideo. If the holder's activity was started for a
 * video capture request, the uri is returned as the activity result and the activity finishes.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final CameraHolder owner;
    public final boolean recordLastMedia;
    public final boolean keepOpen;
    public final boolean isVideo;

    public MediaScanListener(final CameraHolder holder, final boolean recordLastMedia, final boolean keepOpen, final boolean isVideo) {
        this.owner = holder;
        this.recordLastMedia = recordLastMedia;
        this.keepOpen = keepOpen;
        this.isVideo = isVideo;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        final String s = "Scanned " + path + ":";
        final String s2 = "-> uri=" + uri;
        if (this.recordLastMedia) {
            // This is assigned before onMediaScanned runs, so the holder already holds the new uri
            // during that call.
            this.owner.lastMediaScanned = uri;
            new StringBuilder("set last_media_scanned to ").append(this.owner.lastMediaScanned).toString();
        }

        this.owner.onMediaScanned(uri, this.keepOpen, this.isVideo);

        // owner.context must be an Activity; otherwise this cast throws ClassCastException.
        Activity a = (Activity)this.owner.context;
        // The check runs after every scan, photos included, so any scan that completes in a video
        // capture launch ends the activity.
        if (MediaStore.ACTION_VIDEO_CAPTURE.equals(a.getIntent().getAction())) {
            final Intent video_intent = new Intent();
            video_intent.setData(uri);
            a.setResult(Activity.RESULT_OK, video_intent);
            a.finish();
        }
    }
}
