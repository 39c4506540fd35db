/*
 * Inflates one layout resource and gathers 26 of its descendant views into final fields, so
 * callers can reach them without their own id lookups. Both inflate overloads hand the inflated
 * root to bind. bind searches the tree for each required id in a fixed order and builds the object
 * only once every search succeeds. The first id that is not found stops the search and becomes a
 * NullPointerException naming that id's resource name. Once built, the object holds nothing but
 * these references, and getRoot returns the same root view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; every field is
 * final and set once in the constructor, so a binding always points at one fixed view tree.
 */
public final class BoilerCompanionBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, narrowed to ConstraintLayout; the id lookups search
     * only inside it, not the root itself.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageHelpFloorHeat;

    @NonNull
    public final ImageView imageHelpHeatTime;

    @NonNull
    public final ImageView imageHelpHotWater;

    @NonNull
    public final ImageView imageMode;

    @NonNull
    public final ImageView imageRunStatus;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final MaterialCardView layoutHeadBackground;

    @NonNull
    public final MaterialCardView layoutRelationDevice;

    @NonNull
    public final ConstraintLayout layoutRunStatus;

    @NonNull
    public final ConstraintLayout layoutWorkMode;

    /**
     * Both chart fields use the imported charting library's LineChart class; this binding only
     * stores them and puts no data or settings on them.
     */
    @NonNull
    public final LineChart lineChartHeat;

    @NonNull
    public final LineChart lineChartWork;

    @NonNull
    public final FullRecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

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
    public final TextView textLinkageRunStatus;

    @NonNull
    public final TextView textManualRunStatus;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textRelationList;

    @NonNull
    public final TextView textRunStatusTitle;

    @NonNull
    public final TextView textWorkModeTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    public BoilerCompanionBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView imageHelpFloorHeat, @NonNull ImageView imageHelpHeatTime,
                                   @NonNull ImageView imageHelpHotWater, @NonNull ImageView imageMode,
                                   @NonNull ImageView imageRunStatus, @NonNull LinearLayout layoutContainer,
                                   @NonNull MaterialCardView layoutHeadBackground,
                                   @NonNull MaterialCardView layoutRelationDevice,
                                   @NonNull ConstraintLayout layoutRunStatus,
                                   @NonNull ConstraintLayout layoutWorkMode,
                                   @NonNull LineChart lineChartHeat,
                                   @NonNull LineChart lineChartWork, @NonNull FullRecyclerView recyclerView,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull TextView textFloorHeatTimeValue,
                                   @NonNull TextView textHeatTimeName, @NonNull TextView textHeatTimeValue,
                                   @NonNull TextView textHotWaterName, @NonNull TextView textHotWaterValue,
                                   @NonNull TextView textLinkageRunStatus,
                                   @NonNull TextView textManualRunStatus,
                                   @NonNull TextView textMode, @NonNull TextView textRelationList,
                                   @NonNull TextView textRunStatusTitle,
                                   @NonNull TextView textWorkModeTitle,
                                   @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.imageHelpFloorHeat = imageHelpFloorHeat;
        this.imageHelpHeatTime = imageHelpHeatTime;
        this.imageHelpHotWater = imageHelpHotWater;
        this.imageMode = imageMode;
        this.imageRunStatus = imageRunStatus;
        this.layoutContainer = layoutContainer;
        this.layoutHeadBackground = layoutHeadBackground;
        this.layoutRelationDevice = layoutRelationDevice;
        this.layoutRunStatus = layoutRunStatus;
        this.layoutWorkMode = layoutWorkMode;
        this.lineChartHeat = lineChartHeat;
        this.lineChartWork = lineChartWork;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textFloorHeatTimeValue = textFloorHeatTimeValue;
        this.textHeatTimeName = textHeatTimeName;
        this.textHeatTimeValue = textHeatTimeValue;
        this.textHotWaterName = textHotWaterName;
        this.textHotWaterValue = textHotWaterValue;
        this.textLinkageRunStatus = textLinkageRunStatus;
        this.textManualRunStatus = textManualRunStatus;
        this.textMode = textMode;
        this.textRelationList = textRelationList;
        this.textRunStatusTitle = textRunStatusTitle;
        this.textWorkModeTitle = textWorkModeTitle;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootView typed as ConstraintLayout, narrower than the View the ViewBinding interface
     * declares, which Java allows as a covariant return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root view gets no layout parameters generated
     * from a container and comes back unattached.
     */
    @NonNull
    public static BoilerCompanionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it to build the root's layout parameters, but
     * attaching is done separately below; parent must be non-null whenever attachToParent is true,
     * since addView is called on it directly.
     */
    @NonNull
    public static BoilerCompanionBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the call returns the layout's own
        // root rather than parent, and that root is what bind needs as its starting point.
        View root = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c1720, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws after the root has already been added
        // to parent.
        return bind(root);
    }

    /**
     * Can also be called on a tree inflated elsewhere; the root must be a ConstraintLayout and all
     * 26 ids must be found under it, or this throws. Each lookup assigns to a local of the field's
     * type, so a view found at an id but of another class fails with ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public static BoilerCompanionBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id kept for the error below.
        int id;
        // The label and the String declared after the block share the name missingId but live in
        // separate Java namespaces, so they do not clash; a break is the only way control reaches
        // the lines after this block.
        missingId:
        {
            // Lookups run in field order, and if several ids are absent only the first in this
            // order is reported: with both image_help_heat_time and toolbar missing, id stops at
            // image_help_heat_time and the message names it.
            id = R.id.image_help_floor_heat;
            // findChildViewById searches the children of rootView and returns null when nothing
            // matches; the null check turns that into a break.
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

            id = R.id.image_mode;
            ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
            if (imageMode == null) {
                break missingId;
            }

            id = R.id.image_run_status;
            ImageView imageRunStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageRunStatus == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layout_head_background;
            MaterialCardView layoutHeadBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadBackground == null) {
                break missingId;
            }

            id = R.id.layout_relation_device;
            MaterialCardView layoutRelationDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutRelationDevice == null) {
                break missingId;
            }

            id = R.id.layout_run_status;
            ConstraintLayout layoutRunStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutRunStatus == null) {
                break missingId;
            }

            // layout_work_mode and toolbar are R.id constants also used by other bindings; each
            // bind searches only under its own root, so shared ids never pick up views from
            // another layout.
            id = R.id.layout_work_mode;
            ConstraintLayout layoutWorkMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkMode == null) {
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

            id = R.id.text_linkage_run_status;
            TextView textLinkageRunStatus = ViewBindings.findChildViewById(rootView, id);
            if (textLinkageRunStatus == null) {
                break missingId;
            }

            id = R.id.text_manual_run_status;
            TextView textManualRunStatus = ViewBindings.findChildViewById(rootView, id);
            if (textManualRunStatus == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.text_relation_list;
            TextView textRelationList = ViewBindings.findChildViewById(rootView, id);
            if (textRelationList == null) {
                break missingId;
            }

            id = R.id.text_run_status_title;
            TextView textRunStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRunStatusTitle == null) {
                break missingId;
            }

            id = R.id.text_work_mode_title;
            TextView textWorkModeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textWorkModeTitle == null) {
                break missingId;
            }

            // toolbar is the last lookup, so reaching the constructor call below means all 26 ids
            // resolved.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after every lookup has succeeded, so a root
            // of another type surfaces as ClassCastException only when no id is missing.
            return new BoilerCompanionBinding((ConstraintLayout) rootView, imageHelpFloorHeat,
                    imageHelpHeatTime, imageHelpHotWater, imageMode, imageRunStatus, layoutContainer,
                    layoutHeadBackground, layoutRelationDevice, layoutRunStatus, layoutWorkMode,
                    lineChartHeat, lineChartWork, recyclerView, scrollView, textFloorHeatTimeValue,
                    textHeatTimeName, textHeatTimeValue, textHotWaterName, textHotWaterValue,
                    textLinkageRunStatus, textManualRunStatus, textMode, textRelationList,
                    textRunStatusTitle, textWorkModeTitle, toolbar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; if the id is unknown to these resources, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers of inflate and bind either get a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
