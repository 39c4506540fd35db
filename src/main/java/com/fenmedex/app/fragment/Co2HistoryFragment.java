/*
 * Shows a device's live CO2 reading and a day or month history chart for it. Two observable states
 * drive the screen: the selected tab (0 for day, 1 for month) and the selected date. Changing the
 * tab resets the date to now. Each new date relabels the date button and requests statistics from
 * DeviceStatsApi, whose result feeds showChartData and the child LineChartFragment. The device is
 * read from the arguments in setupViews before onResume calls refreshCo2Level, which fetches the
 * live value on every resume. The date button opens a day or month picker according to the tab,
 * and confirming writes back into selectedDate.
 */
package com.fenmedex.app.fragment;

import app.chart.LineChartFragment;

import app.api.DeviceApi;
import app.api.DeviceStatsApi;

import activity.OptionsMenuFragment;

import app.binding.DeviceEco2DataStatisticsBinding;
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

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class Co2HistoryFragment extends OptionsMenuFragment {
    // 年月 (月视图)
    private static final int FORMAT_MONTH_YEAR =
            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH;
    // 年月日 (日视图)
    private static final int FORMAT_DAY_MONTH_YEAR = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;

    /**
     * Filled in onCreateView; every later view access goes through it.
     */
    public DeviceEco2DataStatisticsBinding binding;
    /**
     * Read from the "device" argument in setupViews; its id keys both the live reading and the
     * statistics requests.
     */
    public Device device;

    /**
     * Index of the selected tab: 0 is the day view and 1 is the month view. The streams and
     * pickers compare against 1, and onSelectDateClick compares against 0.
     */
    public final StateHolder<Integer> selectedTab = StateHolder.of(0);
    /**
     * Date whose statistics are shown; starts at the current time. The month view uses only its
     * year and month, and the day view also uses the day.
     */
    public final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DeviceEco2DataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the live value each time the screen returns; device must already have been set
        // by setupViews.
        refreshCo2Level();  // 刷新当前数据
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindClickListeners();

        // setupViews reads the device argument, so it has to run here, before onResume triggers
        // refreshCo2Level.
        setupViews();
    }

    /**
     * 绑定事件监听器
     */
    private void bindClickListeners() {
        // 数据说明
        binding.dataDescriptionButton.setOnClickListener(v -> {
            // Opens the data description page in the app's own web activity.
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.vendor.example/app/intro/co2"));
            startActivity(intent);
        });

        // Which picker opens depends on the tab at click time; see onSelectDateClick.
        binding.dateButton.setOnClickListener(this::onSelectDateClick);
    }

    /**
     * Only real selection changes reach selectedTab; reselecting the current tab changes nothing.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTab.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * 初始化视图
     */
    private void setupViews() {
        Bundle args = getArguments();
        if (args != null) {
            // Precondition: the caller passes a Device under "device", because device.id is
            // dereferenced by both the live and the statistics requests.
            this.device = args.getParcelable("device");

            boolean showIntro = args.getBoolean("show_data_introduction", false);
            boolean feedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The button shows only when the caller asks for it and the feedback resource is
            // enabled; otherwise it is GONE and takes no space.
            binding.dataDescriptionButton.setVisibility(showIntro && feedbackEnabled ? View.VISIBLE : View.GONE);
        }

        // 设置图表选项
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        // The day tab sits at position 0 and is added selected, and the month tab sits at position
        // 1. These positions are the values selectedTab carries; the listener is attached before
        // adding so that the initial selection flows into it.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        // 显示 Chart
        showChartFragment();

        // selectedTab 被改变时 更新 selectedDate
        selectedTab.observe()
                .distinctUntilChanged()
                .to(viewScope())
                .subscribe(tab -> selectedDate.setValue(Calendar.getInstance()));

        // selectedDate 被更新时，更新日期显示文本
        selectedDate.observe()
                .map(date -> {
                    // The format follows the tab at the moment the date is emitted. A tab change
                    // resets the date, so the label is then recomputed in the new tab's format.
                    if (selectedTab.getValue() == 1) {
                        return DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), FORMAT_MONTH_YEAR);
                    } else {
                        return DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), FORMAT_DAY_MONTH_YEAR);
                    }
                })
                .distinctUntilChanged()
                .to(viewScope())
                .subscribe(date -> binding.dateButton.setText(date));

        // selectedDate 被改变时 获取并刷新数据
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(date -> {
                    // The month view sends a null day to ask for the whole month. Calendar.MONTH
                    // is zero-based, so a value of 2 is sent as month 3.
                    Integer day = null;
                    if (selectedTab.getValue() != 1) {
                        day = date.get(Calendar.DAY_OF_MONTH);
                    }
                    // A failed request shows a toast and completes empty, so the outer stream
                    // stays alive and the next date still triggers a fetch. switchMapMaybe drops
                    // an older date's pending result once a newer date arrives.
                    return DeviceStatsApi.getOtherInfoByDate(
                            device.id, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, day, null, new String[]{"ECO2"})
                            .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(viewScope())
                .subscribe(this::showChartData, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    /**
     * 构建 Fragment 的静态方法
     *
     * @param args 传递给 Fragment 的参数
     * @return 返回新建的 Fragment 实例
     */
    public static Co2HistoryFragment newInstance(Bundle args) {
        // Arguments should hold "device" and may hold "show_data_introduction"; see setupViews.
        Co2HistoryFragment fragment = new Co2HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取数据
     */
    private void refreshCo2Level() {
        // Fetches the device record and reads its co2 field, using 0 when the field is absent.
        DeviceApi.getWithDefaults(device.id)
                .to(resumeScope())
                .subscribe(node -> {
                    int co2 = node.path("co2").asInt(0);
                    binding.realTimeValueText.setText(String.valueOf(co2));

                    String description;
                    int color;
                    // Bands are: up to 800, 801 to 1200, 1201 to 2000, and above 2000, each paired
                    // with a text and a tint. For example, 950 lands in the second band, and 0
                    // from a missing field lands in the first.
                    if (co2 <= 800) {
                        description = getString(R.string.text_excellent);
                        color = Color.parseColor("#10C6FF");
                    } else if (co2 <= 1200) {
                        description = getString(R.string.text_dreary);
                        color = Color.parseColor("#FF9F1A");
                    } else if (co2 <= 2000) {
                        description = getString(R.string.text_weary);
                        color = Color.parseColor("#EA6D00");
                    } else {
                        description = getString(R.string.text_dangerous);
                        color = Color.parseColor("#E20400");
                    }
                    binding.airQualityText.setText(description);

                    // 修改颜色
                    Drawable wrappedDrawable = DrawableCompat.wrap(binding.airQualityText.getBackground()).mutate();
                    // The background was wrapped and mutated just above, so the tint changes only
                    // this view's copy and not other users of the same drawable resource.
                    DrawableCompat.setTint(wrappedDrawable, color);
                    binding.airQualityText.setBackground(wrappedDrawable);
                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    private void onSelectDateClick(View v) {
        // Tab 0 picks a full date; any other tab picks only a year and month.
        if (selectedTab.getValue() == 0) {
            showDatePicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * 日期选择器
     */
    public final void showDatePicker() {
        // This local binding shadows the field; it belongs to the dialog's own layout.
        DatePickerDialogBinding binding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // The picker opens on the currently selected date.
        Calendar date = (Calendar) selectedDate.getValue();

        binding.actionText.setText(DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), FORMAT_DAY_MONTH_YEAR));

        binding.datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                (v, year, month, day) -> {
                    // Scrolling only updates the preview label; selectedDate changes only when OK
                    // is pressed.
                    Calendar newDate = new GregorianCalendar(year, month, day);
                    String action = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), FORMAT_DAY_MONTH_YEAR);
                    binding.actionText.setText(action);
                });

        binding.closeButton.setOnClickListener(v -> dialog.dismiss());

        binding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The GregorianCalendar is set to midnight of the picked day. Setting it relabels the
            // button and starts a new statistics fetch through the streams in setupViews.
            Calendar newDate = new GregorianCalendar(
                    binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            selectedDate.setValue(newDate);
        });
    }

    /**
     * 月份选择器
     */
    public final void showMonthPicker() {
        DatePickerDialogBinding binding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // 隐藏 DatePicker 的 Day 部分
        @SuppressLint("DiscouragedApi") int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        // Looks up the platform's id for the day spinner and hides it, leaving only year and month
        // visible. The day field still exists and is read on OK.
        binding.datePicker.findViewById(dayId).setVisibility(View.GONE);

        Calendar date = (Calendar) selectedDate.getValue();

        binding.actionText.setText(DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), FORMAT_MONTH_YEAR));

        // Keeps the selected day even though it is hidden, so that init receives a complete date.
        binding.datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                (v, year, month, day) -> {
                    Calendar newDate = new GregorianCalendar(year, month, day);
                    String action = DateUtils.formatDateTime(getContext(), newDate.getTimeInMillis(), FORMAT_MONTH_YEAR);
                    binding.actionText.setText(action);
                });

        binding.closeButton.setOnClickListener(v -> dialog.dismiss());

        binding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The confirmed month still carries the picker's day, but the month view sends a null
            // day, so the day has no effect on the fetch.
            Calendar newDate = new GregorianCalendar(
                    binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
            selectedDate.setValue(newDate);
        });
    }

    /**
     * 显示图表子 Fragment
     */
    private void showChartFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        // The chart child receives the device and a granularity of 100, passed as a float.
        bundle.putFloat("granularity", 100);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // 隐藏当前 Fragment (防止叠加)
        for (Fragment fragment : fm.getFragments()) {
            // Hides every existing child, so only the chart is visible in the container.
            transaction.hide(fragment);
        }

        // 如果 LineChartFragment 不存在 就创建 否则显示
        Fragment lineChartFragment = fm.findFragmentByTag(LineChartFragment.class.getName());
        // The class name serves as the tag, so a chart already present in the child manager is
        // shown again instead of a second one being added.
        if (lineChartFragment == null) {
            transaction.add(R.id.fragment_container, LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            transaction.show(lineChartFragment);
        }

        // The commit is asynchronous; showChartData looks the chart up by the same tag and skips
        // the update while it is not found.
        transaction.commit();
    }

    /**
     * 显示统计数据和图表
     */
    public final void showChartData(JsonNode deviceInfo) {
        // ECO2 holds two numbers: index 0 goes to today's maximum and index 1 to yesterday's. A
        // missing element shows 0.
        JsonNode eco2 = deviceInfo.path("ECO2");
        if (eco2 != null) {
            binding.todayMaxText.setText(String.valueOf(eco2.path(0).asInt(0)));
            binding.yesterdayMaxText.setText(String.valueOf(eco2.path(1).asInt(0)));
        }

        JsonNode x = deviceInfo.path("x"); // 下方标记X坐标轴时间
        JsonNode y = deviceInfo.path("y"); // y轴表格实际数据
        // Without a y array no chart can be built, so an internal-error message is shown and the
        // chart keeps its earlier data.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }
        // Only the first series' value array is plotted.
        JsonNode datasets = y.path(0).path("value");

        List<ILineDataSet> lines = new ArrayList<>();

        ArrayList<Entry> line0Values = new ArrayList<>();
        // Each value becomes a point whose x is its index, and that index later maps back to the
        // label x[i]. A non-numeric value plots as 0.
        for (int i = 0; i < datasets.size(); i++) {
            double value = datasets.path(i).asDouble(0);
            line0Values.add(new Entry(i, (float) value));
        }
        LineDataSet line0 = new LineDataSet(line0Values, getString(R.string.chart_text_avg));
        line0.setColor(Color.parseColor("#11AF2B"));
        line0.setCircleColor(line0.getColor());
        line0.setDrawCircleHole(false);
        line0.setCircleRadius(2f);
        line0.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        line0.setDrawValues(false); // 折线值
        lines.add(line0);

        LineData lineData = new LineData(lines);
        lineData.setValueTextSize(10f); // 数据显示的大小
        // Uses zero decimals: the pattern "%%.%df" with 0 yields "%.0f", so 12.6 shows as 13.
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // 显示的小数位
                String format = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        LineChartFragment chartFragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (chartFragment != null) {
            // The axis formatter turns an x index back into its x label, and an out-of-range index
            // gives an empty label. The month view uses the day string resource and the day view
            // uses the hour string resource.
            chartFragment.setChartData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (selectedTab.getValue() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }
    }
}
