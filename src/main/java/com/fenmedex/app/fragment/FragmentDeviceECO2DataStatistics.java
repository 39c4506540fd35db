/*
 * Shows CO2 statistics for one device: a live reading with a tinted level badge, two summary
 * numbers, and a line chart whose time range is one day or one month. The tab bar writes viewMode,
 * and viewMode resets selectedDate. Each new selectedDate reformats the date button and fetches
 * statistics for that range, and updateChart hands the result to a child LineChartFragment. The
 * live reading is fetched again on every resume. The "device" argument must be present, because
 * device.id is read by both fetches.
 */
package com.fenmedex.app.fragment;

import common.ObservableValue;

import ui.ToastUtils2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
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
import com.fenmedex.app.databinding.FragmentDeviceEco2DataStatisticsBinding;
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

public class FragmentDeviceECO2DataStatistics extends ViewPagerFragment {

    /**
     * Filled from the "device" argument in initContent; every request below uses its id.
     */
    public Device device;

    public FragmentDeviceEco2DataStatisticsBinding binding;

    // 0 = day view, 1 = month view
    public final ObservableValue<Integer> viewMode = ObservableValue.create(0);
    /**
     * Holds the day (or, in month view, the month) being shown; each set() drives the label and
     * data streams built in initContent.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.create(Calendar.getInstance());

    public FragmentDeviceECO2DataStatistics() {
    }


    public static FragmentDeviceECO2DataStatistics newInstance(Bundle bundle) {
        FragmentDeviceECO2DataStatistics fragment = new FragmentDeviceECO2DataStatistics();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewContainer,
                             Bundle savedInstanceState) {

        binding = FragmentDeviceEco2DataStatisticsBinding.inflate(layoutInflater, viewContainer, false);
        return binding.getRoot();
    }

    /**
     * Listeners and streams are attached only once the binding exists, because every handler below
     * writes into binding views.
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        initContent();
    }

    /**
     * Refreshes the live reading each time the fragment returns to the foreground, separately from
     * the historical chart.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCo2Level();
    }

    private void bindClickListeners() {
        binding.dataDescriptionButton.setOnClickListener((view) -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.example/app/intro/co2"));
            startActivity(intent);
        });

        binding.dateButton.setOnClickListener(this::onDateClick);
    }

    /**
     * Reads the arguments, builds the tabs and chart host, then wires the reactive chain that
     * links viewMode, selectedDate, the date label and the statistics request.
     */
    private void initContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("device");

            // The intro button is shown only when the argument asks for it and the feedback
            // resource flag is true; otherwise it is removed from layout.
            boolean showIntro = bundle.getBoolean("show_data_introduction", false);
            boolean showLinkHoldButton = getResources().getBoolean(R.bool.is_feedback_enabled);
            if (showIntro && showLinkHoldButton) {
                binding.dataDescriptionButton.setVisibility(View.VISIBLE);
            } else {
                binding.dataDescriptionButton.setVisibility(View.GONE);
            }
        }

        // The listener is attached before the tabs are added, so adding the first tab as selected
        // reports position 0 through it; tab positions 0 and 1 become the view modes.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        showLineChart();


        // A real change of mode resets the date to now, which in turn refreshes the label and
        // reloads data for the new range.
        viewMode.observe()
                .distinctUntilChanged()
                .to(bindToViewLifecycle())
                .subscribe(integer -> selectedDate.set(Calendar.getInstance()));

        // The label format depends on viewMode at emit time, so month view leaves out the day of
        // month and day view keeps it.
        selectedDate.observe()
                .map(calendar -> {
                    if (viewMode.get() == 1) {
                        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
                    } else {
                        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
                    }
                })
                .distinctUntilChanged()
                .to(bindToViewLifecycle())
                .subscribe(currentDate -> binding.dateButton.setText(currentDate));

        // switchMapMaybe drops the response of an earlier date when a newer one arrives, so the
        // chart always reflects the latest selection.
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(calendar -> {
                    // A null day asks for a whole month; in day view the day of month narrows the
                    // request, and the month is shifted from Calendar's 0-based value to 1-based
                    // (March: 2 becomes 3).
                    Integer day = null;
                    if (viewMode.get() != 1) {
                        day = calendar.get(Calendar.DAY_OF_MONTH);

                    }
                    return StatisticsApi.getStatistics(

                            device.id,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            day,
                            null,
                            new String[]{"ECO2"})
                            .doOnError(s -> ToastUtils2.show(requireActivity(), s.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(bindToViewLifecycle())
                .subscribe(this::updateChart, s -> {
                    ToastUtils2.show(requireActivity(), s.getLocalizedMessage());
                });
    }

    /**
     * Hides every child fragment, then adds the chart fragment under its class-name tag, or shows
     * it if one with that tag already exists. The tag is how updateChart finds it again.
     */
    private void showLineChart() {
        // add fragment
        final Bundle data = new Bundle();
        data.putParcelable("device", device);
        data.putFloat("granularity", 100);
        // show fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            fragmentTransaction.hide(f);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(LineChartFragment.class.getName());

        if (fragment == null) {
            // The arguments are passed only when the chart fragment is first added; a reused
            // fragment keeps the arguments it was created with.
            fragmentTransaction.add(R.id.fragment_container, LineChartFragment.class, data, LineChartFragment.class.getName());
        } else {
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commit();
    }

    /**
     * Reads the "co2" field of the device status, with a missing field treated as 0, and maps it
     * to a level text and a tint colour.
     */
    private void updateCo2Level() {
        DeviceApi2.getDeviceStatus(device.id)
                .to(bindToLifecycle())
                .subscribe(node -> {
                    int co2Value = node.path("co2").asInt(0);

                    binding.realTimeValueText.setText(String.valueOf(co2Value));

                    final String levelText;
                    final int levelColor;
                    // Bounds are inclusive: 800 is the first level, 1000 fails the first test and
                    // meets the second, 1500 lands in the third, and 2001 or more falls to the
                    // last.
                    if (co2Value <= 800) {
                        levelText = getString(R.string.text_excellent);
                        levelColor = Color.parseColor("#10C6FF");
                    } else if (co2Value <= 1200) {
                        levelText = getString(R.string.text_dreary);
                        levelColor = Color.parseColor("#FF9F1A");
                    } else if (co2Value <= 2000) {
                        levelText = getString(R.string.text_weary);
                        levelColor = Color.parseColor("#EA6D00");
                    } else {
                        levelText = getString(R.string.text_dangerous);
                        levelColor = Color.parseColor("#E20400");
                    }

                    binding.airQualityText.setText(levelText);
                    Drawable drawable = binding.airQualityText.getBackground();
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other views that share the same background resource.
                    drawable = DrawableCompat.wrap(drawable).mutate();
                    DrawableCompat.setTint(drawable, levelColor);
                    binding.airQualityText.setBackground(drawable);

                }, s -> {
                    ToastUtils2.show(requireActivity(), s.getLocalizedMessage());
                });
    }

    /**
     * The picker follows the current mode: 0 opens the full date picker, and any other value opens
     * the month-only picker.
     */
    private void onDateClick(View view) {
        if (viewMode.get() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * Only selection matters; reselecting the current tab leaves viewMode and the date as they
     * are.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            viewMode.set(tab.getPosition());
        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {
        }
    };

    /**
     * Opens a bottom-sheet date picker seeded from selectedDate. Scrolling only updates the
     * preview text, and selectedDate changes only when OK is pressed.
     */
    public final void showDayPicker() {
        ViewDialogDatePickerBinding datePickerBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(datePickerBinding.getRoot());
        dialog.show();

        Calendar date = selectedDate.get();
        datePickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), date.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));

        // Calendar.DATE is the day of month, and the month passed here is 0-based, matching
        // DatePicker's convention.
        datePickerBinding.datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE),
                (datePicker, year, month, day) -> {
                    // Builds a new calendar at midnight of the picked day just to format the
                    // preview; nothing outside the dialog changes here.
                    final Calendar midnightDate = new GregorianCalendar(year, month, day);
                    String text = DateUtils.formatDateTime(getContext(), midnightDate.getTimeInMillis(),
                            DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
                    datePickerBinding.actionText.setText(text);
                });

        datePickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        datePickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();

            // The new value is a midnight calendar, so the statistics stream sees a changed
            // Calendar and reloads, and the label updates.
            GregorianCalendar x = new GregorianCalendar(
                    datePickerBinding.datePicker.getYear(),
                    datePickerBinding.datePicker.getMonth(),
                    datePickerBinding.datePicker.getDayOfMonth());

            selectedDate.set(x);
        });
    }

    /**
     * Uses the same dialog as the day picker but hides the platform DatePicker's day spinner,
     * looked up by its system id "day", so only month and year can be chosen.
     */
    public final void showMonthPicker() {

        ViewDialogDatePickerBinding datePickerBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(datePickerBinding.getRoot());
        dialog.show();

        datePickerBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"))
                .setVisibility(View.GONE);

        Calendar date = selectedDate.get();
        datePickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), date.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR));

        datePickerBinding.datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE),
                (datePicker, year, month, day) -> {
                    final Calendar midnightDate = new GregorianCalendar(year, month, day);
                    String text = DateUtils.formatDateTime(getContext(), midnightDate.getTimeInMillis(),
                            DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
                    datePickerBinding.actionText.setText(text);
                });

        datePickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        datePickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();

            // The hidden day value is still carried into the calendar, but month view sends no day
            // to the statistics request, so only year and month matter.
            GregorianCalendar x = new GregorianCalendar(
                    datePickerBinding.datePicker.getYear(),
                    datePickerBinding.datePicker.getMonth(),
                    datePickerBinding.datePicker.getDayOfMonth());

            selectedDate.set(x);
        });

    }

    /**
     * Fills the two summary texts from the "ECO2" array, then builds one line series from the
     * first "y" series and draws it in the chart fragment.
     */
    public final void updateChart(JsonNode statisticsResult) {
        JsonNode amount = statisticsResult.path("ECO2");
        if (amount != null) {
            // Element 0 goes to the today text and element 1 to the yesterday text; a missing
            // element shows 0.
            binding.todayMaxText.setText(String.valueOf(amount.path(0).asInt(0)));
            binding.yesterdayMaxText.setText(String.valueOf(amount.path(1).asInt(0)));
        }

        final JsonNode xValues = statisticsResult.path("x");
        final JsonNode yValues = statisticsResult.path("y");
        // Without a "y" member there is nothing to plot, so a generic error is shown and the chart
        // keeps its previous data.
        if (yValues.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        JsonNode values = yValues.path(0).path("value");

        // lineDataSets
        final List<ILineDataSet> lineDataSets = new ArrayList<>();

        List<Entry> pmValues = new ArrayList<>();
        // get data from json
        for (int i = 0; i < values.size(); ++i) {
            double value = values.path(i).asDouble(0);
            pmValues.add(new Entry(i, (float) value));
        }

        LineDataSet dataSetPm25 = new LineDataSet(pmValues, getString(R.string.chart_text_avg));
        dataSetPm25.setColor(Color.parseColor("#11AF2B"));
        dataSetPm25.setCircleColor(dataSetPm25.getColor());
        dataSetPm25.setDrawCircleHole(false);
        dataSetPm25.setCircleRadius(2);
        dataSetPm25.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSetPm25.setDrawValues(false);
        lineDataSets.add(dataSetPm25);


        LineData chartData = new LineData(lineDataSets);
        chartData.setValueTextSize(10f);
        final int digits = 0;
        // With digits 0 the pattern becomes "%.0f", so a value of 412.6 is labelled "413".
        final String format = String.format(Locale.ROOT, "%%.%df", digits);
        chartData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The pattern is built with Locale.ROOT, while the value is formatted in the
                // user's locale.
                return String.format(Locale.getDefault(), format, value);
            }
        });

        // The chart fragment added in showLineChart is looked up by its tag; if none is attached,
        // the data is dropped.
        LineChartFragment chartFragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (chartFragment != null) {
            chartFragment.showData(chartData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // An axis value is cast to an index into the "x" labels, so axis value 3.0
                    // reads x[3], and an index out of range gives an empty label. Month view uses
                    // the day string and day view the hour string.
                    if (viewMode.get() == 1) {
                        return getString(R.string.text_chart_day, xValues.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, xValues.path((int) value).asText(""));
                    }
                }
            });
        }
    }
}
