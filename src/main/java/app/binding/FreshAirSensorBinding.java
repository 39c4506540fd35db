/*
 * Binds a screen with a LinearLayout root holding three buttons, a RecyclerView and a toolbar.
 * inflate creates the tree and passes the root to bind. bind resolves the five children by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class FreshAirSensorBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button buttonCancel;

    public final Button buttonCancelRelation;

    public final Button buttonSave;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public FreshAirSensorBinding(LinearLayout rootView, Button buttonCancel,
            Button buttonCancelRelation, Button buttonSave, RecyclerView recyclerView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonCancelRelation = buttonCancelRelation;
        this.buttonSave = buttonSave;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form passes a null parent and false, so the root is left unattached.
     */
    public static FreshAirSensorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FreshAirSensorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned, not the parent. When
        // attachToParent is true, the parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k01c0500_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FreshAirSensorBinding bind(View rootView) {
        int id;
        // id is updated before each lookup. A null result breaks out with id naming that view.
        // Order is button_cancel, button_cancel_relation, button_save, recycler_view, toolbar, so
        // a layout missing both buttonSave and the toolbar reports button_save.
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_cancel_relation;
            Button buttonCancelRelation = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelRelation == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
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

            // Requires the root to be a LinearLayout; another root class fails the cast.
            return new FreshAirSensorBinding((LinearLayout) rootView, buttonCancel,
                    buttonCancelRelation, buttonSave, recyclerView, toolbar);
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
