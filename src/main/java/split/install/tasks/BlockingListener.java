/*
 * Counts down a one-count latch on either success or failure, so a thread waiting on it wakes once
 * the task finishes either way.
 */
package split.install.tasks;

import java.util.concurrent.CountDownLatch;

public final class BlockingListener implements SuccessListener, FailureListener {

  public final CountDownLatch latch = new CountDownLatch(1);

  public BlockingListener(byte[] unused) {
  }

  @Override
  public final void onSuccess(Object result) {
    latch.countDown();
  }

  @Override
  public final void onFailure(Exception error) {
    latch.countDown();
  }
}
