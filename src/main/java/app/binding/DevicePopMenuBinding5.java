/*
 * Binds the pop-up menu layout R.layout.view_pop_menu_device_simple, exposing its LinearLayout
 * root and three MaterialButton children. inflate builds the tree and passes it to bind, which
 * looks the buttons up in order and either returns a fully filled instance or throws a
 * NullPointerException naming the first absent id.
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

public final class DevicePopMenuBinding5 implements ViewBinding {
    
    public final LinearLayout root;

    public final MaterialButton buttonCancel;

    public final MaterialButton buttonDeviceInfo;

    public final MaterialButton buttonShareDevice;

    public DevicePopMenuBinding5(LinearLayout root, MaterialButton buttonCancel, MaterialButton buttonDeviceInfo, MaterialButton buttonShareDevice) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonDeviceInfo = buttonDeviceInfo;
        this.buttonShareDevice = buttonShareDevice;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DevicePopMenuBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only lends layout parameters, then attaches
     * manually; attachToParent true with a null parent throws on addView.
     */
    public static DevicePopMenuBinding5 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pop_menu_device_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DevicePopMenuBinding5 bind(View rootView) {
        
        int id;
        // The fields are filled from ids textCancel, textDeviceInfo and textShareDevice, not from
        // ids matching the field names, and the error message reports these id names.
        missingId: {
            id = R.id.textCancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.textDeviceInfo;
            MaterialButton buttonDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeviceInfo == null) {
                break missingId;
            }

            id = R.id.textShareDevice;
            MaterialButton buttonShareDevice = ViewBindings.findChildViewById(rootView, id);
            if (buttonShareDevice == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups pass, so when a child is also
            // missing, the missing child is reported before any wrong root class.
            return new DevicePopMenuBinding5((LinearLayout) rootView, buttonCancel, buttonDeviceInfo,
                    buttonShareDevice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
