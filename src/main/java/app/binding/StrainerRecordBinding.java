/*
 * Binds a layout whose ConstraintLayout root holds one ListView, exposing both as fields. inflate
 * builds the tree and passes its root to bind, which finds the list by ID or throws a
 * NullPointerException naming list_view.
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

public final class StrainerRecordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ListView listView;

    public StrainerRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listView) {
        this.rootLayout = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Adds the root to parent only when attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static StrainerRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_kp01c1530_strainer_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StrainerRecordBinding bind(@NonNull View rootView) {
        // With a single required view, the check is a plain if rather than a labeled block. The
        // root cast below throws a ClassCastException if the layout's root is not a
        // ConstraintLayout.
        int id = R.id.list_view;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new StrainerRecordBinding((ConstraintLayout) rootView, listView);
    }
}
