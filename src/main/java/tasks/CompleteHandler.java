/*
 * Handler that receives the finished Task; Task.addCompleteListener accepts it.
 */
package tasks;

public interface CompleteHandler {
    void onComplete(Task task);
}
