/*
 * Holds the shared executor, which runs listener deliveries inline.
 */
package split.install.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {

  public static final Executor EXECUTOR;

  static {
    new MainThreadExecutor();
    EXECUTOR = new DirectExecutor();
  }
}
