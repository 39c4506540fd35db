/*
 * Binds R.layout.activity_config_device_select_device_type, giving typed access to a manual-add
 * button, a FrameLayout container and a MaterialToolbar under a LinearLayout root. inflate builds
 * and optionally attaches the tree, then bind resolves the three children in order and builds the
 * instance, throwing a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SelectDeviceTypeBinding implements ViewBinding {
    
    public final LinearLayout root;

    public final MaterialButton buttonManualAdd;

    /**
     * Held only as a container view; the binding places nothing inside it.
     */
    public final FrameLayout fragmentContainer;

    public final MaterialToolbar toolbar;

    public SelectDeviceTypeBinding(LinearLayout root, MaterialButton buttonManualAdd, FrameLayout fragmentContainer, MaterialToolbar toolbar) {
        this.root = root;
        this.buttonManualAdd = buttonManualAdd;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SelectDeviceTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the parent supplies layout parameters, then attaches when asked; bind
     * runs after attaching, so a missing child leaves the view already added.
     */
    public static SelectDeviceTypeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_config_device_select_device_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectDeviceTypeBinding bind(View rootView) {
        
        // id ends up holding the failed lookup's resource id, e.g. R.id.toolbar when the first two
        // children exist but the toolbar does not.
        int id;
        missingId: {
            id = R.id.button_manual_add;
            MaterialButton buttonManualAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonManualAdd == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SelectDeviceTypeBinding((LinearLayout) rootView, buttonManualAdd,
                    fragmentContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
