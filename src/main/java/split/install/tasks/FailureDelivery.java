/*
 * When its executor runs it, delivers the task's exception to the wrapper's failure listener while
 * holding the wrapper's lock.
 */
package split.install.tasks;

public final class FailureDelivery implements Runnable {

  public final FailureListenerWrapper owner;
  public final Task task;

  public FailureDelivery(FailureListenerWrapper owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (owner.lock) {
      if (owner.listener != null) {
        owner.listener.onFailure(task.getException());
      }
    }
  }
}
