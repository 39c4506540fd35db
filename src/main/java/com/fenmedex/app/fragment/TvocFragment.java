/*
 * Shows TVOC readings for one device: a live value with a colored grade label, and a line chart of
 * average and highest values for a chosen day or month. Two StateHolder fields drive the screen.
 * Tab selections write viewMode, which resets selectedDate to now. Each selectedDate change
 * relabels the date button and fetches statistics, which showChart passes to a child
 * LineChartFragment; the picker dialogs also write selectedDate. onCreateView must create the
 * binding before onViewCreated wires listeners and observers, and onResume refreshes the live
 * value each time the screen comes back.
 */
package com.fenmedex.app.fragment;

import app.chart.LineChartFragment;

import app.api.DeviceStatsApi;

import activity.OptionsMenuFragment;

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

import app.api.DeviceApi;

import app.binding.AirQualityStatisticsBinding;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class TvocFragment extends OptionsMenuFragment {

    /**
     * Mirrors the selected tab position: 0 is day view and 1 is month view. The button label,
     * picker choice, query parameters and x-axis labels all branch on it.
     */
    public final StateHolder<Integer> viewMode = StateHolder.of(0);
    /**
     * The day or month being viewed, starting at the current time; the pickers replace it with a
     * new Calendar instead of editing it in place.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());
    public Device device;
    public AirQualityStatisticsBinding binding;
    /**
     * Only selections are forwarded to viewMode; reselecting the current tab does nothing, so the
     * chosen date is kept.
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

    /**
     * Called from onViewCreated, after onCreateView has created the binding.
     */
    private void setupClickListeners() {

        // 点击了数据介绍文字，展示数据介绍页面
        binding.textDataDescription.setOnClickListener(view -> {
            // Opens the data introduction page in the in-app web activity, passing its address as
            // the intent data.
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.example/app/intro/tvoc"));
            startActivity(intent);
        });

        // 用户点击时间时弹出日期选择对话框
        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

    /**
     * Reads the device from the arguments first, because showChartFragment and the query stream
     * below both use it.
     */
    private void observeData() {

        // 初始化设备和显示参数
        final Bundle bundle = getArguments();
        // Without arguments, device stays unset and the description text keeps whatever visibility
        // the layout gives it.
        if (bundle != null) {
            device = bundle.getParcelable("device");
            boolean descriptionShow = bundle.getBoolean("show_data_introduction", false);
            boolean feedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The introduction link shows only when the caller asked for it and the feedback
            // resource is enabled for this build.
            binding.textDataDescription.setVisibility(descriptionShow && feedbackEnabled ? View.VISIBLE : View.GONE);
        }

        // 监听选项卡点击事件
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        // The listener is registered before the tabs are added, so adding the first tab as
        // selected already reports position 0 to viewMode. Each later distinct mode change resets
        // selectedDate to now, which relabels the button and reloads the chart for the new mode.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        // 显示图表的 Fragment
        showChartFragment();

        // 只有用户在切换查询按日或者按月时才更新默认日期为当前日期
        viewMode.observe()
                .distinctUntilChanged()
                .to(viewDisposeScope())
                .subscribe(mode -> selectedDate.setValue(Calendar.getInstance()));

        // 用户获取数据时按日和按月要显示不同的文字方便用户清晰自己看的是哪天或者哪月的数据
        selectedDate.observe()
                .map(value -> {
                    // Month view formats without the day, so the button shows only month and year;
                    // day view also shows the day. The mode is read when the date emits, not when
                    // the tab changes.
                    if (viewMode.getValue() == 1) {
                        int flag = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH;
                        return DateUtils.formatDateTime(getContext(), value.getTimeInMillis(), flag);
                    }
                    int flag = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
                    return DateUtils.formatDateTime(getContext(), value.getTimeInMillis(), flag);
                })
                .distinctUntilChanged()
                .to(viewDisposeScope())
                .subscribe(value -> binding.buttonDate.setText(value));

        // switchMapMaybe drops a pending request when a newer date arrives, so only the latest
        // selection reaches showChart. Each request shows its own error as a toast and then
        // completes empty, so one failed query does not end the stream and later dates still load.
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(value -> {

                    // 按天传递日期参数，按月不传递日期参数
                    final Integer day = viewMode.getValue() == 1
                            ? null
                            : value.get(Calendar.DAY_OF_MONTH);

                    // Day view sends the day of month, month view sends null for the day, and only
                    // the TVOC series is requested.
                    return DeviceStatsApi.getOtherInfoByDate(
                            device.id,
                            value.get(Calendar.YEAR),
                            value.get(Calendar.MONTH) + 1, // Calendar 中的月份从 0 开始
                            day,
                            null,
                            new String[]{"TVOC"})
                            .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(viewDisposeScope())
                .subscribe(
                        this::showChart,
                        e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage())
                );
    }

    /**
     * Keeps a single chart child and creates it on the first call, tagged with its class name so
     * showChart can find it later. The device and a granularity of 100 are passed as its
     * arguments.
     */
    private void showChartFragment() {

        // 将图表容器添加到 Fragment 中
        final Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putFloat("granularity", 100f);

        final FragmentManager manager = getChildFragmentManager();
        final FragmentTransaction t = manager.beginTransaction();

        // 隐藏所有子 Fragment
        for (Fragment fragment : manager.getFragments()) {
            // Every existing child is hidden first, then the chart is added or shown again below,
            // so only the chart stays visible.
            t.hide(fragment);
        }

        // 没有相关的 Fragment 要添加，有则显示
        final Fragment fragment = manager.findFragmentByTag(LineChartFragment.class.getName());
        // The first call adds the chart with the arguments; later calls reuse the existing
        // instance with its current state.
        if (fragment == null) {
            t.add(R.id.fragment_container, LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            t.show(fragment);
        }
        // commit runs the transaction later, not at once, so showChart may not find the chart yet
        // and checks for null.
        t.commit();
    }

    /**
     * Fetches the device's current readings and grades the tvoc field. It runs on every resume, so
     * the value is refreshed whenever the screen comes back.
     */
    private void refreshAirQuality() {

        // 获取最新的空气质量
        DeviceApi.getWithDefaults(device.id)
                .to(disposeScope())
                .subscribe(node -> {

                    // A missing or non-numeric tvoc reads as 0 and falls into the first grade.
                    final int value = node.path("tvoc").asInt(0);
                    binding.textRealTimeValue.setText(String.valueOf(value));

                    int parseColor;
                    String stateText;
                    // 依据 TVOC 测量值判断等级
                    if (value <= 167) {
                        stateText = getString(R.string.text_excellent_air);
                        parseColor = Color.parseColor("#10C6FF");
                    } else if (value <= 250) {
                        stateText = getString(R.string.text_good_air);
                        parseColor = Color.parseColor("#71CB2D");
                    } else if (value <= 500) {
                        stateText = getString(R.string.text_general_air);
                        parseColor = Color.parseColor("#FF9F1A");
                    } else if (value <= 5000) {
                        stateText = getString(R.string.text_poor_air);
                        parseColor = Color.parseColor("#E20400");
                    } else {
                        stateText = getString(R.string.text_data_exceptions);
                        parseColor = Color.parseColor("#6A139C");
                    }
                    binding.airQuality.setText(stateText);

                    // 给文字背景添加颜色
                    Drawable wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(binding.airQuality.getBackground()).mutate();
                    androidx.core.graphics.drawable.DrawableCompat.setTint(wrapDrawable, parseColor);
                    binding.airQuality.setBackground(wrapDrawable);

                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    /**
     * Mode 0 opens the full date picker; any other mode opens the month-only picker.
     */
    private void onDateClick(View view) {

        if (viewMode.getValue() == 0) {
            // 按天
            showDatePicker();
        } else {
            // 按月
            showMonthPicker();
        }
    }

    /**
     * Opens a bottom sheet seeded with selectedDate. The header text follows the picker as it
     * changes, but selectedDate changes only on OK, so closing the sheet discards the choice.
     */
    private void showDatePicker() {

        // 显示 BottomSheetDialog
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // 当前选择的日期
        Calendar value = selectedDate.getValue();
        int flag = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
        dialogBinding.actionText.setText(DateUtils.formatDateTime(getContext(), value.getTimeInMillis(), flag));

        // 获取选择的值
        dialogBinding.datePicker.init(
                value.get(Calendar.YEAR),
                value.get(Calendar.MONTH),
                value.get(Calendar.DAY_OF_MONTH),
                (datePicker, year, month, day) -> {
                    // The picker's month is 0-based, like Calendar, so it is passed through
                    // unchanged.
                    Calendar date = new GregorianCalendar(year, month, day);
                    int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
                    String text = DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), flags);
                    dialogBinding.actionText.setText(text);
                }
        );

        // 取消按钮，关闭日期选择框
        dialogBinding.closeButton.setOnClickListener(view -> dialog.dismiss());

        // 确定按钮，更新选择的日期
        dialogBinding.okButton.setOnClickListener(view -> {
            dialog.dismiss();
            // Setting a new Calendar triggers both selectedDate observers: the button label and a
            // new statistics query.
            Calendar date = new GregorianCalendar(
                    dialogBinding.datePicker.getYear(),
                    dialogBinding.datePicker.getMonth(),
                    dialogBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(date);
        });
    }

    /**
     * Uses the same dialog as showDatePicker, with the platform's day spinner hidden so that only
     * year and month can be changed.
     */
    private void showMonthPicker() {

        //Android 的 DatePicker, 通过模版填充, 然后用原生方式隐藏实现 YearMonthPicker 的效果
        // 显示 BottomSheetDialog
        DatePickerDialogBinding dialogBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // 隐藏日选择器
        View dayPicker = dialogBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        dayPicker.setVisibility(View.GONE);

        // 当前选择的日期
        Calendar value = selectedDate.getValue();
        int flag = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH;
        dialogBinding.actionText.setText(DateUtils.formatDateTime(getContext(), value.getTimeInMillis(), flag));

        // 获取选择的值
        dialogBinding.datePicker.init(
                value.get(Calendar.YEAR),
                value.get(Calendar.MONTH),
                value.get(Calendar.DAY_OF_MONTH),
                (datePicker, year, month, day) -> {
                    Calendar date = new GregorianCalendar(year, month, day);
                    int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH;
                    String text = DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), flags);
                    dialogBinding.actionText.setText(text);
                }
        );

        // 取消按钮，关闭日期选择框
        dialogBinding.closeButton.setOnClickListener(view -> dialog.dismiss());

        // 确定按钮，更新选择的日期
        dialogBinding.okButton.setOnClickListener(view -> {
            dialog.dismiss();
            // The day still comes from the picker and stays at the day taken from selectedDate;
            // month view ignores it because the query sends no day.
            Calendar date = new GregorianCalendar(
                    dialogBinding.datePicker.getYear(),
                    dialogBinding.datePicker.getMonth(),
                    dialogBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(date);
        });
    }

    /**
     * Fills the today and yesterday maximum texts, then builds two chart series from the first
     * element of y: value as the average and value_max as the highest. Each point's x is its array
     * index.
     */
    private void showChart(JsonNode result) {

        // 获取今日数据
        JsonNode tvocDesNode = result.path("TVOC");
        if (tvocDesNode != null) {
            // Index 0 is shown as today's maximum and index 1 as yesterday's; missing entries show
            // 0.
            binding.textTodayMax.setText(String.valueOf(tvocDesNode.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(tvocDesNode.path(1).asInt(0)));
        }

        // 获取折线统计图选项
        final JsonNode x = result.path("x");
        final JsonNode y = result.path("y");
        // Without a y field, the chart keeps its previous data and a generic internal-error
        // message is shown as a toast.
        if (y.isMissingNode()) {
            // 不显示任何数据
            String message = new InternalErrorException().getLocalizedMessage();
            ToastUtils2.show(getActivity(), message);
            return;
        }
        final JsonNode firstY = y.path(0);
        final JsonNode avg = firstY.path("value");
        final JsonNode hightest = firstY.path("value_max");

        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // 依据源数据构建实体
        List<Entry> avgEntry = new ArrayList<>();
        for (int i = 0; i < avg.size(); i++) {
            // Missing or non-numeric entries become 0, so gaps are drawn as zero points instead of
            // being skipped.
            double data = avg.path(i).asDouble(0);
            Entry tWithTypeNode = new Entry(i, (float) data);
            avgEntry.add(tWithTypeNode);
        }

        // 确定折线图标题和样式
        LineDataSet buy = new LineDataSet(avgEntry, getString(R.string.chart_text_avg));
        buy.setColor(Color.parseColor("#11AF2B"));
        buy.setCircleColor(buy.getColor());
        buy.setDrawCircleHole(false);
        buy.setCircleRadius(2f);
        // Both series use smoothed curves with small filled dots and no value labels; only their
        // names and colors differ.
        buy.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        buy.setDrawValues(false);
        lineDataSets.add(buy);

        // 依据源数据构建实体
        List<Entry> hightestEntry = new ArrayList<>();
        for (int i = 0; i < hightest.size(); i++) {
            double data = hightest.path(i).asDouble(0);
            Entry tWithTypeNode = new Entry(i, (float) data);
            hightestEntry.add(tWithTypeNode);
        }

        // 确定折线图标题和样式
        LineDataSet use = new LineDataSet(hightestEntry, getString(R.string.chart_text_highest));
        use.setColor(Color.parseColor("#EB6D00"));
        use.setCircleColor(use.getColor());
        use.setDrawCircleHole(false);
        use.setCircleRadius(2f);
        use.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        use.setDrawValues(false);
        lineDataSets.add(use);

        // 将图表显示到 Fragment 中
        LineData data = new LineData(lineDataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Builds the pattern %.0f, so values are rounded to whole numbers; for example,
                // 12.6 is shown as 13.
                String decimals = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), decimals, value);
            }
        });
        final LineChartFragment chartFragment = (LineChartFragment)
                getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        // If the chart child is not attached yet, this result is dropped.
        if (chartFragment != null) {
            chartFragment.setChartData(data, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The axis value is the entry index, used to look up the label text in x.
                    // Month view fills the day template and day view fills the hour template; an
                    // index outside x gives an empty label.
                    if (viewMode.getValue() == 1) {
                        return getString(
                                R.string.text_chart_day,
                                x.path((int) value).asText("")
                        );
                    }

                    return getString(
                            R.string.text_chart_hour,
                            x.path((int) value).asText("")
                    );
                }
            });
        }
    }

    /**
     * Expects the device under the key device and, optionally, the show_data_introduction flag.
     */
    public static TvocFragment newInstance(Bundle bundle) {
        TvocFragment fragment = new TvocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before onViewCreated, since every listener and observer there uses binding.
        binding = AirQualityStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        observeData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新当前空气质量
        refreshAirQuality();
    }
}
