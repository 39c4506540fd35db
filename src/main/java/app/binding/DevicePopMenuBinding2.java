/*
 * Wraps the view_pop_menu_device_kd7p2_tv layout, a LinearLayout holding four MaterialButtons, in
 * a binding with one final field per button. inflate creates the tree and delegates to bind. bind
 * resolves the buttons by id one at a time and throws a NullPointerException naming the first id
 * it fails to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DevicePopMenuBinding2 implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Each button field is filled from an id whose name starts with text_, not button_. For
     * example, buttonCancel comes from text_cancel and buttonChannelSet from text_channel_set, so
     * in the layout these views carry the text_ names.
     */
    public final MaterialButton buttonCancel;

    public final MaterialButton buttonChannelSet;

    public final MaterialButton buttonCustomButton;

    public final MaterialButton buttonRemoteLeaning;

    public DevicePopMenuBinding2(LinearLayout rootView, MaterialButton buttonCancel,
            MaterialButton buttonChannelSet, MaterialButton buttonCustomButton,
            MaterialButton buttonRemoteLeaning) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonChannelSet = buttonChannelSet;
        this.buttonCustomButton = buttonCustomButton;
        this.buttonRemoteLeaning = buttonRemoteLeaning;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DevicePopMenuBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DevicePopMenuBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for the root.
        // Attaching happens separately through addView.
        View root = inflater.inflate(R.layout.view_pop_menu_device_kd7p2_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DevicePopMenuBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.text_cancel;
            // findChildViewById returns the view typed as MaterialButton by inference. If the view
            // under text_cancel is of another class, the assignment fails with a
            // ClassCastException rather than the missing-view error.
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.text_channel_set;
            MaterialButton buttonChannelSet = ViewBindings.findChildViewById(rootView, id);
            if (buttonChannelSet == null) {
                break missingId;
            }

            id = R.id.text_custom_button;
            MaterialButton buttonCustomButton = ViewBindings.findChildViewById(rootView, id);
            if (buttonCustomButton == null) {
                break missingId;
            }

            id = R.id.text_remote_leaning;
            MaterialButton buttonRemoteLeaning = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemoteLeaning == null) {
                break missingId;
            }

            return new DevicePopMenuBinding2((LinearLayout) rootView, buttonCancel, buttonChannelSet,
                    buttonCustomButton, buttonRemoteLeaning);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
