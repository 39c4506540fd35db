/*
 * Holds the app mall layout's LinearLayout root, its MaterialToolbar and the FrameLayout with ID
 * web_fragment_container. inflate expands R.layout.fragment_app_mall and hands the root to bind.
 * bind looks up the toolbar and then the container, returning a holder only when both exist;
 * otherwise it throws a NullPointerException carrying the resource name of the first ID not found.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FragmentAppMallBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout webFragmentContainer;

    public FragmentAppMallBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout webFragmentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webFragmentContainer = webFragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and attaching afterwards means the view is added to
        // parent at most once, and only on request.
        View root = inflater.inflate(R.layout.fragment_app_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppMallBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID into id before searching, so a break leaves id on the first
        // missing view. If the toolbar exists but the container does not, id is
        // R.id.web_fragment_container when the message is built.
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_fragment_container;
            FrameLayout webFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (webFragmentContainer == null) {
                break missingId;
            }

            return new FragmentAppMallBinding((LinearLayout) rootView, toolbar, webFragmentContainer);
        }
        // Reached only when a required view is missing; id holds its resource ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
