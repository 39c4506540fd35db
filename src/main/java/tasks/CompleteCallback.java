/*
 * Callback that receives a Task once it has finished.
 */
package tasks;

public interface CompleteCallback {
    public void onComplete(Task task);
}
