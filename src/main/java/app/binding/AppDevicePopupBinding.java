/*
 * Builds a holder object for the five buttons of a popup layout, either by inflating the layout or
 * by wrapping a root view that is already inflated. Both inflate overloads end in bind. bind looks
 * up each button by ID below the root, casts the root to LinearLayout and passes all six views to
 * the constructor. If a button is absent, the lookup stops at the first missing ID and throws
 * NullPointerException naming it. The views are stored in final fields, so a holder never changes
 * after it is built.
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

/**
 * Holds the views of the activity_app_device_popupwindow layout.
 *
 * @see AppDevicePopupBinding#inflate(LayoutInflater)
 * @see AppDevicePopupBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see AppDevicePopupBinding#bind(View)
 */
public final class AppDevicePopupBinding implements ViewBinding {
    /**
     * The inflated root itself; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton addDeviceButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton configDeviceButton;

    @NonNull
    public final MaterialButton nearbyDeviceButton;

    @NonNull
    public final MaterialButton sharedDeviceButton;

    /**
     * Stores the views exactly as given, with no checks; bind is the path that ensures none of
     * them is null.
     */
    public AppDevicePopupBinding(@NonNull LinearLayout rootView,
                                  @NonNull MaterialButton addDeviceButton,
                                  @NonNull MaterialButton cancelButton,
                                  @NonNull MaterialButton configDeviceButton,
                                  @NonNull MaterialButton nearbyDeviceButton,
                                  @NonNull MaterialButton sharedDeviceButton) {
        this.rootView = rootView;
        this.addDeviceButton = addDeviceButton;
        this.cancelButton = cancelButton;
        this.configDeviceButton = configDeviceButton;
        this.nearbyDeviceButton = nearbyDeviceButton;
        this.sharedDeviceButton = sharedDeviceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no layout parameters from a container and is
        // attached nowhere, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets parent supply layout parameters during
        // inflation while this method keeps control of attaching; with attachToParent true and
        // parent null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_app_device_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDevicePopupBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left early by break at the first missing view, and id still holds
        // that view's ID so the code after the block can name it; the label and the later String
        // variable share a name without conflict because Java keeps labels in a separate
        // namespace.
        missingId:
        {
            id = R.id.textAddDevice;
            MaterialButton addDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceButton == null) {
                break missingId;
            }

            id = R.id.textCancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.textConfigDevice;
            MaterialButton configDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (configDeviceButton == null) {
                break missingId;
            }

            id = R.id.text_nearby_device;
            MaterialButton nearbyDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (nearbyDeviceButton == null) {
                break missingId;
            }

            id = R.id.textSharedDevice;
            MaterialButton sharedDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (sharedDeviceButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout; it runs only
            // after all five buttons were found.
            return new AppDevicePopupBinding((LinearLayout) rootView, addDeviceButton, cancelButton,
                    configDeviceButton, nearbyDeviceButton, sharedDeviceButton);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message;
        // for example, if only the cancel button is missing, the message names R.id.textCancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
