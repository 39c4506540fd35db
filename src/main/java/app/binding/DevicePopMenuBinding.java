/*
 * Holds typed references to ten MaterialButtons laid out under a ScrollView root. The inflate
 * overloads build the tree from the layout resource and pass the root to bind. bind finds each
 * button by ID in a fixed order and either constructs the binding with all of them or throws a
 * NullPointerException naming the first absent ID. A view that carries one of these IDs but is not
 * a MaterialButton makes bind fail with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DevicePopMenuBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind obtains it by casting, so the layout's root must be a ScrollView.
     */
    @NonNull
    public final ScrollView rootLayout;

    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textDeviceInfo;

    @NonNull
    public final MaterialButton textEnergyData;

    @NonNull
    public final MaterialButton textMessage;

    @NonNull
    public final MaterialButton textOperationRecord;

    @NonNull
    public final MaterialButton textParamSet;

    @NonNull
    public final MaterialButton textPower;

    @NonNull
    public final MaterialButton textSmartConfig;

    @NonNull
    public final MaterialButton textStatistics;

    @NonNull
    public final MaterialButton textTimer;

    /**
     * Stores each argument unchecked. All ten buttons share one type, so arguments passed out of
     * order still compile and silently bind the wrong buttons.
     */
    public DevicePopMenuBinding(@NonNull ScrollView rootView, @NonNull MaterialButton textCancel,
            @NonNull MaterialButton textDeviceInfo, @NonNull MaterialButton textEnergyData,
            @NonNull MaterialButton textMessage, @NonNull MaterialButton textOperationRecord,
            @NonNull MaterialButton textParamSet, @NonNull MaterialButton textPower,
            @NonNull MaterialButton textSmartConfig, @NonNull MaterialButton textStatistics,
            @NonNull MaterialButton textTimer) {
        this.rootLayout = rootView;
        this.textCancel = textCancel;
        this.textDeviceInfo = textDeviceInfo;
        this.textEnergyData = textEnergyData;
        this.textMessage = textMessage;
        this.textOperationRecord = textOperationRecord;
        this.textParamSet = textParamSet;
        this.textPower = textPower;
        this.textSmartConfig = textSmartConfig;
        this.textStatistics = textStatistics;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot into a
     * hierarchy itself.
     */
    @NonNull
    public static DevicePopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent by hand only when
     * attachToParent is true, which requires a non-null parent in that case. Passing parent
     * without attaching still lets the root's layout params be built from it.
     */
    @NonNull
    public static DevicePopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pop_menu_device_kd05p6036, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicePopMenuBinding bind(@NonNull View rootView) {
        // Keeps the last ID tried, so after a break out of the labeled block it identifies the
        // missing view. Because lookups run in this order, the first absent button is the one
        // reported.
        int id;
        missingId: {
            id = R.id.text_cancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            // This lookup uses the camel-case ID textDeviceInfo, unlike the snake-case IDs of the
            // other buttons, so the layout must spell that ID exactly this way.
            id = R.id.textDeviceInfo;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.text_energy_data;
            MaterialButton textEnergyData = ViewBindings.findChildViewById(rootView, id);
            if (textEnergyData == null) {
                break missingId;
            }

            id = R.id.text_message;
            MaterialButton textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_operation_record;
            MaterialButton textOperationRecord = ViewBindings.findChildViewById(rootView, id);
            if (textOperationRecord == null) {
                break missingId;
            }

            id = R.id.text_param_set;
            MaterialButton textParamSet = ViewBindings.findChildViewById(rootView, id);
            if (textParamSet == null) {
                break missingId;
            }

            id = R.id.text_power;
            MaterialButton textPower = ViewBindings.findChildViewById(rootView, id);
            if (textPower == null) {
                break missingId;
            }

            id = R.id.text_smart_config;
            MaterialButton textSmartConfig = ViewBindings.findChildViewById(rootView, id);
            if (textSmartConfig == null) {
                break missingId;
            }

            id = R.id.text_statistics;
            MaterialButton textStatistics = ViewBindings.findChildViewById(rootView, id);
            if (textStatistics == null) {
                break missingId;
            }

            id = R.id.text_timer;
            MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            return new DevicePopMenuBinding((ScrollView) rootView, textCancel, textDeviceInfo, textEnergyData,
                    textMessage, textOperationRecord, textParamSet, textPower, textSmartConfig, textStatistics,
                    textTimer);
        }
        // Converts the failed ID to its resource name for the message, so a missing text_timer,
        // for example, is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
