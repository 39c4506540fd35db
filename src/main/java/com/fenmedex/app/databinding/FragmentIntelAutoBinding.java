/*
 * Gives typed references to the fragment_intel_auto layout: a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. inflate creates the layout and always passes
 * its root to bind, which finds both children in order and throws naming the first missing ID.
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

public final class FragmentIntelAutoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.recycler, not recycler_view as in FragmentEnvironmentalDataBinding, so the
     * field name and the ID differ.
     */
    public final RecyclerView recyclerView;

    /**
     * Found under the camel-case ID smartRefresh, unlike the smart_refresh ID that
     * FragmentEnvironmentalDataBinding uses.
     */
    public final SmartRefreshLayout smartRefresh;

    public FragmentIntelAutoBinding(ConstraintLayout rootView,
            RecyclerView recyclerView, SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentIntelAutoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_intel_auto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentIntelAutoBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // recycler is checked first, so if both views are absent the message names recycler and
        // smartRefresh is never looked up.
        missingId: {
            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            return new FragmentIntelAutoBinding((ConstraintLayout) rootView, recyclerView,
                    smartRefresh);
        }
        // Reached only through a break; id then holds the ID whose view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
