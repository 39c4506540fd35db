/*
 * Binds the activity_device_led_k12c1_set_timer layout. inflate builds it, bind looks up listView,
 * textAdd and toolbar by id, and the constructor stores them with the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceLedSetTimerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds only the ListView itself; no adapter or items are set here.
     */
    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView textAdd;

    @NonNull
    public final MaterialToolbar toolbar;

    public DeviceLedSetTimerBinding(
        @NonNull LinearLayout rootView,
        @NonNull ListView listView,
        @NonNull TextView textAdd,
        @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.listView = listView;
        this.textAdd = textAdd;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceLedSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceLedSetTimerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // false is passed to the inflater whatever the argument, so parent only shapes layout
        // params; joining the parent happens in the addView call below.
        View root = inflater.inflate(R.layout.activity_device_led_k12c1_set_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceLedSetTimerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.listView;
            // These ids are camel-case (listView, textAdd) while toolbar is not. Each must match
            // the id declared in the layout, or the lookup returns null.
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.textAdd;
            TextView textAdd = ViewBindings.findChildViewById(rootView, id);
            if (textAdd == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views.
            return new DeviceLedSetTimerBinding((LinearLayout) rootView, listView, textAdd, toolbar);
        }
        // Looks up the entry name of whichever id failed, giving a name ending in "id/textAdd"
        // when textAdd is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
