/*
 * ResultCallback base with empty onStart and onFinish hooks that subclasses may override.
 */
package app.net.callback;

public abstract class BaseCallback implements ResultCallback {

    public void onStart() {}

    public void onFinish() {}
}
