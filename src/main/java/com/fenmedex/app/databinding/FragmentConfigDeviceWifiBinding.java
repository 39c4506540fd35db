/*
 * Holds typed, final references to the child views of R.layout.fragment_config_device_wifi, among
 * them the two text fields, two buttons, a checkbox, a ConstraintLayout and the tips image and
 * text. A caller gets an instance from inflate, which builds the view tree and passes its root to
 * bind, or from bind alone when the tree already exists. bind looks up each child by id in a fixed
 * order. It either returns a binding with every field set or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fenmedex.app.R;

public final class FragmentConfigDeviceWifiBinding implements ViewBinding {
    
    public final LinearLayout rootView;
    
    public final Button buttonChangeWifi;
    
    public final Button buttonNext;
    
    public final MaterialCheckBox checkRememberPassword;
    
    public final EditText editPassword;
    
    public final EditText editSsid;
    
    public final ImageView imgWifiTips;
    
    public final ConstraintLayout layoutSsid;
    
    public final TextView textWifiTips;
    
    public FragmentConfigDeviceWifiBinding(@NonNull LinearLayout rootView,
                                            @NonNull Button buttonChangeWifi, @NonNull Button buttonNext,
                                            @NonNull MaterialCheckBox checkRememberPassword,
                                            @NonNull EditText editPassword, @NonNull EditText editSsid,
                                            @NonNull ImageView imgWifiTips,
                                            @NonNull ConstraintLayout layoutSsid,
                                            @NonNull TextView textWifiTips) {
        this.rootView = rootView;
        this.buttonChangeWifi = buttonChangeWifi;
        this.buttonNext = buttonNext;
        this.checkRememberPassword = checkRememberPassword;
        this.editPassword = editPassword;
        this.editSsid = editSsid;
        this.imgWifiTips = imgWifiTips;
        this.layoutSsid = layoutSsid;
        this.textWifiTips = textWifiTips;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentConfigDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from
        // parent while still returning the inflated root. Passing true would return parent
        // instead, and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_config_device_wifi, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentConfigDeviceWifiBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it still names the
        // missing view for the error below.
        int id;
        // A failed lookup breaks out of this labeled block, which sends every failure to one
        // shared throw. Because lookups run in a fixed order, if both button_change_wifi and
        // button_next were absent, the message would name only button_change_wifi.
        missingId:
        {
            id = R.id.button_change_wifi;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no descendant carries the id.
            Button buttonChangeWifi = ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeWifi == null) {
                break missingId;
            }
            
            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            
            id = R.id.check_remember_password;
            MaterialCheckBox checkRememberPassword = ViewBindings.findChildViewById(rootView, id);
            if (checkRememberPassword == null) {
                break missingId;
            }
            
            id = R.id.edit_password;
            EditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }
            
            id = R.id.edit_ssid;
            EditText editSsid = ViewBindings.findChildViewById(rootView, id);
            if (editSsid == null) {
                break missingId;
            }
            
            id = R.id.img_wifi_tips;
            ImageView imgWifiTips = ViewBindings.findChildViewById(rootView, id);
            if (imgWifiTips == null) {
                break missingId;
            }
            
            id = R.id.layout_ssid;
            ConstraintLayout layoutSsid = ViewBindings.findChildViewById(rootView, id);
            if (layoutSsid == null) {
                break missingId;
            }
            
            id = R.id.text_wifi_tips;
            TextView textWifiTips = ViewBindings.findChildViewById(rootView, id);
            if (textWifiTips == null) {
                break missingId;
            }
            
            // Reached only after all eight lookups succeed. The cast throws ClassCastException if
            // the root handed to bind is not a LinearLayout.
            return new FragmentConfigDeviceWifiBinding((LinearLayout) rootView, buttonChangeWifi, buttonNext,
                    checkRememberPassword, editPassword, editSsid, imgWifiTips, layoutSsid, textWifiTips);
        }
        // getResourceName turns the numeric id into its full resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
