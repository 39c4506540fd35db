/*
 * Shows one device's heating and run time for a month as a grouped bar chart, along with
 * yesterday's and the month's totals. loadData reads the device from the arguments and styles the
 * chart once. It then watches the shared calendar state: each distinct month triggers a
 * DeviceStatsApi request, and the JSON response goes to renderChart, while the date button label
 * follows the same state. The bottom-sheet picker writes a new month back into calendar, which
 * restarts that flow. renderChart needs y.low and y.mid arrays the same length as x, and treats
 * their values as hours.
 */
package app.device.info;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.DatePickerDialogBinding;
import app.binding.HeatingRunTimeChartBinding;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class DeviceRunTimeFragment extends HudFragment {

    public HeatingRunTimeChartBinding binding;

    /**
     * Selected month, starting at the current time. Setting it from the picker drives both the
     * button label and the data request in loadData.
     */
    public final StateHolder<Calendar> calendar = StateHolder.of(Calendar.getInstance());

    public Device device;

    private void onPickDateClick(View v) {

        showDatePicker();

    }

    private void showDatePicker() {

        DatePickerDialogBinding b = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        dialog.setContentView(b.getRoot());
        dialog.show();

        // Hide the day column so only year and month can be picked
        b.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        // The picker opens on the stored date. The day stays whatever day the current value has,
        // because its column is hidden.
        Calendar c = calendar.getValue();

        b.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        // Live preview only: each wheel change relabels the dialog title, and calendar is not
        // touched until OK is pressed.
        b.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), (view, year, monthOfYear, dayOfMonth) -> {

            Calendar temp = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String time = DateUtils.formatDateTime(getContext(), temp.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);

            b.actionText.setText(time);

        });

        b.closeButton.setOnClickListener(e -> dialog.dismiss());
        b.okButton.setOnClickListener(e -> {

            dialog.dismiss();

            // Builds a midnight date from the picker. Setting it notifies the calendar observers,
            // which refresh the label and, when the value differs, request new data.
            Calendar temp = new GregorianCalendar(b.datePicker.getYear(), b.datePicker.getMonth(), b.datePicker.getDayOfMonth());
            calendar.setValue(temp);

        });

    }

    /**
     * Fills the totals, axes and bars from one response and replaces whatever the chart showed.
     */
    private void renderChart(JsonNode jsonNode) {

        // Yesterday's figure is divided by 60 and then split into hours and minutes, e.g. 7500 →
        // 125 → "2h5m".
        long runTimeTotal = jsonNode.path("trun_info").path("TRUN_yday").path(0).asLong() / 60;
        binding.heatYesterdayValueText.setText(String.format(Locale.getDefault(), "%dh%dm", runTimeTotal / 60, runTimeTotal % 60));

        // Without arguments only yesterday's total is shown, because the bar set titles are read
        // from the arguments.
        Bundle argument = getArguments();
        if (argument == null) {
            return;
        }

        JsonNode x = jsonNode.path("x");
        JsonNode y = jsonNode.path("y");
        List<IBarDataSet> dataSets = new ArrayList<>();

        float heatTotalTime = 0;
        JsonNode low = y.path("low");
        // Both y.low and y.mid are required. A missing array, or one whose length differs from x,
        // shows an error toast and returns before setData, so the previous chart stays.
        if (!low.isMissingNode()) {

            if (x.size() != low.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            List<BarEntry> lowEntries = new ArrayList<>();
            for (int i = 0; i < low.size(); i++) {
                // Each value is parsed from its text and added to the monthly sum. Bar i sits at x
                // position i, matching label i of x.
                float value = Float.parseFloat(low.path(i).asText());
                heatTotalTime += value;
                lowEntries.add(new BarEntry(i, value));
            }

            String lowTitle = argument.getString("low_title", getString(R.string.text_heating_time));
            BarDataSet set = new BarDataSet(lowEntries, String.format("%s", lowTitle));
            set.setColor(Color.parseColor("#f5b84f"));
            set.setValueTextColor(set.getColor());
            set.setDrawValues(false);
            dataSets.add(set);

        } else {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        float midTotalTime = 0;
        JsonNode mid = y.path("mid");
        if (!mid.isMissingNode()) {

            if (x.size() != mid.size()) {
                ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
                return;
            }

            List<BarEntry> midEntries = new ArrayList<>();
            for (int i = 0; i < mid.size(); i++) {
                float value = Float.parseFloat(mid.path(i).asText());
                midTotalTime += value;
                midEntries.add(new BarEntry(i, value));
            }

            String midTitle = argument.getString("mid_title", "运行时长");
            BarDataSet set = new BarDataSet(midEntries, String.format("%s", midTitle));
            set.setColor(Color.parseColor("#00A4EF"));
            set.setValueTextColor(set.getColor());
            set.setDrawValues(false);
            dataSets.add(set);

        } else {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Optional title override; an absent or empty one keeps the layout's text.
        String midMonthTotalTitle = argument.getString("mid_month_total_title");

        if (!TextUtils.isEmpty(midMonthTotalTitle)) {
            binding.runTimeMonthTitleText.setText(midMonthTotalTitle);
        }

        // Sums are in hours and are multiplied by 60, then truncated to whole minutes, e.g. 12.75
        // → 765 → "12h45m".
        int heatTotalTimeTemp = (int) (heatTotalTime * 60);
        binding.heatMonthValueText.setText(String.format(Locale.getDefault(), "%dh%dm", heatTotalTimeTemp / 60, heatTotalTimeTemp % 60));

        int midTotalTimeTemp = (int) (midTotalTime * 60);
        binding.runTimeMonthValueText.setText(String.format(Locale.getDefault(), "%dh%dm", midTotalTimeTemp / 60, midTotalTimeTemp % 60));

        XAxis xAxis = binding.chart.getXAxis();

        float groupSpace = 0.5f;

        // With two sets, barSpace is 1/3 and serves as both bar width and group space. A group
        // then spans 2×1/3 + 1/3 = 1 x unit. Fixing the axis to 0..x.size() with centred labels
        // puts each label under its day's pair of bars.
        if (dataSets.size() >= 2) {
            float barSpace = 1f / (dataSets.size() + 1);
            groupSpace = barSpace;

            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(x.size());

            xAxis.setCenterAxisLabels(true);
        }

        // Labels are looked up in x by index. A position past the end falls back to the float
        // value as text.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getString(R.string.text_chart_day, x.path((int) value).asText(value + ""));
            }
        });

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(groupSpace);

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        yAxisLeft.setGranularity(0.5f);

        // Largest bar value across all sets, compared at hundredths; 0 when there are no entries.
        Float max = dataSets.stream().map(e -> {

            if (e instanceof BarDataSet) {
                BarDataSet st = (BarDataSet) e;
                return st.getValues().stream().map(ve -> ve.getY()).max((a, b) -> (int) (a * 100 - b * 100)).orElse(0f);
            }
            return 0f;

        }).max((a, b) -> (int) (a * 100 - b * 100)).orElse(0f);

        float granularityCount = 4;

        // Values below 0.5 × 4 = 2 hours fix the axis top at 2, so four grid steps always show.
        // Larger values let the chart scale itself.
        if (max < (yAxisLeft.getGranularity() * granularityCount)) {
            yAxisLeft.setAxisMaximum(yAxisLeft.getGranularity() * granularityCount);
        } else {
            yAxisLeft.resetAxisMaximum();
        }

        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are hours, e.g. 1.5 → 90 → "1h30m".
                int valueTemp = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", valueTemp / 60, valueTemp % 60);
            }
        });

        // groupBars repositions the bars of the data already set, so it must come after setData.
        binding.chart.setData(barData);
        binding.chart.notifyDataSetChanged();

        if (dataSets.size() >= 2) {
            binding.chart.groupBars(0, groupSpace, 0);
        }

        // Starts zoomed 6× on x, and zooming in never shows fewer than 7 days.
        binding.chart.setScaleMinima(6, 1);
        binding.chart.setVisibleXRangeMinimum(7);

        binding.chart.animateX(1500, Easing.EaseOutCubic);

    }

    private void setupListeners() {

        binding.dateButton.setOnClickListener(this::onPickDateClick);

    }

    /**
     * One-time styling applied before any data arrives: horizontal zoom and drag only, no
     * description, a right-aligned legend and only the left axis.
     */
    private void setupChart() {

        binding.chart.setHardwareAccelerationEnabled(true);

        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setDoubleTapToZoomEnabled(false);

        binding.chart.setNoDataText(getString(R.string.label_no_data));
        binding.chart.setDescription(null);

        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setExtraOffsets(1f, 2f, 7f, 6f);

        Legend legend = binding.chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setXOffset(-4);
        legend.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_normal));

        binding.chart.setMarker(new MyMarkerView(requireContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                // The marker shows the touched bar's hours in the same h/m form as the axis.
                int valueTemp = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", valueTemp / 60, valueTemp % 60);
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(false);

        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis yAxisRight = binding.chart.getAxisRight();
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        yAxisLeft.setSpaceTop(7f);

        yAxisLeft.enableGridDashedLine(10, 10, 0);

    }

    /**
     * Uses binding, so it runs from onViewCreated. device is read before the request stream starts
     * because every request needs device.id.
     */
    private void loadData() {

        Bundle argument = getArguments();
        if (argument != null) {
            device = argument.getParcelable("device");
        }

        setupChart();

        // The button label changes only when the formatted month text changes.
        calendar.observe()
                .map(c -> DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(e -> binding.dateButton.setText(e));

        // switchMapMaybe drops a pending request when another month arrives, so an older response
        // cannot overwrite a newer chart. The month is sent 1-based because Calendar.MONTH is
        // 0-based, with -1 for the last three parameters. Request errors are toasted and turned
        // into completion, so later picks still fire.
        calendar.observe()
                .distinctUntilChanged()
                .switchMapMaybe(c -> DeviceStatsApi.getDeviceTurnInfo(device.id, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, -1, -1, -1)
                        .doOnSuccess(this::renderChart)
                        .doOnError(err -> ToastUtils2.show(requireActivity(), err.getLocalizedMessage()))
                        .onErrorComplete())
                .to(lifecycleUntilDestroy())
                .subscribe(
                        e -> { },
                        e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));

    }

    /**
     * The binding kept here is used by every later method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HeatingRunTimeChartBinding.inflate(inflater, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        loadData();
    }

}
