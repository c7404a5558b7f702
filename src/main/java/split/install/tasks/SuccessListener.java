/*
 * Callback given the result of a task that succeeded.
 */
package split.install.tasks;

public interface SuccessListener<ResultT> {

    void onSuccess(ResultT result);
}
