/*
 * Shows a house's electricity use: a bar chart for the chosen month, three banner figures
 * (yesterday, last 7 days, total), and, in edit mode, ticks that pick which of those three figures
 * are selected. State lives in StateHolder fields. onViewCreated wires clicks, then observers,
 * then reads arguments, which starts the house-id and date subscriptions that fetch JSON and
 * render it. Flipping a tick changes its holder, which updates the mark image and, through
 * combineLatest, reports the selected keys to the listener. Server numbers are multiplied by 0.01
 * before display.
 */
package app.chart;

import app.api.DeviceStatsApi;
import app.api.HouseApi;

import activity.HudFragment;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import app.binding.DatePickerDialogBinding;
import app.binding.EnergyDataBinding;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * 用电量统计界面碎片
 */
public class ElectricityFragment extends HudFragment {

    /**
     * The month being charted; it starts at the current time, and only its year and month reach
     * the API, while the picker also keeps a day.
     */
    public final StateHolder<Calendar> date = StateHolder.of(Calendar.getInstance());
    /**
     * Assigned only in loadArguments when arguments exist, so setHouseId and loadDailyUsage must
     * not run before that or without arguments.
     */
    public StateHolder<Integer> houseId;
    /**
     * Seeded from the "is_edit" argument in onCreate; it enables the three toggle layouts and
     * shows their marks.
     */
    public final StateHolder<Boolean> editMode = StateHolder.of(false);
    public EnergyDataBinding binding;
    /**
     * One flag per banner figure; all three are reset to false whenever edit mode turns off.
     */
    public final StateHolder<Boolean> selectedYesterday = StateHolder.of(false);
    public final StateHolder<Boolean> selectedLast7Days = StateHolder.of(false);
    public final StateHolder<Boolean> selectedAll = StateHolder.of(false);
    /**
     * May be null, in which case selection changes are dropped.
     */
    public ElectricityFragment.OnSelectionChangedListener listener;

    /**
     * Each layout flips its own flag; the layouts are enabled only while edit mode is on, so ticks
     * change only then.
     */
    private void initClickListeners() {
        binding.buttonDate.setOnClickListener(this::showDatePicker);
        binding.layoutYesterday.setOnClickListener(v -> selectedYesterday.setValue(!selectedYesterday.getValue()));
        binding.layoutWeek.setOnClickListener(v -> selectedLast7Days.setValue(!selectedLast7Days.getValue()));
        binding.layoutAll.setOnClickListener(v -> selectedAll.setValue(!selectedAll.getValue()));
    }

    /**
     * Two separate editMode subscriptions: the first switches the controls, the second loads or
     * clears the ticks.
     */
    private void bindObservers() {
        editMode.observe().to(lifecycleUntilDestroy()).subscribe(isEditMode -> {
            binding.layoutYesterday.setEnabled(isEditMode);
            binding.layoutWeek.setEnabled(isEditMode);
            binding.layoutAll.setEnabled(isEditMode);
            binding.imageYesterdayMark.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            binding.imageWeekMark.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            binding.imageAllMark.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        });
        editMode.observe().to(lifecycleUntilDestroy()).subscribe(isEditMode -> {
            if (isEditMode) {
                // Saved ticks are read for the house held in AppRegistry, not from the houseId
                // field; a key's presence in the stored list sets its flag.
                final HomeChartStore store = HomeChartStore.create();
                final List<String> types = store.getHomeEnergy(AppRegistry.HouseRegistry.getCurrentHouse().id);
                selectedYesterday.setValue(types.contains("E_yday"));
                selectedLast7Days.setValue(types.contains("E_day7"));
                selectedAll.setValue(types.contains("E_all"));
            } else {
                selectedYesterday.setValue(false);
                selectedLast7Days.setValue(false);
                selectedAll.setValue(false);
            }
        });
        selectedYesterday.observe().to(lifecycleUntilDestroy()).subscribe(selected -> binding.imageYesterdayMark.setSelected(selected), error -> ToastUtils2.showToast(this.getActivity(), error.getLocalizedMessage()));
        selectedLast7Days.observe().to(lifecycleUntilDestroy()).subscribe(selected -> binding.imageWeekMark.setSelected(selected), error -> ToastUtils2.showToast(this.getActivity(), error.getLocalizedMessage()));
        selectedAll.observe().to(lifecycleUntilDestroy()).subscribe(selected -> binding.imageAllMark.setSelected(selected), error -> ToastUtils2.showToast(this.getActivity(), error.getLocalizedMessage()));

        // combineLatest emits only after each of the three streams has emitted once, then again on
        // any change. The key order is fixed: yesterday and all ticked gives ["E_yday", "E_all"],
        // and none ticked gives an empty array.
        Observable.combineLatest(selectedYesterday.observe(), selectedLast7Days.observe(), selectedAll.observe(), (v1, v2, v3) -> {
            List<String> set = new ArrayList<>(3);
            if (v1) set.add("E_yday");
            if (v2) set.add("E_day7");
            if (v3) set.add("E_all");
            return set;
        }).map(list -> list.toArray(new String[0])).to(lifecycleUntilDestroy()).subscribe(selections -> {
            if (this.listener != null) {
                listener.onSelectionChanged(this, selections);
            }
        }, error -> {
            ToastUtils2.showToast(this.getActivity(), error.getLocalizedMessage());
        });
    }

    /**
     * Only horizontal zoom and drag are allowed, double tap does not zoom, and the legend and
     * description are off.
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
        binding.barChart.setExtraOffsets(1f, 8f, 7f, 2f);
        binding.barChart.getLegend().setEnabled(false);

        // The tap marker shows the bar value with two decimals, for example 12.3456 as "12.35".
        binding.barChart.setMarker(new MyMarkerView(getContext()) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        final XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Only the left axis is used, which renderUsage later bounds.
        binding.barChart.getAxisRight().setEnabled(false);

        final YAxis left = binding.barChart.getAxisLeft();
        left.setSpaceTop(7f);
        left.enableGridDashedLine(10, 10, 0);

    }

    /**
     * With no arguments this returns early: the chart is not set up, nothing loads, and houseId
     * stays null.
     */
    private void loadArguments() {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        houseId = StateHolder.of(arguments.getInt("house_id"));
        setupChart();
        // distinctUntilChanged skips repeats of the same id. loadHouseBanner also calls
        // loadDailyUsage, so a house change reloads both the banner and the chart.
        houseId.observe().distinctUntilChanged().to(lifecycleUntilDestroy()).subscribe(id -> loadHouseBanner(id));
        // This subscription has no distinct filter, so every date set, even an equal one, sends a
        // new request.
        date.observe().to(lifecycleUntilDestroy()).subscribe(calendar -> loadDailyUsage(calendar));
        date.observe().distinctUntilChanged().to(lifecycleUntilDestroy()).subscribe(calendar -> {
            // The flags drop the day, so the button shows only month and year.
            String string = DateUtils.formatDateTime(this.getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            binding.buttonDate.setText(string);
        });
    }

    /**
     * Opens a bottom sheet with a DatePicker. The header text follows the spinners live, but date
     * changes only on OK, and close discards the choice.
     */
    private void showDatePicker(View view) {
        final DatePickerDialogBinding pickerDialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(pickerDialogBinding.getRoot());
        dialog.show();

        // Looks up the platform's "day" view id inside the picker and hides that spinner, leaving
        // year and month.
        final int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        pickerDialogBinding.datePicker.findViewById(dayId).setVisibility(View.GONE);

        final Calendar calendar = date.getValue();
        pickerDialogBinding.actionText.setText(DateUtils.formatDateTime(getContext(),
                calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        pickerDialogBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (viewDate, year, month, dayOfMonth) -> {
                    // DatePicker months are 0-based, as Calendar expects, so they pass straight
                    // into GregorianCalendar.
                    final Calendar c = new GregorianCalendar(year, month, dayOfMonth);
                    pickerDialogBinding.actionText.setText(DateUtils.formatDateTime(getContext(),
                            c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));
                });
        pickerDialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        pickerDialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            final Calendar c = new GregorianCalendar(pickerDialogBinding.datePicker.getYear(), pickerDialogBinding.datePicker.getMonth(), pickerDialogBinding.datePicker.getDayOfMonth());
            // Setting date triggers both date subscriptions: the chart reload and the button
            // label.
            date.setValue(c);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Edit mode is set before any view exists; bindObservers subscribes to it later, in
            // onViewCreated.
            editMode.setValue(arguments.getBoolean("is_edit"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EnergyDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadArguments starts loads that render into views, so listeners and
        // observers are set up first, and setupChart runs inside loadArguments before data
        // arrives.
        initClickListeners();
        bindObservers();
        loadArguments();
    }

    /**
     * Expects JSON with "x" label and "y" value arrays of equal size. A missing array shows an
     * internal-error toast and a size mismatch shows an invalid-parameter toast; either way the
     * chart is not updated.
     */
    private void renderUsage(JsonNode root) {
        binding.barChart.fitScreen();

        final JsonNode xNode = root.get("x");
        if (xNode == null) {
            ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // A null context means the fragment is detached, so it stops quietly without touching
        // views.
        if (getContext() == null) {
            return;
        }

        final List<IBarDataSet> lineData = new ArrayList<>();
        final JsonNode yNode = root.get("y");
        if (yNode == null) {
            ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        if (xNode.size() != yNode.size()) {
            ToastUtils2.showToast(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        final List<BarEntry> valuesA = new ArrayList<>();
        float totalE = 0;
        for (int i = 0; i < yNode.size(); i++) {
            // Each raw value is scaled by 0.01, so 1234 becomes 12.34. A missing or non-numeric
            // entry counts as 0, and the scaled values are summed for the month total.
            float value = (float) (yNode.path(i).asDouble(0) * 0.01f);
            valuesA.add(new BarEntry(i, value));
            totalE += value;
        }

        binding.textMonthTotal.setText(String.format(Locale.getDefault(), "%.2fkW\u00B7h", totalE));
        final BarDataSet dataSet = new BarDataSet(valuesA, String.format("%s (kW\u00B7h)", getString(R.string.text_total_electricity)));
        dataSet.setGradientColor(Color.parseColor("#7ed2fd"), Color.parseColor("#00a5f0"));
        dataSet.setValueTextColor(dataSet.getColor());
        dataSet.setDrawValues(false);
        lineData.add(dataSet);

        float barWidth;
        final XAxis xAxis = binding.barChart.getXAxis();
        // Only one data set is built above, so the else branch applies and bars are half a unit
        // wide; with two sets the first branch would give 1/3.
        if (lineData.size() >= 2) {
            barWidth = 1f / (lineData.size() + 1);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(xNode.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = 0.5f;
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An axis position maps to the x array entry at that index, so position 3.0 shows
                // xNode[3] as an int; an index outside the array shows 0.
                return String.valueOf(xNode.path((int) value).asInt(0));
            }
        });

        BarData barData = new BarData(lineData);
        barData.setValueTextSize(10);
        barData.setBarWidth(barWidth);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        final YAxis left = binding.barChart.getAxisLeft();
        left.setGranularity(1);
        left.setAxisMinimum(0);

        // Finds the tallest bar. The comparator casts the scaled difference to int, so 12.34
        // versus 12.30 gives 4 and picks the first, while values within 0.01 of each other compare
        // equal.
        final Float max = lineData.stream()
                .map(v -> {
                    if (v instanceof BarDataSet) {
                        final BarDataSet ds = (BarDataSet) v;
                        return ds.getValues().stream().map(BaseEntry::getY)
                                .max((y1, y2) -> (int) (y1 * 100 - y2 * 100)).orElse(0f);
                    } else {
                        return 0f;
                    }
                })
                .max((y1, y2) -> (int) (y1 * 100 - y2 * 100)).orElse(0f);
        // With granularity 1 the floor is 4: a peak of 2.5 fixes the axis at 0..4 so small bars do
        // not fill the chart, and a peak of 4 or more lets the axis size itself.
        final float limit = left.getGranularity() * 4;
        if (max < limit) {
            left.setAxisMaximum(limit);
        } else {
            left.resetAxisMaximum();
        }

        binding.barChart.setData(barData);
        binding.barChart.notifyDataSetChanged();
        // Forces at least sixfold horizontal zoom and at least 7 x units in view, so the user
        // drags through the month.
        binding.barChart.setScaleMinima(6f, 1f);
        binding.barChart.setVisibleXRangeMinimum(7);

        // The scroll start uses today's day of month even for another month. On the 20th the view
        // starts at x = 13, and on days 1 to 7 it clamps to 0.
        final int dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
        binding.barChart.moveViewToAnimated(Math.max(0, dayOfMonth - 7), 0, YAxis.AxisDependency.LEFT, 500);

        binding.barChart.animateX(1500, Easing.EaseOutCubic);
    }

    /**
     * Calendar months are 0-based, so March (2) is sent as 3. Failures print a stack trace and
     * show an error through ToastUtils2.showError.
     */
    public final void loadDailyUsage(Calendar calendar) {
        DeviceStatsApi.getHouseEnergyInfo(houseId.getValue(), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, null)
                .to(lifecycleUntilDestroy())
                .subscribe(this::renderUsage, it -> {
                    it.printStackTrace();
                    ToastUtils2.showError(this, it.getMessage());
                });
    }

    public final void loadHouseBanner(int houseId) {
        HouseApi.getHouseBannerInfo(houseId).to(this.lifecycleUntilDestroy()).subscribe(rsp -> {
            // Missing keys read as 0. Values are scaled by 0.01 and shown without decimals, so
            // 12345 becomes 123.45 and then "123".
            final JsonNode eInfo = rsp.path("E_info");
            final int dayValue = eInfo.path("E_yday").asInt();
            final int dayValue7 = eInfo.path("E_day7").asInt();
            final int dayValueA = eInfo.path("E_all").asInt();

            binding.textYesterdayValue.setText(String.format(Locale.getDefault(), "%.0f", dayValue * 0.01f));
            binding.textWeekValue.setText(String.format(Locale.getDefault(), "%.0f", dayValue7 * 0.01f));
            binding.textAllValue.setText(String.format(Locale.getDefault(), "%.0f", dayValueA * 0.01f));
        }, error -> {
            ToastUtils2.showToast(this.getActivity(), error.getLocalizedMessage());
        });

        // Runs right away, not after the banner response, so the chart request for the current
        // date goes out in parallel.
        loadDailyUsage(date.getValue());
    }

    ///// public api /////

    public void setListener(ElectricityFragment.OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setHouseId(int houseId) {
        // Equal ids are filtered out downstream, so setting the same id does not reload the
        // banner.
        this.houseId.setValue(houseId);
        // Sets editMode to its current value again; any emission this causes reruns both editMode
        // observers, so in edit mode the ticks are re-read from HomeChartStore.
        editMode.setValue(editMode.getValue());
    }

    public void setEditMode(boolean editMode) {
        this.editMode.setValue(editMode);
    }

    /**
     * Receives the selected keys, a subset of E_yday, E_day7 and E_all in that order, possibly
     * empty.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(ElectricityFragment sender, String[] selections);
    }
}
