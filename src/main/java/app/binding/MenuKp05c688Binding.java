/*
 * Binds the view_menu_kp05c688 layout, a LinearLayout root holding eight MaterialButtons, into one
 * object. inflate creates the layout detached, adds it to a parent when asked, and passes it to
 * bind. bind finds each button by id in field order and constructs the binding only if all eight
 * exist. On the first missing id it throws a NullPointerException carrying that id's resource
 * name. The ids mix button_, text_ and camel-case text prefixes, so each must match the layout
 * exactly.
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

public final class MenuKp05c688Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Comes from R.id.button_lock, the only id here with a button_ prefix.
     */
    @NonNull
    public final MaterialButton lockButton;

    /**
     * Comes from R.id.text_advance_set. Despite the text prefix, the layout element must be a
     * MaterialButton, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton advanceSetButton;

    /**
     * Comes from R.id.textCancel. The same id is a TextView in ThermostatSetTempPopupBinding, and
     * both work because each lookup is limited to its own root.
     */
    @NonNull
    public final MaterialButton cancelButton;

    /**
     * Comes from R.id.textDelayShutdown. deviceInfoButton comes from R.id.textDeviceInfo, both
     * written in camel case.
     */
    @NonNull
    public final MaterialButton delayShutdownButton;

    @NonNull
    public final MaterialButton deviceInfoButton;

    /**
     * Comes from R.id.text_energy_data, written in snake case unlike its camel-case neighbours.
     */
    @NonNull
    public final MaterialButton energyDataButton;

    /**
     * Comes from R.id.textRemoteLearning. timerButton comes from R.id.text_timer.
     */
    @NonNull
    public final MaterialButton remoteLearningButton;

    @NonNull
    public final MaterialButton timerButton;

    public MenuKp05c688Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton lockButton,
            @NonNull MaterialButton advanceSetButton, @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton delayShutdownButton, @NonNull MaterialButton deviceInfoButton,
            @NonNull MaterialButton energyDataButton,
            @NonNull MaterialButton remoteLearningButton, @NonNull MaterialButton timerButton) {
        this.rootView = rootView;
        this.lockButton = lockButton;
        this.advanceSetButton = advanceSetButton;
        this.cancelButton = cancelButton;
        this.delayShutdownButton = delayShutdownButton;
        this.deviceInfoButton = deviceInfoButton;
        this.energyDataButton = energyDataButton;
        this.remoteLearningButton = remoteLearningButton;
        this.timerButton = timerButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuKp05c688Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuKp05c688Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view equal to the menu root. Attaching to parent
        // is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_menu_kp05c688, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuKp05c688Binding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // id is set before each lookup, so a break carries the failing id. If button_lock
            // exists but text_advance_set does not, the message names text_advance_set.
            id = R.id.button_lock;
            MaterialButton lockButton = ViewBindings.findChildViewById(rootView, id);
            if (lockButton == null) {
                break missingId;
            }

            id = R.id.text_advance_set;
            MaterialButton advanceSetButton = ViewBindings.findChildViewById(rootView, id);
            if (advanceSetButton == null) {
                break missingId;
            }

            id = R.id.textCancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.textDelayShutdown;
            MaterialButton delayShutdownButton = ViewBindings.findChildViewById(rootView, id);
            if (delayShutdownButton == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton deviceInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoButton == null) {
                break missingId;
            }

            id = R.id.text_energy_data;
            MaterialButton energyDataButton = ViewBindings.findChildViewById(rootView, id);
            if (energyDataButton == null) {
                break missingId;
            }

            id = R.id.textRemoteLearning;
            MaterialButton remoteLearningButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteLearningButton == null) {
                break missingId;
            }

            id = R.id.text_timer;
            MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
            if (timerButton == null) {
                break missingId;
            }

            // Runs only when all eight buttons were found. The root must also be a LinearLayout,
            // or this cast throws ClassCastException.
            return new MenuKp05c688Binding((LinearLayout) rootView, lockButton, advanceSetButton,
                    cancelButton, delayShutdownButton, deviceInfoButton, energyDataButton,
                    remoteLearningButton, timerButton);
        }
        // The numeric id is turned into its package:id/name resource name, so the exception shows
        // which of the mixed-style ids was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
