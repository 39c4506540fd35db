/*
 * Shows a device's live PM2.5 reading and a line chart of its peak values for one day or one
 * month. On each resume the live value is fetched and sorted into one of three quality grades,
 * each with its own badge tint. Two observable states drive the history: the day or month tab sets
 * viewTypeState, which resets selectedDate to now, and each selectedDate change relabels the date
 * button and fetches statistics for that day or month. updateChart plots the fetched data in a
 * LineChartFragment child that showChartFragment adds once. The "device" argument must be present,
 * because every request reads device.id.
 */
package com.fenmedex.app.fragment;

import app.chart.LineChartFragment;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.Pm25StatisticsBinding;
import app.binding.DatePickerDialogBinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class Pm25Fragment extends HudFragment {

    public Pm25StatisticsBinding binding;
    /**
     * Read from the "device" argument in setupData; onViewCreated runs that before onResume calls
     * loadPm25.
     */
    public Device device;

    /**
     * 日视图 0 , 月视图 1
     */
    public final StateHolder<Integer> viewTypeState = StateHolder.of(0);
    /**
     * Set to a new Calendar by tab changes and by the pickers' OK buttons; the label and the
     * statistics request both follow it.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());

    /**
     * The tab position is the view type: tab 0 is the day view and tab 1 the month view, in the
     * order setupData adds them.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewTypeState.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = Pm25StatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPm25();
    }

    private void loadPm25() {
        // A fresh request is made on every resume, so the value is current whenever the screen
        // comes back to the front.
        DeviceApi.getWithDefaults(device.id)
                .to(autoDisposeOnPause())
                .subscribe(jsonNode -> {
                    int pm25 = jsonNode.path("pm25").asInt(0);
                    binding.textRealTimeValue.setText(String.valueOf(pm25));

                    String qualityText;
                    int color;
                    // Grades by value: 35 or less is normal, 36 to 74 mild, and 75 or more
                    // moderate; for example 74 is mild and 75 moderate.
                    if (pm25 <= 35) {  // 优
                        qualityText = getString(R.string.text_normal);
                        color = Color.parseColor("#71cb2d");
                    } else if (pm25 < 75) {   // 良
                        qualityText = getString(R.string.text_mild);
                        color = Color.parseColor("#ff9f1a");
                    } else {   // 中
                        qualityText = getString(R.string.text_moderate);
                        color = Color.parseColor("#e20400");
                    }

                    binding.airQuality.setText(qualityText);
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other views that share the same background resource.
                    Drawable drawable = DrawableCompat.wrap(binding.airQuality.getBackground()).mutate();
                    DrawableCompat.setTint(drawable, color);
                    binding.airQuality.setBackground(drawable);
                }, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setupData();
    }

    private void bindListeners() {
        binding.textDataDescription.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.vendor.example/app/intro/pm25"));
            startActivity(intent);
        });

        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

    private void setupData() {
        Bundle arguments = getArguments();
        // Without arguments, device stays null and the description link keeps its layout
        // visibility.
        if (arguments != null) {
            device = arguments.getParcelable("device");
            boolean elegant_show_chart = arguments.getBoolean("show_data_introduction", false);
            boolean showFeedback = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The description link appears only when both the argument flag and the
            // is_feedback_enabled resource are true.
            binding.textDataDescription.setVisibility(elegant_show_chart && showFeedback ? View.VISIBLE : View.GONE);
        }

        // The listener is attached before the tabs are added, so adding the day tab as selected
        // reports position 0 through it.
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);
        // device has already been read from the arguments at this point, so the chart child
        // receives it in its bundle.
        showChartFragment();

        // A type change replaces the date with a fresh instance for now. Calendar equality
        // includes the time in milliseconds, so this normally passes the date stream's
        // distinctUntilChanged even on the same day, which refreshes both the label and the data
        // for the new view.
        viewTypeState
                .observe()
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(v -> selectedDate.setValue(Calendar.getInstance()));

        // The format is picked when a date emits, from the view type at that moment: the month
        // view drops the day of the month and the day view keeps it.
        selectedDate
                .observe()
                .map(c -> viewTypeState.getValue() == 1
                        ? DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH)
                        : DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH))
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(binding.buttonDate::setText);

        selectedDate
                .observe()
                .distinctUntilChanged()
                .switchMapMaybe(c -> {
                    // A null day asks for the whole month; Calendar months are zero-based, so
                    // March (2) is sent as 3.
                    Integer day = viewTypeState.getValue() == 1 ? null : c.get(Calendar.DAY_OF_MONTH);
                    // Each request error is shown as a toast and then turned into completion, so
                    // the outer date stream stays subscribed and the next date still loads.
                    return DeviceStatsApi.getOtherInfoByDate(
                            device.id,
                            c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH) + 1,
                            day,
                            null,
                            new String[]{"PM25"})
                            .doOnError(t -> ToastUtils2.show(requireActivity(), t.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(autoDispose())
                .subscribe(j -> {
                    updateChart(j);
                }, t -> {
                    ToastUtils2.show(requireActivity(), t.getLocalizedMessage());
                });
    }

    private void showChartFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putFloat("granularity", 5f);

        // 获取FragmentManager和事务
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        // Every child is hidden first and only the chart is then added or shown, leaving it as the
        // one visible child.
        for (Fragment frag : childFragmentManager.getFragments()) {
            transaction.hide(frag);
        }

        // The class name is the tag, the same one updateChart looks up, so the chart is added once
        // and reused after that.
        Fragment fragment = childFragmentManager.findFragmentByTag(LineChartFragment.class.getName());

        if (fragment == null) {
            transaction.add(
                    R.id.fragment_container,
                    LineChartFragment.class,
                    bundle,
                    LineChartFragment.class.getName());
        } else {
            transaction.show(fragment);
        }

        // 提交事务
        transaction.commit();
    }


    /**
     * Callers must put the "device" parcelable in the arguments, and may add
     * show_data_introduction.
     */
    public static Pm25Fragment newInstance(Bundle arguments) {
        Pm25Fragment fragment = new Pm25Fragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void onDateClick(View v) {
        // 0 is the day view; any other value opens the month picker.
        if (viewTypeState.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    private void showDayPicker() {
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        Calendar current = selectedDate.getValue();
        String dateText = DateUtils.formatDateTime(getContext(),
                current.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        dialogBinding.actionText.setText(dateText);

        // The picker takes a zero-based month, as Calendar does, so the values pass through
        // unchanged; its change listener only updates the preview text.
        dialogBinding.datePicker.init(
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH),
                (v, y, m, d) -> {
                    Calendar c = new GregorianCalendar(y, m, d);
                    String txt = DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    dialogBinding.actionText.setText(txt);
                });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        // Only OK commits: the chosen day at midnight replaces selectedDate, which relabels the
        // button and reloads the data. Close leaves the date as it was.
        dialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar dateValue = new GregorianCalendar(
                    dialogBinding.datePicker.getYear(),
                    dialogBinding.datePicker.getMonth(),
                    dialogBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(dateValue);
        });
    }

    private void showMonthPicker() {
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // The platform picker's own day column is found by its system id and hidden, so only the
        // year and month are chosen.
        View dayPiker = dialogBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        dayPiker.setVisibility(View.GONE);

        Calendar current = selectedDate.getValue();
        String dateText = DateUtils.formatDateTime(getContext(),
                current.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        dialogBinding.actionText.setText(dateText);

        dialogBinding.datePicker.init(
                current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH),
                (v, y, m, d) -> {
                    Calendar c = new GregorianCalendar(y, m, d);
                    String txt = DateUtils.formatDateTime(getContext(),
                            c.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    dialogBinding.actionText.setText(txt);
                });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The picker's retained day still goes into the new date, but the month view sends a
            // null day, so it does not affect the request.
            GregorianCalendar dateValue = new GregorianCalendar(
                    dialogBinding.datePicker.getYear(),
                    dialogBinding.datePicker.getMonth(),
                    dialogBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(dateValue);
        });
    }

    private void updateChart(JsonNode data) {
        JsonNode pm25s = data.path("PM25");
        if (null != pm25s) {
            // Indexes 0 and 1 of the PM25 array fill today's and yesterday's maximum, and each is
            // 0 when missing.
            binding.textTodayMax.setText(String.valueOf(pm25s.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(pm25s.path(1).asInt(0)));
        }

        JsonNode x = data.path("x");
        JsonNode y = data.path("y");

        // Without a y array the chart is left as it was and only an internal-error toast is shown.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Only value_max of the first series is plotted. Each entry's x is its array index, so the
        // third value sits at x 2.
        JsonNode PM25 = y.path(0).path("value_max");

        List<ILineDataSet> lineDataSetList = new ArrayList<>();

        List<Entry> maxEntries = new ArrayList<>();
        for (int i = 0; i < PM25.size(); i++) {
            double val = PM25.path(i).asDouble(0);
            maxEntries.add(new Entry(i, (float) val));
        }

        LineDataSet dataSet = new LineDataSet(maxEntries, getString(R.string.chart_text_highest));
        dataSet.setColor(Color.parseColor("#EB6D00"));
        dataSet.setCircleColor(dataSet.getColor());
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(2f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        dataSet.setDrawValues(false);

        lineDataSetList.add(dataSet);

        LineData lineData = new LineData(lineDataSetList);
        lineData.setValueTextSize(10f);

        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The built pattern is "%.0f", so 12.6 would be shown as 13.
                String pattern = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), pattern, value);
            }
        });

        // If the chart child is not yet attached under its tag, the data is not shown.
        LineChartFragment fragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (null != fragment) {
            fragment.setChartData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {

                    // Axis positions are indexes into x: the month view puts x[v] in the day label
                    // and the day view puts it in the hour label. For example, v 3 reads x[3], and
                    // an index past the end gives an empty string.
                    if (viewTypeState.getValue() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) v).asText(""));
                    }
                    return getString(R.string.text_chart_hour, x.path((int) v).asText(""));
                }
            });
        }
    }
}
