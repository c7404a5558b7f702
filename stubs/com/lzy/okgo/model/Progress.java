/*
 * Stand-in for OkGo's Progress (com.lzy.okgo.model), from a library that no registry serves: the
 * members the app calls.
 */
package com.lzy.okgo.model;

public class Progress {
    /** Least time between two reports of one transfer; the last bytes are always reported. */
    private static final long REFRESH_NANOS = 100_000_000L;

    public long currentSize;
    /** -1 when the length is unknown. */
    public long totalSize = -1;
    private long lastRefreshNanos;

    public interface Action {
        void call(Progress progress);
    }

    /**
     * Counts writeSize more bytes and hands action a copy of the progress, at most once per
     * REFRESH_NANOS and always when the transfer is complete.
     */
    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        long now = System.nanoTime();
        if (progress.lastRefreshNanos == 0 || now - progress.lastRefreshNanos >= REFRESH_NANOS
                || progress.currentSize == progress.totalSize) {
            progress.lastRefreshNanos = now;
            Progress snapshot = new Progress();
            snapshot.currentSize = progress.currentSize;
            snapshot.totalSize = progress.totalSize;
            action.call(snapshot);
        }
        return progress;
    }
}
