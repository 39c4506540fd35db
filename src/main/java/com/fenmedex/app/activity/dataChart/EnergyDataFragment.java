/*
 * Shows a house's energy summary (yesterday, last seven days, all time) and a bar chart of one
 * month's daily energy, and lets the user tick any of those three totals. Lifecycle callbacks set
 * `editable` from the arguments, bind clicks and observers, then `loadArguments` creates
 * `houseId`, sets up the chart and subscribes house and month changes to the API loads. `houseId`
 * must exist before `setHouseId` or `loadMonthlyEnergy` runs, since both dereference it. The three
 * check flags are merged into an ordered array of keys and passed to the listener on every change.
 */
package com.fenmedex.app.activity.dataChart;

import common.ObservableValue;

import ui.ToastUtils2;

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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentEnergyDataBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;
import com.fenmedex.app.widget.MyMarkerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import api.StatisticsApi;
import api.EnergyApi;

import data.AppContext.SessionHolder;
import data.DeviceDataRepository;

public class EnergyDataFragment extends BaseFragment {

    /**
     * Month shown in the chart; only its year and month reach the request, and it starts at the
     * current time.
     */
    public final ObservableValue<Calendar> date = ObservableValue.create(Calendar.getInstance());

    /**
     * When false, the three total rows are disabled, their marks hidden and every check cleared.
     */
    public final ObservableValue<Boolean> editable = ObservableValue.create(false);

    /**
     * Check flags for the three totals; each one drives a row's selected mark and feeds the
     * combined key array.
     */
    public final ObservableValue<Boolean> ydayChecked = ObservableValue.create(false);

    public final ObservableValue<Boolean> day7Checked = ObservableValue.create(false);

    public final ObservableValue<Boolean> allChecked = ObservableValue.create(false);

    /**
     * Optional; when null, selection changes are simply dropped.
     */
    public OnSelectionListener listener;

    /**
     * Stays null until `loadArguments` runs with a non-null argument bundle.
     */
    public ObservableValue<Integer> houseId;

    /**
     * Assigned in `onCreateView`, so every method that touches views needs the view to exist.
     */
    public FragmentEnergyDataBinding binding;

    public EnergyDataFragment() {
    }

    public void setEditable(boolean editable) {
        this.editable.setValue(editable);
    }

    public void setHouseId(int houseId) {
        // The house subscription uses `distinctUntilChanged`, so passing the same id again does
        // not reload. Re-emitting `editable` makes its observer re-read the stored selected keys
        // and refresh the three checks.
        this.houseId.setValue(houseId);
        // Re-emit the current edit state
        this.editable.setValue(this.editable.getValue());
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // An absent "is_edit" key reads as false.
            editable.setValue(bundle.getBoolean("is_edit"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment framework adds the returned root to `container`
        // itself.
        binding = FragmentEnergyDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // `binding` is already set, and `loadArguments` must come after the observers because it
        // creates `houseId` and the chart subscriptions.
        bindClickListeners();
        bindObservers();
        loadArguments();
    }

    private void bindClickListeners() {
        binding.dateButton.setOnClickListener(this::showDatePicker);
        // Each row flips its own flag; the rows only accept clicks while `editable` has enabled
        // them.
        binding.yesterdayLayout.setOnClickListener(v -> ydayChecked.setValue(!ydayChecked.getValue()));
        binding.weekLayout.setOnClickListener(v -> day7Checked.setValue(!day7Checked.getValue()));
        binding.allLayout.setOnClickListener(v -> allChecked.setValue(!allChecked.getValue()));
    }

    private void bindObservers() {
        // Enables the rows and shows or hides their marks from the edit state.
        editable.asObservable().to(bindToLifecycle()).subscribe(editable -> {
            binding.yesterdayLayout.setEnabled(editable);
            binding.weekLayout.setEnabled(editable);
            binding.allLayout.setEnabled(editable);

            binding.yesterdayMarkImage.setVisibility(editable ? View.VISIBLE : View.GONE);
            binding.weekMarkImage.setVisibility(editable ? View.VISIBLE : View.GONE);
            binding.allMarkImage.setVisibility(editable ? View.VISIBLE : View.GONE);
        });

        editable.asObservable().to(bindToLifecycle()).subscribe(editable -> {
            if (editable) {
                // Restores the checks from the keys stored for the current session's id; any key
                // not in that list leaves its flag false.
                List<String> ES = DeviceDataRepository.getInstance().getSelectedKeys(SessionHolder.current().id);
                ydayChecked.setValue(ES.contains("E_yday"));
                day7Checked.setValue(ES.contains("E_day7"));
                allChecked.setValue(ES.contains("E_all"));
            } else {
                // Clearing all three makes the combined stream below send an empty array to the
                // listener.
                ydayChecked.setValue(false);
                day7Checked.setValue(false);
                allChecked.setValue(false);
            }
        });

        // The selected state of each mark image mirrors its flag, and stream errors become a
        // toast.
        ydayChecked.asObservable().to(bindToLifecycle()).subscribe(
                checked -> binding.yesterdayMarkImage.setSelected(checked),
                e -> ToastUtils2.showToast(getActivity(), e.getLocalizedMessage()));

        day7Checked.asObservable().to(bindToLifecycle()).subscribe(
                checked -> binding.weekMarkImage.setSelected(checked),
                e -> ToastUtils2.showToast(getActivity(), e.getLocalizedMessage()));

        allChecked.asObservable().to(bindToLifecycle()).subscribe(
                checked -> binding.allMarkImage.setSelected(checked),
                e -> ToastUtils2.showToast(getActivity(), e.getLocalizedMessage()));

        // `combineLatest` emits only once each flag has emitted, then again on any change. Keys
        // are always in yday, day7, all order whatever the click order, e.g. week plus all ticked
        // gives ["E_day7", "E_all"].
        Observable.combineLatest(
                        ydayChecked.asObservable(), day7Checked.asObservable(), allChecked.asObservable(),
                        (yday, week, all) -> {
                            List<String> list = new ArrayList<>();
                            if (yday) {
                                list.add("E_yday");
                            }
                            if (week) {
                                list.add("E_day7");
                            }
                            if (all) {
                                list.add("E_all");
                            }
                            return list;
                        }
                )
                .map(list -> list.toArray(new String[0]))
                .to(bindToLifecycle())
                .subscribe(
                        list -> {
                            // The listener is read at emission time, so one set later still
                            // receives changes.
                            if (listener != null) {
                                listener.onSelectionChanged(EnergyDataFragment.this, list);
                            }
                        },
                        e -> ToastUtils2.showToast(getActivity(), e.getLocalizedMessage()));
    }

    private void setupChart() {
        binding.barChart.setHardwareAccelerationEnabled(true);
        binding.barChart.setScaleXEnabled(true);
        // Only horizontal zoom and drag are allowed; double-tap zoom is off.
        binding.barChart.setScaleYEnabled(false);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setDoubleTapToZoomEnabled(false);
        binding.barChart.setNoDataText(getString(R.string.label_no_data));
        binding.barChart.setDescription(null);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawGridBackground(false);
        binding.barChart.setExtraOffsets(1f,
                8f, 7f, 2f);
        binding.barChart.getLegend().setEnabled(false);
        // The marker shows the touched value with two decimals, e.g. 3.456 becomes "3.46".
        MyMarkerView value = new MyMarkerView(getContext()) {
            @Override
            public String getMarkerText(float value, Entry entry, Highlight highlight) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        };
        binding.barChart.setMarker(value);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        binding.barChart.getAxisRight().setEnabled(false);

        YAxis leftAxis = binding.barChart.getAxisLeft();
        leftAxis.setSpaceTop(7f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // Bars are indexed from 0, so this scrolls to about a week before today's day of month: on
        // the 20th x is 13, and before the 8th it is clamped to 0.
        int x = Math.max(0, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 7);
        binding.barChart.moveViewToAnimated(x, 0f, YAxis.AxisDependency.LEFT, 500L);
    }

    /**
     * With no argument bundle nothing below runs: `houseId` stays null, the chart is not
     * configured and no data is loaded.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing "house_id" reads as 0.
        houseId = ObservableValue.create(bundle.getInt("house_id"));

        // 初始化图表
        setupChart();

        // 监听家庭变化
        houseId.asObservable().distinctUntilChanged().to(bindToLifecycle()).subscribe(houseId -> {
            // `loadSummary` also reloads the current month, so a house change refreshes both the
            // totals and the chart.
            loadSummary(houseId);
        });

        // 监听时间变化
        date.asObservable().to(bindToLifecycle()).subscribe(date -> loadMonthlyEnergy(date));

        // Sets the button text to the abbreviated month and year without a day; equal calendars in
        // a row are skipped.
        date.asObservable().distinctUntilChanged().to(bindToLifecycle()).subscribe(date -> {
            String dateString = DateUtils.formatDateTime(
                    getContext(), date.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
            binding.dateButton.setText(dateString);
        });
    }

    private void showDatePicker(View view) {

        // Builds a bottom-sheet dialog around the platform `DatePicker`.
        ViewDialogDatePickerBinding bindingDatePicker = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(bindingDatePicker.getRoot());
        dialog.show();

        // Hide the day column so that only year and month can be picked
        int id = Resources.getSystem().getIdentifier("day", "id", "android");
        // Looks up the platform's own id for the picker's day column and hides that view.
        bindingDatePicker.datePicker.findViewById(id).setVisibility(View.GONE);

        Calendar calendar = date.getValue();

        String dateString = DateUtils.formatDateTime(
                getContext(), calendar.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
        bindingDatePicker.actionText.setText(dateString);

        // Starts at the stored date; changing the picker only updates the preview text, and `date`
        // stays unchanged until OK.
        bindingDatePicker.datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                (v, year, month, day) -> {
                    Calendar pickedCalendar = new GregorianCalendar(year, month, day);
                    String pickedDate = DateUtils.formatDateTime(getContext(),
                            pickedCalendar.getTimeInMillis(),
                            DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
                    bindingDatePicker.actionText.setText(pickedDate);

                }
        );

        bindingDatePicker.closeButton.setOnClickListener(v -> dialog.dismiss());

        bindingDatePicker.okButton.setOnClickListener(v -> {
            // 关闭
            dialog.dismiss();

            // The day is still read from the picker even though its column is hidden. Setting
            // `date` triggers the month reload and the button text update.
            GregorianCalendar newCalendar = new GregorianCalendar(
                    bindingDatePicker.datePicker.getYear(),
                    bindingDatePicker.datePicker.getMonth(),
                    bindingDatePicker.datePicker.getDayOfMonth());
            date.setValue(newCalendar);
        });
    }

    /**
     * Fetches the totals under "E_info"; a missing field reads through `path` and `asInt` as 0.
     */
    public final void loadSummary(int houseId) {
        // 请求汇总数据
        EnergyApi.getEnergySummary(houseId).to(bindToLifecycle()).subscribe(json -> {

            JsonNode node = json.path("E_info");

            int ESYDay = node.path("E_yday").asInt();
            int ESDay7 = node.path("E_day7").asInt();
            int ESAll = node.path("E_all").asInt();

            // Each total is scaled by 0.01 and shown without decimals, e.g. 1234 becomes 12.34 and
            // prints as "12".
            binding.yesterdayValueText.setText(
                    String.format(Locale.getDefault(), "%.0f", ESYDay * 0.01f));

            binding.weekValueText.setText(
                    String.format(Locale.getDefault(), "%.0f", ESDay7 * 0.01f));

            binding.allValueText.setText(
                    String.format(Locale.getDefault(), "%.0f", ESAll * 0.01f));

        }, e -> {
            ToastUtils2.showToast(getActivity(), e.getLocalizedMessage());
        });

        // 请求该月数据
        Calendar calendar = date.getValue();
        // Reads `date` directly, so the chart follows the new house without waiting for a date
        // change.
        loadMonthlyEnergy(calendar);
    }

    public final void loadMonthlyEnergy(Calendar date) {
        // `Calendar.MONTH` is zero-based, so adding 1 turns March's 2 into 3. Requires `houseId`
        // to be set.
        StatisticsApi.getMonthlyEnergy(houseId.getValue(),
                        date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, null)
                .to(bindToLifecycle()).subscribe(ret -> {
                    updateChart(ret);
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.showFragmentToast(this, e.getMessage());
                });
    }

    private void updateChart(JsonNode resp) {

        // Resets any zoom or pan from the previous month before new data is applied.
        binding.barChart.fitScreen();

        JsonNode E_x = resp.path("x");
        // The response must have both "x" labels and "y" values, in equal counts; otherwise a
        // toast is shown and the chart keeps its old data.
        if (E_x.isMissingNode()) {
            ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // A detached fragment has no context, and `getString` below needs one.
        if (getContext() == null) {
            return;
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        final JsonNode E_y = resp.path("y");
        if (E_y.isMissingNode()) {
            ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        if (E_x.size() != E_y.size()) {
            ToastUtils2.showToast(getActivity(), new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ArrayList<BarEntry> values = new ArrayList<>();
        float sum = 0.0f;
        for (int i = 0; i < E_y.size(); i++) {
            // Each y value is scaled by 0.01 and becomes the bar at index i; a missing or
            // non-numeric element counts as 0, e.g. 250 becomes 2.5.
            float value = (float) (E_y.path(i).asDouble(0.0) * 0.01f);
            values.add(new BarEntry(i, value));
            sum += value;
        }

        // The month total is the sum of the scaled bars, e.g. 2.5 + 1.25 prints "3.75kW·h".
        binding.monthTotalText.setText(String.format(Locale.getDefault(), "%.2fkW·h", sum));

        String label = String.format("%s (kW·h)", getString(R.string.text_total_electricity));
        BarDataSet set = new BarDataSet(values, label);
        set.setGradientColor(Color.parseColor("#7ed2fd"), Color.parseColor("#00a5f0"));
        set.setValueTextColor(set.getColor());
        set.setDrawValues(false);
        dataSets.add(set);

        XAxis xAxis = binding.barChart.getXAxis();
        final float barWidth;

        // 多列合并排线图
        if (dataSets.size() >= 2) {
            barWidth = 1f / (dataSets.size() + 1);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(E_x.size());
            xAxis.setCenterAxisLabels(true);
        } else {
            barWidth = 0.5f;
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps a bar index back to its "x" label as an integer; an index past the end
                // reads as 0.
                return String.valueOf(E_x.path((int) value).asInt(0));
            }
        });

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10);
        barData.setBarWidth(barWidth);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        YAxis leftAxis = binding.barChart.getAxisLeft();
        // Integer steps from 0 upward on the left axis.
        leftAxis.setGranularity(1.0f);
        leftAxis.setAxisMinimum(0f);

        // Finds the highest bar over all sets; the comparator compares values multiplied by 100
        // and cast to int.
        float maxY = dataSets.stream()
                .map(dataSet -> {
                    if (dataSet instanceof BarDataSet) {
                        return ((BarDataSet) dataSet).getValues().stream()
                                .map(Entry::getY)
                                .max((o1, o2) -> (int) (o1 * 100 - o2 * 100))
                                .orElse(0f);
                    }
                    return 0f;
                })
                .max((o1, o2) -> (int) (o1 * 100 - o2 * 100))
                .orElse(0f);

        // A small maximum pins the axis top at four steps, e.g. 2.5 gives a 0–4 axis; 10 leaves
        // the top to automatic scaling.
        if (maxY < leftAxis.getGranularity() * 4) {
            leftAxis.setAxisMaximum(leftAxis.getGranularity() * 4);
        } else {
            leftAxis.resetAxisMaximum();
        }

        binding.barChart.setData(barData);
        binding.barChart.notifyDataSetChanged();

        // Starts zoomed to a sixth of the x range with at least seven bars visible, which makes
        // the scroll set in `setupChart` meaningful.
        binding.barChart.setScaleMinima(6f, 1f);
        binding.barChart.setVisibleXRangeMinimum(7f);
        binding.barChart.animateX(1500, Easing.EaseOutCubic);
    }


    public interface OnSelectionListener {
        /**
         * `EC` holds the checked keys from "E_yday", "E_day7" and "E_all" in that fixed order, and
         * is empty when none is checked.
         */
        void onSelectionChanged(EnergyDataFragment fragment, String[] EC);
    }
}
