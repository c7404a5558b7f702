package host;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Under Robolectric every test is a new process with new folders, but the statics of library
 * classes outlive it: FileProvider keeps the folder roots it read for its authority, so a later
 * test's files would lie outside them; the app's own list of running activities (b.x.ka), which
 * the application's start points at the new application, would still hold the screens of an
 * earlier Device, and its click guard (app.util.ClickGuard) the last test's tap,
 * which would make a tap within a second of wall clock a repeat; LocalBroadcastManager would
 * still deliver to the receivers of an earlier test's screens. A new Device clears them, as a
 * new process would.
 */
final class FreshProcess {

    static void clear() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            b.x.ka.activities.clear();
            app.util.ClickGuard.lastId = -1;
            app.util.ClickGuard.lastTime = 0L;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
