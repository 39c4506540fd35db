/*
 * Gives typed access to the ten MaterialButtons of the view_pop_menu_device_kp1c1800 layout, held
 * under a LinearLayout root. Callers obtain it from either inflate overload, which inflates the
 * layout and passes the root to bind, or from bind on a tree inflated elsewhere. bind checks the
 * buttons by ID in alphabetical order from button_cancel to button_timer and throws
 * NullPointerException naming the first one absent, so a returned binding holds all ten. The
 * references are final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewPopMenuDeviceKp1c1800Binding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * All ten button fields are typed MaterialButton, so a view under any of these IDs that is not
     * a MaterialButton fails in bind with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonCnMode;

    @NonNull
    public final MaterialButton buttonDelayShutdown;

    @NonNull
    public final MaterialButton buttonDeviceInfo;

    @NonNull
    public final MaterialButton buttonDeviceRelation;

    @NonNull
    public final MaterialButton buttonEnergyData;

    @NonNull
    public final MaterialButton buttonEnvironmentData;

    @NonNull
    public final MaterialButton buttonHighOrder;

    @NonNull
    public final MaterialButton buttonParamSet;

    @NonNull
    public final MaterialButton buttonTimer;

    /**
     * Parameters follow the same order as the lookups in bind; the constructor stores them
     * unchecked, so the non-null guarantee comes from bind alone.
     */
    public ViewPopMenuDeviceKp1c1800Binding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonCnMode,
            @NonNull MaterialButton buttonDelayShutdown, @NonNull MaterialButton buttonDeviceInfo,
            @NonNull MaterialButton buttonDeviceRelation,
            @NonNull MaterialButton buttonEnergyData,
            @NonNull MaterialButton buttonEnvironmentData,
            @NonNull MaterialButton buttonHighOrder, @NonNull MaterialButton buttonParamSet,
            @NonNull MaterialButton buttonTimer) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonCnMode = buttonCnMode;
        this.buttonDelayShutdown = buttonDelayShutdown;
        this.buttonDeviceInfo = buttonDeviceInfo;
        this.buttonDeviceRelation = buttonDeviceRelation;
        this.buttonEnergyData = buttonEnergyData;
        this.buttonEnvironmentData = buttonEnvironmentData;
        this.buttonHighOrder = buttonHighOrder;
        this.buttonParamSet = buttonParamSet;
        this.buttonTimer = buttonTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopMenuDeviceKp1c1800Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopMenuDeviceKp1c1800Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the root itself, which bind needs; were it
        // true, inflate would return the parent and bind would receive that instead.
        View root = inflater.inflate(R.layout.view_pop_menu_device_kp1c1800, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopMenuDeviceKp1c1800Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out with id still holding that button's ID; with
        // button_energy_data and button_timer both absent, button_energy_data is reported because
        // it is checked earlier.
        missingId: {
            id = R.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_cn_mode;
            MaterialButton buttonCnMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonCnMode == null) {
                break missingId;
            }

            id = R.id.button_delay_shutdown;
            MaterialButton buttonDelayShutdown = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelayShutdown == null) {
                break missingId;
            }

            id = R.id.button_device_info;
            MaterialButton buttonDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeviceInfo == null) {
                break missingId;
            }

            id = R.id.button_device_relation;
            MaterialButton buttonDeviceRelation = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeviceRelation == null) {
                break missingId;
            }

            id = R.id.button_energy_data;
            MaterialButton buttonEnergyData = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnergyData == null) {
                break missingId;
            }

            id = R.id.button_environment_data;
            MaterialButton buttonEnvironmentData = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnvironmentData == null) {
                break missingId;
            }

            id = R.id.button_high_order;
            MaterialButton buttonHighOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHighOrder == null) {
                break missingId;
            }

            id = R.id.button_param_set;
            MaterialButton buttonParamSet = ViewBindings.findChildViewById(rootView, id);
            if (buttonParamSet == null) {
                break missingId;
            }

            id = R.id.button_timer;
            MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout and is reached only after
            // all ten buttons are found.
            return new ViewPopMenuDeviceKp1c1800Binding((LinearLayout) rootView, buttonCancel,
                    buttonCnMode, buttonDelayShutdown, buttonDeviceInfo, buttonDeviceRelation,
                    buttonEnergyData, buttonEnvironmentData, buttonHighOrder, buttonParamSet,
                    buttonTimer);
        }
        // getResourceName yields the full resource name of the failing ID, which is joined to the
        // fixed prefix for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
