/*
 * Shows duration figures for a device in a chosen month: yesterday, the last 7 days, an all-time
 * total, and a per-day bar chart. The date picker writes a Calendar into calendar. loadData labels
 * the date button and requests data for each distinct year and month, and showRuntime fills the
 * texts and chart. Bar heights are hour values, and the left axis and the touch marker both render
 * them as hours and minutes. binding must be inflated in onCreateView before onViewCreated calls
 * initListeners and loadData.
 */
package app.device.info;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.DatePickerDialogBinding;
import app.binding.StartUpTimeBarChartBinding;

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
import java.util.Locale;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class RuntimeFragment extends HudFragment {

    /**
     * Selected month. It starts at the current moment and is replaced only by the OK button in
     * showDatePicker.
     */
    public final StateHolder<Calendar> calendar = StateHolder.of(Calendar.getInstance());

    public StartUpTimeBarChartBinding binding;
    /**
     * Set from the "device" argument. device.id keys each request in loadData.
     */
    public Device device;

    public static RuntimeFragment newInstance(Bundle args) {
        RuntimeFragment fragment = new RuntimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onDateButtonClick(View view) {
        showDatePicker();
    }

    /**
     * Month picker in a bottom sheet. The day spinner is hidden, picker edits update only the
     * header text, and OK stores a Calendar at local midnight of the picked date into calendar.
     */
    private void showDatePicker() {
        DatePickerDialogBinding b = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog bs = new BottomSheetDialog(requireContext());
        bs.setContentView(b.getRoot());
        bs.show();

        // 隐藏日期选择器中的"日"列, 只选年月
        int resId = Resources.getSystem().getIdentifier("day", "id", "android");
        b.datePicker.findViewById(resId).setVisibility(View.GONE);

        Calendar c = calendar.getValue();
        String ds = DateUtils.formatDateTime(getContext(), c.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        b.actionText.setText(ds);
        b.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            Calendar tmp = new GregorianCalendar(y, m, d);
            String selectedDate = DateUtils.formatDateTime(getContext(), tmp.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            b.actionText.setText(selectedDate);
        });

        b.closeButton.setOnClickListener(view -> bs.dismiss());
        b.okButton.setOnClickListener(view -> {
            bs.dismiss();
            Calendar tmp = new GregorianCalendar(b.datePicker.getYear(), b.datePicker.getMonth(), b.datePicker.getDayOfMonth());
            calendar.setValue(tmp);
        });
    }

    /**
     * Each summary value is the first element of its array, divided by 60 and then split into
     * hours and minutes. A raw 9000 becomes 150 and shows as "2h30m". The all-time total keeps
     * whole hours only, so 150 shows as "2h". Missing fields read as 0 and show "0h0m".
     */
    private void showRuntime(JsonNode jsonNode) {
        JsonNode infoNode = jsonNode.path("trun_info");

        long yDay = infoNode.path("TRUN_yday").path(0).asLong() / 60;
        long sumUp = infoNode.path("TRUN_all").path(0).asLong() / 60;
        long recently7D = infoNode.path("TRUN_day7").path(0).asLong() / 60;

        binding.textYesterdayValue.setText(String.format(Locale.getDefault(), "%dh%dm", yDay / 60, yDay % 60));
        binding.textDay7Value.setText(String.format(Locale.getDefault(), "%dh%dm", recently7D / 60, recently7D % 60));
        binding.textTotalValue.setText(String.format(Locale.getDefault(), "%dh", sumUp / 60));

        // Without arguments there is no source for the legend title, so only the summary texts are
        // updated.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        JsonNode xNode = jsonNode.path("x");
        JsonNode yNode = jsonNode.path("y");

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // Bars come from y.low. A missing low toasts an internal error, and a length differing
        // from x toasts an invalid-parameter error, because x labels are read by bar index.
        JsonNode valueNode = yNode.path("low");

        if (valueNode.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (xNode.size() != valueNode.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ArrayList<BarEntry> entries = new ArrayList<>();
        // Each value is parsed from its text, so a non-numeric entry throws NumberFormatException.
        // The subscriber in loadData catches and toasts it, and the chart is not updated.
        for (int i = 0; i < valueNode.size(); i++) {
            float v = Float.parseFloat(valueNode.path(i).asText());
            entries.add(new BarEntry(i, v));
        }

        // The legend label comes from the "low_title" argument, falling back to the start-up time
        // string.
        BarDataSet ds = new BarDataSet(entries, bundle.getString("low_title", getString(R.string.text_start_up_time)));
        ds.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
        ds.setValueTextColor(ds.getColor());
        ds.setDrawValues(false);
        dataSets.add(ds);

        XAxis xAxis = binding.chart.getXAxis();
        final float barWidth;
        // For n grouped sets each bar would take 1/(n+1) of a slot, e.g. 1/3 for 2. With one set,
        // bars are half a slot wide at integer indices.
        if (dataSets.size() >= 2) {
            barWidth = 1f / (dataSets.size() + 1);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(xNode.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = 0.5f;
        }
        // An index outside x falls back to the float itself, so position 31 renders as "31.0"
        // inside the day template.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getString(R.string.text_chart_day, xNode.path((int) value).asText("" + value));
            }
        });

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(barWidth);

        YAxis yAxis = binding.chart.getAxisLeft();
        // Granularity 0.5 makes the pinning threshold 2. A tallest bar of 1.5 keeps the axis at
        // 0..2, while 3.2 lets the chart auto-scale. The comparators work at 0.01 resolution.
        yAxis.setGranularity(0.5f);

        float leftAxisMaximum = dataSets.stream()
                .map(dataSet -> dataSet instanceof BarDataSet ? ((BarDataSet) dataSet).getValues().stream().map(BarEntry::getY).max((l, r) -> (int) (l * 100 - r * 100)).orElse(0f) : 0f)
                .max((l, r) -> (int) (l * 100 - r * 100))
                .orElse(0f);
        float dyAxisMaximum = yAxis.getGranularity() * 4;
        if (leftAxisMaximum < dyAxisMaximum) {
            yAxis.setAxisMaximum(dyAxisMaximum);
        } else {
            // 需要进行Y轴数据自适应的时候可以进行这个动作.
            yAxis.resetAxisMaximum();
        }

        yAxis.setAxisMinimum(0);
        // Axis values are hours. value times 60 is truncated to whole minutes and then split, so
        // 1.5 renders as "1h30m" and 0.25 as "0h15m".
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int second = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", second / 60, second % 60);
            }
        });

        // notifyDataSetChanged recomputes bounds from the new data before the zoom below. No bar
        // grouping is done here.
        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();

        // Initial six-times horizontal zoom with at least 7 visible bars, so a month is browsed by
        // dragging.
        binding.chart.setScaleMinima(6f, 1f);
        binding.chart.setVisibleXRangeMinimum(7);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    private void initListeners() {
        binding.buttonDate.setOnClickListener(this::onDateButtonClick);
    }


    /**
     * Fixed styling applied once before data arrives. Horizontal zoom and drag are on, vertical
     * and double-tap zoom are off, and the right axis is hidden.
     */
    private void initChart() {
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

        Legend l = binding.chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setXOffset(-4F);

        MyMarkerView mv = new MyMarkerView(requireContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                // Same hour-to-minutes conversion as the left axis, so a touched bar of 2.75 shows
                // "2h45m".
                int second = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", second / 60, second % 60);
            }
        };
        binding.chart.setMarker(mv);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);

        binding.chart.getAxisRight().setEnabled(false);
        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setSpaceTop(7f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
    }

    /**
     * device must be read before the first request, since device.id is evaluated inside
     * switchMapMaybe.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("device");
        }

        initChart();

        calendar.observe().map(calendar -> DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(text -> binding.buttonDate.setText(text));

        // Month is sent one-based (Calendar.MONTH + 1), and the remaining three arguments are
        // passed as -1. switchMapMaybe abandons an older request when a newer month arrives.
        // onErrorComplete turns a failed request into an empty result after its toast, so later
        // selections still load.
        calendar.observe().distinctUntilChanged().switchMapMaybe(cal ->
                        DeviceStatsApi.getDeviceTurnInfo(device.id, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, -1, -1, -1)
                                .doOnError(throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                                .onErrorComplete())
                .to(lifecycleUntilDestroy())
                .subscribe(
                        jsonNode -> {
                            // A parse failure inside showRuntime is reported as a toast, and
                            // charting for that response stops at the failing value.
                            try {
                                showRuntime(jsonNode);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                            }
                        },
                        throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage())
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, and the returned root is attached by the fragment framework.
        binding = StartUpTimeBarChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are wired first; loadData then reads the arguments and needs binding for the
        // chart.
        initListeners();
        loadData();
    }
}
