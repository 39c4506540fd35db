/*
 * Wraps the air-quality statistics layout so callers reach its thirteen child views through typed
 * final fields instead of repeated id lookups. An instance comes from inflate, which builds the
 * layout and hands its root to bind, or from bind called directly on a view tree that already
 * exists. bind resolves every required id in a fixed order. It either returns a fully populated
 * instance or throws, so no field of an instance produced by bind is null. getRoot returns the
 * same ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class AirQualityStatisticsBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts its argument to ConstraintLayout only after all lookups
     * succeed, so a root of another class passes every lookup and then fails with a
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final TextView airQuality;

    public final MaterialButton buttonDate;

    public final LinearLayout fragmentContainer;

    public final ConstraintLayout layoutCurrent;

    public final ConstraintLayout layoutData;

    public final LinearLayout layoutTodayMax;

    public final LinearLayout layoutYesterdayMax;

    public final TabLayout tabLayout;

    public final MaterialButton textDataDescription;

    public final TextView textRealTimeTitle;

    public final TextView textRealTimeValue;

    public final TextView textTodayMax;

    public final TextView textYesterdayMax;

    /**
     * Stores each reference as given and checks none of them. The non-null guarantee comes only
     * from bind, so a direct caller must supply real views itself.
     */
    public AirQualityStatisticsBinding(ConstraintLayout rootView,
            TextView airQuality, MaterialButton buttonDate,
            LinearLayout fragmentContainer, ConstraintLayout layoutCurrent,
            ConstraintLayout layoutData, LinearLayout layoutTodayMax,
            LinearLayout layoutYesterdayMax, TabLayout tabLayout,
            MaterialButton textDataDescription, TextView textRealTimeTitle,
            TextView textRealTimeValue, TextView textTodayMax,
            TextView textYesterdayMax) {
        this.rootView = rootView;
        this.airQuality = airQuality;
        this.buttonDate = buttonDate;
        this.fragmentContainer = fragmentContainer;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutTodayMax = layoutTodayMax;
        this.layoutYesterdayMax = layoutYesterdayMax;
        this.tabLayout = tabLayout;
        this.textDataDescription = textDataDescription;
        this.textRealTimeTitle = textRealTimeTitle;
        this.textRealTimeValue = textRealTimeValue;
        this.textTodayMax = textTodayMax;
        this.textYesterdayMax = textYesterdayMax;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards. The parent still
     * supplies layout parameters for the root, but the inflater returns the layout's own root
     * rather than the parent, which is the view bind needs. When attachToParent is true, parent
     * must be non-null because addView is called on it.
     */
    public static AirQualityStatisticsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_ch2o_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AirQualityStatisticsBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in field order, so the order decides what the error reports. For example, if
        // both tab_layout and text_today_max are absent, the tab_layout check breaks first and
        // only tab_layout is named.
        missingId: {
            id = R.id.air_quality;
            // findChildViewById is generic, so this assignment casts to TextView. A view that
            // carries this id but has an incompatible class raises ClassCastException instead of
            // being reported as missing.
            TextView airQuality = ViewBindings.findChildViewById(rootView, id);
            if (airQuality == null) {
                break missingId;
            }

            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_current;
            ConstraintLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrent == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layout_today_max;
            LinearLayout layoutTodayMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTodayMax == null) {
                break missingId;
            }

            id = R.id.layout_yesterday_max;
            LinearLayout layoutYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterdayMax == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_data_description;
            MaterialButton textDataDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDataDescription == null) {
                break missingId;
            }

            id = R.id.text_real_time_title;
            TextView textRealTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRealTimeTitle == null) {
                break missingId;
            }

            id = R.id.text_real_time_value;
            TextView textRealTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (textRealTimeValue == null) {
                break missingId;
            }

            id = R.id.text_today_max;
            TextView textTodayMax = ViewBindings.findChildViewById(rootView, id);
            if (textTodayMax == null) {
                break missingId;
            }

            id = R.id.text_yesterday_max;
            TextView textYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayMax == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null, which is what lets every
            // field be final and filled.
            return new AirQualityStatisticsBinding((ConstraintLayout) rootView, airQuality,
                    buttonDate, fragmentContainer, layoutCurrent, layoutData, layoutTodayMax,
                    layoutYesterdayMax, tabLayout, textDataDescription, textRealTimeTitle,
                    textRealTimeValue, textTodayMax, textYesterdayMax);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // ending for example in id/button_date when that view was the first one absent. The name
        // is then carried in a NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
