/*
 * Gives typed access to the twenty-five child views of a device control screen whose root is a
 * FrameLayout: image buttons, status MaterialButtons, images, nested layouts, text views and a
 * toolbar. An instance comes from inflate, which creates the layout and passes its root on, or
 * from bind applied to an existing root. bind checks every id in declaration order and builds the
 * object only after all of them are found, so callers never receive a partly filled binding. When
 * any id is absent, it throws a NullPointerException naming that id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class DeviceControlPanelBinding2 implements ViewBinding {
    /**
     * Root of the control screen. bind casts its argument to FrameLayout only after all
     * twenty-five lookups have passed.
     */
    public final FrameLayout rootView;

    /**
     * Fields with the button prefix are of two classes, ImageButton and MaterialButton. Each
     * field's type must match the class the layout declares for its id, or the cast inside bind
     * throws ClassCastException at that lookup.
     */
    public final ImageButton buttonAdd;

    public final MaterialButton buttonDelayStatus;

    public final MaterialButton buttonFireStatus;

    public final MaterialButton buttonHeatStatus;

    public final ImageButton buttonLock;

    public final MaterialButton buttonLockStatus;

    public final ImageButton buttonMode;

    public final ImageButton buttonPower;

    public final ImageButton buttonReduce;

    public final MaterialButton buttonStatusOff;

    public final ImageButton buttonTimer;

    public final MaterialButton buttonTimerStatus;

    public final ImageView imageBackground;

    public final ImageView imageMode;

    public final MaterialCardView layoutControl;

    public final LinearLayout layoutDeviceStatus;

    public final ConstraintLayout layoutStatus;

    /**
     * Bound from the id layout_status_2. The id keeps an underscore before the digit that the
     * field name drops, so a search for the field name will not find the id.
     */
    public final ConstraintLayout layoutStatus2;

    public final TextView textMode;

    public final TextView textNextTimer;

    public final TextView textTargetTemp;

    public final TextView textTargetTitle;

    public final TextView textTemp;

    public final TextView textTempTitle;

    public final MaterialToolbar toolbar;

    /**
     * Parameters mirror the field declarations, and bind passes its arguments in the same order.
     * There are six ImageButtons, six MaterialButtons and six TextViews, so swapping two
     * neighbours of the same type compiles and binds the wrong view without any error.
     */
    public DeviceControlPanelBinding2(FrameLayout rootView,
            ImageButton buttonAdd, MaterialButton buttonDelayStatus,
            MaterialButton buttonFireStatus, MaterialButton buttonHeatStatus,
            ImageButton buttonLock, MaterialButton buttonLockStatus,
            ImageButton buttonMode, ImageButton buttonPower,
            ImageButton buttonReduce, MaterialButton buttonStatusOff,
            ImageButton buttonTimer, MaterialButton buttonTimerStatus,
            ImageView imageBackground, ImageView imageMode,
            MaterialCardView layoutControl, LinearLayout layoutDeviceStatus,
            ConstraintLayout layoutStatus, ConstraintLayout layoutStatus2,
            TextView textMode, TextView textNextTimer,
            TextView textTargetTemp, TextView textTargetTitle,
            TextView textTemp, TextView textTempTitle,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonDelayStatus = buttonDelayStatus;
        this.buttonFireStatus = buttonFireStatus;
        this.buttonHeatStatus = buttonHeatStatus;
        this.buttonLock = buttonLock;
        this.buttonLockStatus = buttonLockStatus;
        this.buttonMode = buttonMode;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonStatusOff = buttonStatusOff;
        this.buttonTimer = buttonTimer;
        this.buttonTimerStatus = buttonTimerStatus;
        this.imageBackground = imageBackground;
        this.imageMode = imageMode;
        this.layoutControl = layoutControl;
        this.layoutDeviceStatus = layoutDeviceStatus;
        this.layoutStatus = layoutStatus;
        this.layoutStatus2 = layoutStatus2;
        this.textMode = textMode;
        this.textNextTimer = textNextTimer;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTitle = textTargetTitle;
        this.textTemp = textTemp;
        this.textTempTitle = textTempTitle;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not applied to any parent, and
     * nothing is attached.
     */
    public static DeviceControlPanelBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, so the returned view is the layout root that bind
     * expects. Attaching is done here afterwards, which requires a non-null parent whenever
     * attachToParent is true.
     */
    public static DeviceControlPanelBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kp1c1851, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceControlPanelBinding2 bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Up to twenty-five lookups run in this block, and the first null ends it. For example, if
        // button_mode and text_temp are both absent, the break at button_mode fires first, and
        // text_temp is never searched for.
        missingId: {
            id = R.id.button_add;
            // Each lookup searches the descendants of rootView, so a view with the same id
            // elsewhere in the window is not found here.
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_delay_status;
            MaterialButton buttonDelayStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelayStatus == null) {
                break missingId;
            }

            id = R.id.button_fire_status;
            MaterialButton buttonFireStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonFireStatus == null) {
                break missingId;
            }

            id = R.id.button_heat_status;
            MaterialButton buttonHeatStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonHeatStatus == null) {
                break missingId;
            }

            id = R.id.button_lock;
            ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
            if (buttonLock == null) {
                break missingId;
            }

            id = R.id.button_lock_status;
            MaterialButton buttonLockStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonLockStatus == null) {
                break missingId;
            }

            id = R.id.button_mode;
            ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonMode == null) {
                break missingId;
            }

            id = R.id.button_power;
            ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonPower == null) {
                break missingId;
            }

            id = R.id.button_reduce;
            ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
            if (buttonReduce == null) {
                break missingId;
            }

            id = R.id.button_status_off;
            MaterialButton buttonStatusOff = ViewBindings.findChildViewById(rootView, id);
            if (buttonStatusOff == null) {
                break missingId;
            }

            id = R.id.button_timer;
            ImageButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimer == null) {
                break missingId;
            }

            id = R.id.button_timer_status;
            MaterialButton buttonTimerStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonTimerStatus == null) {
                break missingId;
            }

            id = R.id.image_background;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image_mode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.layout_control;
            // The assignment casts to MaterialCardView, so the layout must declare layout_control
            // as that class or a subclass.
            MaterialCardView layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_device_status;
            LinearLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceStatus == null) {
                break missingId;
            }

            id = R.id.layout_status;
            ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_status_2;
            ConstraintLayout layoutStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus2 == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.text_next_timer;
            TextView textNextTimer = ViewBindings.findChildViewById(rootView, id);
            if (textNextTimer == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.text_target_title;
            TextView textTargetTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTitle == null) {
                break missingId;
            }

            id = R.id.text_temp;
            TextView textTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTemp == null) {
                break missingId;
            }

            id = R.id.text_temp_title;
            TextView textTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTempTitle == null) {
                break missingId;
            }

            // The toolbar is looked up last, so a missing toolbar is reported only when every
            // other view is present.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root cast is the last step that can
            // still fail, if the view passed to bind is not a FrameLayout.
            return new DeviceControlPanelBinding2((FrameLayout) rootView, buttonAdd,
                    buttonDelayStatus, buttonFireStatus, buttonHeatStatus, buttonLock,
                    buttonLockStatus, buttonMode, buttonPower, buttonReduce, buttonStatusOff,
                    buttonTimer, buttonTimerStatus, imageBackground, imageMode, layoutControl,
                    layoutDeviceStatus, layoutStatus, layoutStatus2, textMode, textNextTimer,
                    textTargetTemp, textTargetTitle, textTemp, textTempTitle, toolbar);
        }
        // Converts the failed id to its package:id/entry name, for example ending in
        // id/text_next_timer, and throws that name as a NullPointerException message instead of
        // returning a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
