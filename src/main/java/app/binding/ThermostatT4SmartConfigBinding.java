/*
 * Inflates a layout with a LinearLayout root and binds five views under it: an image button, a
 * list, an inner LinearLayout, a TextView and a toolbar. Each inflate overload leads to bind,
 * which resolves the ids in order. bind either returns a full binding or throws a
 * NullPointerException with the first unresolved id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Unlike the snake_case ids read by the other bindings here, these views come from camelCase ids
 * such as imageButtonAdd and notCfgLayout, while the toolbar keeps the shared toolbar id.
 */
public final class ThermostatT4SmartConfigBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout notConfiguredLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters follow the same order as bind's lookups; the root and notConfiguredLayout are
     * both LinearLayout, so swapping them would compile without complaint.
     */
    public ThermostatT4SmartConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton,
                                           @NonNull ListView listView, @NonNull LinearLayout notConfiguredLayout,
                                           @NonNull TextView messageText, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.listView = listView;
        this.notConfiguredLayout = notConfiguredLayout;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatT4SmartConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatT4SmartConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value as the layout root; addView then
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_thermostat_t4_smart_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatT4SmartConfigBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.imageButtonAdd;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // This list is found at the id listView, while the debug binding's list comes from
            // list_view; they are different R.id constants.
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.notCfgLayout;
            LinearLayout notConfiguredLayout = ViewBindings.findChildViewById(rootView, id);
            if (notConfiguredLayout == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to LinearLayout is checked only after all five lookups succeed, so a wrong
            // root type combined with a missing id still reports the missing id.
            return new ThermostatT4SmartConfigBinding((LinearLayout) rootView, addButton, listView,
                    notConfiguredLayout, messageText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
