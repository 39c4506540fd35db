/*
 * Gives typed access to the views of R.layout.activity_kp1c1850: a CoordinatorLayout root with 41
 * required views below it, among them ImageButtons, MaterialButtons, two LineCharts, a
 * NestedScrollView, a FullRecyclerView, a MaterialToolbar and eleven TextViews. inflate builds the
 * tree and hands the root to bind. bind searches for each view by id in a fixed order, leaves at
 * the first one not found and throws a NullPointerException naming it, or else passes all 41 views
 * and the root to the constructor. The instance keeps only these final references and sets no
 * listeners, text or state on any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class ThermostatActivityBinding implements ViewBinding {
    /**
     * The outermost view of the bound tree, the same object passed to bind; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Typed as CardView, so bind throws ClassCastException if the view with id bottom_sheet is of
     * an unrelated class.
     */
    @NonNull
    public final CardView bottomSheet;

    /**
     * The six ImageButton fields and the seven MaterialButton fields are distinct views with
     * distinct ids, such as button_lock and button_lock_status, so changing one never changes its
     * partner.
     */
    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final MaterialButton buttonDelayStatus;

    @NonNull
    public final MaterialButton buttonFireStatus;

    @NonNull
    public final MaterialButton buttonHeatStatus;

    @NonNull
    public final ImageButton buttonLock;

    @NonNull
    public final MaterialButton buttonLockStatus;

    @NonNull
    public final ImageButton buttonMode;

    @NonNull
    public final MaterialButton buttonModeStatus;

    @NonNull
    public final ImageButton buttonPower;

    @NonNull
    public final ImageButton buttonReduce;

    @NonNull
    public final MaterialButton buttonStatusOff;

    @NonNull
    public final ImageButton buttonTimer;

    @NonNull
    public final MaterialButton buttonTimerStatus;

    /**
     * ImageView fields; the binding attaches nothing to them, so any click handling must be set on
     * these references by their users.
     */
    @NonNull
    public final ImageView imageHelpFloorHeat;

    @NonNull
    public final ImageView imageHelpHeatTime;

    @NonNull
    public final ImageView imageHelpHotWater;

    @NonNull
    public final ImageView imageModeSmall;

    /**
     * Containers are bound alongside the views inside the layout, and each ConstraintLayout,
     * MaterialCardView or LinearLayout field is a separate required id.
     */
    @NonNull
    public final ConstraintLayout layoutDeviceStatus;

    @NonNull
    public final ConstraintLayout layoutHead;

    @NonNull
    public final MaterialCardView layoutHeadBackground;

    @NonNull
    public final LinearLayout layoutPull;

    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final ConstraintLayout layoutStatusSmall;

    /**
     * Two separate LineChart instances, found by ids line_chart_heat and line_chart_work; each is
     * stored as LineChart, so chart methods can be called without a cast.
     */
    @NonNull
    public final LineChart lineChartHeat;

    @NonNull
    public final LineChart lineChartWork;

    /**
     * Typed as FullRecyclerView from the widget package imported above; the view with id
     * recycler_view must be that class or a subclass of it.
     */
    @NonNull
    public final FullRecyclerView recyclerView;

    /**
     * Bound as NestedScrollView under id scroll_view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Several TextViews come in pairs, such as textCurrentTemp with textCurrentTempSmall and
     * textTargetTemp with textTargetTempSmall; each is its own view, and this class copies no text
     * between them.
     */
    @NonNull
    public final TextView textCurrentTemp;

    @NonNull
    public final TextView textCurrentTempSmall;

    @NonNull
    public final TextView textCurrentTempTipSmall;

    @NonNull
    public final TextView textFloorHeatTimeValue;

    @NonNull
    public final TextView textHeatTimeName;

    @NonNull
    public final TextView textHeatTimeValue;

    @NonNull
    public final TextView textHotWaterName;

    @NonNull
    public final TextView textHotWaterValue;

    @NonNull
    public final TextView textModeSmall;

    @NonNull
    public final TextView textTargetTemp;

    @NonNull
    public final TextView textTargetTempSmall;

    /**
     * Bound as MaterialToolbar under id toolbar, so a plain Toolbar with that id would fail the
     * cast in bind.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Typed as plain View, so a view of any class with id view_temp_tip is accepted, and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View viewTempTip;

    public ThermostatActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView bottomSheet,
                                      @NonNull ImageButton buttonAdd, @NonNull MaterialButton buttonDelayStatus,
                                      @NonNull MaterialButton buttonFireStatus, @NonNull MaterialButton buttonHeatStatus,
                                      @NonNull ImageButton buttonLock, @NonNull MaterialButton buttonLockStatus,
                                      @NonNull ImageButton buttonMode, @NonNull MaterialButton buttonModeStatus,
                                      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
                                      @NonNull MaterialButton buttonStatusOff, @NonNull ImageButton buttonTimer,
                                      @NonNull MaterialButton buttonTimerStatus, @NonNull ImageView imageHelpFloorHeat,
                                      @NonNull ImageView imageHelpHeatTime, @NonNull ImageView imageHelpHotWater,
                                      @NonNull ImageView imageModeSmall, @NonNull ConstraintLayout layoutDeviceStatus,
                                      @NonNull ConstraintLayout layoutHead,
                                      @NonNull MaterialCardView layoutHeadBackground, @NonNull LinearLayout layoutPull,
                                      @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutStatusSmall,
                                      @NonNull LineChart lineChartHeat, @NonNull LineChart lineChartWork,
                                      @NonNull FullRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
                                      @NonNull TextView textCurrentTemp, @NonNull TextView textCurrentTempSmall,
                                      @NonNull TextView textCurrentTempTipSmall,
                                      @NonNull TextView textFloorHeatTimeValue, @NonNull TextView textHeatTimeName,
                                      @NonNull TextView textHeatTimeValue, @NonNull TextView textHotWaterName,
                                      @NonNull TextView textHotWaterValue, @NonNull TextView textModeSmall,
                                      @NonNull TextView textTargetTemp, @NonNull TextView textTargetTempSmall,
                                      @NonNull MaterialToolbar toolbar, @NonNull View viewTempTip) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonAdd = buttonAdd;
        this.buttonDelayStatus = buttonDelayStatus;
        this.buttonFireStatus = buttonFireStatus;
        this.buttonHeatStatus = buttonHeatStatus;
        this.buttonLock = buttonLock;
        this.buttonLockStatus = buttonLockStatus;
        this.buttonMode = buttonMode;
        this.buttonModeStatus = buttonModeStatus;
        this.buttonPower = buttonPower;
        this.buttonReduce = buttonReduce;
        this.buttonStatusOff = buttonStatusOff;
        this.buttonTimer = buttonTimer;
        this.buttonTimerStatus = buttonTimerStatus;
        this.imageHelpFloorHeat = imageHelpFloorHeat;
        this.imageHelpHeatTime = imageHelpHeatTime;
        this.imageHelpHotWater = imageHelpHotWater;
        this.imageModeSmall = imageModeSmall;
        this.layoutDeviceStatus = layoutDeviceStatus;
        this.layoutHead = layoutHead;
        this.layoutHeadBackground = layoutHeadBackground;
        this.layoutPull = layoutPull;
        this.layoutStatus = layoutStatus;
        this.layoutStatusSmall = layoutStatusSmall;
        this.lineChartHeat = lineChartHeat;
        this.lineChartWork = lineChartWork;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textCurrentTemp = textCurrentTemp;
        this.textCurrentTempSmall = textCurrentTempSmall;
        this.textCurrentTempTipSmall = textCurrentTempTipSmall;
        this.textFloorHeatTimeValue = textFloorHeatTimeValue;
        this.textHeatTimeName = textHeatTimeName;
        this.textHeatTimeValue = textHeatTimeValue;
        this.textHotWaterName = textHotWaterName;
        this.textHotWaterValue = textHotWaterValue;
        this.textModeSmall = textModeSmall;
        this.textTargetTemp = textTargetTemp;
        this.textTargetTempSmall = textTargetTempSmall;
        this.toolbar = toolbar;
        this.viewTempTip = viewTempTip;
    }

    /**
     * Returns the CoordinatorLayout root, narrowing the View return type of ViewBinding.getRoot so
     * callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a container
     * at inflation time; callers that need those params use the three-argument form.
     */
    @NonNull
    public static ThermostatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so inflate returns the CoordinatorLayout itself rather than
        // parent, while a non-null parent still supplies layout params. The manual addView needs a
        // non-null parent and runs before bind, so a missing view throws after the root is already
        // in parent.
        View root = inflater.inflate(R.layout.activity_kp1c1850, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's CoordinatorLayout root, or the cast in the return fails. Each
     * lookup goes through ViewBindings.findChildViewById, which searches only below rootView; its
     * result is cast to the declared variable type, so a view of the wrong class fails with
     * ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static ThermostatActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // All 41 lookups run in the order written before any object is built, and the first absent
        // view ends the search: with both button_lock and toolbar missing, id holds
        // R.id.button_lock at the break and only it is named.
        missingId:
        {
            id = R.id.bottom_sheet;
            CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.button_add;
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

            id = R.id.button_mode_status;
            MaterialButton buttonModeStatus = ViewBindings.findChildViewById(rootView, id);
            if (buttonModeStatus == null) {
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

            id = R.id.image_help_floor_heat;
            ImageView imageHelpFloorHeat = ViewBindings.findChildViewById(rootView, id);
            if (imageHelpFloorHeat == null) {
                break missingId;
            }

            id = R.id.image_help_heat_time;
            ImageView imageHelpHeatTime = ViewBindings.findChildViewById(rootView, id);
            if (imageHelpHeatTime == null) {
                break missingId;
            }

            id = R.id.image_help_hot_water;
            ImageView imageHelpHotWater = ViewBindings.findChildViewById(rootView, id);
            if (imageHelpHotWater == null) {
                break missingId;
            }

            id = R.id.image_mode_small;
            ImageView imageModeSmall = ViewBindings.findChildViewById(rootView, id);
            if (imageModeSmall == null) {
                break missingId;
            }

            id = R.id.layout_device_status;
            ConstraintLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceStatus == null) {
                break missingId;
            }

            id = R.id.layout_head;
            ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead == null) {
                break missingId;
            }

            id = R.id.layout_head_background;
            MaterialCardView layoutHeadBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadBackground == null) {
                break missingId;
            }

            id = R.id.layout_pull;
            LinearLayout layoutPull = ViewBindings.findChildViewById(rootView, id);
            if (layoutPull == null) {
                break missingId;
            }

            id = R.id.layout_status;
            ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_status_small;
            ConstraintLayout layoutStatusSmall = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusSmall == null) {
                break missingId;
            }

            id = R.id.line_chart_heat;
            LineChart lineChartHeat = ViewBindings.findChildViewById(rootView, id);
            if (lineChartHeat == null) {
                break missingId;
            }

            id = R.id.line_chart_work;
            LineChart lineChartWork = ViewBindings.findChildViewById(rootView, id);
            if (lineChartWork == null) {
                break missingId;
            }

            // The result is cast to FullRecyclerView, so a view with id recycler_view of another
            // class, even another RecyclerView, makes bind throw ClassCastException here.
            id = R.id.recycler_view;
            FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text_current_temp;
            TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTemp == null) {
                break missingId;
            }

            id = R.id.text_current_temp_small;
            TextView textCurrentTempSmall = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTempSmall == null) {
                break missingId;
            }

            id = R.id.text_current_temp_tip_small;
            TextView textCurrentTempTipSmall = ViewBindings.findChildViewById(rootView, id);
            if (textCurrentTempTipSmall == null) {
                break missingId;
            }

            id = R.id.text_floor_heat_time_value;
            TextView textFloorHeatTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (textFloorHeatTimeValue == null) {
                break missingId;
            }

            id = R.id.text_heat_time_name;
            TextView textHeatTimeName = ViewBindings.findChildViewById(rootView, id);
            if (textHeatTimeName == null) {
                break missingId;
            }

            id = R.id.text_heat_time_value;
            TextView textHeatTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (textHeatTimeValue == null) {
                break missingId;
            }

            id = R.id.text_hot_water_name;
            TextView textHotWaterName = ViewBindings.findChildViewById(rootView, id);
            if (textHotWaterName == null) {
                break missingId;
            }

            id = R.id.text_hot_water_value;
            TextView textHotWaterValue = ViewBindings.findChildViewById(rootView, id);
            if (textHotWaterValue == null) {
                break missingId;
            }

            id = R.id.text_mode_small;
            TextView textModeSmall = ViewBindings.findChildViewById(rootView, id);
            if (textModeSmall == null) {
                break missingId;
            }

            id = R.id.text_target_temp;
            TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTemp == null) {
                break missingId;
            }

            id = R.id.text_target_temp_small;
            TextView textTargetTempSmall = ViewBindings.findChildViewById(rootView, id);
            if (textTargetTempSmall == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Any View class passes this lookup because the variable is typed View. It is the last
            // lookup, so reaching the return means all 41 views were found.
            id = R.id.view_temp_tip;
            View viewTempTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTempTip == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly, and the root is cast
            // only after every child was found.
            return new ThermostatActivityBinding((CoordinatorLayout) rootView, bottomSheet, buttonAdd,
                    buttonDelayStatus, buttonFireStatus, buttonHeatStatus, buttonLock, buttonLockStatus, buttonMode,
                    buttonModeStatus, buttonPower, buttonReduce, buttonStatusOff, buttonTimer, buttonTimerStatus,
                    imageHelpFloorHeat, imageHelpHeatTime, imageHelpHotWater, imageModeSmall, layoutDeviceStatus,
                    layoutHead, layoutHeadBackground, layoutPull, layoutStatus, layoutStatusSmall, lineChartHeat,
                    lineChartWork, recyclerView, scrollView, textCurrentTemp, textCurrentTempSmall,
                    textCurrentTempTipSmall, textFloorHeatTimeValue, textHeatTimeName, textHeatTimeValue,
                    textHotWaterName, textHotWaterValue, textModeSmall, textTargetTemp, textTargetTempSmall, toolbar,
                    viewTempTip);
        }
        // Reached only by a break, with id still holding the id that was not found.
        // getResourceName turns it into a package:type/entry string for the message, for example
        // one ending in id/line_chart_work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
