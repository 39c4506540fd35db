package support;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.viewbinding.ViewBindings;

/**
 * The view lookup of the view bindings: searches only the children of rootView, not rootView
 * itself, and returns null when no child has the id.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
