/*
 * Posted by SnapController, it measures the RecyclerView's width and stores the per-page scroll
 * distance in offset and lastOffset, which SnapScrollListener divides by to find the page. It then
 * scrolls to the stored page.
 */
package app.camera.scroll;

import app.camera.listener.CommonUtils;

public class InitialOffsetTask implements Runnable {

    public final SnapController snapper;

    public InitialOffsetTask(SnapController snapper) {
        this.snapper = snapper;
    }

    @Override
    public void run() {
        try {
            snapper.viewWidth = snapper.recyclerView.getWidth();
            // The argument is the doubled padding sum, 60 with the default paddings of 15 and 15.
            // If CommonUtils.dpToPx returns 180 for it on a 1080-pixel-wide view, offset becomes
            // 900.
            int startPaddingPx = Math.round(CommonUtils.dpToPx(snapper.context, (snapper.startPadding +
                    snapper.endPadding) * 2));
            snapper.offset = snapper.viewWidth - startPaddingPx;
            snapper.lastOffset = snapper.offset;
            if (snapper.page == 0) {
                snapper.recyclerView.smoothScrollToPosition(snapper.page);
            } else {

                // For pages above 10 it first jumps to three items before the target, so the
                // animated scroll covers only those three items.
                if (snapper.page > 10) {
                    snapper.recyclerView.scrollToPosition(snapper.page - 3);
                    snapper.recyclerView.smoothScrollToPosition(snapper.page);
                } else {
                    snapper.recyclerView.smoothScrollToPosition(snapper.page);
                }
            }
        } catch (IllegalArgumentException e) {

            // On IllegalArgumentException the offsets are recomputed the same way, and the list
            // goes back to position 0 instead of the stored page.
            snapper.viewWidth = snapper.recyclerView.getWidth();
            int presetStartPaddingPx = Math.round(CommonUtils.dpToPx(snapper.context, (snapper.startPadding +
                    snapper.endPadding) * 2));
            snapper.offset = snapper.viewWidth - presetStartPaddingPx;
            snapper.lastOffset = snapper.offset;
            snapper.recyclerView.smoothScrollToPosition(0);

        }


    }
}
