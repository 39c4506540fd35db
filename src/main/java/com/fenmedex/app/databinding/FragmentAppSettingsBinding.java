/*
 * Collects the app settings screen's views into final fields: a LinearLayout root, four
 * ConstraintLayout rows, the lineArea LinearLayout, four SwitchCompat toggles and the
 * textViewAreaDetail TextView. inflate expands R.layout.fragment_app_settings, optionally adds it
 * to parent, and calls bind. bind resolves the ten child IDs in a fixed order and either builds
 * the holder with all of them or throws a NullPointerException naming the first absent ID. Once a
 * holder comes back from bind, callers can read every field without null checks.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentAppSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout layoutPersonalizedAdSwitch;

    @NonNull
    public final LinearLayout lineArea;

    @NonNull
    public final ConstraintLayout lineSound;

    @NonNull
    public final ConstraintLayout lineVibrate;

    @NonNull
    public final ConstraintLayout lineXg;

    /**
     * The four SwitchCompat fields expose the toggles directly. Their checked state is neither
     * read nor set here, so any listener or initial value comes from whoever holds this binding.
     */
    @NonNull
    public final SwitchCompat switchMessage;

    @NonNull
    public final SwitchCompat switchPersonalizedAd;

    @NonNull
    public final SwitchCompat switchSound;

    @NonNull
    public final SwitchCompat switchVibrate;

    @NonNull
    public final TextView textViewAreaDetail;

    /**
     * The constructor stores the references as given without checking them; only bind guarantees
     * each one was found in the layout.
     */
    public FragmentAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutPersonalizedAdSwitch,
                                       @NonNull LinearLayout lineArea, @NonNull ConstraintLayout lineSound,
                                       @NonNull ConstraintLayout lineVibrate, @NonNull ConstraintLayout lineXg,
                                       @NonNull SwitchCompat switchMessage, @NonNull SwitchCompat switchPersonalizedAd,
                                       @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchVibrate,
                                       @NonNull TextView textViewAreaDetail) {
        this.rootView = rootView;
        this.layoutPersonalizedAdSwitch = layoutPersonalizedAdSwitch;
        this.lineArea = lineArea;
        this.lineSound = lineSound;
        this.lineVibrate = lineVibrate;
        this.lineXg = lineXg;
        this.switchMessage = switchMessage;
        this.switchPersonalizedAd = switchPersonalizedAd;
        this.switchSound = switchSound;
        this.switchVibrate = switchVibrate;
        this.textViewAreaDetail = textViewAreaDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, the code below still
        // knows which lookup failed.
        int id;
        missingId:
        {
            // Lookups run in the order layout_personalized_ad_switch, lineArea, lineSound,
            // lineVibrate, lineXg, switchMessage, switch_personalized_ad, switchSound,
            // switchVibrate, textViewAreaDetail, and only the first missing one is reported. For
            // example, if lineSound and switchSound are both absent, the break after lineSound
            // leaves id as R.id.lineSound and switchSound is never searched.
            id = R.id.layout_personalized_ad_switch;
            ConstraintLayout layoutPersonalizedAdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutPersonalizedAdSwitch == null) {
                break missingId;
            }

            id = R.id.lineArea;
            LinearLayout lineArea = ViewBindings.findChildViewById(rootView, id);
            if (lineArea == null) {
                break missingId;
            }

            id = R.id.lineSound;
            ConstraintLayout lineSound = ViewBindings.findChildViewById(rootView, id);
            if (lineSound == null) {
                break missingId;
            }

            id = R.id.lineVibrate;
            ConstraintLayout lineVibrate = ViewBindings.findChildViewById(rootView, id);
            if (lineVibrate == null) {
                break missingId;
            }

            id = R.id.lineXg;
            ConstraintLayout lineXg = ViewBindings.findChildViewById(rootView, id);
            if (lineXg == null) {
                break missingId;
            }

            id = R.id.switchMessage;
            SwitchCompat switchMessage = ViewBindings.findChildViewById(rootView, id);
            if (switchMessage == null) {
                break missingId;
            }

            id = R.id.switch_personalized_ad;
            SwitchCompat switchPersonalizedAd = ViewBindings.findChildViewById(rootView, id);
            if (switchPersonalizedAd == null) {
                break missingId;
            }

            id = R.id.switchSound;
            SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
            if (switchSound == null) {
                break missingId;
            }

            id = R.id.switchVibrate;
            SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
            if (switchVibrate == null) {
                break missingId;
            }

            id = R.id.textViewAreaDetail;
            TextView textViewAreaDetail = ViewBindings.findChildViewById(rootView, id);
            if (textViewAreaDetail == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentAppSettingsBinding((LinearLayout) rootView, layoutPersonalizedAdSwitch, lineArea,
                    lineSound, lineVibrate, lineXg, switchMessage, switchPersonalizedAd, switchSound, switchVibrate,
                    textViewAreaDetail);
        }
        // Reached only when a required view is missing; id holds its resource ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
