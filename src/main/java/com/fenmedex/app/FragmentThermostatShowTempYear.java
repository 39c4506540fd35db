/*
 * Shows one device statistic for a calendar year as a line chart, with buttons for this year, last
 * year or a year picked from a dialog. Once the view exists, the listeners are bound, the chart is
 * set up and the current year is loaded. Each load goes from loadYear to requestYearData, which
 * asks StatisticsApi for the year. It stores the average, maximum and minimum series chosen by the
 * arguments in valueNodes, then calls showChartData to check and draw them. Every method reads
 * binding, so none may run before onCreateView has set it.
 */
package com.fenmedex.app;

import ui.ToastUtils2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import rx.ScopedObservable;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentThermostatShowTempYearBinding;
import com.fenmedex.app.databinding.ViewAppMonthPickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import statistics.StatisticsApi;

@SuppressLint({"DefaultLocale"})
public class FragmentThermostatShowTempYear extends ViewPagerFragment {
    // Assigned in onCreateView and never cleared in onDestroyView, so it keeps pointing at the
    // last inflated layout.
    public FragmentThermostatShowTempYearBinding binding;
    // Written by the success callback in requestYearData under the keys "value", "value_max" and
    // "value_min", and read by showChartData. Entries stay across year loads, so the map holds the
    // latest series fetched for each key.
    public HashMap<String, JsonNode> valueNodes = new HashMap<>();

    // Fetches data only while getUserVisibleHint() reports the page as visible. The year buttons
    // are reset and "this year" is marked selected either way.
    private void loadCurrentYear(){
        if (getUserVisibleHint()){
            loadYear(Calendar.getInstance().get(Calendar.YEAR));
        }
        resetYearButtons();
        binding.buttonThisYear.setSelected(true);

    }

    // The bundle becomes the fragment arguments. They are read later for "device", "key", "unit",
    // the show_average, show_max and show_min flags, titles, colours, "decimal_count" and
    // "yAxisMin".
    public static FragmentThermostatShowTempYear newInstance(Bundle bundle) {
        FragmentThermostatShowTempYear fragment = new FragmentThermostatShowTempYear();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("DefaultLocale")
    private void onThisYearClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The selection is cleared before marking this button, so exactly one year button appears
        // selected.
        resetYearButtons();
        binding.buttonThisYear.setSelected(true);
        loadYear(calendar.get(Calendar.YEAR));


    }


    @SuppressLint("DefaultLocale")
    private void onLastYearClick(View view) {
        Calendar calendar = Calendar.getInstance();
        resetYearButtons();
        binding.buttonLastYear.setSelected(true);
        // Steps the current date back one calendar year, so only the year field of the result is
        // passed to loadYear.
        calendar.add(Calendar.YEAR, -1);
        loadYear(calendar.get(Calendar.YEAR));

    }

    @SuppressLint("DefaultLocale")
    private void onPickYearClick(View view) {
        // The select-year button is passed on so the dialog can relabel it with the chosen year.
        Button button = binding.buttonSelectYear;
        showYearPicker(button);
    }

    @SuppressLint("DefaultLocale")
    private void resetYearButtons() {
        binding.buttonThisYear.setSelected(false);
        binding.buttonLastYear.setSelected(false);
        binding.buttonSelectYear.setSelected(false);
        String yearText = new SimpleDateFormat("yyyy", Locale.getDefault())
                .format(new Date());
        binding.buttonSelectYear.setText(yearText);
    }

    @SuppressLint("DefaultLocale")
    private void showYearPicker(Button button) {
        ViewAppMonthPickerBinding viewAppMonthPickerBinding = ViewAppMonthPickerBinding.inflate(LayoutInflater.from(getContext()));

        // The picker range runs from exactly ten years before now up to now, so future years and
        // older years cannot be chosen.
        Calendar maxCal = Calendar.getInstance();
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -10);

        viewAppMonthPickerBinding.datePicker.setMaxDate(maxCal.getTimeInMillis());
        viewAppMonthPickerBinding.datePicker.setMinDate(minCal.getTimeInMillis());

        // Hide the day and month spinners so only the year can be picked
        try {
            // getIdentifier looks up the framework's internal spinner ids by name. If either
            // lookup or setVisibility throws, the catch prints the stack trace and the dialog
            // still opens with whatever spinners remain visible.
            viewAppMonthPickerBinding.datePicker.findViewById(
                    Resources.getSystem().getIdentifier("day", "id", "android")
            ).setVisibility(View.GONE);

            viewAppMonthPickerBinding.datePicker.findViewById(
                    Resources.getSystem().getIdentifier("month", "id", "android")
            ).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops the picker's child views, such as the spinner text fields, from taking focus, so
        // values change only through the spinners.
        viewAppMonthPickerBinding.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);


        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.button_select_year))
                .setView(viewAppMonthPickerBinding.getRoot())
                .setPositiveButton(android.R.string.ok, ((dialog, which) -> {

                    // Month and day are read only to build a full date; only its year is used for
                    // the label and the load.
                    Calendar date = new GregorianCalendar(viewAppMonthPickerBinding.datePicker.getYear(),
                            viewAppMonthPickerBinding.datePicker.getMonth(),
                            viewAppMonthPickerBinding.datePicker.getDayOfMonth());
                    String yearText = new SimpleDateFormat("yyyy", Locale.getDefault())
                            .format(date.getTime());
                    // resetYearButtons overwrites the select-year text with the current year, so
                    // it must run before the picked year text is set below.
                    resetYearButtons();
                    button.setSelected(true);
                    button.setText(yearText);
                    loadYear(date.get(Calendar.YEAR));

                }));
        // A null listener just closes the dialog, leaving the selection and chart unchanged.
        builder.setNegativeButton(android.R.string.cancel,null);
        builder.show();
    }

    // Draws one line per series stored in valueNodes against the x labels in xValues. If a key is
    // absent, that series is skipped. If a key maps to null, the method stops with an
    // internal-error toast. If a series length differs from the x labels, it stops with an
    // invalid-parameter toast. Entries in valueNodes are only added or overwritten, never removed.
    private void showChartData(final JsonNode xValues) {
        // Resets any zoom or pan left from the previous year before new data is drawn.
        this.binding.chart.fitScreen();

        // Only min is initialised here, because average and max are set in both branches below
        // while min has no else branch.
        JsonNode min = null;
        JsonNode average;
        JsonNode max;
        if (this.valueNodes.containsKey("value")) {
            average = this.valueNodes.get("value");
            // Values put into the map by requestYearData come from JsonNode.path and are never
            // null. A missing field arrives as a missing node of size 0, so it fails the size
            // check below whenever the x labels are not empty.
            if (average == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            } else if (xValues.size() != average.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        } else {
            average = null;
        }

        if (this.valueNodes.containsKey("value_max")) {
            max = this.valueNodes.get("value_max");
            if (max == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            } else if (xValues.size() != max.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        } else {
            max = null;
        }

        if (this.valueNodes.containsKey("value_min")) {
            min = this.valueNodes.get("value_min");
            if (min == null) {
                ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                return;
            } else if (xValues.size() != min.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }
        }
        // Entries use their index as x, so x value 0 is labelled with the first month name, 1 with
        // the second, and so on.
        final String[] monthNames = getResources().getStringArray(R.array.array_month);
        this.binding.chart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override // com.github.mikephil.charting.formatter.ValueFormatter
            public String getFormattedValue(float f) {
                try {
                    return monthNames[(int) f];
                } catch (IndexOutOfBoundsException e) {
                    ToastUtils2.show(FragmentThermostatShowTempYear.this.getActivity(), e.getLocalizedMessage());
                    return xValues.path((int) f).asText("");
                }
            }
        });
        // Without arguments nothing is drawn, even though the series passed the checks above.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The legend reads "title(unit)", for example the average title followed by "(℃)" when
            // no unit is given.
            String unit = arguments.getString("unit", "℃");
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            if (average != null) {
                ArrayList<Entry> avgValues = new ArrayList<>();
                for (int i = 0; i < average.size(); i++) {
                    // An element that is missing or not numeric is plotted as 0.0 instead of
                    // leaving a gap in the line.
                    avgValues.add(new Entry((float) i, (float) average.path(i).asDouble(0.0d)));
                }
                LineDataSet lineDataSet = new LineDataSet(avgValues, String.format("%s(%s)", arguments.getString("valueTitle", getString(R.string.text_average_temp)), unit));
                // The circle colour copies the line colour, so each series has a single colour set
                // by the arguments or the default shown.
                lineDataSet.setColor(arguments.getInt("valueColor", Color.parseColor("#11AF2B")));
                lineDataSet.setCircleColor(lineDataSet.getColor());
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setCircleRadius(2.0f);
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                lineDataSet.setDrawValues(false);
                lineDataSets.add(lineDataSet);
            }
            if (max != null) {
                ArrayList<Entry> maxValues = new ArrayList<>();
                for (int i = 0; i < max.size(); i++) {
                    maxValues.add(new Entry((float) i, (float) max.path(i).asDouble(0.0d)));
                }
                LineDataSet lineDataSet2 = new LineDataSet(maxValues, String.format("%s(%s)", arguments.getString("maxTitle", getString(R.string.text_max_temp)), unit));
                lineDataSet2.setColor(arguments.getInt("maxColor", Color.parseColor("#EB6D00")));
                lineDataSet2.setCircleColor(lineDataSet2.getColor());
                lineDataSet2.setDrawCircleHole(false);
                lineDataSet2.setCircleRadius(2.0f);
                lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                lineDataSet2.setDrawValues(false);
                lineDataSets.add(lineDataSet2);
            }
            if (min != null) {
                ArrayList<Entry> minValues = new ArrayList<>();
                for (int i = 0; i < min.size(); i++) {
                    minValues.add(new Entry((float) i, (float) min.path(i).asDouble(0.0d)));
                }
                LineDataSet lineDataSet3 = new LineDataSet(minValues, String.format("%s(%s)", arguments.getString("minTitle", getString(R.string.text_min_temp)), unit));
                lineDataSet3.setColor(arguments.getInt("minColor", Color.parseColor("#00A5F0")));
                lineDataSet3.setCircleColor(lineDataSet3.getColor());
                lineDataSet3.setDrawCircleHole(false);
                lineDataSet3.setCircleRadius(2.0f);
                lineDataSet3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                lineDataSet3.setDrawValues(false);
                lineDataSets.add(lineDataSet3);
            }
            // When no series is enabled, setData is not called and the chart keeps whatever it
            // showed before.
            if (lineDataSets.size() >= 1) {
                LineData lineData = new LineData(lineDataSets);
                lineData.setValueTextSize(10.0f);
                lineData.setValueFormatter(new ValueFormatter() {

                    @Override // com.github.mikephil.charting.formatter.ValueFormatter
                    public String getFormattedValue(float f) {
                        // Arguments are read again on each call. With decimal_count 1 the pattern
                        // becomes "%.1f", so 21.46 prints as "21.5". The pattern is built with
                        // Locale.ROOT, and the number uses the default locale for its decimal
                        // separator.
                        Bundle arguments = FragmentThermostatShowTempYear.this.getArguments();
                        String pattern = "%.0f";
                        if (arguments != null) {
                            int decimal_count = arguments.getInt("decimal_count", 0);
                            pattern = String.format(Locale.ROOT, "%%.%df", decimal_count);
                        }
                        return String.format(Locale.getDefault(), pattern, Float.valueOf(f));
                    }
                });
                YAxis axisLeft = this.binding.chart.getAxisLeft();
                axisLeft.resetAxisMaximum();
                // Only the sign of yAxisMin matters. A negative value lets the axis fit values
                // below zero, while 0 or more pins the bottom of the axis at 0. The number itself
                // is never used as the minimum.
                if (arguments.getInt("yAxisMin", 0) < 0) {
                    axisLeft.resetAxisMinimum();
                } else {
                    axisLeft.setAxisMinimum(0.0f);
                }
                this.binding.chart.setData(lineData);
                this.binding.chart.notifyDataSetChanged();
                // Zooming in cannot narrow the view below six x units, which is six monthly
                // points.
                this.binding.chart.setVisibleXRangeMinimum(6.0f);
                // The lines draw in from left to right over 1500 ms.
                this.binding.chart.animateX(1500, Easing.EaseOutCubic);
            }
        }
    }

    private void bindClickListeners() {
        // Each button forwards to its own handler, so a change in behaviour belongs in the
        // handler, not here.
        this.binding.buttonSelectYear.setOnClickListener(view -> onPickYearClick(view));

        this.binding.buttonThisYear.setOnClickListener(view -> onThisYearClick(view));

        this.binding.buttonLastYear.setOnClickListener(view -> onLastYearClick(view));
    }

    // Turns on horizontal zoom and drag but keeps vertical zoom and double-tap zoom off, so users
    // can pan through months while the value scale stays fixed.
    private void configureChart() {
        this.binding.chart.setHardwareAccelerationEnabled(true);
        this.binding.chart.setScaleXEnabled(true);
        this.binding.chart.setScaleYEnabled(false);
        this.binding.chart.setDragEnabled(true);
        this.binding.chart.setDoubleTapToZoomEnabled(false);
        this.binding.chart.setNoDataText(getString(R.string.label_no_data));
        this.binding.chart.setDescription(null);
        this.binding.chart.setDrawGridBackground(false);
        // Extra offsets for the left, top, right and bottom edges leave room so labels at the
        // edges are not cut off.
        this.binding.chart.setExtraOffsets(1f, 2f, 7f, 2f);
        this.binding.chart.getLegend().setWordWrapEnabled(true);
        // The marker formats the highlighted value with the same decimal_count rule as the value
        // formatter in showChartData.
        this.binding.chart.setMarker(new MyMarkerView(getContext()) {

            @Override // com.fenmedex.app.widget.MyMarkerView
            public String getMarkerText(float f, com.github.mikephil.charting.data.Entry entry, Highlight highlight) {
                Bundle arguments = FragmentThermostatShowTempYear.this.getArguments();
                String pattern = "%.0f";
                if (arguments != null) {
                    int decimal_count = arguments.getInt("decimal_count", 0);
                    pattern = String.format(Locale.ROOT, "%%.%df", decimal_count);
                }
                return String.format(Locale.getDefault(), pattern, Float.valueOf(f));
            }
        });
        XAxis xAxis = this.binding.chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        // Shifts the first and last x labels inward so they are not clipped at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        // Only the left axis is shown. That is the axis showChartData adjusts.
        this.binding.chart.getAxisRight().setEnabled(false);
        YAxis axisLeft = this.binding.chart.getAxisLeft();
        // The top space is passed as a percentage of the axis range.
        axisLeft.setSpaceTop(7f);
        axisLeft.enableGridDashedLine(10.0f, 10.0f, 0.0f);
    }

    // Every year selection goes through here to requestYearData.
    public final void loadYear(final int year){
        requestYearData(year);
    }

    // Without arguments or a "device" parcelable, nothing is requested and no message appears. The
    // statistic key defaults to "T" and is sent as a one-element array together with the device id
    // and year.
    public final void requestYearData(final int year){

        Bundle arguments = getArguments();
        if (arguments != null) {

            Device device = arguments.getParcelable("device");
            String key = arguments.getString("key", "T");

            if (device != null) {
                ((ScopedObservable) StatisticsApi.queryHistory(device.id, year, null, null, null, new String[]{key})
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(() -> hideLoading())
                        .to(bindUntilDestroy())).subscribe(new Consumer<JsonNode>() {

                    @Override
                    public void accept(JsonNode jsonNode) throws Exception {
                        // The response is expected to hold x labels under "x" and an array under
                        // "y" whose first element carries the value, value_max and value_min
                        // series. A missing "x" gives a missing node of size 0.
                        JsonNode xValues = jsonNode.path("x");
                        JsonNode yValues = jsonNode.path("y");
                        if (yValues.isMissingNode()) {
                            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
                            return;
                        }
                        JsonNode chartData = yValues.path(0);
                        // With no context the fragment is detached, so the callback stops before
                        // touching resources or views.
                        if (getContext() == null) {
                            return;
                        }

                        // The flags default to false. If none is set, the map stays as it was and
                        // showChartData draws only entries left from earlier loads.
                        if (arguments.getBoolean("show_average", false)) {
                            valueNodes.put("value", chartData.path("value"));
                        }
                        if (arguments.getBoolean("show_max", false)) {
                            valueNodes.put("value_max", chartData.path("value_max"));
                        }
                        if (arguments.getBoolean("show_min", false)) {
                            valueNodes.put("value_min", chartData.path("value_min"));
                        }
                        showChartData(xValues);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable th) throws Exception {
                        // Failures from the query are shown only as a toast with the throwable's
                        // message. The chart keeps its earlier state.
                        ToastUtils2.show(getActivity(), th.getLocalizedMessage());
                    }
                });
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        this.binding = FragmentThermostatShowTempYearBinding.inflate(inflater,
                container, false);
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and chart settings are put in place before the first load, so the axis, marker
        // and no-data text are ready by the time data arrives.
        bindClickListeners();

        configureChart();

        loadCurrentYear();

    }
}
