/*
 * Shows one device's electricity use for a single year as a bar chart with one bar per month
 * index. The user can switch between this year, last year, or a year picked in a dialog.
 * onViewCreated wires the buttons, configures the chart once and then loads the current year. Each
 * year choice resets the button states and goes through loadYear and fetchData to the statistics
 * query. renderChart turns the JSON reply into one or two bar series plus a yearly total. The
 * fragment arguments supply the device and, optionally, flags, titles, units and colours for
 * separate hot and cool series.
 */
package com.fenmedex.app.fragment;

import ui.ToastUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentDeviceElecticityDataBarChartYearBinding;
import com.fenmedex.app.databinding.ViewAppMonthPickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import api.StatisticsApi;

@SuppressLint("DefaultLocale")
public class FragmentDeviceElectricityDataBarChartYear extends ViewPagerFragment {

    /**
     * Set in onCreateView and read by every other method here, so none of them may run before the
     * view is inflated.
     */
    public FragmentDeviceElecticityDataBarChartYearBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceElecticityDataBarChartYearBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clicks and chart settings are in place before the first request, so the first reply is
        // drawn on a fully configured chart.
        bindClicks();
        setupChart();
        loadCurrentYear();
    }

    private void loadCurrentYear() {
        Calendar now = Calendar.getInstance();
        loadYear(now.get(Calendar.YEAR));
        // resetTabs only touches the buttons. It marks This Year as selected and restores the
        // picker label to the current year, while the request started just above runs
        // asynchronously.
        resetTabs();
        binding.buttonThisYear.setSelected(true);

    }

    private void loadYear(int year) {
        fetchData(year);
    }

    /**
     * Does nothing when the fragment has no arguments or no "device" parcelable, leaving the chart
     * unchanged. Loading is shown when the request subscribes and hidden when it ends either way.
     * A success goes to renderChart, and an error is shown as a toast with the exception's
     * localized message.
     */
    private void fetchData(int year) {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }

        Device device = bundle.getParcelable("device");
        if (device == null) {
            return;
        }

        StatisticsApi
                .queryByYear(
                        device.id,
                        year, null, null, null)
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::hideLoading)
                .to(bindLifecycle())
                .subscribe(
                        this::renderChart,
                        e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage())
                );
    }

    private void onThisYearClick(View view) {
        Calendar instance = Calendar.getInstance();
        resetTabs();
        binding.buttonThisYear.setSelected(true);
        loadYear(instance.get(Calendar.YEAR));
    }

    /**
     * Calendar.add moves the year back by one, so a current year Y loads Y−1.
     */
    private void onLastYearClick(View view) {
        Calendar instance = Calendar.getInstance();
        resetTabs();
        binding.buttonLastYear.setSelected(true);
        instance.add(Calendar.YEAR, -1);
        loadYear(instance.get(Calendar.YEAR));
    }

    private void onPickYearClick(View view) {
        showYearPicker(binding.buttonSelectYear);
    }

    /**
     * Clears all three tab states and also rewrites the picker button's label to the current year.
     * A year chosen earlier therefore leaves the label as soon as any tab is reset.
     */
    private void resetTabs() {
        binding.buttonThisYear.setSelected(false);
        binding.buttonLastYear.setSelected(false);
        binding.buttonSelectYear.setSelected(false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        binding.buttonSelectYear.setText(sdf.format(new Date()));
    }

    private void showYearPicker(Button button) {

        // This local binding is the dialog's own layout and shadows the fragment's binding field
        // in this method. resetTabs and loadYear still use the field.
        ViewAppMonthPickerBinding binding = ViewAppMonthPickerBinding.inflate(LayoutInflater.from(getActivity()));

        // The picker allows dates from ten years ago up to now, so future years cannot be chosen.
        Calendar maxCal = Calendar.getInstance();
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -10);

        binding.datePicker.setMaxDate(maxCal.getTimeInMillis());
        binding.datePicker.setMinDate(minCal.getTimeInMillis());

        // hide the day and month spinners so only the year can be picked
        try {
            // Looks up the platform's spinner ids by name. If a lookup finds nothing, findViewById
            // yields null and setVisibility throws. The catch then leaves any spinner not yet
            // hidden visible instead of failing the dialog.
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
            View daySpinner = binding.datePicker.findViewById(daySpinnerId);
            daySpinner.setVisibility(View.GONE);
            int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
            View monthSpinner = binding.datePicker.findViewById(monthSpinnerId);
            monthSpinner.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the spinner text fields from taking focus, so values change only by scrolling and
        // not by typing.
        binding.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.button_select_year));
        builder.setView(binding.getRoot());
        builder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> {

                    // Only the year of this date is used; month and day are read from the picker
                    // just to build a complete calendar.
                    Calendar selectDate = new GregorianCalendar(
                            binding.datePicker.getYear(),
                            binding.datePicker.getMonth(),
                            binding.datePicker.getDayOfMonth());
                    SimpleDateFormat sdf =
                            new SimpleDateFormat("yyyy", Locale.getDefault());


                    // resetTabs must run before setText because it overwrites this button's label
                    // with the current year. Swapping them would show the current year instead of
                    // the picked one.
                    resetTabs();
                    button.setSelected(true);
                    button.setText(sdf.format(selectDate.getTime()));
                    loadYear(selectDate.get(Calendar.YEAR));

                });
        // Cancel closes the dialog with no change to tabs or data.
        builder.setNegativeButton(android.R.string.cancel, null);

        builder.show();

    }

    /**
     * Expects an "x" array and either "y_hot"/"y_cool" or "y" arrays of the same length. Each raw
     * value is scaled by 0.01, so 1234 becomes 12.34, and is placed at x index i. Hot and cool
     * series are added only when their argument flags are true; if neither is added, the "y" array
     * is drawn instead. A length mismatch shows a toast and returns, leaving the old data on
     * screen.
     */
    private void renderChart(JsonNode response) {

        // Resets any zoom or pan from the previous year so the new data starts fully visible.
        binding.barChart.fitScreen();

        Bundle bundle = getArguments();

        boolean e_show_hot = false;
        boolean e_show_cool = false;

        if (bundle != null) {
            e_show_hot = bundle.getBoolean("e_show_hot", false);
            e_show_cool = bundle.getBoolean("e_show_cool", false);
        }

        JsonNode x = response.path("x");
        if (x == null) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Returns without drawing when the fragment is no longer attached, since colours are
        // resolved from this context.
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        // Summed over every series added below, so with both hot and cool shown the total is hot
        // plus cool.
        float totalElectricity = 0.0f;

        List<IBarDataSet> dataSets = new ArrayList<>();


        if (e_show_hot) {
            JsonNode y_hot = response.path("y_hot");
            if (y_hot != null) {
                if (x.size() != y_hot.size()) {
                    ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                    return;
                }

                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < y_hot.size(); i++) {
                    float electricity = (float) (y_hot.path(i).asDouble(0.0) * 0.01f);
                    totalElectricity += electricity;
                    BarEntry entry = new BarEntry(i, electricity);
                    entries.add(entry);
                }


                // bundle is non-null here because e_show_hot can only be true when it was read
                // from the arguments. A missing title or unit string is formatted as "null".
                BarDataSet dataSet = new BarDataSet(
                        entries,
                        String.format(
                                "%s (%s)", bundle.getString("hotTitle"), bundle.getString("hotUnit")
                        )
                );

                // An argument colour overrides the theme primary colour. The value text uses the
                // same colour, though values are not drawn on the bars.
                dataSet.setColor(bundle.getInt("hotColor", ContextCompat.getColor(ctx, R.color.theme_color_primary)));
                dataSet.setValueTextColor(dataSet.getColor());
                dataSet.setDrawValues(false);

                dataSets.add(dataSet);
            }
        }


        // Same steps as the hot series, using the cool keys. Both series share the same x indexes
        // and are laid side by side by groupBars further down.
        if (e_show_cool) {
            JsonNode y_cool = response.path("y_cool");
            if (y_cool != null) {
                if (x.size() != y_cool.size()) {
                    ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                    return;
                }

                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < y_cool.size(); i++) {
                    float electricity = (float) (y_cool.path(i).asDouble(0.0) * 0.01f);
                    totalElectricity += electricity;
                    BarEntry entry = new BarEntry(i, electricity);
                    entries.add(entry);
                }

                BarDataSet dataSet = new BarDataSet(
                        entries,
                        String.format(
                                "%s (%s)", bundle.getString("coolTitle"), bundle.getString("coolUnit")
                        )
                );

                dataSet.setColor(bundle.getInt("coolColor", ContextCompat.getColor(ctx, R.color.theme_color_primary)));
                dataSet.setValueTextColor(dataSet.getColor());
                dataSet.setDrawValues(false);

                dataSets.add(dataSet);
            }
        }

        // Fallback when no split series was added: the single "y" series, drawn in the theme
        // colour with a fixed kW·h unit.
        if (dataSets.size() < 1) {
            JsonNode y = response.path("y");
            if (y == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            }

            if (x.size() != y.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            // Restarts the total so it reflects only the "y" series.
            totalElectricity = 0.0f;
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < y.size(); i++) {
                float electricity = (float) (y.path(i).asDouble(0.0) * 0.01f);
                totalElectricity += electricity;
                BarEntry entry = new BarEntry(i, electricity);
                entries.add(entry);
            }

            BarDataSet dataSet = new BarDataSet(
                    entries,
                    String.format("%s (kW\u00b7h)", getString(R.string.text_total_electricity))
            );
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
            dataSet.setValueTextColor(dataSet.getColor());
            dataSet.setDrawValues(false);

            dataSets.add(dataSet);
        }


        // The total is passed as a format argument to the string resource.
        binding.textTotal.setText(getString(R.string.text_total_annual_electricity, totalElectricity));

        XAxis xAxis = binding.barChart.getXAxis();
        float groupSpace;


        // grouping if has multiple iBarDataSet
        if (dataSets.size() >= 2) {
            // With n series, each bar is 1/(n+1) wide and the same width is used as the space
            // between groups. For n=2 a group spans 1/3 + 2 × 1/3 = 1 x unit, matching an axis
            // from 0 to x.size() with labels centred on each group.
            groupSpace = 1.0f / (dataSets.size() + 1);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(x.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            // A lone series uses bars half an x unit wide, centred on their index with no
            // grouping.
            groupSpace = 0.5f;
        }

        // set x-axis value
        String[] months = getResources().getStringArray(R.array.array_month);
        // Labels come from the month-names resource by index, not from the reply's "x" values, so
        // x index 0 shows the first name in that array.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(months));

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(groupSpace);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis yAxis = binding.barChart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        // Lets the top of the axis be recomputed from the new data instead of keeping an earlier
        // year's maximum.
        yAxis.resetAxisMaximum();

        binding.barChart.setData(barData);
        binding.barChart.notifyDataSetChanged();

        // grouping
        if (dataSets.size() >= 2) {
            // groupBars rearranges the bars of data already set on the chart, so it must follow
            // setData. Starting at 0 with zero bar space matches the axis minimum set above.
            binding.barChart.groupBars(0f, groupSpace, 0f);
        }

        // 最少显示 6 个值
        binding.barChart.setVisibleXRangeMinimum(6f);
        // Runs on every render, so each year change replays the 1500 ms sweep.
        binding.barChart.animateX(1500, Easing.EaseOutCubic);

    }


    private void bindClicks() {
        binding.buttonThisYear.setOnClickListener(this::onThisYearClick);
        binding.buttonLastYear.setOnClickListener(this::onLastYearClick);
        binding.buttonSelectYear.setOnClickListener(this::onPickYearClick);
    }

    /**
     * Called once per view, before any data arrives. It allows horizontal zoom and dragging only,
     * turns off double-tap zoom and the description, and lets the legend wrap long hot and cool
     * labels. The extra offsets are left, top, right and bottom.
     */
    private void setupChart() {

        binding.barChart.setHardwareAccelerationEnabled(true);

        binding.barChart.setScaleXEnabled(true);
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);

        binding.barChart.setNoDataText(getString(R.string.label_no_data));

        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);

        binding.barChart.setExtraOffsets(1f, 2f,
                7f, 2f);

        binding.barChart.getLegend().setWordWrapEnabled(true);

        // Tapping a bar shows its value with two decimals in the default locale's number format.
        MyMarkerView myMarkerView = new MyMarkerView(requireContext()) {
            @Override
            public String getMarkerText(float value, Entry e, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        };
        binding.barChart.setMarker(myMarkerView);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis yAxisRight = binding.barChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Only the left axis is shown, since the right one is disabled above. The 7 in setSpaceTop
        // is a percentage of the axis range left above the tallest bar.
        YAxis yAxisLeft = binding.barChart.getAxisLeft();
        // 顶部增加高度
        yAxisLeft.setSpaceTop(7f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0);

    }

}
