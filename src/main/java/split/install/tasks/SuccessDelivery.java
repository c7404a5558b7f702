/*
 * When its executor runs it, delivers the task's result to the wrapper's success listener while
 * holding the wrapper's lock.
 */
package split.install.tasks;

public final class SuccessDelivery implements Runnable {

  public final SuccessListenerWrapper owner;
  public final Task task;

  public SuccessDelivery(SuccessListenerWrapper owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (owner.lock) {
      if (owner.listener != null) {
        owner.listener.onSuccess(task.getResult());
      }
    }
  }
}
