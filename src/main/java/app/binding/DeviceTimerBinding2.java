/*
 * Collects the views of a screen with a toolbar, a RecyclerView, an add image button and cancel
 * and OK buttons into one typed object. The inflate overloads build the layout and delegate to
 * bind, which finds the five children in order and either constructs the binding or throws naming
 * the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceTimerBinding2 implements ViewBinding {
    /**
     * bind casts the root it receives to LinearLayout, so the view must be of that type.
     */
    public final LinearLayout rootView;

    public final Button cancelButton;

    public final Button okButton;

    public final ImageButton addButton;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public DeviceTimerBinding2(LinearLayout rootView, Button cancelButton,
            Button okButton, ImageButton addButton,
            RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeviceTimerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceTimerBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only shapes the root's layout parameters here; the view is attached by
        // the explicit addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_timer_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceTimerBinding2 bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // A null result at any step jumps past the return to the throw; with button_cancel and
        // button_ok present but image_button_add missing, id holds R.id.image_button_add at the
        // break.
        missingId: {
            id = R.id.button_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.image_button_add;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only reached when all five views were found, so none of the fields is null.
            return new DeviceTimerBinding2((LinearLayout) rootView, cancelButton, okButton,
                    addButton, recyclerView, toolbar);
        }
        // The exception is a NullPointerException whose message carries the resource name of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
