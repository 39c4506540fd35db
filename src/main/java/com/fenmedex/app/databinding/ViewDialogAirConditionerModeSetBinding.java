/*
 * Binds a layout rooted in a LinearLayout. bind finds a Banner from the com.youth.banner library,
 * five Buttons, an inner LinearLayout and a tips text, and the constructor keeps them in final
 * fields. inflate builds R.layout.view_dialog_air_conditioner_mode_set and may attach it to a
 * parent before binding. Lookups stop at the first missing ID and throw a NullPointerException
 * naming it.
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

import com.fenmedex.app.R;
import com.youth.banner.Banner;

public final class ViewDialogAirConditionerModeSetBinding implements ViewBinding {
    /**
     * Named root rather than rootView. The constructor's rootView parameter is stored here, and
     * getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final Button autoAirButton;

    @NonNull
    public final Button autoHotButton;

    @NonNull
    public final Button autoKp5c1Button;

    @NonNull
    public final Button dehumidificationButton;

    @NonNull
    public final Button refrigerationButton;

    /**
     * Found beneath the root under layout_fast_mode, and a different object from root.
     */
    @NonNull
    public final LinearLayout fastModeLayout;

    @NonNull
    public final TextView tipsText;

    public ViewDialogAirConditionerModeSetBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull Button autoAirButton, @NonNull Button autoHotButton, @NonNull Button autoKp5c1Button, @NonNull Button dehumidificationButton, @NonNull Button refrigerationButton, @NonNull LinearLayout fastModeLayout, @NonNull TextView tipsText) {
        this.root = rootView;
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
    public static ViewDialogAirConditionerModeSetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflate with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDialogAirConditionerModeSetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attach is false so root is the layout's own LinearLayout for the cast in bind. When
        // attachToRoot is true, viewGroup must be non-null for the later addView.
        View root = layoutInflater.inflate(R.layout.view_dialog_air_conditioner_mode_set, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogAirConditionerModeSetBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID being looked up, so the throw after the block names the first view not
        // found.
        missingId:
        {
            // The Banner lookup runs first, so a layout lacking banner reports that ID even if
            // later views are also missing.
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

            // Argument order follows the constructor: banner, then the five buttons in lookup
            // order, then the fast-mode layout and the tips text. Swapping two Button arguments
            // would still compile but would bind the wrong views to the fields.
            return new ViewDialogAirConditionerModeSetBinding((LinearLayout) rootView, banner, autoAirButton, autoHotButton,
                autoKp5c1Button, dehumidificationButton, refrigerationButton, fastModeLayout, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
