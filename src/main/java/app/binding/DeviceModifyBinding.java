/*
 * Binds a screen with a device-name input, a modify button and a toolbar. The inflate overloads
 * load the layout and bind resolves the three children by id in order, returning an instance whose
 * fields never change or throwing for the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceModifyBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Although its id says layout, the view stored here is typed as EditText, so the view with
     * that id must be an EditText or a subclass.
     */
    public final EditText deviceNameInput;

    public final Button modifyButton;

    public final MaterialToolbar toolbar;

    public DeviceModifyBinding(
            LinearLayout root,
            EditText deviceNameInput,
            Button modifyButton,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.deviceNameInput = deviceNameInput;
        this.modifyButton = modifyButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeviceModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceModifyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A non-null parent only supplies layout params here. When attachToParent is true, parent
        // must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.activity_app_device_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceModifyBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block, and the code after it reports the id left in
        // id.
        missingId:
        {
            // A found view of the wrong type fails with ClassCastException on this assignment
            // rather than taking the missing-id path.
            id = R.id.inputLayoutDeviceName;
            EditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameInput == null) {
                break missingId;
            }

            id = R.id.modifyExistDeviceBtn;
            Button modifyButton = ViewBindings.findChildViewById(rootView, id);
            if (modifyButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast requires the top view to be a
            // LinearLayout.
            return new DeviceModifyBinding((LinearLayout) rootView, deviceNameInput, modifyButton, toolbar);
        }
        // Example: with no modify button, id equals R.id.modifyExistDeviceBtn and the message ends
        // with :id/modifyExistDeviceBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
