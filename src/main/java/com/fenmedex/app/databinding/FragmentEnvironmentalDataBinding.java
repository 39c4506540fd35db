/*
 * Gives typed references to the fragment_environmental_data layout: a ConstraintLayout root with a
 * RecyclerView and a SmartRefreshLayout beneath it. inflate creates the layout and always passes
 * the root to bind, which finds the two children in order and throws naming the first absent ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentEnvironmentalDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefresh;

    public FragmentEnvironmentalDataBinding(ConstraintLayout rootView,
            RecyclerView recyclerView, SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEnvironmentalDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind. The root joins parent only
        // when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_environmental_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEnvironmentalDataBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        missingId: {
            // recycler_view is checked first, so if both views are absent the exception names
            // recycler_view and smart_refresh is never looked up.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after both lookups pass.
            return new FragmentEnvironmentalDataBinding((ConstraintLayout) rootView, recyclerView,
                    smartRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
