/*
 * Bounded queue of filtered frames fed by background threads. Each process call may start one
 * FilterThread, which applies the filter and offers its output tagged with the enabled value
 * current at start. The calling thread then polls until a frame is available and takes it. The
 * queue holds at most five frames, and offer rejects frames whose tag no longer matches enabled.
 */
package app.filter2;

import java.util.concurrent.ArrayBlockingQueue;

import org.opencv.core.Mat;

public class FrameQueue {
    static class FilterThread extends Thread {
        public Filter filter;
        public Mat input;
        public Mat output;
        public FrameQueue queue;
        /**
         * Snapshot of the queue's enabled value at thread start, used to recognise results from
         * before a reset.
         */
        public boolean flag;

        public FilterThread(FrameQueue queue, Filter filter, Mat input, Mat output, boolean flag) {
            this.queue = queue;
            this.filter = filter;
            this.input = input;
            this.output = output;
            this.flag = flag;
        }

        @Override
        public void run() {
            filter.apply(input, output);
            // Offers the finished frame; it is kept only if no reset has flipped the queue's tag
            // in the meantime.
            queue.offer(output, flag);
        }
    }
    public ArrayBlockingQueue<Mat> frames;
    public boolean enabled;

    public FrameQueue(boolean flag) {
        enabled = flag;
        frames = new ArrayBlockingQueue<Mat>(5);
    }

    public synchronized void offer(Mat frame, boolean flag) {
        // The capacity is five, and ArrayBlockingQueue.add throws IllegalStateException when the
        // queue is full.
        if (flag == enabled)
            frames.add(frame);
    }

    public Mat process(final Filter filter, Mat input, Mat output) {
        // A new worker starts only while fewer than five frames are waiting, which keeps the count
        // of queued results within capacity.
        if (frames.size() < 5)
            new FilterThread(this, filter, input, output, enabled).start();
        // spin here
        while (frames.isEmpty());
        // Returns the oldest finished frame, not necessarily the one this call's thread produced.
        return frames.remove();
    }
}
