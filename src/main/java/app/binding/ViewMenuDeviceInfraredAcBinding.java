/*
 * Binds the eight buttons of one menu layout to final MaterialButton fields so a caller can reach
 * them directly, for example to attach click handlers. Either inflate overload inflates the layout
 * and hands its root to bind, which finds each button by ID in a set order and builds the
 * instance, or throws naming the first ID it cannot find.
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

public final class ViewMenuDeviceInfraredAcBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonLock;

    /**
     * Despite the text prefix, this and the other text fields hold MaterialButton objects. The
     * layout must declare them as MaterialButton or a subclass, or the assignment in bind fails
     * with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final MaterialButton textAdvanceSet;

    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textDelayShutdown;

    @NonNull
    public final MaterialButton textHighOrder;

    @NonNull
    public final MaterialButton textRemoteLearning;

    @NonNull
    public final MaterialButton textShareDevice;

    @NonNull
    public final MaterialButton textTimer;

    /**
     * Stores the nine references as given; bind is what ensures each was found.
     */
    public ViewMenuDeviceInfraredAcBinding(@NonNull LinearLayout rootView,
                                            @NonNull MaterialButton buttonLock, @NonNull MaterialButton textAdvanceSet,
                                            @NonNull MaterialButton textCancel, @NonNull MaterialButton textDelayShutdown,
                                            @NonNull MaterialButton textHighOrder, @NonNull MaterialButton textRemoteLearning,
                                            @NonNull MaterialButton textShareDevice, @NonNull MaterialButton textTimer) {
        this.rootView = rootView;
        this.buttonLock = buttonLock;
        this.textAdvanceSet = textAdvanceSet;
        this.textCancel = textCancel;
        this.textDelayShutdown = textDelayShutdown;
        this.textHighOrder = textHighOrder;
        this.textRemoteLearning = textRemoteLearning;
        this.textShareDevice = textShareDevice;
        this.textTimer = textTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMenuDeviceInfraredAcBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root stays outside any view tree and its XML layout
        // parameters are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ViewMenuDeviceInfraredAcBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is the menu's own root view, the base
        // bind searches.
        View root = inflater.inflate(R.layout.view_menu_device_infrared_ac, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMenuDeviceInfraredAcBinding bind(@NonNull View rootView) {
        // Each child is required; the first one missing is reported by its resource name.
        int id;
        // IDs mix snake case (button_lock, text_timer) with camel case (textCancel,
        // textShareDevice), and each must match the layout exactly. If the first two buttons are
        // found but textCancel is not, id is R.id.textCancel at the break and the remaining five
        // lookups are skipped.
        missingId: {
            id = R.id.button_lock;
            MaterialButton buttonLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonLock == null) {
                break missingId;
            }

            id = R.id.text_advance_set;
            MaterialButton textAdvanceSet = ViewBindings.findChildViewById(rootView, id);
            if (textAdvanceSet == null) {
                break missingId;
            }

            id = R.id.textCancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textDelayShutdown;
            MaterialButton textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
            if (textDelayShutdown == null) {
                break missingId;
            }

            id = R.id.text_high_order;
            MaterialButton textHighOrder = ViewBindings.findChildViewById(rootView, id);
            if (textHighOrder == null) {
                break missingId;
            }

            id = R.id.textRemoteLearning;
            MaterialButton textRemoteLearning = ViewBindings.findChildViewById(rootView, id);
            if (textRemoteLearning == null) {
                break missingId;
            }

            id = R.id.textShareDevice;
            MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
            if (textShareDevice == null) {
                break missingId;
            }

            id = R.id.text_timer;
            MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewMenuDeviceInfraredAcBinding((LinearLayout) rootView, buttonLock,
                    textAdvanceSet, textCancel, textDelayShutdown, textHighOrder, textRemoteLearning,
                    textShareDevice, textTimer);
        }
        // getResourceName gives the package:type/entry form, so the example above yields a message
        // ending in id/textCancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
