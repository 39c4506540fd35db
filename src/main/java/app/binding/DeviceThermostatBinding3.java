/*
 * Gives typed access to a thermostat screen: a FrameLayout root and 29 named child views from
 * layout activity_device_thermostat_kd05p6036. Callers either call inflate, which inflates the
 * layout and passes the result to bind, or call bind directly on a view they already have. bind
 * looks up every child by resource id in one fixed order. It then either builds the binding or
 * throws, naming the first id it could not find. All fields are final and set once in the
 * constructor, so a binding keeps the same view instances for its whole life.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

/**
 * Implements ViewBinding so shared code can reach the root through getRoot. An instance built by
 * bind never holds a null field, because bind refuses to construct one while any required view is
 * missing.
 */
public final class DeviceThermostatBinding3 implements ViewBinding {
    /**
     * The outermost view of the layout. It is the same object that was passed to bind, cast to
     * FrameLayout, and getRoot returns it for use with setContentView or addView.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Each field type must match the widget class used in the layout. bind assigns each lookup
     * result to a local of that type, so a mismatch, such as an ImageButton changed to a
     * MaterialButton only in the XML, fails with a ClassCastException at bind time.
     */
    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final MaterialButton buttonHeatStatus;

    @NonNull
    public final ImageButton buttonLock;

    @NonNull
    public final MaterialButton buttonLockStatus;

    @NonNull
    public final ImageButton buttonManual;

    @NonNull
    public final MaterialButton buttonOverHeat;

    @NonNull
    public final MaterialButton buttonOverPower;

    @NonNull
    public final MaterialButton buttonOverVoltage;

    @NonNull
    public final ImageButton buttonPower;

    @NonNull
    public final ImageButton buttonReduce;

    @NonNull
    public final ImageButton buttonSmart;

    @NonNull
    public final MaterialButton buttonStatusOff;

    /**
     * Both image views are required like every other field. This binding has no optional views, so
     * removing either one from the layout makes bind throw.
     */
    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final ImageView imageModeStatus;

    /**
     * layoutControl and layoutMessage are card containers. bind finds every child by id anywhere
     * under the root, so moving a button into or out of a card in the layout does not change how
     * these fields are filled.
     */
    @NonNull
    public final MaterialCardView layoutControl;

    @NonNull
    public final LinearLayout layoutDeviceStatus;

    @NonNull
    public final MaterialCardView layoutMessage;

    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final ConstraintLayout layoutStatus2;

    /**
     * The nine TextView fields are looked up in the order declared here. textMsg uses R.id.textMsg
     * rather than a snake_case id, so renaming it in the layout must be matched in bind.
     */
    @NonNull
    public final TextView textCurrentTemp;

    @NonNull
    public final TextView textCurrentTitle;

    @NonNull
    public final TextView textMeasureTemp;

    @NonNull
    public final TextView textMeasureTempTitle;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textMsg;

    @NonNull
    public final TextView textNextTimer;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final TextView textTargetTempTitle;

    /**
     * The toolbar is the last lookup in bind. A missing toolbar is reported only when all 28
     * earlier views were found.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the 30 references exactly as given, with no checks. Only bind verifies that each view
     * was found, so a direct caller must pass non-null views itself.
     */
    public DeviceThermostatBinding3(@NonNull FrameLayout rootView, @NonNull ImageButton buttonAdd,
            @NonNull MaterialButton buttonHeatStatus, @NonNull ImageButton buttonLock,
            @NonNull MaterialButton buttonLockStatus, @NonNull ImageButton buttonManual,
            @NonNull MaterialButton buttonOverHeat, @NonNull MaterialButton buttonOverPower,
            @NonNull MaterialButton buttonOverVoltage, @NonNull ImageButton buttonPower,
            @NonNull ImageButton buttonReduce, @NonNull ImageButton buttonSmart,
            @NonNull MaterialButton buttonStatusOff, @NonNull ImageView imageBackground,
            @NonNull ImageView imageModeStatus, @NonNull MaterialCardView layoutControl,
            @NonNull LinearLayout layoutDeviceStatus, @NonNull MaterialCardView layoutMessage,
            @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutStatus2,
            @NonNull TextView textCurrentTemp, @NonNull TextView textCurrentTitle,
            @NonNull TextView textMeasureTemp, @NonNull TextView textMeasureTempTitle,
            @NonNull TextView textMode, @NonNull TextView textMsg, @NonNull TextView textNextTimer,
            @NonNull TextView textTargetTemp, @NonNull TextView textTargetTempTitle,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonHeatStatus = buttonHeatStatus;
        this.buttonLock = buttonLock;
        this.buttonLockStatus = buttonLockStatus;
        this.buttonManual = buttonManual;
        this.buttonOverHeat = buttonOverHeat;
        this.buttonOverPower = buttonOverPower;
        this.buttonOverVoltage = buttonOverVoltage;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonSmart = buttonSmart;
        this.buttonStatusOff = buttonStatusOff;
        this.imageBackground = imageBackground;
        this.imageModeStatus = imageModeStatus;
        this.layoutControl = layoutControl;
        this.layoutDeviceStatus = layoutDeviceStatus;
        this.layoutMessage = layoutMessage;
        this.layoutStatus = layoutStatus;
        this.layoutStatus2 = layoutStatus2;
        this.textCurrentTemp = textCurrentTemp;
        this.textCurrentTitle = textCurrentTitle;
        this.textMeasureTemp = textMeasureTemp;
        this.textMeasureTempTitle = textMeasureTempTitle;
        this.textMode = textMode;
        this.textMsg = textMsg;
        this.textNextTimer = textNextTimer;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTempTitle = textTargetTempTitle;
        this.toolbar = toolbar;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers can use frame-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container
     * to build the root's layout params from, and nothing is attached.
     */
    @NonNull
    public static DeviceThermostatBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build the root's layout params from that container, even
     * when the root is not attached to it.
     */
    @NonNull
    public static DeviceThermostatBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attach set to true it would return the
        // parent instead of the inflated root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_device_thermostat_kd05p6036, parent, false);
        // When attachToParent is true, the root is appended as the parent's last child before
        // binding, so parent must be non-null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in the same order as the constructor parameters. For example, if a
     * layout lacked both button_lock and toolbar, the block would be left while id holds
     * R.id.button_lock, so only that id would appear in the error.
     */
    @NonNull
    public static DeviceThermostatBinding3 bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is declared outside the labeled block and reassigned before each lookup. After any
        // break it therefore still holds the id that failed, and a break is the only way to reach
        // the throw below.
        missingId: {
            id = R.id.button_add;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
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

            id = R.id.button_manual;
            ImageButton buttonManual = ViewBindings.findChildViewById(rootView, id);
            if (buttonManual == null) {
                break missingId;
            }

            id = R.id.button_over_heat;
            MaterialButton buttonOverHeat = ViewBindings.findChildViewById(rootView, id);
            if (buttonOverHeat == null) {
                break missingId;
            }

            id = R.id.button_over_power;
            MaterialButton buttonOverPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonOverPower == null) {
                break missingId;
            }

            id = R.id.button_over_voltage;
            MaterialButton buttonOverVoltage = ViewBindings.findChildViewById(rootView, id);
            if (buttonOverVoltage == null) {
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

            id = R.id.button_smart;
            ImageButton buttonSmart = ViewBindings.findChildViewById(rootView, id);
            if (buttonSmart == null) {
                break missingId;
            }

            id = R.id.button_status_off;
            MaterialButton buttonStatusOff = ViewBindings.findChildViewById(rootView, id);
            if (buttonStatusOff == null) {
                break missingId;
            }

            id = R.id.image_background;
            ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image_mode_status;
            ImageView imageModeStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageModeStatus == null) {
                break missingId;
            }

            id = R.id.layout_control;
            MaterialCardView layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_device_status;
            LinearLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceStatus == null) {
                break missingId;
            }

            id = R.id.layout_message;
            MaterialCardView layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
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

            id = R.id.text_current_temp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.text_current_title;
            TextView textCurrentTitle = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTitle == null) {
                break missingId;
            }

            id = R.id.text_measure_temp;
            TextView textMeasureTemp = ViewBindings.findChildViewById(rootView, id);
            if (textMeasureTemp == null) {
                break missingId;
            }

            id = R.id.text_measure_temp_title;
            TextView textMeasureTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMeasureTempTitle == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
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

            id = R.id.text_target_temp_title;
            TextView textTargetTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTempTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all 29 lookups returned a view. The cast requires the view given
            // to bind to be a FrameLayout; otherwise a ClassCastException is thrown instead of the
            // missing-view error.
            return new DeviceThermostatBinding3((FrameLayout) rootView, buttonAdd,
                    buttonHeatStatus, buttonLock, buttonLockStatus, buttonManual, buttonOverHeat,
                    buttonOverPower, buttonOverVoltage, buttonPower, buttonReduce, buttonSmart,
                    buttonStatusOff, imageBackground, imageModeStatus, layoutControl,
                    layoutDeviceStatus, layoutMessage, layoutStatus, layoutStatus2, textCurrentTemp,
                    textCurrentTitle, textMeasureTemp, textMeasureTempTitle, textMode, textMsg,
                    textNextTimer, textTargetTemp, textTargetTempTitle, toolbar);
        }
        // Converts the failing integer id into its resource name, so the message identifies the
        // view by the name used in the layout rather than by a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
