/*
 * Owns one new, incomplete task per holder.
 */
package split.install.tasks;

public final class TaskHolder<ResultT> {

  public final Task<ResultT> task = new Task<>();
}
