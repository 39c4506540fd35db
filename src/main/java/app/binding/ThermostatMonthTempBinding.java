/*
 * Binds R.layout.fragment_thermostat_show_temp_month, a LinearLayout root holding three Buttons,
 * one LineChart and two TextViews, to final typed fields. The three-argument inflate creates the
 * tree and passes its root to bind. bind finds the six views by id in turn and either builds the
 * binding or throws a NullPointerException naming the first one absent. There is no
 * single-argument inflate, so callers must state the parent and whether to attach.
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

public final class ThermostatMonthTempBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCurrent;

    @NonNull
    public final Button buttonPrevious;

    @NonNull
    public final Button buttonSelectDate;

    /**
     * Bound as LineChart under the id chart; a view with that id of another class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final LineChart chart;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textShowMonth;

    /**
     * The three Buttons and then the two TextViews sit next to each other in the parameter list,
     * so arguments swapped within either group still compile. bind passes them in the order of its
     * lookups.
     */
    public ThermostatMonthTempBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCurrent,
                                       @NonNull Button buttonPrevious, @NonNull Button buttonSelectDate,
                                       @NonNull LineChart chart, @NonNull TextView textMessage,
                                       @NonNull TextView textShowMonth) {
        this.rootView = rootView;
        this.buttonCurrent = buttonCurrent;
        this.buttonPrevious = buttonPrevious;
        this.buttonSelectDate = buttonSelectDate;
        this.chart = chart;
        this.textMessage = textMessage;
        this.textShowMonth = textShowMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThermostatMonthTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Returns the root itself because attachToRoot is false, and parent, if non-null, only
        // supplies layout params. attachToParent true with a null parent fails at addView, and
        // since attaching happens before bind, a bind failure leaves the root already added.
        View root = inflater.inflate(R.layout.fragment_thermostat_show_temp_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout for the final cast. The ids are tried as buttonCurrent,
     * buttonPrevious, buttonSelectDate, chart, text_message, textShowMonth; with chart and
     * textShowMonth both missing, id holds R.id.chart at the break and only chart is named.
     */
    @NonNull
    public static ThermostatMonthTempBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.buttonCurrent;
            Button buttonCurrent = ViewBindings.findChildViewById(rootView, id);
            if (buttonCurrent == null) {
                break missingId;
            }

            id = R.id.buttonPrevious;
            Button buttonPrevious = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrevious == null) {
                break missingId;
            }

            id = R.id.buttonSelectDate;
            Button buttonSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectDate == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.textShowMonth;
            TextView textShowMonth = ViewBindings.findChildViewById(rootView, id);
            if (textShowMonth == null) {
                break missingId;
            }

            return new ThermostatMonthTempBinding((LinearLayout) rootView, buttonCurrent, buttonPrevious,
                    buttonSelectDate, chart, textMessage, textShowMonth);
        }
        // getResourceName gives the package:type/entry name of the absent id, which concat appends
        // to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
