/*
 * Callback given the exception of a task that failed.
 */
package split.install.tasks;

public interface FailureListener {

    void onFailure(Exception e);
}
