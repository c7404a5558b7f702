package app.camera.core.main.filter.base;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A filter made of filters drawn one after the other, each into a frame buffer that the next one
 * reads; the last draws into targetFrameBuffer (or the screen when it is null). runOnDraw and
 * runOnDrawEnd hold GL tasks run before and after a frame.
 */
public abstract class FilterGroupBase extends BaseFilter {
    public final List<BaseFilter> filters = new ArrayList<>();
    public FrameBuffer[] frameBuffers;
    public FrameBuffer targetFrameBuffer;
    public final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    public final LinkedList<Runnable> runOnDrawEnd = new LinkedList<>();

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    /** Deletes the frame buffers' GL objects; the array itself stays. */
    public void destroyFrameBuffers() {
        if (frameBuffers != null) {
            for (FrameBuffer frameBuffer : frameBuffers) {
                frameBuffer.destroy();
            }
        }
    }
}
