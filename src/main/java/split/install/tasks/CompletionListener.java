/*
 * Callback run with the task once that task has completed.
 */
package split.install.tasks;

public interface CompletionListener<ResultT> {

  void onComplete(Task<ResultT> task);
}
