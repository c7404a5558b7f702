package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

/**
 * The device's part for the videos it holds, which Robolectric lacks: an MP4's length, width and
 * height read from its movie and track headers (the media store's row takes them too), and
 * MediaMetadataRetriever (registered in robolectric.properties) over any MP4 on the device, by path
 * or uri: that length and size, and for any time within the video a frame, a plain picture of its
 * size (there is no decoder here) whose colour goes from blue at the start to red at the end.
 * Other sources get Robolectric's answers.
 */
@Implements(MediaMetadataRetriever.class)
public class VideoMedia extends ShadowMediaMetadataRetriever {
    private long[] video; // duration ms, width, height of the MP4 set as the source, or null

    /** Duration ms, width and height of an MP4, from its headers (0 where it has none). */
    static long[] read(InputStream in) throws Exception {
        try (in) {
            ByteBuffer mp4 = ByteBuffer.wrap(in.readAllBytes());
            long[] info = new long[3]; // duration ms, width, height
            walk(mp4, 0, mp4.limit(), info);
            return info;
        }
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        open(() -> new FileInputStream(path));
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        super.setDataSource(context, uri);
        open(() -> context.getContentResolver().openInputStream(uri));
    }

    /** Keeps the length and size of the source when it is an MP4 with a picture. */
    private void open(Callable<InputStream> source) {
        try {
            long[] info = read(source.call());
            video = info[1] > 0 ? info : null;
        } catch (Exception e) {
            video = null;
        }
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        if (video == null) {
            return super.extractMetadata(key);
        }
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(video[0]);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return String.valueOf(video[1]);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return String.valueOf(video[2]);
            default: return super.extractMetadata(key);
        }
    }

    /** A negative time asks for any frame: the first. Past the end there is none. */
    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        if (video == null) {
            return super.getFrameAtTime(timeUs, option);
        }
        long at = Math.max(timeUs, 0), end = video[0] * 1000;
        if (at > end) {
            return null;
        }
        int red = (int) (end == 0 ? 0 : at * 255 / end);
        Bitmap frame = Bitmap.createBitmap((int) video[1], (int) video[2], Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(red, 0x40, 255 - red));
        return frame;
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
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
