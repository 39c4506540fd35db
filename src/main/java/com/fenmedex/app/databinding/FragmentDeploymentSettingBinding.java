/*
 * Holds typed references to the ImageButton and RecyclerView of
 * R.layout.fragment_deployment_setting. inflate creates the tree and passes its root to bind. bind
 * requires both children and throws a NullPointerException naming the first missing id, with
 * button_add checked before recycler_view.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentDeploymentSettingBinding implements ViewBinding {
    
    public final LinearLayout rootView;
    
    public final ImageButton buttonAdd;
    
    public final RecyclerView recyclerView;
    
    public FragmentDeploymentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonAdd,
                                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.recyclerView = recyclerView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDeploymentSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root that bind expects;
        // parent, if given, only provides layout parameters here.
        View root = inflater.inflate(R.layout.fragment_deployment_setting, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDeploymentSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_add;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id.
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }
            
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentDeploymentSettingBinding((LinearLayout) rootView, buttonAdd, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
