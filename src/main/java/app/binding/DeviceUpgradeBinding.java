/*
 * Gives typed access to a firmware upgrade fragment layout: a LinearLayout root and 15 named
 * children, namely two buttons, a logo image, five LinearLayout sections and seven text views.
 * inflate inflates fragment_device_upgrade and passes the root to bind. bind looks up each child
 * by id in declaration order and throws, naming the first missing id, if any lookup fails. Unlike
 * the other bindings here, only the three-argument inflate exists, so callers always state a
 * parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Every field is final and non-null once bind has returned, so a fragment can read the views
 * without null checks for as long as it keeps the binding.
 */
public final class DeviceUpgradeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonUpdateSuccess;

    @NonNull
    public final Button buttonUpgrade;

    @NonNull
    public final ImageView imageLogo;

    /**
     * The five LinearLayout sections are all required. bind finds each one by its own id, so their
     * nesting in the layout can change without affecting these fields.
     */
    @NonNull
    public final LinearLayout layoutCheckUpdate;

    @NonNull
    public final LinearLayout layoutUpdate;

    @NonNull
    public final LinearLayout layoutUpdateSuccess;

    @NonNull
    public final LinearLayout layoutUpgrading;

    @NonNull
    public final LinearLayout layoutVersion;

    @NonNull
    public final TextView textCheck;

    @NonNull
    public final TextView textNoNewVersion;

    @NonNull
    public final TextView textUpdateLog;

    @NonNull
    public final TextView textUpdateSuccessTips;

    @NonNull
    public final TextView textUpgrade;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final TextView textVersionNew;

    /**
     * Stores the 16 references as given, with no checks. bind is the path that guarantees each was
     * actually found.
     */
    public DeviceUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonUpdateSuccess, @NonNull Button buttonUpgrade,
            @NonNull ImageView imageLogo, @NonNull LinearLayout layoutCheckUpdate,
            @NonNull LinearLayout layoutUpdate, @NonNull LinearLayout layoutUpdateSuccess,
            @NonNull LinearLayout layoutUpgrading, @NonNull LinearLayout layoutVersion,
            @NonNull TextView textCheck, @NonNull TextView textNoNewVersion,
            @NonNull TextView textUpdateLog, @NonNull TextView textUpdateSuccessTips,
            @NonNull TextView textUpgrade, @NonNull TextView textVersion,
            @NonNull TextView textVersionNew) {
        this.rootView = rootView;
        this.buttonUpdateSuccess = buttonUpdateSuccess;
        this.buttonUpgrade = buttonUpgrade;
        this.imageLogo = imageLogo;
        this.layoutCheckUpdate = layoutCheckUpdate;
        this.layoutUpdate = layoutUpdate;
        this.layoutUpdateSuccess = layoutUpdateSuccess;
        this.layoutUpgrading = layoutUpgrading;
        this.layoutVersion = layoutVersion;
        this.textCheck = textCheck;
        this.textNoNewVersion = textNoNewVersion;
        this.textUpdateLog = textUpdateLog;
        this.textUpdateSuccessTips = textUpdateSuccessTips;
        this.textUpgrade = textUpgrade;
        this.textVersion = textVersion;
        this.textVersionNew = textVersionNew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload. A fragment usually passes its container with attachToParent
     * false, which lets the root's layout params come from that container while the fragment
     * framework does the attaching.
     */
    @NonNull
    public static DeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the inflated root rather than the
        // parent, and bind searches the correct view.
        View root = inflater.inflate(R.layout.fragment_device_upgrade, parent, false);
        // Manual attachment happens before binding; parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order follows the constructor parameters, from button_update_success to
     * text_version_new. If several views are missing, only the earliest in that order is named.
     */
    @NonNull
    public static DeviceUpgradeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is updated before every lookup, so a break leaves it holding the id that was not
        // found. The throw below is reachable only through such a break.
        missingId: {
            id = R.id.button_update_success;
            Button buttonUpdateSuccess = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdateSuccess == null) {
                break missingId;
            }

            id = R.id.button_upgrade;
            Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpgrade == null) {
                break missingId;
            }

            id = R.id.image_logo;
            ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.layout_check_update;
            LinearLayout layoutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckUpdate == null) {
                break missingId;
            }

            id = R.id.layout_update;
            LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpdate == null) {
                break missingId;
            }

            id = R.id.layout_update_success;
            LinearLayout layoutUpdateSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpdateSuccess == null) {
                break missingId;
            }

            id = R.id.layout_upgrading;
            LinearLayout layoutUpgrading = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpgrading == null) {
                break missingId;
            }

            id = R.id.layout_version;
            LinearLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutVersion == null) {
                break missingId;
            }

            id = R.id.text_check;
            TextView textCheck = ViewBindings.findChildViewById(rootView, id);
            if (textCheck == null) {
                break missingId;
            }

            id = R.id.text_no_new_version;
            TextView textNoNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (textNoNewVersion == null) {
                break missingId;
            }

            id = R.id.text_update_log;
            TextView textUpdateLog = ViewBindings.findChildViewById(rootView, id);
            if (textUpdateLog == null) {
                break missingId;
            }

            id = R.id.text_update_success_tips;
            TextView textUpdateSuccessTips = ViewBindings.findChildViewById(rootView, id);
            if (textUpdateSuccessTips == null) {
                break missingId;
            }

            id = R.id.text_upgrade;
            TextView textUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (textUpgrade == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.text_version_new;
            TextView textVersionNew = ViewBindings.findChildViewById(rootView, id);
            if (textVersionNew == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a LinearLayout. Any other root type
            // fails here with a ClassCastException, even though all 15 children were found.
            return new DeviceUpgradeBinding((LinearLayout) rootView, buttonUpdateSuccess,
                    buttonUpgrade, imageLogo, layoutCheckUpdate, layoutUpdate, layoutUpdateSuccess,
                    layoutUpgrading, layoutVersion, textCheck, textNoNewVersion, textUpdateLog,
                    textUpdateSuccessTips, textUpgrade, textVersion, textVersionNew);
        }
        // Reports the failing id by its resource name, so the message names the view as it is
        // written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
