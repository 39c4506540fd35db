/*
 * Inflates a layout with a LinearLayout root and binds six views under it: a button, two
 * ConstraintLayout containers, two TextViews and a toolbar. Either inflate overload ends in bind,
 * which resolves the ids in a fixed order. bind builds the binding only when all six are found and
 * otherwise throws a NullPointerException naming the first absent id. The binding holds only final
 * references, so it reflects one inflated tree for its whole lifetime.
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

/**
 * Field names differ from the layout ids they come from: startConfigButton is found at
 * button_start_config and powerText at text_power, so a field name is not the id to search for.
 */
public final class InfraredGatewayParamSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button startConfigButton;

    @NonNull
    public final ConstraintLayout powerLayout;

    @NonNull
    public final ConstraintLayout workModeLayout;

    @NonNull
    public final TextView powerText;

    @NonNull
    public final TextView workModeText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns arguments as given; nothing here checks for null despite the annotations, so only
     * bind guarantees that every field is a real view.
     */
    public InfraredGatewayParamSetBinding(@NonNull LinearLayout rootView, @NonNull Button startConfigButton,
                                           @NonNull ConstraintLayout powerLayout, @NonNull ConstraintLayout workModeLayout,
                                           @NonNull TextView powerText, @NonNull TextView workModeText,
                                           @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.startConfigButton = startConfigButton;
        this.powerLayout = powerLayout;
        this.workModeLayout = workModeLayout;
        this.powerText = powerText;
        this.workModeText = workModeText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfraredGatewayParamSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfraredGatewayParamSetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_infrared_gateway_param_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after the optional addView means a failed lookup still leaves the root attached
        // to parent.
        return bind(root);
    }

    @NonNull
    public static InfraredGatewayParamSetBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.button_start_config;
            Button startConfigButton = ViewBindings.findChildViewById(rootView, id);
            if (startConfigButton == null) {
                break missingId;
            }

            id = R.id.layout_power;
            ConstraintLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
            if (powerLayout == null) {
                break missingId;
            }

            // layout_work_mode is the same R.id constant another binding also reads; the search
            // stays within this root, so only this layout's view at that id is picked up.
            id = R.id.layout_work_mode;
            ConstraintLayout workModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (workModeLayout == null) {
                break missingId;
            }

            id = R.id.text_power;
            TextView powerText = ViewBindings.findChildViewById(rootView, id);
            if (powerText == null) {
                break missingId;
            }

            id = R.id.text_work_mode;
            TextView workModeText = ViewBindings.findChildViewById(rootView, id);
            if (workModeText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all six lookups succeed.
            return new InfraredGatewayParamSetBinding((LinearLayout) rootView, startConfigButton,
                    powerLayout, workModeLayout, powerText, workModeText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
