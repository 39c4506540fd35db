/*
 * Binds the fragment_one_touch layout, a LinearLayout root with a list and a SmartRefreshLayout.
 * inflate creates the view and passes it to bind. bind fetches the two children by id and throws a
 * NullPointerException naming whichever is missing first.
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

import com.fenmedex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class OneTouchFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    public OneTouchFragmentBinding(@NonNull LinearLayout rootView,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTouchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached so bind receives it directly. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_one_touch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTouchFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The recyclerView field is filled from the id "recycler", so a missing list is
            // reported under that id name, not the field name.
            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            // This is checked only after the list was found; if both are absent, the message names
            // only "recycler".
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            // Both children exist here; the cast requires a LinearLayout root.
            return new OneTouchFragmentBinding((LinearLayout) rootView, recyclerView, smartRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
