/*
 * Static entry points for starting tasks and waiting on them. call hands work to a shared
 * TaskUtils and uses the background executor when no executor is given. Both await methods are
 * refused on the UI thread. When the task is not yet complete, they attach one AwaitListener as
 * both the success and the failure listener, then block on its latch. The outcome is then read
 * through TaskUtils.getResult.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import taskimpl.TaskUtils;

public class Tasks {

    private static TaskUtils helper = new TaskUtils();

    public static Task call(Executor executor, Callable callable){
        return helper.call(executor,callable);
    }

    public static Task call(Callable callable){
        return helper.call(TaskExecutors.getBackgroundExecutor(),callable);
    }

    @Nullable
    public static Object await(@NonNull Task task) throws ExecutionException, InterruptedException {
        TaskUtils.checkNotMainThread("await must not be called on the UI thread");
        // A task that has already completed is read directly, without adding any listener.
        if(task.isComplete()){
            return TaskUtils.getResult(task);
        }
        final TaskUtils.AwaitListener listener = new TaskUtils.AwaitListener();
        task.addSuccessListener(listener)
                .addFailureListener(listener);

        listener.latch.await();

        return TaskUtils.getResult(task);
    }

    @Nullable
    public static Object await(@NonNull Task task, long timeout, @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        TaskUtils.checkNotMainThread("await must not be called on the UI thread");
        if(!task.isComplete()){
            final TaskUtils.AwaitListener listener = new TaskUtils.AwaitListener();
            task.addSuccessListener(listener)
                    .addFailureListener(listener);

            // The timed wait returns false if the time runs out before the latch opens; this
            // throws TimeoutException, and the task itself keeps running.
            if(!listener.latch.await(timeout,unit)){
                throw new TimeoutException("Timed out waiting for Task");
            }
        }


        return TaskUtils.getResult(task);
    }
}
