/*
 * Forwards successful completions to a success listener through its executor and ignores failed
 * tasks. The listener call itself happens in a SuccessDelivery that the executor runs.
 */
package split.install.tasks;

import java.util.concurrent.Executor;

public final class SuccessListenerWrapper<ResultT> implements CompletionListener<ResultT> {

  public final Object lock = new Object();

  public final Executor executor;
  public final SuccessListener<? super ResultT> listener;

  public SuccessListenerWrapper(Executor executor, SuccessListener<? super ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new SuccessDelivery(this, task));
    }
  }
}
