/*
 * Holds the bound phone info layout: a LinearLayout root, a MaterialButton with ID
 * button_chang_bind_phone and a TextView with ID text_phone. inflate expands
 * R.layout.fragment_bind_phone_info, attaches it when attachToParent is true, and delegates to
 * bind. bind looks up the button first and the text second, then returns the holder or throws a
 * NullPointerException naming whichever ID it found missing first.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FragmentBindPhoneInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonChangBindPhone;

    @NonNull
    public final TextView textPhone;

    /**
     * References are assigned without checks; going through bind or inflate is what ensures both
     * children exist.
     */
    public FragmentBindPhoneInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonChangBindPhone,
                                         @NonNull TextView textPhone) {
        this.rootView = rootView;
        this.buttonChangBindPhone = buttonChangBindPhone;
        this.textPhone = textPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBindPhoneInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bind_phone_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindPhoneInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break carries the failing ID out of the block.
        // When the button is missing, text_phone is never searched.
        missingId:
        {
            id = R.id.button_chang_bind_phone;
            MaterialButton buttonChangBindPhone = ViewBindings.findChildViewById(rootView, id);
            if (buttonChangBindPhone == null) {
                break missingId;
            }

            id = R.id.text_phone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentBindPhoneInfoBinding((LinearLayout) rootView, buttonChangBindPhone, textPhone);
        }
        // Reached only when a required view is missing; id holds its resource ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
