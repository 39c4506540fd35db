/*
 * Wraps the activity_device_infrared_gateway_sub_dev_door_set_timer layout in seven LinearLayout,
 * ListView, TextView and MaterialToolbar fields. inflate hands the inflated view to bind. bind
 * casts the root first, then checks four children in turn and leaves a labeled block at the first
 * one absent, throwing with that view's resource name. Two of the fields, rootView and layoutRoot,
 * always hold the same object.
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

public final class DoorSetTimerBinding implements ViewBinding {
    /**
     * Returned by getRoot; identical to layoutRoot.
     */
    public final LinearLayout rootView;

    /**
     * Not looked up by id: bind fills it with the cast root itself, so any change to this field's
     * source must keep rootView and layoutRoot consistent.
     */
    public final LinearLayout layoutRoot;

    public final ListView listTimer;

    public final TextView textCancel;

    public final TextView textComplete;

    public final TextView textTitle;

    public final MaterialToolbar toolbar;

    public DoorSetTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
            @NonNull ListView listTimer, @NonNull TextView textCancel,
            @NonNull TextView textComplete, @NonNull TextView textTitle,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.listTimer = listTimer;
        this.textCancel = textCancel;
        this.textComplete = textComplete;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoorSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation because attachToRoot is false; the
     * view joins parent through addView when attachToParent is true, and that case needs a
     * non-null parent.
     */
    @NonNull
    public static DoorSetTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_infrared_gateway_sub_dev_door_set_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoorSetTimerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces nested ifs: each failed check does break missingId, skipping
        // the return and landing on the throw with id naming the missing view.
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when every child is present.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.listTimer;
            ListView listTimer = ViewBindings.findChildViewById(rootView, id);
            if (listTimer == null) {
                break missingId;
            }

            id = R.id.textCancel;
            TextView textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.textComplete;
            TextView textComplete = ViewBindings.findChildViewById(rootView, id);
            if (textComplete == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DoorSetTimerBinding((LinearLayout) rootView, layoutRoot, listTimer,
                    textCancel, textComplete, textTitle, toolbar);
        }
        // With listTimer present but textCancel and toolbar both absent, id was last set to
        // textCancel, so the message names textCancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
