/*
 * One-shot result holder with listener callbacks. A task completes once, under its lock, with
 * either a result or an exception; the set methods throw if it is already complete, while the
 * trySet methods return false. Listeners wait in a queue that is drained after each completion.
 * Through notifyIfComplete, it is also drained after each listener added to an already complete
 * task, always outside the task lock.
 */
package split.install.tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import app.camera.listener.CommonUtils;

import java.util.concurrent.Executor;

public final class Task<ResultT> {

  public final Object lock = new Object();

  public ResultT result;

  public Exception exception;

  public boolean complete;

  public final CompletionListenerQueue<ResultT> completionListeners =
      new CompletionListenerQueue<ResultT>();

  public final Task<ResultT> addOnSuccessListener(
      Executor executor, SuccessListener<? super ResultT> listener) {
    completionListeners.addListener(new SuccessListenerWrapper<ResultT>(executor, listener));
    notifyIfComplete();
    return this;
  }

  public final Task<ResultT> addOnFailureListener(Executor executor, FailureListener listener) {
    completionListeners.addListener(new FailureListenerWrapper<ResultT>(executor, listener));
    notifyIfComplete();
    return this;
  }

  /**
   * A null exception still completes the task, and isSuccessful then reports success with a null
   * result.
   */
  public final void setException(Exception exception) {
    synchronized (lock) {
      checkNotComplete();
      complete = true;
      this.exception = exception;
    }
    completionListeners.notifyListeners(this);
  }

  public final void setResult(ResultT result) {
    synchronized (lock) {
      checkNotComplete();
      complete = true;
      this.result = result;
    }
    completionListeners.notifyListeners(this);
  }

  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final ResultT getResult() {
    synchronized (lock) {
      // Completion is checked first; a stored exception is then rethrown wrapped in
      // RuntimeExecutionException instead of the result being returned.
      CommonUtils.checkState(complete, "Task is not yet complete");
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return result;
    }
  }

  public final boolean isComplete() {
    synchronized (lock) {
      return complete;
    }
  }

  public final boolean trySetException(Exception exception) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      this.exception = exception;
    }
    completionListeners.notifyListeners(this);
    return true;
  }

  public final boolean trySetResult(ResultT result) {
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      this.result = result;
    }
    completionListeners.notifyListeners(this);
    return true;
  }

  /**
   * Reads complete without locking, so it relies on both of its callers already holding the task
   * lock.
   */
  public final void checkNotComplete() {
    if (complete) {
      throw new IllegalStateException("Task is already complete");
    }
  }

  /**
   * Lets a listener added after completion still run; on an incomplete task the listener just
   * waits in the queue.
   */
  public final void notifyIfComplete() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    completionListeners.notifyListeners(this);
  }

  public final boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }
}
