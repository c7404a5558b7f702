package app.camera.util.io;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers for the effect unpacking. */
public class StreamUtils {
    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
