/*
 * Receives an operation's result or error; cancellation is ignored unless overridden.
 */
package activity;

public interface ResultCallback {
    void onSuccess(Object data);

    default void onCancel() {

    }

    void onError(Exception e);
}
