/*
 * Callback that receives a task's result when the task succeeds.
 */
package tasks;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
