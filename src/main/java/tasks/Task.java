/*
 * Abstract handle to an asynchronous result, with state queries and success and failure listeners
 * that may run on a given executor. Each add method returns a Task, so calls can be chained, as
 * Tasks.await does. Unless a subclass overrides them, both complete-listener overloads throw
 * UnsupportedOperationException.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Task addSuccessListener(SuccessCallback listener);

    public abstract Task addSuccessListener(Executor executor, SuccessCallback listener);

    public abstract Task addFailureListener(FailureCallback listener);

    public abstract Task addFailureListener(Executor executor, FailureCallback listener);

    public Task addCompleteListener(CompleteHandler completeHandler) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    public Task addCompleteListener(Executor executor, CompleteHandler completeHandler) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }
}
