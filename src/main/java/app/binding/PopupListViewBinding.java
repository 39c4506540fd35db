/*
 * Binds R.layout.view_popupwindow_listview, a ConstraintLayout root that holds one ListView, to
 * final typed fields. inflate builds the tree and calls bind, which looks the ListView up and
 * either wraps both views in a new instance or throws.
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

public final class PopupListViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView listView;

    public PopupListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against parent without attaching returns the root itself, not parent; the
        // separate addView needs a non-null parent.
        View root = inflater.inflate(R.layout.view_popupwindow_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required view there is no labeled block: a missing list_view throws at once with
     * its resource name. A root that is not a ViewGroup also ends here, since findChildViewById
     * then finds nothing, while a ViewGroup that is not a ConstraintLayout fails at the cast.
     */
    @NonNull
    public static PopupListViewBinding bind(@NonNull View rootView) {
        int id = R.id.list_view;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PopupListViewBinding((ConstraintLayout) rootView, listView);
    }
}
