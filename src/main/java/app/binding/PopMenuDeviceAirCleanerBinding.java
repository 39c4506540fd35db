/*
 * Binds the view_pop_menu_device_air_cleaner_k9c3 layout, a LinearLayout holding four
 * MaterialButton children. inflate builds the tree, bind looks up the four buttons by id, and the
 * constructor stores them with the root.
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

public final class PopMenuDeviceAirCleanerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Named text* but typed MaterialButton. The lookup casts to MaterialButton, so each of these
     * ids must sit on a MaterialButton or a subclass in the layout.
     */
    @NonNull
    public final MaterialButton textCancel;

    @NonNull
    public final MaterialButton textDeviceInfo;

    @NonNull
    public final MaterialButton textLeaning;

    @NonNull
    public final MaterialButton textShareDevice;

    public PopMenuDeviceAirCleanerBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialButton textCancel,
        @NonNull MaterialButton textDeviceInfo,
        @NonNull MaterialButton textLeaning,
        @NonNull MaterialButton textShareDevice
    ) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textDeviceInfo = textDeviceInfo;
        this.textLeaning = textLeaning;
        this.textShareDevice = textShareDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopMenuDeviceAirCleanerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the detached form with no parent and no attaching, so the caller adds the root
        // to the container that shows it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMenuDeviceAirCleanerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attach false so the returned view is the layout's root, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.view_pop_menu_device_air_cleaner_k9c3, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMenuDeviceAirCleanerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.textCancel;
            // Lookup order is textCancel, textDeviceInfo, textLeaning, textShareDevice, and the
            // first one that returns null ends the search.
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceInfo == null) {
                break missingId;
            }

            id = R.id.textLeaning;
            MaterialButton textLeaning = ViewBindings.findChildViewById(rootView, id);
            if (textLeaning == null) {
                break missingId;
            }

            id = R.id.textShareDevice;
            MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
            if (textShareDevice == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new PopMenuDeviceAirCleanerBinding(
                (LinearLayout) rootView,
                textCancel,
                textDeviceInfo,
                textLeaning,
                textShareDevice
            );
        }
        // If textLeaning is the only absent id, the message reads "Missing required view with ID:
        // " followed by a name ending in "id/textLeaning".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
