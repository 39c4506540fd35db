/*
 * Shows a device's monthly electricity use as three summary figures and a per-day bar chart (kW·h)
 * for the month held in calendar. Choosing a month in the bottom-sheet picker writes a new
 * Calendar into calendar. loadData subscribes to that holder twice: once to label the date button,
 * and once to request energy data for the chosen year and month. Each response is drawn by
 * showElectricity. onCreateView must inflate binding before onViewCreated runs initListeners and
 * loadData, because every step reads binding. initChart applies fixed styling once, before any
 * data arrives.
 */
package app.device.info;

import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.DatePickerDialogBinding;
import app.binding.ElectricityDataBinding;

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

public class ElectricityFragment extends HudFragment {

    /**
     * Selected month, starting at the current moment. Both subscriptions in loadData react to
     * values set here, and only year and month reach the request.
     */
    public final StateHolder<Calendar> calendar = StateHolder.of(Calendar.getInstance());

    public ElectricityDataBinding binding;
    /**
     * Read from the "device" argument in loadData. Its id keys every data request.
     */
    public Device device;

    /**
     * Arguments are expected to carry the Parcelable under "device", which loadData reads.
     */
    public static ElectricityFragment newInstance(Bundle args) {
        ElectricityFragment fragment = new ElectricityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onDateButtonClick(View view) {
        showDatePicker();
    }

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
        // The change listener only refreshes the header text. calendar stays untouched until OK is
        // pressed, so closing the sheet discards the choice.
        b.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            Calendar tmp = new GregorianCalendar(y, m, d);
            String selectedDate = DateUtils.formatDateTime(getContext(), tmp.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            b.actionText.setText(selectedDate);
        });

        b.closeButton.setOnClickListener(view -> bs.dismiss());
        b.okButton.setOnClickListener(view -> {
            bs.dismiss();
            // The new Calendar is at local midnight of the picked day. Picking the same date twice
            // yields equal Calendars, so distinctUntilChanged in loadData skips a repeat request.
            Calendar tmp = new GregorianCalendar(b.datePicker.getYear(), b.datePicker.getMonth(), b.datePicker.getDayOfMonth());
            calendar.setValue(tmp);
        });
    }

    /**
     * Values arrive as integers in hundredths and are scaled by 0.01. An E_yday of 1234 shows as
     * "12.34", while the 7-day and total figures round to whole units, so an E_all of 123456 shows
     * as "1235". The summary fields are filled before the y checks, so they update even when
     * charting is abandoned.
     */
    private void showElectricity(JsonNode jsonNode) {
        JsonNode infoNode = jsonNode.path("E_info");
        int recently7d = infoNode.path("E_day7").asInt();
        int sumUp = infoNode.path("E_all").asInt();
        int yDay = infoNode.path("E_yday").asInt();

        binding.textYesterdayValue.setText(String.format(Locale.getDefault(), "%.2f", yDay * 0.01f));
        binding.textRecently7Value.setText(String.format(Locale.getDefault(), "%.0f", recently7d * 0.01f));
        binding.textTotalValue.setText(String.format(Locale.getDefault(), "%.0f", sumUp * 0.01f));

        JsonNode xNode = jsonNode.path("x");
        JsonNode yNode = jsonNode.path("y");

        // A missing y array stops charting with an internal-error toast.
        if (yNode.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // A length mismatch stops charting with an invalid-parameter toast, because x labels are
        // looked up by bar index.
        if (xNode.size() != yNode.size()) {
            ToastUtils2.show(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        float sum = 0;
        // Each bar sits at its array index, and missing or non-numeric entries count as 0 via
        // asDouble(0). The running sum feeds the month total, e.g. y of [150, 250] gives bars 1.5
        // and 2.5 and a total of "4.00".
        for (int i = 0; i < yNode.size(); i++) {
            float v = (float) (yNode.path(i).asDouble(0) * 0.01f);
            entries.add(new BarEntry(i, v));
            sum += v;
        }

        binding.textMonthTotal.setText(
                String.format(Locale.getDefault(), "月总电量 %.2fkW·h", sum));

        BarDataSet ds = new BarDataSet(entries,
                String.format("%s (kW·h)", getString(R.string.text_total_electricity)));
        ds.setColor(ContextCompat.getColor(requireContext(), R.color.theme_color_primary));
        ds.setValueTextColor(ds.getColor());
        ds.setDrawValues(false);
        dataSets.add(ds);

        XAxis xAxis = binding.chart.getXAxis();
        final float barWidth;
        // For n grouped sets each bar takes 1/(n+1) of a slot (2 sets give 1/3), and the axis
        // spans 0 to the x length with centred labels to suit groupBars. A single set uses
        // half-width bars at integer positions.
        if (dataSets.size() >= 2) {
            barWidth = 1f / (dataSets.size() + 1);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(xNode.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = 0.5f;
        }
        // Turns a bar index back into its x label. An index outside x yields an empty day text.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getString(R.string.text_chart_day, xNode.path((int) value).asText(""));
            }
        });

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(barWidth);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setGranularity(1);
        yAxis.setAxisMinimum(0);

        // 根据Y轴数据调整最大值, 预留已有数据值
        float leftAxisMaximum = dataSets.stream()
                .map(dataSet -> dataSet instanceof BarDataSet ? ((BarDataSet) dataSet).getValues().stream().map(BarEntry::getY).max((l, r) -> (int) (l * 100 - r * 100)).orElse(0f) : 0f)
                .max((l, r) -> (int) (l * 100 - r * 100))
                .orElse(0f);
        // 只有数据低于4倍基准大小值, 才支持调整Y轴最大值
        float dyAxisMaximum = yAxis.getGranularity() * 4;
        // The comparators above compare at 0.01 resolution, so values closer than that count as
        // equal. A tallest bar of 2.5 pins the axis to 0..4 so small months are not stretched to
        // full height. A tallest bar of 12 leaves the maximum to auto-scaling.
        if (leftAxisMaximum < dyAxisMaximum) {
            yAxis.setAxisMaximum(dyAxisMaximum);
        } else {
            // 需要进行Y轴数据自适应的时候可以进行这个动作.
            yAxis.resetAxisMaximum();
        }

        // notifyDataSetChanged makes the chart recompute its bounds from the new data before
        // grouping and zooming. groupBars runs only for the multi-set layout.
        binding.chart.setData(data);
        binding.chart.notifyDataSetChanged();
        if (dataSets.size() >= 2) {
            binding.chart.groupBars(0, barWidth, 0);
        }

        // Starts at six times horizontal zoom and never shows fewer than 7 bars, so a month is
        // browsed by dragging. The 1500 ms animation replays for each new month.
        binding.chart.setScaleMinima(6f, 1f);
        binding.chart.setVisibleXRangeMinimum(7);
        binding.chart.animateX(1500, Easing.EaseOutCubic);
    }

    private void initListeners() {
        binding.buttonDate.setOnClickListener(this::onDateButtonClick);
    }

    /**
     * Horizontal zoom and drag stay on, while vertical and double-tap zoom are off. The no-data
     * text shows until showElectricity sets data, and the marker prints the touched bar value with
     * two decimals.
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
                return String.format(Locale.getDefault(), "%.2f", value);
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
     * device must be set before the first request, since device.id is read inside the
     * switchMapMaybe lambda.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("device");
        }

        initChart();

        // The button label is deduplicated on its formatted text, so a new Calendar in the same
        // month does not redraw it.
        calendar.observe().map(calendar -> DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(text -> binding.buttonDate.setText(text));

        // Calendar.MONTH is zero-based, hence +1, so a March selection sends 3. switchMapMaybe
        // drops an in-flight request when a newer month arrives, so a slow reply cannot overwrite
        // a later one. Errors are toasted, then turned into an empty completion so the outer
        // stream keeps serving later selections.
        calendar.observe().distinctUntilChanged().switchMapMaybe(cal ->
                        DeviceStatsApi.getEnergyInfoByDate(device.id, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, null, null)
                                .doOnError(throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                                .onErrorComplete())
                .to(lifecycleUntilDestroy())
                .subscribe(
                        jsonNode -> showElectricity(jsonNode),
                        throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage())
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, and the returned root is attached by the fragment framework.
        binding = ElectricityDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are wired first; loadData then needs both binding and the arguments.
        initListeners();
        loadData();
    }
}
