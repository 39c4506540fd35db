/*
 * Gives typed references to the fragment_home_search_device layout: a MaterialButton, an ImageView
 * and a RecyclerView under a ConstraintLayout root. inflate creates the layout and always passes
 * its root to bind, which finds the three children in order and throws naming the first missing
 * ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FragmentHomeSearchDeviceBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton buttonMore;

    public final ImageView image;

    public final RecyclerView recyclerView;

    public FragmentHomeSearchDeviceBinding(ConstraintLayout rootView,
            MaterialButton buttonMore, ImageView image,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.buttonMore = buttonMore;
        this.image = image;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeSearchDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself. It is attached with addView only
        // when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_search_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeSearchDeviceBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // Because id is assigned before each lookup, if button_more is found but image is not, the
        // break leaves id equal to R.id.image and recycler_view is never checked.
        missingId: {
            id = R.id.button_more;
            MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all three lookups succeed, and it
            // throws ClassCastException for any other root type.
            return new FragmentHomeSearchDeviceBinding((ConstraintLayout) rootView, buttonMore,
                    image, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
