/*
 * Keeps a static stack of live activities plus per-activity listener lists keyed by the activity's
 * hashCode. pushActivity adds an activity to the head of the deque, recreating the deque if it was
 * nulled. removeActivity takes the activity out and then calls clearListeners, which tells
 * ActivityLifecycleHelper about each listener before dropping that activity's list.
 */
package app.quicklogin;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

import app.lifecycle.ActivityLifecycleHelper;

public abstract class ActivityStack {
    public static ArrayDeque activityStack = new ArrayDeque();
    public static final SparseArray activityListeners = new SparseArray();

    public static void clearListeners(Activity activity) {
        List list = (List) activityListeners.get(activity.hashCode());
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ActivityLifecycleHelper.notifyRemoved(iterator.next());
            }
            // The key is kept with a null value rather than removed, so a second call finds null
            // and does nothing.
            activityListeners.put(activity.hashCode(), null);
        }
    }

    public static void removeActivity(Activity activity) {
        ArrayDeque activityStack;
        // A null activity or a nulled stack makes this a no-op, so listeners are cleared only for
        // activities that reach this branch.
        if (ActivityStack.activityStack != null && activity != null) {
            activityStack = ActivityStack.activityStack;
            activityStack.remove(activity);
            clearListeners(activity);
        }


    }

    public static void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new ArrayDeque();
        }
        if (activity != null) {
            activityStack.push(activity);
        }
    }
}
