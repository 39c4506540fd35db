/*
 * Shows a device's temperature: the current reading, plus a chart of average, highest and lowest
 * values for a chosen day or month. Two observable values drive the screen: tabIndex (0 for day
 * view, 1 for month view) and selectedDate. Changing tabs resets the date to now. Each new date
 * updates the date label and starts a statistics query whose result fills the chart. The chart is
 * a child LineChartFragment, found by its class-name tag. The device comes from the fragment
 * arguments in initView, which runs from onViewCreated, so it is set before onResume fetches the
 * current reading.
 */
package com.fenmedex.app.fragment;

import common.ObservableValue;

import ui.ToastUtils2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.activity.dataChart.LineChartFragment;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentDeviceTempDataStatisticsBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import api.StatisticsApi;
import api.DeviceApi2;

public class FragmentDeviceTempDataStatistics extends ViewPagerFragment {

    /**
     * Set in onCreateView and used by every view update below.
     */
    public FragmentDeviceTempDataStatisticsBinding binding;

    /**
     * Read from the "device" argument in initView; its id keys both the status and the statistics
     * requests.
     */
    public Device device;

    /**
     * Starts at the current time; each new value re-queries statistics and reformats the date
     * label.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.create(Calendar.getInstance());
    /**
     * Tab position: 0 is day view, 1 is month view; the date formats, the query's day argument and
     * the axis labels all branch on it.
     */
    public final ObservableValue<Integer> tabIndex = ObservableValue.create(0);

    /**
     * Only selection matters here; it copies the tab position into tabIndex.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabIndex.setValue(tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceTempDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the current temperature is refetched each time the fragment
        // comes back into view.
        loadTemperature();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before initView, but they only act when clicked, by which time
        // initView has read the arguments.
        bindClickListeners();
        initView();
    }

    private void bindClickListeners() {
        binding.introButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.appvendor.example/app/intro/temperature"));
            startActivity(intent);
        });
        binding.dateText.setOnClickListener(this::onDateClick);
    }

    private void initView() {
        // Without arguments, device stays null and the intro button keeps its layout visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("device");
            boolean showIntro = bundle.getBoolean("show_data_introduction", false);

            boolean isFeedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The intro button shows only when the argument asks for it and the resource flag
            // enables feedback; otherwise it is removed from layout.
            binding.introButton.setVisibility((showIntro && isFeedbackEnabled) ? View.VISIBLE : View.GONE);
        }
        // The listener is attached before the tabs are added, so selecting the day tab on add also
        // goes through it.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(R.string.label_month_view), false);

        // Called after device is read so the chart fragment's argument bundle carries it.
        showLineChart();
        // On a tab change, the date resets to now, which refreshes both the label and the chart in
        // the new view's granularity.
        tabIndex.observe().distinctUntilChanged().to(this.viewScope()).subscribe(s -> selectedDate.setValue(Calendar.getInstance()));
        selectedDate.observe().map(calendar -> {
            // Month view drops the day from the label; day view keeps the full date.
            if (tabIndex.getValue() == 1) {
                return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
            } else {
                return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
            }
        }).distinctUntilChanged().to(this.viewScope()).subscribe(s -> binding.dateText.setText(s));

        // switchMapMaybe drops a pending request when a newer date arrives, so only the latest
        // query's result reaches updateChart.
        selectedDate.observe().distinctUntilChanged().switchMapMaybe(calendar -> {
            // Month view queries the whole month, so no day is passed
            Integer day = tabIndex.getValue() == 1 ? null : calendar.get(Calendar.DATE);
            // Calendar months are zero-based, so March (2) is sent as 3. Only the "T" series is
            // requested.
            return StatisticsApi.getStatistics(device.id, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day, null, new String[]{"T"})
                    .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                    .onErrorComplete();
        }).to(this.viewScope()).subscribe(this::updateChart, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    private void showLineChart() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        // Chart settings passed to LineChartFragment as arguments: a y-axis minimum of -1 and a
        // granularity of 0.5.
        bundle.putInt("yAxisMin", -1);
        bundle.putFloat("granularity", 0.5F);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        List<Fragment> fragments = fragmentManager.getFragments();
        // Hides every existing child fragment before showing the chart, so only the chart is
        // visible in the container.
        for (Fragment f : fragments) {
            fragmentTransaction.hide(f);
        }
        Fragment frag = fragmentManager.findFragmentByTag(LineChartFragment.class.getName());
        // The tag lookup reuses a chart that survives view recreation instead of adding a second
        // one.
        if (frag == null) {
            fragmentTransaction.add(R.id.fragment_container, LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            fragmentTransaction.show(frag);
        }
        fragmentTransaction.commit();
    }

    /**
     * The bundle should carry "device" and may carry "show_data_introduction", both read in
     * initView.
     */
    public static FragmentDeviceTempDataStatistics newInstance(Bundle bundle) {
        FragmentDeviceTempDataStatistics fragment = new FragmentDeviceTempDataStatistics();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadTemperature() {
        DeviceApi2.getStatus(device.id)
                .to(scope())
                .subscribe(jsonNode -> {
                    // A missing or non-numeric "temp" field shows as 0.
                    int temp = jsonNode.path("temp").asInt(0);
                    binding.currentTempText.setText(String.valueOf(temp));
                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));

    }

    private void onDateClick(View view) {
        // Tab 0 opens the day picker; any other index opens the month picker.
        if (tabIndex.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * 显示按日查看DatePicker
     */
    private void showDayPicker() {
        ViewDialogDatePickerBinding datePickerBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(datePickerBinding.getRoot());
        dialog.show();

        // The picker opens on the currently selected date.
        Calendar startDate = selectedDate.getValue();
        datePickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), startDate.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));

        // This change listener only updates the preview text; selectedDate changes only on OK, and
        // closing leaves it untouched.
        datePickerBinding.datePicker.init(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar start = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String dateStr = DateUtils.formatDateTime(getContext(), start.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
            datePickerBinding.actionText.setText(dateStr);
        });

        datePickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        datePickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // DatePicker months are zero-based, like GregorianCalendar's, so they pass straight
            // through.
            Calendar start = new GregorianCalendar(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(start);
        });
    }

    /**
     * 显示按月查看MonthPicker
     */
    private void showMonthPicker() {
        ViewDialogDatePickerBinding datePickerBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(datePickerBinding.getRoot());
        dialog.show();

        // Looks up the platform DatePicker's day spinner by its system id and hides it, leaving
        // year and month.
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        datePickerBinding.datePicker.findViewById(daySpinnerId).setVisibility(View.GONE);

        Calendar startDate = selectedDate.getValue();
        datePickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), startDate.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR));

        datePickerBinding.datePicker.init(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar start = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String dateStr = DateUtils.formatDateTime(getContext(), start.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
            datePickerBinding.actionText.setText(dateStr);
        });
        datePickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        datePickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The picker's day value is still kept in the calendar, but month view ignores it: the
            // query passes no day and the label omits it.
            Calendar start = new GregorianCalendar(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(start);
        });
    }

    private void updateChart(JsonNode result) {
        JsonNode T = result.path("T");
        if (T != null) {
            // Element 0 of "T" fills the minimum text and element 1 the maximum; either one, if
            // missing, shows as 0.
            binding.minTempText.setText(String.valueOf(T.path(0).asInt(0)));
            binding.maxTempText.setText(String.valueOf(T.path(1).asInt(0)));
        }

        // Holds the x-axis labels. It is captured by the axis formatter below, which maps each
        // entry index back to its label.
        JsonNode xValuesArray = result.path("x");

        JsonNode yList = result.path("y");

        // Without "y" there is nothing to plot: an error toast shows and the chart keeps its
        // previous data.
        if (yList.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // Only the first element of "y" is used; it holds the average, max and min arrays.
        JsonNode yValuesArray = yList.path(0);

        JsonNode value = yValuesArray.path("value");
        JsonNode valueMax = yValuesArray.path("value_max");
        JsonNode valueMin = yValuesArray.path("value_min");

        List<ILineDataSet> lineDataSetList = new ArrayList<>();

        List<Entry> entryListValue = new ArrayList<>();
        // Each entry's x is its array index, e.g. the third reading is at x = 2, which the axis
        // formatter turns back into x[2]. A missing array gives size 0 and an empty series.
        for (int index = 0; index < value.size(); index++) {
            double v = value.path(index).asDouble(0D);
            entryListValue.add(new Entry(index, (float) v));
        }
        LineDataSet lineDataSetAvg = new LineDataSet(entryListValue, getString(R.string.chart_text_avg));
        lineDataSetAvg.setColor(Color.parseColor("#11AF2B"));
        lineDataSetAvg.setCircleColor(lineDataSetAvg.getColor());
        lineDataSetAvg.setDrawCircleHole(false);
        lineDataSetAvg.setCircleRadius(2F);
        lineDataSetAvg.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSetAvg.setDrawValues(false);
        lineDataSetList.add(lineDataSetAvg);

        List<Entry> entryListMax = new ArrayList<>();
        // Built independently of the average series, so the three series may differ in length.
        for (int index = 0; index < valueMax.size(); index++) {
            double v = valueMax.path(index).asDouble(0D);
            entryListMax.add(new Entry(index, (float) v));
        }
        LineDataSet lineDataSetMax = new LineDataSet(entryListMax, getString(R.string.chart_text_highest));
        lineDataSetMax.setColor(Color.parseColor("#EB6D00"));
        lineDataSetMax.setCircleColor(lineDataSetMax.getColor());
        lineDataSetMax.setDrawCircleHole(false);
        lineDataSetMax.setCircleRadius(2F);
        lineDataSetMax.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSetMax.setDrawValues(false);
        lineDataSetList.add(lineDataSetMax);

        List<Entry> entryListMin = new ArrayList<>();
        for (int index = 0; index < valueMin.size(); index++) {
            double v = valueMin.path(index).asDouble(0D);
            entryListMin.add(new Entry(index, (float) v));
        }
        LineDataSet lineDataSetMin = new LineDataSet(entryListMin, getString(R.string.chart_text_lowest));
        lineDataSetMin.setColor(Color.parseColor("#00A5F0"));
        lineDataSetMin.setCircleColor(lineDataSetMin.getColor());
        lineDataSetMin.setDrawCircleHole(false);
        lineDataSetMin.setCircleRadius(2F);
        lineDataSetMin.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSetMin.setDrawValues(false);
        lineDataSetList.add(lineDataSetMin);

        LineData lineData = new LineData(lineDataSetList);
        lineData.setValueTextSize(10F);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Builds the pattern "%.0f", so 23.6 is shown as "24" using the default locale's
                // digits.
                String format = String.format(Locale.ROOT, "%%.%df", 0);
                format = String.format(Locale.getDefault(), format, value);
                return format;
            }
        });
        LineChartFragment fragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        // If the chart fragment is not found, the data is dropped without an error.
        if (fragment != null) {
            fragment.showData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Month view labels points as days and day view as hours, using the x label at
                    // that index; an index past the end of "x" gives an empty label.
                    if (tabIndex.getValue() == 1) {
                        return getString(R.string.text_chart_day, xValuesArray.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, xValuesArray.path((int) value).asText(""));
                    }
                }
            });
        }
    }
}
