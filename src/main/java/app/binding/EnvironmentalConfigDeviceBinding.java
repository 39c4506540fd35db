/*
 * Ties the activity_environmental_config_device layout to typed references for its save button,
 * recycler view, count text and toolbar. Callers either use an inflate overload, which hands the
 * new tree to bind, or call bind directly on a tree they already hold. bind resolves every
 * required child view by id and builds the instance, or throws naming the first absent id. The
 * fields are final and set once, so an instance keeps pointing at the views of the tree it was
 * bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class EnvironmentalConfigDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Arguments arrive in the order bind looks them up (save button, recycler view, count text,
     * toolbar), which differs from the field order above; each parameter has a distinct type, so a
     * misplaced argument fails to compile.
     */
    public EnvironmentalConfigDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton saveButton, @NonNull RecyclerView recyclerView,
            @NonNull TextView countText, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.countText = countText;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvironmentalConfigDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnvironmentalConfigDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the inflated root rather than parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_environmental_config_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvironmentalConfigDeviceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        missingId: {
            id = R.id.button_save;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new EnvironmentalConfigDeviceBinding((LinearLayout) rootView, saveButton,
                    recyclerView, countText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
