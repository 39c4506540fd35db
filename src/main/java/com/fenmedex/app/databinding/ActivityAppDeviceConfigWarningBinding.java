/*
 * Keeps references to the views of the activity_app_device_config_warning layout: a home button,
 * two Material buttons, a text view and a toolbar. inflate builds the tree and hands it to bind,
 * or bind is called on a tree the caller already has. bind looks up five views by id in a fixed
 * order and passes them with the LinearLayout root to the constructor; the first missing id is
 * named in a NullPointerException.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityAppDeviceConfigWarningBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The field name differs from the id: bind fills it from the view with id button_home.
     */
    @NonNull
    public final Button homeButton;

    /**
     * faqConfig and feedback share a type, so the constructor's argument order is the only thing
     * that keeps them apart.
     */
    @NonNull
    public final MaterialButton faqConfig;

    @NonNull
    public final MaterialButton feedback;

    @NonNull
    public final TextView textNoFind;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the references as given; bind calls it only after every lookup has returned a
     * non-null view.
     */
    public ActivityAppDeviceConfigWarningBinding(@NonNull LinearLayout rootView, @NonNull Button homeButton,
                                                  @NonNull MaterialButton faqConfig, @NonNull MaterialButton feedback,
                                                  @NonNull TextView textNoFind, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.homeButton = homeButton;
        this.faqConfig = faqConfig;
        this.feedback = feedback;
        this.textNoFind = textNoFind;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDeviceConfigWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDeviceConfigWarningBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and the addView below
        // attaches the root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_device_config_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDeviceConfigWarningBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order button_home, faqConfig, feedback, text_no_find, toolbar; for
        // example, with feedback missing, id is R.id.feedback at the break and the last two are
        // skipped.
        missingId: {
            id = R.id.button_home;
            Button homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.faqConfig;
            MaterialButton faqConfig = ViewBindings.findChildViewById(rootView, id);
            if (faqConfig == null) {
                break missingId;
            }

            id = R.id.feedback;
            MaterialButton feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.text_no_find;
            TextView textNoFind = ViewBindings.findChildViewById(rootView, id);
            if (textNoFind == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails with ClassCastException here, after every
            // lookup has passed.
            return new ActivityAppDeviceConfigWarningBinding((LinearLayout) rootView, homeButton, faqConfig, feedback,
                    textNoFind, toolbar);
        }
        // getResourceName gives package:type/entry, so the message shows the id's name rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
