package host;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * The device's part for the videos it holds, which Robolectric lacks: the media scanner's length,
 * width and height of an MP4 (read from its movie and track headers) in the media store row, and a
 * frame for MediaMetadataRetriever (a plain picture of the video's size: there is no decoder here).
 */
public final class VideoMedia {
    private VideoMedia() {
    }

    /** Completes the media-store row of a video put on the device and gives it a frame. */
    public static void scan(Device device, File video) throws Exception {
        ByteBuffer mp4 = ByteBuffer.wrap(Files.readAllBytes(video.toPath()));
        long[] info = new long[3]; // duration ms, width, height
        walk(mp4, 0, mp4.limit(), info);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DURATION, info[0]);
        values.put(MediaStore.Video.Media.WIDTH, info[1]);
        values.put(MediaStore.Video.Media.HEIGHT, info[2]);
        device.app.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                MediaStore.Video.Media.DATA + "=?", new String[]{video.getAbsolutePath()});
        Bitmap frame = Bitmap.createBitmap((int) info[1], (int) info[2], Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, frame);
        ShadowMediaMetadataRetriever.addFrame(device.app, base.util.ScreenUtils.getVideoUri(device.app, video.getAbsolutePath()), 1, frame);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(info[0]));
    }

    /** Reads mvhd (timescale, duration) and the first tkhd with a size, descending into containers. */
    private static void walk(ByteBuffer b, int from, int to, long[] info) {
        int at = from;
        while (at + 8 <= to) {
            int size = b.getInt(at);
            String type = new String(new byte[]{b.get(at + 4), b.get(at + 5), b.get(at + 6), b.get(at + 7)});
            if (size < 8 || at + size > to) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                walk(b, at + 8, at + size, info);
            } else if (type.equals("mvhd") && b.get(at + 8) == 0) {
                long timescale = b.getInt(at + 20) & 0xffffffffL;
                long duration = b.getInt(at + 24) & 0xffffffffL;
                info[0] = duration * 1000 / timescale;
            } else if (type.equals("tkhd") && b.get(at + 8) == 0 && info[1] == 0) {
                info[1] = b.getInt(at + 84) >>> 16;
                info[2] = b.getInt(at + 88) >>> 16;
            }
            at += size;
        }
    }
}
