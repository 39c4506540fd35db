/*
 * Binds the activity_device_infrared_tv_and_stb_my_code layout, a LinearLayout root with a
 * RecyclerView, a SearchView and a toolbar. inflate inflates detached, attaches on request and
 * calls bind. bind returns a binding only when all three children are found and otherwise throws,
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class InfraredTvAndStbMyCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the list from R.id.recycler_view. This class attaches no adapter or layout manager
     * to it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is the androidx.appcompat SearchView, not android.widget.SearchView. A framework
     * SearchView under R.id.search_view would fail the assignment in bind with ClassCastException.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialToolbar toolbar;

    public InfraredTvAndStbMyCodeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfraredTvAndStbMyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfraredTvAndStbMyCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, and attaching, if requested, happens by hand below.
        // That way bind always starts from the layout root.
        View root = inflater.inflate(R.layout.activity_device_infrared_tv_and_stb_my_code, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfraredTvAndStbMyCodeBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order: recycler_view, then search_view, then toolbar. If the
            // first two were both absent, recycler_view would be reported.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs after all three lookups succeed, so a missing child is reported before
            // a non-LinearLayout root.
            return new InfraredTvAndStbMyCodeBinding((LinearLayout) rootView, recyclerView,
                    searchView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
