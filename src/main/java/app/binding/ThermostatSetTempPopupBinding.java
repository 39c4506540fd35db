/*
 * Binds the view_popupwindow_thermostat_set_temp layout, a LinearLayout root holding a
 * CustomHorizontalPicker, a target-temperature container and cancel and OK texts. inflate creates
 * the layout detached, optionally adds it to a parent and calls bind. bind finds all four children
 * by id and throws, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class ThermostatSetTempPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The picker is the app's own CustomHorizontalPicker from its widget package. The element
     * under R.id.horizontal_picker must be that class or a subclass, or the lookup assignment
     * throws ClassCastException.
     */
    @NonNull
    public final CustomHorizontalPicker horizontalPicker;

    /**
     * Comes from R.id.layoutTargetTemp, a camel-case id, and must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout targetTempLayout;

    /**
     * Comes from R.id.textCancel, and okText comes from R.id.textOk. Both are typed TextView, so
     * any TextView subclass in the layout also satisfies them.
     */
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView okText;

    public ThermostatSetTempPopupBinding(@NonNull LinearLayout rootView,
            @NonNull CustomHorizontalPicker horizontalPicker,
            @NonNull LinearLayout targetTempLayout, @NonNull TextView cancelText,
            @NonNull TextView okText) {
        this.rootView = rootView;
        this.horizontalPicker = horizontalPicker;
        this.targetTempLayout = targetTempLayout;
        this.cancelText = cancelText;
        this.okText = okText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatSetTempPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatSetTempPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view equal to the layout root. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_popupwindow_thermostat_set_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatSetTempPopupBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            id = R.id.horizontal_picker;
            CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPicker == null) {
                break missingId;
            }

            // If horizontal_picker is found but layoutTargetTemp is not, the break leaves id at
            // R.id.layoutTargetTemp, and that name appears in the exception.
            id = R.id.layoutTargetTemp;
            LinearLayout targetTempLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetTempLayout == null) {
                break missingId;
            }

            id = R.id.textCancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.textOk;
            TextView okText = ViewBindings.findChildViewById(rootView, id);
            if (okText == null) {
                break missingId;
            }

            // Reached only after all four children are found. The root itself must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new ThermostatSetTempPopupBinding((LinearLayout) rootView, horizontalPicker,
                    targetTempLayout, cancelText, okText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
