/*
 * Shows a device's formaldehyde (CH2O) data: the live value with a level label, and a day or month
 * chart of averages and highs. Two StateHolders drive the screen. viewMode follows the tabs, and
 * each change of mode resets selectedDate to now. Each new selectedDate relabels the date button
 * and fetches stats through DeviceStatsApi. updateChart turns that response into two line sets for
 * the LineChartFragment child that showChartFragment adds. The date button opens a day or month
 * picker that writes its result back to selectedDate. The live value is reloaded on every resume.
 */
package com.fenmedex.app.fragment;

import app.chart.LineChartFragment;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;

import activity.HudFragment;

import app.binding.AirQualityStatisticsBinding;
import app.binding.DatePickerDialogBinding;

import android.annotation.SuppressLint;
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

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FormaldehydeFragment extends HudFragment {
    public AirQualityStatisticsBinding binding;
    public Device device;
    public final StateHolder<Integer> viewMode = StateHolder.of(0); // 0天视图 / 1月视图
    /**
     * Defaults to the current moment. Both pickers replace it with a new calendar set to midnight
     * of the chosen date.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());

    public FormaldehydeFragment() {
    }

    /**
     * The description link opens MainWebActivity on the CH2O intro page. The date button opens the
     * picker that matches the current view mode.
     */
    private void bindClickListeners() {
        // 甲醛数据介绍
        binding.textDataDescription.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.example/app/intro/ch2o"));
            startActivity(intent);
        });

        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

    private void setupObservers() {
        Bundle data = getArguments();
        if (data != null) {
            // The device must be read here, before the chart arguments and requests below use it.
            this.device = data.getParcelable("device");
            boolean showIntro = data.getBoolean("show_data_introduction", false);
            // The intro link is visible only when the argument asks for it and the
            // is_feedback_enabled resource is true.
            binding.textDataDescription.setVisibility(showIntro && getResources().getBoolean(R.bool.is_feedback_enabled) ? View.VISIBLE : View.GONE);
        }

        // The listener is attached before the tabs are added, so adding the day tab as selected
        // already goes through onTabSelected and sets viewMode to 0.
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        // The chart child is only queued here. updateChart later finds it by tag, and skips
        // drawing if it is not there.
        showChartFragment();

        // Each real change of mode jumps back to today. For example, viewing last March and
        // switching to month view shows the current month.
        viewMode.observe()
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(mode -> selectedDate.setValue(Calendar.getInstance()));

        // In month mode the day is left out of the button label. distinctUntilChanged skips
        // relabelling when a new date gives the same text, such as another day in the same month.
        selectedDate.observe()
                .map(c -> {
                    if ((int) viewMode.getValue() == 1) {
                        return DateUtils.formatDateTime(getContext(), c.getTimeInMillis(),
                                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
                    } else {
                        return DateUtils.formatDateTime(getContext(), c.getTimeInMillis(),
                                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
                    }
                })
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(str -> binding.buttonDate.setText(str));

        // Calendar.equals compares the exact instant and settings, so each newly created calendar
        // triggers a request. switchMapMaybe drops a pending request when a newer date arrives.
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(c -> {
                    // A null day asks for the whole month. Calendar months start at 0, so March
                    // (2) is sent as 3. Errors are shown and then completed inside the inner
                    // request, so the outer stream keeps running for later dates.
                    Integer dayOfMonth = (int) viewMode.getValue() == 1 ? null : c.get(Calendar.DAY_OF_MONTH);
                    return DeviceStatsApi.getOtherInfoByDate(device.id,
                            c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH) + 1,
                            dayOfMonth, null, new String[]{"CH2O"})
                            .doOnError(e -> ToastUtils2.showToast(requireActivity(), e.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(lifecycleUntilDestroy())
                .subscribe(
                        this::updateChart,
                        e -> ToastUtils2.showToast(requireActivity(), e.getLocalizedMessage())
                );
    }

    /**
     * Hides every child fragment. It then adds the LineChartFragment once, under its class name as
     * tag, with the device and a granularity of 5, or shows the existing one. The transaction is
     * committed at the end.
     */
    @SuppressLint("CommitTransaction")
    private void showChartFragment() {
        Bundle chartArgs = new Bundle();
        chartArgs.putParcelable("device", device);
        chartArgs.putFloat("granularity", 5f);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();

        for (Fragment f : fm.getFragments()) {
            tx.hide(f);
        }

        Fragment f = fm.findFragmentByTag(LineChartFragment.class.getName());
        if (f == null) {
            tx.add(R.id.fragment_container, LineChartFragment.class, chartArgs, LineChartFragment.class.getName());
        } else {
            tx.show(f);
        }

        tx.commit();
    }

    /**
     * Tab position maps directly to viewMode: 0 is the day view and 1 is the month view.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewMode.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public static FormaldehydeFragment newInstance(Bundle data) {
        FormaldehydeFragment fragment = new FormaldehydeFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AirQualityStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Sets the live value and a level label with a tint colour. The levels are: 80 and below
     * normal, 81–150 attention, 151–200 serious, 201–5000 dangerous, and above 5000 a data
     * exception. For example, 120 shows "attention" in orange. A missing ch2o field reads as 0,
     * which counts as normal.
     */
    private void loadFormaldehyde() {
        DeviceApi.getWithDefaults(device.id)
                .to(lifecycle())
                .subscribe(data -> {
                    int ch2o = data.path("ch2o").asInt(0);

                    binding.textRealTimeValue.setText(String.valueOf(ch2o));
                    String desc;
                    int color;

                    if (ch2o <= 80) {
                        desc = getString(R.string.text_normal);
                        color = Color.parseColor("#10C6FF");
                    } else if (ch2o <= 150) {
                        desc = getString(R.string.common_title_attention);
                        color = Color.parseColor("#FF9F1A");
                    } else if (ch2o <= 200) {
                        desc = getString(R.string.text_serious);
                        color = Color.parseColor("#EA6D00");
                    } else if (ch2o <= 5000) {
                        desc = getString(R.string.text_dangerous);
                        color = Color.parseColor("#E20400");
                    } else {
                        desc = getString(R.string.text_data_exceptions);
                        color = Color.parseColor("#6A139C");
                    }

                    binding.airQuality.setText(desc);
                    // The background is wrapped and mutated before tinting, so the tint does not
                    // spread to other views that share the same drawable state.
                    Drawable background = DrawableCompat.wrap(binding.airQuality.getBackground()).mutate();
                    DrawableCompat.setTint(background, color);
                    binding.airQuality.setBackground(background);

                }, throwable -> ToastUtils2.showToast(requireActivity(), throwable.getLocalizedMessage()));
    }

    private void onDateClick(View view) {
        // Only mode 0 opens the day picker. Any other mode opens the month picker.
        if ((int) viewMode.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * The picker starts at selectedDate, and its header follows each change in the wheels. Only OK
     * writes the picked date back to selectedDate, which starts a new request. Closing discards
     * the choice.
     */
    private void showDayPicker() {
        DatePickerDialogBinding datePickerBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(datePickerBinding.getRoot());
        dialog.show();

        Calendar c = (Calendar) selectedDate.getValue();

        datePickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));
        datePickerBinding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String text = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
            datePickerBinding.actionText.setText(text);
        });

        datePickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        datePickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar cal = new GregorianCalendar(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(cal);
        });
    }

    /**
     * Works like the day picker, but hides the day column by looking up the platform's internal
     * "day" id, so only month and year can be changed. The day still ends up in the calendar, but
     * month-mode requests send no day.
     */
    private void showMonthPicker() {
        DatePickerDialogBinding datePickerBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(datePickerBinding.getRoot());
        dialog.show();

        int id = Resources.getSystem().getIdentifier("day", "id", "android");
        View dayPicker = datePickerBinding.datePicker.findViewById(id);
        dayPicker.setVisibility(View.GONE);

        Calendar c = (Calendar) selectedDate.getValue();

        datePickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY));
        datePickerBinding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String text = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
            datePickerBinding.actionText.setText(text);
        });

        datePickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        datePickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar cal = new GregorianCalendar(datePickerBinding.datePicker.getYear(), datePickerBinding.datePicker.getMonth(), datePickerBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(cal);
        });
    }

    /**
     * Shows today's and yesterday's maxima from CH2O[0] and CH2O[1], with missing values shown as
     * 0. Without a y node, an error toast is shown and the chart is left unchanged. Otherwise
     * y[0].value (averages) and y[0].value_max (highs) become two series indexed by position. For
     * example, values [12.4, 15] become points (0, 12.4) and (1, 15).
     */
    private void updateChart(JsonNode root) {

        JsonNode node = root.path("CH2O");
        if (node != null) {
            binding.textTodayMax.setText(String.valueOf(
                    node.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(
                    node.path(1).asInt(0)));
        }

        JsonNode x = root.path("x");

        JsonNode y = root.path("y");
        if (y.isMissingNode()) {
            ToastUtils2.showToast(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        JsonNode dataNode = y.path(0);

        JsonNode values = dataNode.path("value");
        JsonNode valuesHigh = dataNode.path("value_max");

        // 折线图
        ArrayList<ILineDataSet> line_data_sets = new ArrayList<>();

        // 数据 平均值
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); ++i) {
            double v = values.path(i).asDouble(0);
            entries.add(new Entry(i, (float) v));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, getString(R.string.chart_text_avg));

        lineDataSet.setColor(Color.parseColor("#11AF2B"));
        lineDataSet.setCircleColor(lineDataSet.getColor());
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(false);
        line_data_sets.add(lineDataSet);

        // 数据 最坏值
        ArrayList<Entry> entries2 = new ArrayList<>();
        for (int i = 0; i < valuesHigh.size(); ++i) {
            double v = valuesHigh.path(i).asDouble(0);
            entries2.add(new Entry(i, (float) v));
        }
        LineDataSet lineDataSet2 = new LineDataSet(entries2, getString(R.string.chart_text_highest));
        lineDataSet2.setColor(Color.parseColor("#EB6D00"));
        lineDataSet2.setCircleColor(lineDataSet2.getColor());
        lineDataSet2.setDrawCircleHole(false);
        lineDataSet2.setCircleRadius(2f);
        lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet2.setDrawValues(false);
        line_data_sets.add(lineDataSet2);

        LineData lineData = new LineData(line_data_sets);
        lineData.setValueTextSize(10f);
        // With digits set to 0, the pattern becomes "%.0f", so values are shown with no decimals.
        // For example, 12.6 is shown as "13".
        final String format = "%%.%df";
        final int digits = 0;
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String decimalFormat = String.format(Locale.ROOT, format, digits);
                return String.format(Locale.getDefault(), decimalFormat, value);
            }
        });

        // 图表碎片
        LineChartFragment fragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (fragment != null) {
            // Maps each x-axis index to its label from x. Month mode uses the day string and day
            // mode uses the hour string. For example, index 3.0 reads x[3], and an index beyond x
            // gives an empty label.
            fragment.setChartData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if ((int) viewMode.getValue() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The live value reloads on each resume, while the chart reloads only when selectedDate
        // changes.
        loadFormaldehyde();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click listeners are set first. setupObservers then reads the device and starts the
        // date-driven requests.
        bindClickListeners();
        setupObservers();
    }
}
