/*
 * ResultCallback base with no members; subclasses implement both onSuccess and onFailure.
 */
package app.net.callback;

public abstract class FailureCallbackBase implements ResultCallback {

}
