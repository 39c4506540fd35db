/*
 * Binds R.layout.fragment_air_cleaner_data_show_month, exposing its root LinearLayout and one
 * LineChart child. With a single required view, bind checks it directly instead of using a
 * labelled block, then casts the root and constructs the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmedex.app.R;

public final class MonthChartBinding implements ViewBinding {
    
    public final LinearLayout root;

    public final LineChart lineChart;

    public MonthChartBinding(LinearLayout root, LineChart lineChart) {
        this.root = root;
        this.lineChart = lineChart;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument inflate exists; attaching is done by addView after inflation, so
     * attachToParent true needs a non-null parent.
     */
    public static MonthChartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_air_cleaner_data_show_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MonthChartBinding bind(View rootView) {
        
        int id = R.id.chart;
        LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
        if (lineChart == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MonthChartBinding((LinearLayout) rootView, lineChart);
    }
}
