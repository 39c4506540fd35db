/*
 * Binds the searching header row: a ConstraintLayout root with an image and a text child held as
 * final fields. bind requires both children and reports the first one absent by its resource name.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewRecyclerHeadSearchingBinding implements ViewBinding {

    public final ConstraintLayout root;
    
    public final ImageView image;
    
    public final TextView text;
    
    public ViewRecyclerHeadSearchingBinding(
            ConstraintLayout root,
            ImageView image,
            TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Looks up image before text, so a layout missing both reports only image. Once both are
     * found, the root is cast to ConstraintLayout, and another root type throws
     * ClassCastException.
     */
    public static ViewRecyclerHeadSearchingBinding bind(View rootView) {
        int id;
        missingId: {
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                id = R.id.image;
                break missingId;
            }
            TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }
            return new ViewRecyclerHeadSearchingBinding((ConstraintLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static ViewRecyclerHeadSearchingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static ViewRecyclerHeadSearchingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent supplies only layout params, then adds the view when
        // asked, then binds; if bind throws, it does so after addView, leaving the view attached.
        View root = inflater.inflate(R.layout.view_recycler_head_searching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
