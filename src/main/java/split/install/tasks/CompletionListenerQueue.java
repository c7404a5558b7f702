/*
 * Queues completion listeners and runs each one once. notifyListeners removes each listener before
 * calling it outside the lock, so a callback may add more listeners. The running flag makes a
 * concurrent or nested call return at once, leaving the active loop to pick up anything newly
 * queued.
 */
package split.install.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class CompletionListenerQueue<ResultT> {

  public final Object lock = new Object();

  public boolean running;

  public Queue<CompletionListener<ResultT>> listeners;

  public final void addListener(CompletionListener<ResultT> listener) {
    synchronized (lock) {
      if (listeners == null) {
        listeners = new ArrayDeque<>();
      }
      listeners.add(listener);
    }
  }

  public final void notifyListeners(Task<ResultT> task) {
    CompletionListener<ResultT> listener;
    synchronized (lock) {
      if (listeners == null || running) {
        return;
      }
      running = true;
    }

    while (true) {
      synchronized (lock) {
        listener = listeners.poll();
        if (listener == null) {
          running = false;
          return;
        }
      }
      listener.onComplete(task);
    }
  }
}
