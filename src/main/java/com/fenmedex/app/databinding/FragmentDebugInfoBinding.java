/*
 * Holds a typed reference to the single ListView of R.layout.fragment_debug_info, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which throws a
 * NullPointerException naming list_view if that child is absent.
 */
package com.fenmedex.app.databinding;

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

public final class FragmentDebugInfoBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    public final ListView listView;
    
    public FragmentDebugInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDebugInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value; attaching to parent,
        // which must then be non-null, is done by hand below.
        View root = inflater.inflate(R.layout.fragment_debug_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDebugInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            
            // Throws ClassCastException unless rootView is a ConstraintLayout.
            return new FragmentDebugInfoBinding((ConstraintLayout) rootView, listView);
        }
        // With a single lookup, id here is always list_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
