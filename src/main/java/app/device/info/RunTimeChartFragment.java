/*
 * A reusable month bar chart whose data is supplied by its owner. It keeps the selected month in
 * calendar, lets the user pick a month, and reports each distinct value to the registered
 * DateChangeListener. The owner is expected to fetch data and call renderChart with x labels and
 * bar sets, and to call setTitles for the figures. Titles come from the arguments, and bar values
 * are treated as minutes.
 */
package app.device.info;

import activity.HudFragment;

import app.binding.BarChartFragmentBinding;
import app.binding.DatePickerDialogBinding;

import android.content.res.Resources;
import android.os.Bundle;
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class RunTimeChartFragment extends HudFragment {

    public BarChartFragmentBinding binding;

    public final StateHolder<Calendar> calendar = StateHolder.of(Calendar.getInstance());
    /**
     * Receives year, 1-based month and -1 for day, hour and minute. While it is null, date changes
     * are ignored.
     */
    public DateChangeListener listener;

    public interface DateChangeListener {
        void onDateChanged(RunTimeChartFragment fragment, int year, int month, int day, int hour, int minute);
    }

    public void setDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    private void showDatePicker() {

        DatePickerDialogBinding b = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        dialog.setContentView(b.getRoot());
        dialog.show();

        // Hide the day column so only year and month can be picked
        b.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        // The picker opens on the stored date. The day stays the current value's day, because its
        // column is hidden.
        Calendar c = calendar.getValue();

        b.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        b.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), (view, year, monthOfYear, dayOfMonth) -> {

            Calendar temp = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String time = DateUtils.formatDateTime(getContext(), temp.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);

            b.actionText.setText(time);

        });

        b.closeButton.setOnClickListener(e -> dialog.dismiss());
        b.okButton.setOnClickListener(e -> {

            dialog.dismiss();

            // Builds a midnight date. Setting it triggers the label update and, for a new value,
            // the listener call in loadData.
            Calendar temp = new GregorianCalendar(b.datePicker.getYear(), b.datePicker.getMonth(), b.datePicker.getDayOfMonth());
            calendar.setValue(temp);

        });

    }

    /**
     * Draws the given sets against the x labels. With n ≥ 2 sets, bar width and group space are
     * both 1/(n+1), so a group spans n/(n+1) + 1/(n+1) = 1 x unit; for example, 3 sets give 0.25
     * each.
     */
    public void renderChart(JsonNode x, List<IBarDataSet> dataSets) {

        XAxis xAxis = binding.chart.getXAxis();

        float groupSpace = 0.5f;

        if (dataSets.size() >= 2) {
            float barSpace = 1f / (dataSets.size() + 1);
            groupSpace = barSpace;

            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(x.size());

            xAxis.setCenterAxisLabels(true);
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are taken from x by index. A position past the end falls back to the
                // float value as text.
                return getString(R.string.text_chart_day, x.path((int) value).asText(value + ""));
            }
        });

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(groupSpace);

        YAxis yAxisLeft = binding.chart.getAxisLeft();
        // Values are minutes. With a granularity of 30, any maximum under 30 × 4 = 120 fixes the
        // axis top at two hours.
        yAxisLeft.setGranularity(30);

        Float max = dataSets.stream().map(e -> {

            if (e instanceof BarDataSet) {
                BarDataSet st = (BarDataSet) e;
                return st.getValues().stream().map(ve -> ve.getY()).max((a, b) -> (int) (a * 100 - b * 100)).orElse(0f);
            }
            return 0f;

        }).max((a, b) -> (int) (a * 100 - b * 100)).orElse(0f);

        float granularityCount = 4;

        if (max < (yAxisLeft.getGranularity() * granularityCount)) {
            yAxisLeft.setAxisMaximum(yAxisLeft.getGranularity() * granularityCount);
        } else {
            yAxisLeft.resetAxisMaximum();
        }

        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Minutes to h/m, e.g. 135 → "2h15m". Fractions of a minute are dropped.
                int valueTemp = (int) value;
                return String.format(Locale.getDefault(), "%dh%dm", valueTemp / 60, valueTemp % 60);
            }
        });

        binding.chart.setData(barData);
        binding.chart.notifyDataSetChanged();

        // groupBars acts on the data already set, so it must follow setData.
        if (dataSets.size() >= 2) {
            binding.chart.groupBars(0, groupSpace, 0);
        }

        binding.chart.setScaleMinima(6, 1);
        binding.chart.setVisibleXRangeMinimum(7);

        binding.chart.animateX(1500, Easing.EaseOutCubic);

    }

    /**
     * Sets the three value texts; the matching titles are filled from the arguments in loadData.
     */
    public void setTitles(String titleTop, String textValue2, String textValue3) {
        binding.textValue1.setText(titleTop);
        binding.textValue2.setText(textValue2);
        binding.textValue3.setText(textValue3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BarChartFragmentBinding.inflate(inflater, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        loadData();
    }

    private void setupListeners() {

        binding.buttonDate.setOnClickListener(e -> showDatePicker());

    }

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
                // Marker values are minutes, formatted the same way as the axis.
                int valueTemp = (int) value;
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
     * Each title defaults to empty text when its argument is absent. With no arguments at all, the
     * layout's text stays.
     */
    private void loadData() {

        Bundle arguments = getArguments();
        if (arguments != null) {

            String title1 = arguments.getString("title1", "");
            binding.textTitle1.setText(title1);

            String title2 = arguments.getString("title2", "");
            binding.textTitle2.setText(title2);

            String title3 = arguments.getString("title3", "");
            binding.textTitle3.setText(title3);
        }

        setupChart();

        calendar.observe()
                .map(c -> DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(e -> binding.buttonDate.setText(e));

        // Notifies the listener on each distinct calendar value. Nothing is fetched here, so the
        // chart stays empty until the owner calls renderChart.
        calendar.observe()
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(e -> {
                            if (listener != null) {
                                listener.onDateChanged(this, e.get(Calendar.YEAR), e.get(Calendar.MONTH) + 1, -1, -1, -1);
                            }
                        }
                        , e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

}
