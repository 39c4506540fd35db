/*
 * Gives typed access to a popup layout holding a custom horizontal picker, start and end hour and
 * minute NumberPickers, cancel and complete image buttons and a title. Both inflate overloads end
 * in bind, which finds all eight children by ID in order and builds the instance, or throws for
 * the first one missing. The class sets no ranges, values or listeners on the pickers; callers
 * configure them through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class ViewPopupwindowThermostatTimeConfigBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as the app's CustomHorizontalPicker. The view under horizontal_picker must be that
     * class or a subclass, or the assignment in bind fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final CustomHorizontalPicker horizontalPicker;

    @NonNull
    public final ImageButton imageButtonCancel;

    @NonNull
    public final ImageButton imageButtonComplete;

    /**
     * Start and end each use separate hour and minute pickers; nothing here relates the four
     * values, such as requiring the end to follow the start.
     */
    @NonNull
    public final NumberPicker pickerEndHour;

    @NonNull
    public final NumberPicker pickerEndMinute;

    @NonNull
    public final NumberPicker pickerStartHour;

    @NonNull
    public final NumberPicker pickerStartMinute;

    @NonNull
    public final TextView textTitle;

    /**
     * Stores the references as given; bind is what ensures each was found.
     */
    public ViewPopupwindowThermostatTimeConfigBinding(@NonNull LinearLayout rootView,
                                                       @NonNull CustomHorizontalPicker horizontalPicker, @NonNull ImageButton imageButtonCancel,
                                                       @NonNull ImageButton imageButtonComplete, @NonNull NumberPicker pickerEndHour,
                                                       @NonNull NumberPicker pickerEndMinute, @NonNull NumberPicker pickerStartHour,
                                                       @NonNull NumberPicker pickerStartMinute, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.horizontalPicker = horizontalPicker;
        this.imageButtonCancel = imageButtonCancel;
        this.imageButtonComplete = imageButtonComplete;
        this.pickerEndHour = pickerEndHour;
        this.pickerEndMinute = pickerEndMinute;
        this.pickerStartHour = pickerStartHour;
        this.pickerStartMinute = pickerStartMinute;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupwindowThermostatTimeConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is in no view tree and its XML layout parameters
        // are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it
     * directly. The inflater itself is never asked to attach, so root is always the popup layout's
     * own root.
     */
    @NonNull
    public static ViewPopupwindowThermostatTimeConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_popupwindow_thermostat_kp1c6_config_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupwindowThermostatTimeConfigBinding bind(@NonNull View rootView) {
        // Each child is required; the first one missing is reported by its resource name.
        int id;
        // The horizontal picker is checked first, so a layout lacking it reports horizontal_picker
        // even if other children are also gone. If only textTitle is missing, all seven earlier
        // views are found and then discarded as id becomes R.id.textTitle.
        missingId: {
            id = R.id.horizontal_picker;
            CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
            if (horizontalPicker == null) {
                break missingId;
            }

            id = R.id.imageButtonCancel;
            ImageButton imageButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCancel == null) {
                break missingId;
            }

            id = R.id.imageButtonComplete;
            ImageButton imageButtonComplete = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonComplete == null) {
                break missingId;
            }

            id = R.id.pickerEndHour;
            NumberPicker pickerEndHour = ViewBindings.findChildViewById(rootView, id);
            if (pickerEndHour == null) {
                break missingId;
            }

            id = R.id.pickerEndMinute;
            NumberPicker pickerEndMinute = ViewBindings.findChildViewById(rootView, id);
            if (pickerEndMinute == null) {
                break missingId;
            }

            id = R.id.pickerStartHour;
            NumberPicker pickerStartHour = ViewBindings.findChildViewById(rootView, id);
            if (pickerStartHour == null) {
                break missingId;
            }

            id = R.id.pickerStartMinute;
            NumberPicker pickerStartMinute = ViewBindings.findChildViewById(rootView, id);
            if (pickerStartMinute == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewPopupwindowThermostatTimeConfigBinding((LinearLayout) rootView,
                    horizontalPicker, imageButtonCancel, imageButtonComplete, pickerEndHour,
                    pickerEndMinute, pickerStartHour, pickerStartMinute, textTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing title yields a message
        // ending in id/textTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
