/*
 * Gives typed access to the toolbar and the fragment container of the
 * activity_bluetooth_scan_filter layout. The one-argument inflate forwards to the three-argument
 * form with no parent, which inflates the layout and passes its root to bind. bind looks up both
 * views by id and throws if either is absent.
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
import com.fenmedex.app.R;

public final class BluetoothScanFilterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout fragmentContainer;

    public final MaterialToolbar toolbar;

    public BluetoothScanFilterBinding(LinearLayout rootView, FrameLayout fragmentContainer,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BluetoothScanFilterBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the new tree stays detached, and the
        // inflater has no parent from which to build layout parameters for the root.
        return inflate(inflater, null, false);
    }

    public static BluetoothScanFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bluetooth_scan_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BluetoothScanFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            // Checked before the toolbar, so when both views are missing the error names
            // fragment_container.
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new BluetoothScanFilterBinding((LinearLayout) rootView, fragmentContainer, toolbar);
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
