/*
 * Asks the platform media scanner to index one file: the constructor stores the path and connects,
 * the connected callback requests the scan, and the completion callback disconnects, so each
 * instance handles a single scan.
 */
package app.rating2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public String filePath;
    public MediaScannerConnection connection;

    public MediaScanner(Context context, String path) {
        this.filePath = path;
        connection = new MediaScannerConnection(context, this);
        if (connection != null) {
            connection.connect();
        }
    }

    @Override
    public void onMediaScannerConnected() {
        if (connection != null) {
            try {
                // A null MIME type lets the scanner infer the type from the file extension.
                connection.scanFile(filePath, null);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
