/*
 * Shows a device's real-time power and a chart of average and maximum power for a chosen day or
 * month. Two StateHolders are combined in initData: viewMode (0 for day, 1 for month, driven by
 * the tabs) and selectedDate (set by the picker dialogs). One combined stream relabels the date
 * button. The other queries DeviceStatsApi and hands the JSON to renderChart, which builds two
 * line series for the LineChartFragment child that showChildChart adds under its class name as
 * tag. loadPower refreshes the real-time reading on every resume.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;
import activity.OptionsMenuFragment;
import app.api.DeviceApi;
import app.api.DeviceStatsApi;
import app.binding.DatePickerDialogBinding;
import app.binding.PowerDataStatisticsBinding;
import app.chart.LineChartFragment;
import util.StateHolder;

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
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ui.BottomDialog;
import ui.ToastUtils2;

public class PowerStatsFragment extends HudFragment {

    /**
     * Stays null until initData reads the "device" parcelable from the arguments; loadPower
     * returns early while it is null.
     */
    public Device device = null;


    public PowerDataStatisticsBinding binding;
    public OptionsMenuFragment subscription = null;

    // 视图模式: Integer 0 1
    public final StateHolder<Integer> viewMode = StateHolder.of(0);

    // 视图日期
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());

    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position becomes the view mode: the day tab is added first (position 0) and
            // the month tab second (position 1).
            viewMode.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Passes args straight through; initData expects a "device" parcelable in them.
     */
    public static PowerStatsFragment newInstance(Bundle args) {
        PowerStatsFragment fragment = new PowerStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PowerDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and on first show after onViewCreated, so device has already been
        // read from the arguments.
        loadPower();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        // initData reads device first, because both showChildChart and the query stream use it.
        initData();
    }

    private void bindClickListeners() {
        binding.buttonDate.setOnClickListener(this::onPickDateClick);
    }


    private void initData() {

        Bundle args = getArguments();
        if (args != null) {
            device = args.getParcelable("device");
        }

        // The listener is registered before the tabs are added, so that addTab(..., true)
        // selecting the day tab already writes 0 to viewMode.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);
        // Called after device is read, so the chart fragment's arguments carry it.
        showChildChart();

        // Date button label. combineLatest waits until both holders have emitted. Month view (1)
        // then shows the year and abbreviated month, and any other mode adds the day of month.
        // distinctUntilChanged skips text that has not changed.
        Observable
                .combineLatest(
                        selectedDate.observe(),
                        viewMode.observe(),
                        (date, type)
                                -> type == 1
                                ? DateUtils.formatDateTime(
                                getContext(),
                                date.getTimeInMillis(),
                                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH)
                                : DateUtils.formatDateTime(
                                getContext(),
                                date.getTimeInMillis(),
                                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(binding.buttonDate::setText);

        // Chart query: each distinct (mode, date) pair starts a new request, and switchMapMaybe
        // drops the result of any request still pending, so only the latest selection is rendered.
        Observable
                .combineLatest(
                        viewMode.observe(), selectedDate.observe(),
                        Pair::create)
                .distinctUntilChanged()
                .switchMapMaybe(pair -> {
                    Integer day = null;
                    // Any mode other than 1 sends the day of month; month view leaves day null.
                    if (pair.first != 1) {
                        day = pair.second.get(Calendar.DAY_OF_MONTH);
                    }

                    // Calendar months are zero-based, so adding 1 gives 1 to 12; for example,
                    // MONTH 0 is sent as 1. A failed request is toasted and turned into an empty
                    // completion, which keeps the outer stream alive.
                    return DeviceStatsApi.getOtherInfoByDate(
                            device.id,

                            pair.second.get(Calendar.YEAR),
                            pair.second.get(Calendar.MONTH) + 1,
                            day,
                            null, new String[]{"P"})
                            .doOnError(throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(lifecycleUntilDestroy())
                .subscribe(this::renderChart, throwable -> {
                    // A failed query is toasted above and later changes still query; an error
                    // that reaches here ends this subscription.
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }


    private void showChildChart() {
        Bundle args = new Bundle();
        args.putParcelable("device", this.device);
        args.putFloat("granularity", 100);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();

        // Every existing child is hidden first, then the chart is either shown again or added, so
        // only the chart ends up visible.
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }

        // The class-name tag is also how renderChart finds this fragment to hand it data.
        Fragment detailFragment =
                fm.findFragmentByTag(LineChartFragment.class.getName());
        if (detailFragment == null) {
            transaction.add(R.id.fragment_container,
                    LineChartFragment.class, args, LineChartFragment.class.getName());
        } else {
            transaction.show(detailFragment);
        }

        // commit() schedules the transaction instead of running it at once. For that reason
        // renderChart checks for a null fragment and skips drawing if none is found.
        transaction.commit();
    }

    private void loadPower() {

        if (device == null) {
            return;
        }

        DeviceApi.getWithDefaults(device.id)
                .to(lifecycle())
                .subscribe(r -> {

                    // If key_P is missing or not numeric, it gives 0, and 0 is shown as the
                    // real-time value.
                    int P = r.path("key_P").asInt(0);
                    binding.textRealTimeValue.setText(String.valueOf(P));

                }, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    private void onPickDateClick(View view) {

        // Mode 0 opens the full date picker; any other mode opens the month picker.
        if ((int) viewMode.getValue() == 0) {
            showDayDatePicker();
        } else {
            showMonthDatePicker();
        }
    }

    private void showDayDatePicker() {

        DatePickerDialogBinding dateBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(dateBinding.getRoot());
        dialog.show();

        // The picker starts at the current selection, and its change listener only updates the
        // preview text inside the dialog.
        Calendar calendar = selectedDate.getValue();
        dateBinding.actionText.setText(DateUtils.formatDateTime(
                getContext(),
                calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));

        dateBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), (datePicker, year, month, day) -> {
                    Calendar newDate = new GregorianCalendar(year, month, day);
                    String dateStr = DateUtils.formatDateTime(
                            getContext(),
                            newDate.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    dateBinding.actionText.setText(dateStr);
                });

        dateBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        // Only OK writes selectedDate, as a new calendar at midnight of the picked day, and that
        // change drives the label and chart streams. Close leaves the selection unchanged.
        dateBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();

            selectedDate.setValue(new GregorianCalendar(
                    dateBinding.datePicker.getYear(),
                    dateBinding.datePicker.getMonth(),
                    dateBinding.datePicker.getDayOfMonth()));
        });

    }

    private void showMonthDatePicker() {
        DatePickerDialogBinding dateBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(dateBinding.getRoot());
        dialog.show();

        // hide day of month

        int daySpinnerId = Resources.getSystem()
                .getIdentifier(
                        "day", "id", "android");
        // Finds the platform DatePicker's own "day" view by its system id and hides it, leaving
        // only year and month to pick.
        View daySpinner = dateBinding.datePicker.findViewById(daySpinnerId);
        daySpinner.setVisibility(View.GONE);

        Calendar calendar = selectedDate.getValue();
        dateBinding.actionText.setText(DateUtils.formatDateTime(
                getContext(),
                calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        dateBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), (datePicker, year, month, day) -> {
                    Calendar newDate = new GregorianCalendar(year, month, day);
                    String dateStr = DateUtils.formatDateTime(
                            getContext(),
                            newDate.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    dateBinding.actionText.setText(dateStr);
                });

        dateBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dateBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The hidden day field is still read, but month view sends no day to the query.
            selectedDate.setValue(new GregorianCalendar(
                    dateBinding.datePicker.getYear(),
                    dateBinding.datePicker.getMonth(),
                    dateBinding.datePicker.getDayOfMonth()));
        });
    }

    private void renderChart(JsonNode result) {

        // render max power values

        JsonNode data_P = result.path("P");

        // path() returns a missing node rather than null, so this branch always runs and an absent
        // "P" shows 0 in both labels. Element 0 goes to today and element 1 to yesterday.
        if (data_P != null) {

            binding.textTodayMax.setText(String.valueOf(data_P.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(data_P.path(1).asInt(0)));
        }

        // render chart

        JsonNode x = result.path("x");
        JsonNode y = result.path("y");
        // Without "y", only a toast is shown and the chart is left as it was. A missing "x" is not
        // checked and gives empty axis labels.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // Only the first series in "y" is drawn; its "value" and "value_max" arrays become the two
        // lines.
        JsonNode line = y.path(0);
        List<ILineDataSet> lineDataSets = new ArrayList<>();

        {
            JsonNode values = line.path("value");
            ArrayList<Entry> lineEntries = new ArrayList<>();

            // The array index becomes the x coordinate, and non-numeric items become 0; for
            // example, [3.5, "a"] gives (0, 3.5) and (1, 0). A missing array has size 0 and yields
            // an empty line.
            for (int i = 0; i < values.size(); i++) {
                double value = values.path(i).asDouble(0);
                lineEntries.add(new Entry(i, (float) value));
            }

            // The legend reads "average power (W)".
            LineDataSet lineDataSet = new LineDataSet(lineEntries, String.format("%s (%s)", "平均功率", "W"));
            lineDataSet.setColor(Color.parseColor("#11AF2B"));
            lineDataSet.setCircleColor(lineDataSet.getColor());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);
            lineDataSets.add(lineDataSet);
        }

        {
            JsonNode values = line.path("value_max");
            ArrayList<Entry> lineEntries = new ArrayList<>();

            for (int i = 0; i < values.size(); i++) {
                double value = values.path(i).asDouble(0);
                lineEntries.add(new Entry(i, (float) value));
            }

            // The legend reads "maximum power (W)".
            LineDataSet lineDataSet = new LineDataSet(lineEntries, String.format("%s (%s)", "最大功率", "W"));
            lineDataSet.setColor(Color.parseColor("#EB6D00"));
            lineDataSet.setCircleColor(lineDataSet.getColor());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);
            lineDataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(lineDataSets);
        lineData.setValueTextSize(10);
        lineData.setValueFormatter(new ValueFormatter() {

            @NonNull
            @Override
            public String getFormattedValue(float value) {
                // Builds the pattern "%.0f", so values are rounded to whole numbers in the default
                // locale; for example, 12.6 becomes "13".
                String pattern = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), pattern, value);
            }
        });

        LineChartFragment detailFragment = (LineChartFragment) getChildFragmentManager()
                .findFragmentByTag(LineChartFragment.class.getName());

        if (detailFragment != null) {
            detailFragment.setChartData(lineData, new ValueFormatter() {
                @NonNull
                @Override
                public String getFormattedValue(float value) {
                    // viewMode is read when the axis is formatted, not when the data was loaded.
                    // Month view labels with text_chart_day and other modes with text_chart_hour.
                    // The float x is truncated to an index into "x", so 2.0 selects x[2], and a
                    // missing item gives "".
                    if ((int) viewMode.getValue() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }
    }
}
