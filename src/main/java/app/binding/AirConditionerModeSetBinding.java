/*
 * Keeps direct references to the views of the mode-set dialog layout, so callers do not need
 * repeated id lookups. Both inflate overloads build that layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and returns a fully populated instance, or
 * throws an exception that names the first id it could not find. Every field is final and set once
 * in the constructor, so an instance always points at the same views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.youth.banner.Banner;

public final class AirConditionerModeSetBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the view it receives to LinearLayout and stores it
     * here, so this is the very object passed to bind.
     */
    public final LinearLayout root;

    public final Banner banner;

    public final Button autoAirButton;

    public final Button autoHotButton;

    public final Button autoKp5c1Button;

    public final Button dehumidificationButton;

    public final Button refrigerationButton;

    public final LinearLayout fastModeLayout;

    public final TextView tipsText;

    /**
     * Performs no checks of its own. bind calls it only after all eight lookups have returned
     * non-null views, but a direct caller could pass null references.
     */
    public AirConditionerModeSetBinding(
            LinearLayout root,
            Banner banner,
            Button autoAirButton,
            Button autoHotButton,
            Button autoKp5c1Button,
            Button dehumidificationButton,
            Button refrigerationButton,
            LinearLayout fastModeLayout,
            TextView tipsText
    ) {
        this.root = root;
        this.banner = banner;
        this.autoAirButton = autoAirButton;
        this.autoHotButton = autoHotButton;
        this.autoKp5c1Button = autoKp5c1Button;
        this.dehumidificationButton = dehumidificationButton;
        this.refrigerationButton = refrigerationButton;
        this.fastModeLayout = fastModeLayout;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AirConditionerModeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AirConditionerModeSetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false is always passed to the inflater, even when attaching, so a non-null parent only
        // supplies layout params and the addView below does the actual attaching. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.view_dialog_air_conditioner_mode_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AirConditionerModeSetBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still holds the id that failed,
        // and the message below reports that id.
        int id;
        // Labelled block: each failed lookup breaks straight to the throw after the block instead
        // of nesting ifs, and the return is reached only when every lookup succeeds.
        missingId:
        {
            // Lookups run in this order, so when several views are absent only the first one in
            // this sequence is reported.
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.buttonAutoAir;
            Button autoAirButton = ViewBindings.findChildViewById(rootView, id);
            if (autoAirButton == null) {
                break missingId;
            }

            id = R.id.buttonAutoHot;
            Button autoHotButton = ViewBindings.findChildViewById(rootView, id);
            if (autoHotButton == null) {
                break missingId;
            }

            id = R.id.buttonAutoKp5c1;
            Button autoKp5c1Button = ViewBindings.findChildViewById(rootView, id);
            if (autoKp5c1Button == null) {
                break missingId;
            }

            id = R.id.buttonDehumidification;
            Button dehumidificationButton = ViewBindings.findChildViewById(rootView, id);
            if (dehumidificationButton == null) {
                break missingId;
            }

            id = R.id.buttonRefrigeration;
            Button refrigerationButton = ViewBindings.findChildViewById(rootView, id);
            if (refrigerationButton == null) {
                break missingId;
            }

            id = R.id.layout_fast_mode;
            LinearLayout fastModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (fastModeLayout == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a LinearLayout, and it is
            // only attempted after all children were found.
            return new AirConditionerModeSetBinding((LinearLayout) rootView, banner, autoAirButton, autoHotButton, autoKp5c1Button, dehumidificationButton, refrigerationButton, fastModeLayout, tipsText);
        }
        // Example: if the banner view is absent, id still equals R.id.banner, so the message ends
        // with the full resource name, which is a package prefix followed by :id/banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
