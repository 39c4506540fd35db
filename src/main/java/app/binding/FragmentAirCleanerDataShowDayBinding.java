/*
 * Holds typed references to the fragment_air_cleaner_data_show_day layout: a LinearLayout root
 * with three buttons for choosing a day, a LineChart and a text showing the day. Only the
 * three-argument inflate is offered, so callers must give a parent, which may be null, and say
 * whether to attach. inflate inflates the layout and hands the root to bind, which verifies the
 * five children in order and either constructs the binding or throws NullPointerException naming
 * the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.R;

public final class FragmentAirCleanerDataShowDayBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonSelectDate;

    @NonNull
    public final Button buttonToday;

    @NonNull
    public final Button buttonYesterday;

    /**
     * LineChart comes from the charting library imported above; bind requires the view with ID
     * chart to be that class or a subclass.
     */
    @NonNull
    public final LineChart chart;

    @NonNull
    public final TextView textShowDay;

    public FragmentAirCleanerDataShowDayBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonSelectDate, @NonNull Button buttonToday,
            @NonNull Button buttonYesterday, @NonNull LineChart chart,
            @NonNull TextView textShowDay) {
        this.rootView = rootView;
        this.buttonSelectDate = buttonSelectDate;
        this.buttonToday = buttonToday;
        this.buttonYesterday = buttonYesterday;
        this.chart = chart;
        this.textShowDay = textShowDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirCleanerDataShowDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; with attachToParent true the root is added after inflation,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_air_cleaner_data_show_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirCleanerDataShowDayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // If buttonToday and chart are both missing, the message names buttonToday, since lookups
        // stop at the first failure in this order.
        missingId: {
            id = R.id.buttonSelectDate;
            Button buttonSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectDate == null) {
                break missingId;
            }

            id = R.id.buttonToday;
            Button buttonToday = ViewBindings.findChildViewById(rootView, id);
            if (buttonToday == null) {
                break missingId;
            }

            id = R.id.buttonYesterday;
            Button buttonYesterday = ViewBindings.findChildViewById(rootView, id);
            if (buttonYesterday == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.textShowDay;
            TextView textShowDay = ViewBindings.findChildViewById(rootView, id);
            if (textShowDay == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and is reached only when all five
            // children exist.
            return new FragmentAirCleanerDataShowDayBinding((LinearLayout) rootView, buttonSelectDate,
                    buttonToday, buttonYesterday, chart, textShowDay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
