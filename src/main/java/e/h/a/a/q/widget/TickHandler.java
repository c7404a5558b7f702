package e.h.a.a.q.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * <p>TickHandler invokes its callback on every tick while it is running</p>
 */
public class TickHandler extends Handler {

    public TickCallback callback;
    /**
     * Defaults to 0, so ticks repeat with no gap until a delay is set.
     */
    public long delayMillis;
    /**
     * Starts false. A tick reschedules only while this is true, so a single message otherwise
     * gives one tick.
     */
    public boolean running;

    /**
     * <p>Callback notified on each tick</p>
     */
    public interface TickCallback {

    }

    /**
     * <p>Constructor for TickHandler</p>
     *
     * @param looper   Associated {@link Looper}
     * @param callback Callback function to call in each tick
     */
    public TickHandler(Looper looper, TickCallback callback) {
        super(looper);

        this.callback = callback;
        this.running = false;
    }

    /**
     * <p>Cancel this handler</p>
     */
    public void cancel() {
        // remove every pending tick
        while (this.hasMessages(0)) {
            this.removeMessages(0);
        }
        // Ticks handled after this point do not schedule another.
        running = false;
    }

    @Override
    public void handleMessage(Message message) {
        if (null != callback) {
            ((RecordButtonTickListener) callback).updateProgress();
        }

        // trigger next update, if still running
        if (running) {
            // Scheduled after the callback returns, so a slow callback stretches the period.
            sendEmptyMessageDelayed(0, delayMillis);
        }
    }
}
