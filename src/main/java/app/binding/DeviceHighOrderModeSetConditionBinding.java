/*
 * Binds the activity_device_high_order_mode_set_condition layout to typed fields. inflate creates
 * the tree, bind fetches five required children by id, and the constructor stores them with the
 * root. getRoot returns the same root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceHighOrderModeSetConditionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSave;

    /**
     * Found by id as a descendant of the root, unlike rootView, which is the inflated root itself.
     */
    @NonNull
    public final LinearLayout layoutTemp;

    @NonNull
    public final TextView textTemp;

    @NonNull
    public final MaterialToolbar toolbar;

    public DeviceHighOrderModeSetConditionBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button buttonCancel,
        @NonNull Button buttonSave,
        @NonNull LinearLayout layoutTemp,
        @NonNull TextView textTemp,
        @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutTemp = layoutTemp;
        this.textTemp = textTemp;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceHighOrderModeSetConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument overload with no parent and no attaching, so the caller
        // adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceHighOrderModeSetConditionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_device_high_order_mode_set_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceHighOrderModeSetConditionBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so a break leaves the failing id behind for the
        // message.
        int id;
        missingId:
        {
            id = R.id.button_cancel;
            // button_cancel is tried first. The order of these blocks decides which id the error
            // names when several are missing.
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_temp;
            LinearLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTemp == null) {
                break missingId;
            }

            id = R.id.text_temp;
            // The generic lookup casts to TextView at this assignment, so a view of another class
            // under text_temp throws ClassCastException.
            TextView textTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTemp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new DeviceHighOrderModeSetConditionBinding(
                (LinearLayout) rootView,
                buttonCancel,
                buttonSave,
                layoutTemp,
                textTemp,
                toolbar
            );
        }
        // For example, a tree with layout_temp but without text_temp reaches here with id equal to
        // R.id.text_temp, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
