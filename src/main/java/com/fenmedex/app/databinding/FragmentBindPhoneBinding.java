/*
 * Gives typed access to the phone binding form: a ConstraintLayout root holding a MaterialButton
 * with ID button_code, a Button with ID button_ok, and two EditText fields for code and phone.
 * inflate expands R.layout.fragment_bind_phone and, when asked, adds it to parent before calling
 * bind. bind finds the four children in the order button_code, button_ok, edit_code, edit_phone.
 * If one is missing, it throws a NullPointerException with that first missing ID's resource name.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FragmentBindPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonCode;

    /**
     * buttonOk is typed as the platform Button, while buttonCode is a MaterialButton. Because
     * MaterialButton extends Button, a MaterialButton under button_ok would still bind, but a
     * plain Button under button_code would not.
     */
    @NonNull
    public final Button buttonOk;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editPhone;

    public FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonCode,
                                     @NonNull Button buttonOk, @NonNull EditText editCode,
                                     @NonNull EditText editPhone) {
        this.rootView = rootView;
        this.buttonCode = buttonCode;
        this.buttonOk = buttonOk;
        this.editCode = editCode;
        this.editPhone = editPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
        // parent must be non-null here; addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
        int id;
        // If edit_code is absent, id equals R.id.edit_code when the break runs, edit_phone is
        // never looked up, and the exception names edit_code's resource.
        missingId:
        {
            id = R.id.button_code;
            MaterialButton buttonCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonCode == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.edit_code;
            EditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            return new FragmentBindPhoneBinding((ConstraintLayout) rootView, buttonCode, buttonOk, editCode,
                    editPhone);
        }
        // Reached only when a required view is missing; id holds its resource ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
