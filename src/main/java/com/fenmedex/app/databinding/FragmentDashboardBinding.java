/*
 * Holds typed references to the ten buttons and the single EditText of
 * R.layout.fragment_dashboard. inflate builds the view tree from the layout and delegates to bind,
 * while bind alone serves a tree that already exists, so both paths end in the same lookup
 * sequence. bind finds each child by id and stops at the first one that is absent. It reports that
 * id through a NullPointerException, so a returned binding never holds a null view.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * All fields are public and final. They are fixed at construction and reflect the views found at
 * bind time.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    
    public final LinearLayout rootView;
    
    public final Button buttonCheckForUpdate;
    
    public final Button buttonFastClick;
    
    public final Button buttonLogout;
    
    public final Button buttonMessage;
    
    public final Button buttonOss;
    
    public final Button buttonPermission;
    
    public final Button buttonPressable;
    
    public final Button buttonTestHttp;
    
    public final Button buttonUpload;
    
    public final Button buttonWebApp;
    
    public final EditText editText;
    
    public FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCheckForUpdate,
                                     @NonNull Button buttonFastClick, @NonNull Button buttonLogout,
                                     @NonNull Button buttonMessage, @NonNull Button buttonOss,
                                     @NonNull Button buttonPermission, @NonNull Button buttonPressable,
                                     @NonNull Button buttonTestHttp, @NonNull Button buttonUpload,
                                     @NonNull Button buttonWebApp, @NonNull EditText editText) {
        this.rootView = rootView;
        this.buttonCheckForUpdate = buttonCheckForUpdate;
        this.buttonFastClick = buttonFastClick;
        this.buttonLogout = buttonLogout;
        this.buttonMessage = buttonMessage;
        this.buttonOss = buttonOss;
        this.buttonPermission = buttonPermission;
        this.buttonPressable = buttonPressable;
        this.buttonTestHttp = buttonTestHttp;
        this.buttonUpload = buttonUpload;
        this.buttonWebApp = buttonWebApp;
        this.editText = editText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated layout rather than parent. parent
        // still supplies layout parameters, and the optional attach happens in the next step.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // parent may be null only when attachToParent is false, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        // Breaking out of this label skips the return and falls through to the single error path.
        // The eleven lookups run in constructor order, so only the earliest missing id is
        // reported: if both were missing, button_logout would be named ahead of edit_text.
        missingId:
        {
            id = R.id.button_check_for_update;
            // findChildViewById looks through the descendants of rootView and yields null when
            // none has the id, which is the only condition that triggers a break.
            Button buttonCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckForUpdate == null) {
                break missingId;
            }
            
            id = R.id.button_fast_click;
            Button buttonFastClick = ViewBindings.findChildViewById(rootView, id);
            if (buttonFastClick == null) {
                break missingId;
            }
            
            id = R.id.button_logout;
            Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogout == null) {
                break missingId;
            }
            
            id = R.id.button_message;
            Button buttonMessage = ViewBindings.findChildViewById(rootView, id);
            if (buttonMessage == null) {
                break missingId;
            }
            
            id = R.id.button_oss;
            Button buttonOss = ViewBindings.findChildViewById(rootView, id);
            if (buttonOss == null) {
                break missingId;
            }
            
            id = R.id.button_permission;
            Button buttonPermission = ViewBindings.findChildViewById(rootView, id);
            if (buttonPermission == null) {
                break missingId;
            }
            
            id = R.id.button_pressable;
            Button buttonPressable = ViewBindings.findChildViewById(rootView, id);
            if (buttonPressable == null) {
                break missingId;
            }
            
            id = R.id.button_test_http;
            Button buttonTestHttp = ViewBindings.findChildViewById(rootView, id);
            if (buttonTestHttp == null) {
                break missingId;
            }
            
            id = R.id.button_upload;
            Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpload == null) {
                break missingId;
            }
            
            id = R.id.button_web_app;
            Button buttonWebApp = ViewBindings.findChildViewById(rootView, id);
            if (buttonWebApp == null) {
                break missingId;
            }
            
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            
            // All eleven children were found. The cast requires the view given to bind to be a
            // LinearLayout; otherwise ClassCastException is thrown.
            return new FragmentDashboardBinding((LinearLayout) rootView, buttonCheckForUpdate, buttonFastClick,
                    buttonLogout, buttonMessage, buttonOss, buttonPermission, buttonPressable, buttonTestHttp,
                    buttonUpload, buttonWebApp, editText);
        }
        // Converts the numeric id to its resource name, one ending in id/edit_text for the last
        // lookup, so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
