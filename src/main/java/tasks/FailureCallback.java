/*
 * Callback that receives the exception of a failed task.
 */
package tasks;

public interface FailureCallback {
    void onFailure(Exception e);
}
