/*
 * Keeps three shared executors in one eagerly created singleton: a background ExecutorService, a
 * lightweight executor, and an inline executor. The first two come from ExecutorFactory. The
 * static getters return those same instances, so Tasks.call(Callable) and other callers share one
 * background pool.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import taskimpl.ExecutorFactory;

public final class TaskExecutors {

    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private final ExecutorService backgroundExecutor;

    private final Executor immediateExecutor;

    private final Executor lightweightExecutor;


    private TaskExecutors() {
        this.backgroundExecutor = ExecutorFactory.createBackgroundExecutor();
        this.immediateExecutor = new InlineExecutor();
        this.lightweightExecutor = ExecutorFactory.createLightweightExecutor();
    }

    public static ExecutorService getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    public static Executor getImmediateExecutor() {
        return INSTANCE.immediateExecutor;
    }

    public static Executor getLightweightExecutor() {
        return INSTANCE.lightweightExecutor;
    }

    /**
     * Runs each runnable at once on the calling thread, so work given to it runs inside the
     * caller.
     */
    private static final class InlineExecutor implements Executor {

        InlineExecutor() {
        }

        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }
}
