/*
 * Binds the activity_device_socket_kp03c0100_energy_data_statistics layout into a holder of its
 * root, config button, fragment container, config layout and toolbar. The inflate overloads go
 * through bind, which resolves children by id in a fixed order and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceSocketEnergyStatisticsBinding implements ViewBinding {

    
    public final LinearLayout root;
    public final Button buttonConfig;
    public final FrameLayout fragmentContainer;
    /**
     * Not a separate child: bind fills it with the root view itself, so contentLayout and root
     * refer to the same LinearLayout.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout layoutConfig;
    public final MaterialToolbar toolbar;

    public DeviceSocketEnergyStatisticsBinding(LinearLayout root, Button buttonConfig, FrameLayout fragmentContainer, LinearLayout contentLayout, LinearLayout layoutConfig, MaterialToolbar toolbar) {

        this.root = root;
        this.buttonConfig = buttonConfig;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.layoutConfig = layoutConfig;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DeviceSocketEnergyStatisticsBinding inflate(LayoutInflater inflater) {
        return DeviceSocketEnergyStatisticsBinding.inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and attaching is done by hand when asked. A null parent
     * combined with attachToParent true therefore fails at addView.
     */
    public static DeviceSocketEnergyStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_socket_kp03c0100_energy_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DeviceSocketEnergyStatisticsBinding.bind(root);
    }

    public static DeviceSocketEnergyStatisticsBinding bind(View rootView) {
        int id;
        missingId: {
            
            id = R.id.button_config;
            Button buttonConfig = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfig == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // No lookup here, because the root itself serves as contentLayout. id stays at
            // fragment_container, which does no harm since this step cannot break.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.layout_config;
            LinearLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfig == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast twice, once above for contentLayout and again here, so a root that
            // is not a LinearLayout already fails at the first cast.
            return new DeviceSocketEnergyStatisticsBinding((LinearLayout) rootView, buttonConfig, fragmentContainer, contentLayout, layoutConfig, toolbar);
        }
        // Reached only through a break; getResourceName turns the stored id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
