/*
 * Binds the seventeen child views of R.layout.activity_device_loop_timer_detail into final fields:
 * save and cancel buttons, seven ConstraintLayout rows, seven TextViews and a MaterialToolbar, all
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which resolves every
 * id one after another. The constructor only stores what bind found. Each ConstraintLayout field
 * has a TextView field with the same suffix (Action1, Interval2, Week and so on), but this class
 * holds them independently and sets no text or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceLoopTimerDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, narrowed to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSave;

    /**
     * Like the other layout fields, this refers to a ConstraintLayout found by id below the root,
     * not necessarily a direct child of it.
     */
    @NonNull
    public final ConstraintLayout layoutAction1;

    @NonNull
    public final ConstraintLayout layoutAction2;

    @NonNull
    public final ConstraintLayout layoutDeviceStatus;

    @NonNull
    public final ConstraintLayout layoutInterval1;

    @NonNull
    public final ConstraintLayout layoutInterval2;

    @NonNull
    public final ConstraintLayout layoutTime;

    @NonNull
    public final ConstraintLayout layoutWeek;

    @NonNull
    public final TextView textAction1;

    @NonNull
    public final TextView textAction2;

    @NonNull
    public final TextView textDeviceStatus;

    @NonNull
    public final TextView textInterval1;

    @NonNull
    public final TextView textInterval2;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textWeek;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The eighteen parameters are positional and many share a type: there are seven
     * ConstraintLayouts and seven TextViews. Passing two of them in swapped order compiles and
     * binds the wrong view to a field. bind passes them in field order.
     */
    public DeviceLoopTimerDetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonSave, @NonNull ConstraintLayout layoutAction1,
            @NonNull ConstraintLayout layoutAction2, @NonNull ConstraintLayout layoutDeviceStatus,
            @NonNull ConstraintLayout layoutInterval1, @NonNull ConstraintLayout layoutInterval2,
            @NonNull ConstraintLayout layoutTime, @NonNull ConstraintLayout layoutWeek,
            @NonNull TextView textAction1, @NonNull TextView textAction2,
            @NonNull TextView textDeviceStatus, @NonNull TextView textInterval1,
            @NonNull TextView textInterval2, @NonNull TextView textTime, @NonNull TextView textWeek,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutAction1 = layoutAction1;
        this.layoutAction2 = layoutAction2;
        this.layoutDeviceStatus = layoutDeviceStatus;
        this.layoutInterval1 = layoutInterval1;
        this.layoutInterval2 = layoutInterval2;
        this.layoutTime = layoutTime;
        this.layoutWeek = layoutWeek;
        this.textAction1 = textAction1;
        this.textAction2 = textAction2;
        this.textDeviceStatus = textDeviceStatus;
        this.textInterval1 = textInterval1;
        this.textInterval2 = textInterval2;
        this.textTime = textTime;
        this.textWeek = textWeek;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceLoopTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, giving a detached root with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceLoopTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the inflater uses parent only to create layout
        // params. The real attachment, when requested, happens through addView, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_loop_timer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceLoopTimerDetailBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        // Lookups run in field order, so when several views are missing only the first in this
        // order is reported, from button_cancel first to toolbar last.
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_action1;
            ConstraintLayout layoutAction1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction1 == null) {
                break missingId;
            }

            id = R.id.layout_action2;
            ConstraintLayout layoutAction2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction2 == null) {
                break missingId;
            }

            id = R.id.layout_device_status;
            ConstraintLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceStatus == null) {
                break missingId;
            }

            id = R.id.layout_interval1;
            ConstraintLayout layoutInterval1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInterval1 == null) {
                break missingId;
            }

            id = R.id.layout_interval2;
            ConstraintLayout layoutInterval2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInterval2 == null) {
                break missingId;
            }

            id = R.id.layout_time;
            ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }

            id = R.id.layout_week;
            ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeek == null) {
                break missingId;
            }

            id = R.id.text_action1;
            TextView textAction1 = ViewBindings.findChildViewById(rootView, id);
            if (textAction1 == null) {
                break missingId;
            }

            id = R.id.text_action2;
            TextView textAction2 = ViewBindings.findChildViewById(rootView, id);
            if (textAction2 == null) {
                break missingId;
            }

            id = R.id.text_device_status;
            TextView textDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceStatus == null) {
                break missingId;
            }

            id = R.id.text_interval1;
            TextView textInterval1 = ViewBindings.findChildViewById(rootView, id);
            if (textInterval1 == null) {
                break missingId;
            }

            id = R.id.text_interval2;
            TextView textInterval2 = ViewBindings.findChildViewById(rootView, id);
            if (textInterval2 == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_week;
            TextView textWeek = ViewBindings.findChildViewById(rootView, id);
            if (textWeek == null) {
                break missingId;
            }

            // The toolbar is looked up last, so reaching the return means all seventeen lookups
            // produced non-null views.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new DeviceLoopTimerDetailBinding((LinearLayout) rootView, buttonCancel,
                    buttonSave, layoutAction1, layoutAction2, layoutDeviceStatus, layoutInterval1,
                    layoutInterval2, layoutTime, layoutWeek, textAction1, textAction2,
                    textDeviceStatus, textInterval1, textInterval2, textTime, textWeek, toolbar);
        }
        // id holds whichever R.id the failed lookup set just before breaking. For example, it
        // holds R.id.layout_week if layout_time was found but layout_week was not, and
        // getResourceName turns that into the package-qualified ":id/layout_week" form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
