/*
 * Forwards failed completions to a failure listener through its executor and ignores successful
 * tasks. The listener call itself happens in a FailureDelivery that the executor runs.
 */
package split.install.tasks;

import java.util.concurrent.Executor;

public final class FailureListenerWrapper<ResultT> implements CompletionListener<ResultT> {

  public final Object lock = new Object();

  public final Executor executor;
  public final FailureListener listener;

  public FailureListenerWrapper(Executor executor, FailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    if (!task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new FailureDelivery(this, task));
    }
  }
}
