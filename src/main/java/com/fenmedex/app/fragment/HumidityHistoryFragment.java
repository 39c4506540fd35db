/*
 * Shows humidity history for one device as a line chart with day and month tabs, together with a
 * live reading and a date button. Two state holders drive it: the selected tab sets timeUnit, and
 * every timeUnit change resets selectedDate to now. Each selectedDate value relabels the date
 * button and fetches the H statistics for that day or month, which showHistory turns into three
 * lines for a child LineChartFragment. The date pickers write back into selectedDate, and onResume
 * loads the live humidity separately. setupView needs device from the arguments before it adds the
 * chart fragment or starts fetching.
 */
package com.fenmedex.app.fragment;

import app.chart.LineChartFragment;

import app.api.DeviceStatsApi;
import app.api.DeviceApi;

import activity.OptionsMenuFragment;

import app.binding.HumDataStatisticsBinding;
import app.binding.DatePickerDialogBinding;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class HumidityHistoryFragment extends OptionsMenuFragment {

    public HumDataStatisticsBinding binding;

    /**
     * Read from the device argument in setupView and left null when no arguments were given; the
     * chart arguments and every request use it.
     */
    public Device device;

    /**
     * Tab position: 0 is the day view and 1 the month view, matching the order in which setupView
     * adds the tabs.
     */
    public final StateHolder<Integer> timeUnit = StateHolder.of(0);
    /**
     * The day or month being shown; in month view only its year and month are used for the
     * request.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());


    /**
     * Copies the tab position into timeUnit, which resets the date and so starts a new fetch.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            timeUnit.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    private void bindListeners() {
        // Opens an in-app web page describing the data; setupView decides whether this view is
        // visible at all.
        binding.textDataDescription.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.vendor.example/app/intro/humidity"));
            startActivity(intent);
        });
        binding.buttonDate.setOnClickListener(this::onPickDateClick);
    }
    private void setupView() {
        // 参数检查
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.device = bundle.getParcelable("device");
            boolean showIntro = bundle.getBoolean("show_data_introduction", false);

            boolean isEnableFeedback = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The description link shows only when the caller asked for it and the feedback
            // resource flag is also on.
            binding.textDataDescription.setVisibility(showIntro && isEnableFeedback ? View.VISIBLE : View.GONE);
        }

        // 添加tab切换事件
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // 设置默认tab名称
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);
        // 添加LineChart图表fragment
        showChartFragment();

        // 自动同步机制
        timeUnit.observe()
                .distinctUntilChanged()
                .to(bindToViewLifecycle())
                //这个设置默认值
                .subscribe(unit -> selectedDate.setValue(Calendar.getInstance()));

        // The label reads timeUnit at map time; because a unit change also pushes a new date, the
        // label format follows the tab, and month view drops the day.
        selectedDate.observe()
                .map(calendar -> {
                    if (timeUnit.getValue() == 1) {
                        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    } else {
                        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    }
                })
                .distinctUntilChanged()
                .to(bindToViewLifecycle())
                .subscribe(text -> binding.buttonDate.setText(text));

        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(calendar -> {
                    // Month view passes a null day so the request covers the whole month; Calendar
                    // months start at 0, hence the +1 (MONTH 2 requests month 3).
                    Integer day = timeUnit.getValue() == 1 ? null : calendar.get(Calendar.DATE);
                    return DeviceStatsApi.getOtherInfoByDate(device.id,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1, day, null, new String[]{"H"})
                            .doOnError(error -> ToastUtils2.show(requireActivity(), error.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(bindToViewLifecycle())
                .subscribe(this::showHistory,
                        error -> ToastUtils2.show(requireActivity(), error.getLocalizedMessage()));
    }
    /**
     * Hides every child fragment, then shows the LineChartFragment tagged with its class name, or
     * adds one with device, a y-axis minimum of 0 and a granularity of 5; showHistory finds it
     * later by the same tag.
     */
    private void showChartFragment() {
        // 准备参数
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putInt("yAxisMin", 0);
        bundle.putFloat("granularity", 5f);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // 隐藏所有正在显示的碎片
        for (Fragment x : fm.getFragments()) {
            ft.hide(x);
        }
        // 获取旧的碎片
        Fragment f = fm.findFragmentByTag(LineChartFragment.class.getName());
        // 显示或创建碎片
        if (f == null) {
            ft.add(R.id.fragment_container, LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            ft.show(f);
        }
        ft.commit();
    }

    /**
     * Callers pass the device under "device" and may set show_data_introduction; setupView reads
     * both.
     */
    public static HumidityHistoryFragment newInstance(Bundle bundle) {
        HumidityHistoryFragment result = new HumidityHistoryFragment();
        result.setArguments(bundle);
        return result;
    }// 加载湿度实时值
    /**
     * Called from onResume, so the live value refreshes each time the screen comes back; a missing
     * hum field shows 0.
     */
    private void loadHumidity() {
        DeviceApi.getWithDefaults(device.id)
                .to(bindToLifecycle())
                .subscribe(stat -> {
                    int humidity = stat.path("hum").asInt(0);
                    binding.textRealTimeValue.setText(String.valueOf(humidity));
                }, error -> {
                    ToastUtils2.show(requireActivity(), error.getLocalizedMessage());
                });
    }
    /**
     * Day view (0) opens the full date picker, and any other unit opens the month picker.
     */
    private void onPickDateClick(View v) {
        if (timeUnit.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }
    private void showDayPicker() {
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // setup date picker
        Calendar today = selectedDate.getValue();
        // Starts the dialog label at the current selection; the picker's change listener rewrites
        // only this label as the user scrolls, leaving selectedDate alone.
        dialogBinding.actionText.setText(DateUtils.formatDateTime(getContext(), today.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
        dialogBinding.datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE),
                (view, year, month, dayOfMonth) -> {
                    Calendar date = new GregorianCalendar(year, month, dayOfMonth);
                    String label = DateUtils.formatDateTime(getContext(), date.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    dialogBinding.actionText.setText(label);
                });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        // Only OK commits the picked date, which starts a new fetch through the selectedDate
        // stream.
        dialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            Calendar date = new GregorianCalendar(dialogBinding.datePicker.getYear(), dialogBinding.datePicker.getMonth(), dialogBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(date);
        });
    }
    private void showMonthPicker() {
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // hide day picker view
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        dialogBinding.datePicker.findViewById(daySpinnerId).setVisibility(View.GONE);

        // setup date picker
        Calendar today = selectedDate.getValue();
        dialogBinding.actionText.setText(DateUtils.formatDateTime(getContext(), today.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));
        dialogBinding.datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE),
                (view, year, month, dayOfMonth) -> {
                    Calendar date = new GregorianCalendar(year, month, dayOfMonth);
                    String label = DateUtils.formatDateTime(getContext(), date.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    dialogBinding.actionText.setText(label);
                });

        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The day from the picker is still stored, but month view ignores it when building the
            // request.
            Calendar date = new GregorianCalendar(dialogBinding.datePicker.getYear(), dialogBinding.datePicker.getMonth(), dialogBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(date);
        });
    }
    private void showHistory(JsonNode data) {
        // H carries two summary numbers: index 0 fills the today-max field and index 1 the
        // yesterday-max field, each showing 0 when missing.
        JsonNode xy = data.path("H");
        if (xy != null) {
            int max = xy.path(0).asInt(0);
            binding.textTodayMax.setText(String.valueOf(max));
            int yestmax = xy.path(1).asInt(0);
            binding.textYesterdayMax.setText(String.valueOf(yestmax));
        }
        // 解析数据
        final JsonNode x = data.path("x");
        final JsonNode y = data.path("y");

        // Without a y array nothing is drawn, and a generic internal error is toasted instead.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Only the first y series is read; its value, value_max and value_min arrays become the
        // average, highest and lowest lines, each element's index is its x position, and a missing
        // array gives an empty line.
        final JsonNode y0 = y.path(0);
        final JsonNode valueAvg = y0.path("value");
        final JsonNode valueH = y0.path("value_max");
        final JsonNode valueL = y0.path("value_min");

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> yValueAvg = new ArrayList<>();
        for (int i = 0; i < valueAvg.size(); i++) {
            double v = valueAvg.path(i).asDouble(0);
            yValueAvg.add(new Entry(i, (float) v));
        }
        LineDataSet line = new LineDataSet(yValueAvg, getString(R.string.chart_text_avg));
        line.setColor(Color.parseColor("#11AF2B"));
        line.setCircleColor(line.getColor());
        line.setDrawCircleHole(false);
        line.setCircleRadius(2f);
        line.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        line.setDrawValues(false);
        dataSets.add(line);

        ArrayList<Entry> yValueMax = new ArrayList<>();
        for (int i = 0; i < valueH.size(); i++) {
            double v = valueH.path(i).asDouble(0);
            yValueMax.add(new Entry(i, (float) v));
        }
        LineDataSet line2 = new LineDataSet(yValueMax, getString(R.string.chart_text_highest));
        line2.setColor(Color.parseColor("#EB6D00"));
        line2.setCircleColor(line2.getColor());
        line2.setDrawCircleHole(false);
        line2.setCircleRadius(2f);
        line2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        line2.setDrawValues(false);
        dataSets.add(line2);

        ArrayList<Entry> yValueMin = new ArrayList<>();
        for (int i = 0; i < valueL.size(); i++) {
            double v = valueL.path(i).asDouble(0);
            yValueMin.add(new Entry(i, (float) v));
        }
        LineDataSet line3 = new LineDataSet(yValueMin, getString(R.string.chart_text_lowest));
        line3.setColor(Color.parseColor("#00A5F0"));
        line3.setCircleColor(line3.getColor());
        line3.setDrawCircleHole(false);
        line3.setCircleRadius(2f);
        line3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        line3.setDrawValues(false);
        dataSets.add(line3);

        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //不带小数点的格式
                String format = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        // Looked up by the tag showChartFragment used; if no chart fragment is found, the built
        // data is dropped.
        LineChartFragment chartFragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (chartFragment != null) {
            // 设置X轴图表
            chartFragment.setChartData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Each axis value is an index into x, so index 3 takes x[3]; month view wraps
                    // it in the day string resource and day view in the hour one.
                    if (timeUnit.getValue() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HumDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHumidity();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setupView();
    }
}
