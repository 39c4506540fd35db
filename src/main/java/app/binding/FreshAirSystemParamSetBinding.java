/*
 * Binds the activity_device_fresh_air_system_k01c0500_param_set layout: a LinearLayout root with
 * cancel and save buttons, a toolbar, and three rows. Each row pairs a ConstraintLayout with a
 * TextView, one row each for backlight, main data and timezone. inflate produces the root
 * detached, optionally adds it to a parent, and calls bind. bind finds the nine children in a
 * fixed order and either returns a binding holding all of them or throws, naming the first id it
 * could not find. The single-argument inflate is the same call with no parent and no attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FreshAirSystemParamSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Comes from R.id.button_cancel. saveButton comes from R.id.button_save, and both are plain
     * Button types.
     */
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    /**
     * Comes from R.id.layout_backlight, and its label backlightText comes from
     * R.id.text_backlight. The main data and timezone rows follow the same layout_x and text_x id
     * pattern.
     */
    @NonNull
    public final ConstraintLayout backlightLayout;

    @NonNull
    public final ConstraintLayout mainDataLayout;

    @NonNull
    public final ConstraintLayout timezoneLayout;

    @NonNull
    public final TextView backlightText;

    @NonNull
    public final TextView mainDataText;

    @NonNull
    public final TextView timezoneText;

    /**
     * The MaterialToolbar comes from R.id.toolbar. The same id name appears in other layouts, but
     * the lookup is limited to this rootView.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    public FreshAirSystemParamSetBinding(@NonNull LinearLayout rootView,
            @NonNull Button cancelButton, @NonNull Button saveButton,
            @NonNull ConstraintLayout backlightLayout, @NonNull ConstraintLayout mainDataLayout,
            @NonNull ConstraintLayout timezoneLayout, @NonNull TextView backlightText,
            @NonNull TextView mainDataText, @NonNull TextView timezoneText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.backlightLayout = backlightLayout;
        this.mainDataLayout = mainDataLayout;
        this.timezoneLayout = timezoneLayout;
        this.backlightText = backlightText;
        this.mainDataText = mainDataText;
        this.timezoneText = timezoneText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreshAirSystemParamSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreshAirSystemParamSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the returned view is the layout root, which
        // bind and the LinearLayout cast expect.
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k01c0500_param_set, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirSystemParamSetBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // The order is buttons, then the three layouts, then the three texts, then the
            // toolbar. With several views absent, the earliest in this order is the one named in
            // the exception.
            id = R.id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.layout_backlight;
            ConstraintLayout backlightLayout = ViewBindings.findChildViewById(rootView, id);
            if (backlightLayout == null) {
                break missingId;
            }

            id = R.id.layout_main_data;
            ConstraintLayout mainDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainDataLayout == null) {
                break missingId;
            }

            id = R.id.layout_timezone;
            ConstraintLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (timezoneLayout == null) {
                break missingId;
            }

            id = R.id.text_backlight;
            TextView backlightText = ViewBindings.findChildViewById(rootView, id);
            if (backlightText == null) {
                break missingId;
            }

            id = R.id.text_main_data;
            TextView mainDataText = ViewBindings.findChildViewById(rootView, id);
            if (mainDataText == null) {
                break missingId;
            }

            id = R.id.text_timezone;
            TextView timezoneText = ViewBindings.findChildViewById(rootView, id);
            if (timezoneText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All nine lookups have succeeded by here. The cast still needs the root itself to be
            // a LinearLayout, or it throws ClassCastException.
            return new FreshAirSystemParamSetBinding((LinearLayout) rootView, cancelButton,
                    saveButton, backlightLayout, mainDataLayout, timezoneLayout, backlightText,
                    mainDataText, timezoneText, toolbar);
        }
        // getResourceName gives the package:id/name form of the failing id, so the message names,
        // for example, layout_timezone instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
