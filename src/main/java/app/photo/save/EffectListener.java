/*
 * Forwards the add and remove events of CaptureEvent sources to the GLRender by queueing a
 * GlContextAttachTask on its eventQueue; other event sources are ignored.
 */
package app.photo.save;

import com.camera.function.main.glessential.GLRender;

import app.event.CaptureEvent;
import app.event.EventSource;

public class EffectListener implements EventSource.EventListener {
    public final GLRender glRender;

    public EffectListener(GLRender renderer) {
        this.glRender = renderer;
    }

    @Override
    public void onEffectAdded(EventSource eventSource) {
        if (eventSource instanceof CaptureEvent) {
            CaptureEvent event = (CaptureEvent) eventSource;
            GLRender renderer = this.glRender;
            renderer.eventQueue.add(new GlContextAttachTask(renderer, event));
        }
    }

    @Override
    public void onEffectRemoved(EventSource eventSource) {
        if (eventSource instanceof CaptureEvent) {
            GLRender renderer = this.glRender;
            // Removal queues the same kind of task with null, so the renderer receives a task that
            // carries no event.
            renderer.eventQueue.add(new GlContextAttachTask(renderer, null));
        }
    }
}
