/*
 * Shows power statistics for one device: a single power reading fetched on every resume, and a
 * line chart of average and maximum power for a chosen day or month. Two observable values, the
 * selected tab and the selected date, are combined to drive both the date button's label and a
 * statistics request, whose result is turned into chart data and handed to a child
 * LineChartFragment. The date button opens a bottom-sheet picker that suits the current tab, and
 * confirming it writes a new date into dateSelection, which restarts the request. setupViews reads
 * the device from the arguments before anything uses it.
 */
package com.fenmedex.app.fragment;

import common.ObservableValue;

import ui.ToastUtils2;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.dataChart.LineChartFragment;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentDevicePowerDataStatisticsBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import api.StatisticsApi;
import api.DeviceApi2;

public class FragmentDevicePowerDataStatistics extends BaseFragment {


    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onward.
     */
    public FragmentDevicePowerDataStatisticsBinding binding;

    /**
     * Taken from the "device" argument in setupViews; it stays null when the fragment has no
     * arguments.
     */
    public Device device;

    @SuppressWarnings("unused")
    public ViewPagerFragment pagerFragment = null;

    /**
     * Selected tab position: 0 is the day view and 1 is the month view. tabListener writes it.
     */
    public final ObservableValue<Integer> tabIndex = ObservableValue.of(0);
    /**
     * Starts at the current time and is replaced only when a picker's OK button is pressed.
     */
    public final ObservableValue<Calendar> dateSelection = ObservableValue.of(Calendar.getInstance());

    /**
     * Static accessor used by the tab listener and by the chart's axis formatter.
     */
    public static ObservableValue<Integer> getTabIndex(FragmentDevicePowerDataStatistics fragment) {
        return fragment.tabIndex;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDevicePowerDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Listeners are bound before setupViews, which reads arguments and starts the data
        // streams.
        bindClickListeners();
        setupViews();
    }

    private void bindClickListeners() {
        binding.buttonDate.setOnClickListener(this::onDateButtonClick);
    }

    private void setupViews() {
        Bundle args = getArguments();
        if (args != null) {
            // Must run before showChartFragment, which copies the device into the chart fragment's
            // arguments.
            device = args.getParcelable("device");
        }

        // The listener is registered before the tabs are added, so adding the first tab as
        // selected reports position 0 into tabIndex.
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        showChartFragment();

        // Month view drops the day of month from the label, and day view keeps it.
        // distinctUntilChanged skips setText when a new emission produces the same text.
        Observable.combineLatest(dateSelection.observe(), tabIndex.observe(), (ca, tab) -> {
                    if (tab == 1) {
                        return DateUtils.formatDateTime(getContext(), ca.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    } else {
                        return DateUtils.formatDateTime(getContext(), ca.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    }
                }).distinctUntilChanged()
                .to(bindViewLifecycle())
                .subscribe(t -> binding.buttonDate.setText(t));

        // switchMapMaybe drops the response of an older request once a newer tab or date arrives.
        // Each request's error is shown as a toast and turned into completion, so one failure does
        // not end the outer stream.
        Observable.combineLatest(tabIndex.observe(), dateSelection.observe(), Pair::create)
                .distinctUntilChanged()
                .switchMapMaybe(p -> {
                    // Month view sends a null day so the request covers the whole month.
                    // Calendar.MONTH is zero-based, hence the +1: in day view, day 5 of month
                    // index 2 sends month 3 and day 5.
                    Integer dayOfMonth = (Integer) p.first == 1 ? null : p.second.get(Calendar.DAY_OF_MONTH);
                    return StatisticsApi.getStatistics(device.id, p.second.get(Calendar.YEAR), p.second.get(Calendar.MONTH) + 1, dayOfMonth, null, new String[]{"P"})
                            .doOnError(err -> ToastUtils2.show(requireActivity(), err.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(bindViewLifecycle())
                .subscribe(this::showChartData, err -> ToastUtils2.show(requireActivity(), err.getLocalizedMessage()));
    }

    /**
     * Forwards the tapped tab's position into tabIndex; reselecting or unselecting changes
     * nothing.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            getTabIndex(FragmentDevicePowerDataStatistics.this).setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Looking the chart up by its class-name tag means a chart the child manager already holds is
     * shown again instead of a second one being added.
     */
    private void showChartFragment() {
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        args.putFloat("granularity", 100f);

        //show or add LineChart Fragment
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every child fragment is hidden first, so only the chart is visible once the transaction
        // runs.
        for (Fragment o : fm.getFragments()) {
            transaction.hide(o);
        }

        Fragment chartFragment = fm.findFragmentByTag(LineChartFragment.class.getName());
        if (chartFragment == null) {
            transaction.add(R.id.fragment_container, LineChartFragment.class, args, LineChartFragment.class.getName());
        } else {
            transaction.show(chartFragment);
        }
        // commit is asynchronous, so the chart may not be findable by tag right after this call.
        transaction.commit();
    }

    @SuppressWarnings("unused")
    public static FragmentDevicePowerDataStatistics newInstance(Bundle args) {
        FragmentDevicePowerDataStatistics fragment = new FragmentDevicePowerDataStatistics();
        fragment.setArguments(args);
        return fragment;
    }

    private void onDateButtonClick(View v) {
        // Tab 0 opens the day picker, and any other index opens the month picker.
        if ((int) tabIndex.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the power reading again each time the fragment resumes.
        refreshPower();
    }

    private void refreshPower() {
        // With no device there is no id to query, so nothing is fetched.
        if (device == null) {
            return;
        }

        DeviceApi2.getPower(device.id)
                .to(bindResumeLifecycle())
                .subscribe(res -> {
                    // A missing or non-numeric "key_P" shows as 0.
                    int power = res.path("key_P").asInt(0);
                    binding.textRealTimeValue.setText(String.valueOf(power));
                }, err -> ToastUtils2.show(requireActivity(), err.getLocalizedMessage()));
    }


    private void showDayPicker() {

        // This local binding shadows the field, so inside this method binding means the dialog's
        // views.
        ViewDialogDatePickerBinding binding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog bsd = new ExpandedBottomSheetDialog(requireContext());
        bsd.setContentView(binding.getRoot());
        bsd.show();

        // The picker opens on the date currently selected.
        Calendar calendar = dateSelection.getValue();

        binding.actionText.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));

        binding.datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Changing the picker only updates the preview text; dateSelection changes
                    // only on OK.
                    Calendar c = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    String dateText = DateUtils.formatDateTime(getContext(),
                            c.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    binding.actionText.setText(dateText);
                });
        binding.closeButton.setOnClickListener(v -> bsd.dismiss());
        binding.okButton.setOnClickListener(v -> {
            bsd.dismiss();
            // The GregorianCalendar constructor sets the time to midnight of the picked date.
            // Closing without OK leaves the selection unchanged.
            Calendar c = new GregorianCalendar(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            dateSelection.setValue(c);
        });

    }

    private void showMonthPicker() {

        ViewDialogDatePickerBinding binding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog bsd = new ExpandedBottomSheetDialog(requireContext());
        bsd.setContentView(binding.getRoot());
        bsd.show();

        // hide the day spinner so only year and month can be picked
        @SuppressWarnings("DiscouragedApi")
        int id = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = binding.datePicker.findViewById(id);
        day.setVisibility(View.GONE);


        Calendar calendar = dateSelection.getValue();

        binding.actionText.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        binding.datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar c = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                    String dateText = DateUtils.formatDateTime(getContext(),
                            c.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);

                    binding.actionText.setText(dateText);
                });

        binding.closeButton.setOnClickListener(v -> bsd.dismiss());

        binding.okButton.setOnClickListener(v -> {
            bsd.dismiss();
            // The picker's day of month is still kept, but in month view the request sends a null
            // day.
            Calendar c = new GregorianCalendar(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            dateSelection.setValue(c);
        });
    }

    private void showChartData(JsonNode res) {
        // Index 0 of "P" fills the today field and index 1 the yesterday field; a missing element
        // shows as 0.
        JsonNode powers = res.path("P");

        if (powers != null) {
            binding.textTodayMax.setText(String.valueOf(powers.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(powers.path(1).asInt(0)));
        }


        JsonNode x = res.path("x");
        JsonNode ys = res.path("y");
        // Without "y" an error toast is shown and the chart keeps its previous data.
        if (ys.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Only the first series in "y" is drawn: its "value" array becomes the average line and
        // "value_max" the maximum line.
        final JsonNode y0 = ys.path(0);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        JsonNode value = y0.path("value");
        ArrayList<Entry> values = new ArrayList<>();
        // The array index is the x coordinate, so entry i matches element i of "x" in the axis
        // formatter; a missing element plots as 0.
        for (int i = 0; i < value.size(); i++) {
            double power = value.path(i).asDouble(0);
            values.add(new Entry(i, (float) power));
        }
        LineDataSet lineDataSet1 = new LineDataSet(values, String.format("%s (%s)", "平均功率", "W"));
        lineDataSet1.setColor(Color.parseColor("#11AF2B"));
        lineDataSet1.setCircleColor(lineDataSet1.getColor());
        lineDataSet1.setDrawCircleHole(false);
        lineDataSet1.setCircleRadius(2f);
        // Smoothed curves with no per-point value labels, the same as the second series.
        lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet1.setDrawValues(false);
        dataSets.add(lineDataSet1);

        JsonNode valueMax = y0.path("value_max");
        ArrayList<Entry> valueMaxES = new ArrayList<>();
        for (int i = 0; i < valueMax.size(); i++) {
            double power = valueMax.path(i).asDouble(0);
            valueMaxES.add(new Entry(i, (float) power));
        }

        LineDataSet lineDataSet2 = new LineDataSet(valueMaxES, String.format("%s (%s)", "最大功率", "W"));
        lineDataSet2.setColor(Color.parseColor("#EB6D00"));
        lineDataSet2.setCircleColor(lineDataSet2.getColor());
        lineDataSet2.setDrawCircleHole(false);
        lineDataSet2.setCircleRadius(2f);
        lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet2.setDrawValues(false);
        dataSets.add(lineDataSet2);


        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Builds the format "%.0f", so values show as whole numbers: 12.6 becomes "13".
                String format = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), format, value);
            }
        });


        // If the chart's add transaction has not run yet, this lookup returns null and the data is
        // not shown.
        LineChartFragment chartFragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (chartFragment != null) {
            chartFragment.showData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The axis value is cast to an index into "x": 3.0 reads x[3], and an index
                    // past the end gives "". Month view wraps it in text_chart_day and day view in
                    // text_chart_hour.
                    return getTabIndex(FragmentDevicePowerDataStatistics.this).getValue() == 1 ? getString(R.string.text_chart_day, x.path((int) value).asText("")) : getString(R.string.text_chart_hour, (x.path((int) value).asText("")));
                }
            });
        }
    }
}
