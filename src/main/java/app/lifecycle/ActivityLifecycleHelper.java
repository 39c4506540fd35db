package app.lifecycle;

/**
 * Listeners of an activity's lifecycle. None can be registered, so none can be removed.
 */
public final class ActivityLifecycleHelper {

    private ActivityLifecycleHelper() {
    }

    public static void notifyRemoved(Object listener) {
        throw new IllegalStateException("no activity listener is registered: " + listener);
    }
}
