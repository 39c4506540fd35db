/*
 * Binds activity_device_thermostat_kd5p601_time_list: a LinearLayout root with an ImageButton, a
 * ListView, a TextView and a toolbar. Callers either go through inflate, which inflates the layout
 * and calls bind, or call bind directly on an existing tree. bind checks the four IDs in order and
 * either returns a binding with every field set or throws, naming the first one missing.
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

public final class ThermostatTimeListBinding implements ViewBinding {
    @NonNull public final ImageButton imageButtonAdd;
    @NonNull public final ListView listView;
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView textMsg;
    @NonNull public final MaterialToolbar toolbar;

    /**
     * Parameters are positional and must stay in the order used by the call at the end of bind.
     */
    public ThermostatTimeListBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageButton imageButtonAdd, @NonNull ListView listView,
                                     @NonNull TextView textMsg,
                                     @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.imageButtonAdd = imageButtonAdd;
        this.listView = listView;
        this.textMsg = textMsg;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatTimeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and must be placed by
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatTimeListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters; attaching is done below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kd5p601_time_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatTimeListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. For example, if
        // listView is absent, the message names listView, and textMsg and toolbar are not
        // searched.
        missingId:
        {
            id = R.id.imageButtonAdd;
            ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonAdd == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type throws ClassCastException
            // after all IDs have been found.
            return new ThermostatTimeListBinding((LinearLayout) rootView, imageButtonAdd, listView,
                    textMsg, toolbar);
        }
        // getResourceName converts the stored ID into its package:id/name string, so the exception
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
