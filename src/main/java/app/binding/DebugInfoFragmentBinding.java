/*
 * Inflates a layout whose root must be a ConstraintLayout and binds the single ListView found
 * under it, throwing a NullPointerException naming the id if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DebugInfoFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView listView;

    public DebugInfoFragmentBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument inflate exists here, so callers always state a parent, possibly
     * null, and whether to attach; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DebugInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_debug_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugInfoFragmentBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id kept for the error below.
        int id;
        missingId:
        {
            // list_view is the only required id, so the missing-view message can only ever name
            // it.
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The root cast runs after the lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than the missing-view message.
            return new DebugInfoFragmentBinding((ConstraintLayout) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
