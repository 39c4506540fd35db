package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * A view binding class for the view 'view_device_timer_add.xml'
 *
 * @see DeviceTimerAddBinding#inflate(LayoutInflater)
 */
public final class DeviceTimerAddBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton addButton;

    public DeviceTimerAddBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton) {
        this.rootView = rootView;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceTimerAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tree gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Builds a view binding representing the `view_device_timer_add.xml` view file, adding its view
     * tree to <var>parent</var> when <var>attachToParent</var> is set.
     */
    @NonNull
    public static DeviceTimerAddBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The parent supplies layout params only. Attaching is done by hand below, so a null
        // parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.view_device_timer_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view binding class to a view hierarchy that is a valid representation of the binding
     * view.
     *
     * @throws NullPointerException If a required view is missing from <var>rootView</var>.
     */
    @NonNull
    public static DeviceTimerAddBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        missingId:
        {
            // imageButtonAdd is the only required view. A view with this id that is not an
            // ImageButton throws ClassCastException instead.
            id = R.id.imageButtonAdd;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new DeviceTimerAddBinding((LinearLayout) rootView, addButton);
        }
        // Reached only when imageButtonAdd is absent. id still holds its resource id, so the
        // message names it in the form package:id/imageButtonAdd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
