/*
 * Binds a list screen made of a RecyclerView and a toolbar under a LinearLayout root. The inflate
 * overloads build the layout and call bind, which looks up the two children in order and either
 * returns an unchanging instance or throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class OperationRecordBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Only located here. Its adapter and layout manager are not set by the binding, so the caller
     * must supply them before items appear.
     */
    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public OperationRecordBinding(
            LinearLayout root,
            RecyclerView recyclerView,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OperationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout without a parent or attachment, suited to setContentView with the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps inflation from attaching. Any parent only provides layout params,
        // and attachToParent true needs a non-null parent for addView below.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kd05p0631_operation_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationRecordBinding bind(@NonNull View rootView) {
        int id;
        // Either lookup failing breaks here, leaving id at that view's id for the error below.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with both views found. The cast throws ClassCastException if the top
            // view is not a LinearLayout.
            return new OperationRecordBinding((LinearLayout) rootView, recyclerView, toolbar);
        }
        // Example: with no recycler_view, the toolbar is never looked up and the message ends with
        // :id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
