/*
 * Gives typed access to the single RecyclerView of a dialog layout, either inflated through
 * inflateWithParent or wrapped through bind. bind finds the list by ID below the root and, when it
 * is absent, throws NullPointerException carrying the ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds the views of the fragment_dialog_bluetooth_device layout.
 *
 * @see BluetoothDeviceDialogBinding#inflateWithParent(LayoutInflater, ViewGroup, boolean)
 * @see BluetoothDeviceDialogBinding#bind(View)
 */
public final class BluetoothDeviceDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigns both views unchecked; only bind guarantees that they are non-null.
     */
    public BluetoothDeviceDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload, so callers without a container pass null and false; a
     * true attachToParent needs a non-null parent, otherwise addView throws NullPointerException.
     */
    @NonNull
    public static BluetoothDeviceDialogBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_bluetooth_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BluetoothDeviceDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only one view is looked up, so a failure always reports R.id.recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException when the given root is not a LinearLayout.
            return new BluetoothDeviceDialogBinding((LinearLayout) rootView, recyclerView);
        }
        // id holds the ID assigned just before the failed search, so it turns into that ID's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
