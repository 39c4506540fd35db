/*
 * Producer side of a Task: it owns one TaskImpl, exposes it through getTask, and completes it
 * through setResult or setException.
 */
package tasks;

import taskimpl.TaskImpl;

public class TaskCompletionSource{
    private final TaskImpl task;

    public TaskCompletionSource(){
        this.task = new TaskImpl();
    }

    public Task getTask(){
        return this.task;
    }


    public void setException(Exception e) {
        this.task.setException(e);
    }

    public void setResult(Object result) {
        this.task.setResult(result);
    }
}
