/*
 * Binds the add-action menu layout, a root LinearLayout holding four MaterialButtons. Both inflate
 * overloads expand R.layout.view_auto_add_action_menu and hand the root to bind. bind looks up the
 * buttons by id in a fixed order and builds the holder only if all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.fenmedex.app.databinding;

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

public final class ViewAutoAddActionMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Though named text*, all four fields are MaterialButtons, and their ids use the snake_case
     * form, such as R.id.text_add_delay.
     */
    @NonNull
    public final MaterialButton textAddDelay;

    @NonNull
    public final MaterialButton textAddDevice;

    @NonNull
    public final MaterialButton textAddOnekey;

    @NonNull
    public final MaterialButton textCancel;

    /**
     * The three add buttons and the cancel button share one type, so the argument order must match
     * the call in bind; the compiler cannot catch a swap.
     */
    public ViewAutoAddActionMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton textAddDelay,
            @NonNull MaterialButton textAddDevice, @NonNull MaterialButton textAddOnekey,
            @NonNull MaterialButton textCancel) {
        this.rootView = rootView;
        this.textAddDelay = textAddDelay;
        this.textAddDevice = textAddDevice;
        this.textAddOnekey = textAddOnekey;
        this.textCancel = textCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull
    public static ViewAutoAddActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAutoAddActionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; attaching happens only through the addView call
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_auto_add_action_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAutoAddActionMenuBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id so the missing view can be named.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported: with both text_add_device
            // and text_cancel missing, the break happens while id holds R.id.text_add_device.
            id = R.id.text_add_delay;
            MaterialButton textAddDelay = ViewBindings.findChildViewById(rootView, id);
            if (textAddDelay == null) {
                break missingId;
            }

            id = R.id.text_add_device;
            MaterialButton textAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (textAddDevice == null) {
                break missingId;
            }

            id = R.id.text_add_onekey;
            MaterialButton textAddOnekey = ViewBindings.findChildViewById(rootView, id);
            if (textAddOnekey == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            // Reached only when all four buttons were found, and only then is the root cast to
            // LinearLayout.
            return new ViewAutoAddActionMenuBinding((LinearLayout) rootView, textAddDelay, textAddDevice, textAddOnekey,
                    textCancel);
        }
        // getResourceName turns the id left from the failed lookup into its full resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
