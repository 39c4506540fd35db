/*
 * Shows a device's TVOC readings: a live current value with a rated quality label, and a history
 * chart of average and peak values by day or month. The tab position feeds viewMode, and a mode
 * change resets selectedDate to now. Each selectedDate change retitles the date label and requests
 * history through StatisticsApi, whose result updateChart turns into two line series for a child
 * LineChartFragment. The date label opens a day or month picker that writes back into
 * selectedDate. Setup runs from onViewCreated, and the current value reloads on every resume.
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
import com.fenmedex.app.activity.dataChart.LineChartFragment;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ViewPagerFragment;
import com.fenmedex.app.databinding.FragmentDeviceTvocDataStatisticsBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.function.Function;

import api.StatisticsApi;
import api.DeviceApi2;

public class FragmentDeviceTVOCDataStatistics extends ViewPagerFragment {
    /**
     * Set in onCreateView; every other method assumes it is already inflated.
     */
    public FragmentDeviceTvocDataStatisticsBinding binding;
    /**
     * Read from the "device" argument in initView; its id keys both the status and the history
     * requests.
     */
    public Device device;
    /**
     * Tab index: 0 is day view (hourly points for one date), 1 is month view (daily points for one
     * month).
     */
    public final ObservableValue<Integer> viewMode = ObservableValue.of(0);
    /**
     * The date whose history is shown; in month view only its year and month reach the request.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.of(Calendar.getInstance());
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Forwards the tab index into viewMode; unselect and reselect are ignored because the
            // new selection alone defines the mode.
            viewMode.set(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        binding.textIntroduction.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.vendor.example/app/intro/tvoc"));
            startActivity(intent);
        });

        binding.textDate.setOnClickListener(this::onDateClick);
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 获取设备
            device = bundle.getParcelable("device");

            // 是否显示数据介绍入口
            boolean tvocIntroductionShow = bundle.getBoolean("show_data_introduction", false);
            // The entry shows only when the argument asks for it and the app resource flag also
            // allows it; with no arguments its visibility stays as inflated.
            boolean isFeedbackEnabledFlag = getResources().getBoolean(R.bool.is_feedback_enabled);
            binding.textIntroduction.setVisibility((tvocIntroductionShow && isFeedbackEnabledFlag) ? View.VISIBLE : View.GONE);
        }

        // The listener is attached before the tabs are added, so selecting the first tab as it is
        // added already reaches viewMode.
        binding.tabLayout.addOnTabSelectedListener(tabListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        // Runs after the device has been read from the arguments, because the chart fragment
        // receives it in its bundle.
        showChartFragment();

        // Turns a date into the title text, reading viewMode at call time: month view drops the
        // day and shows month and year, while day view shows the full date with year.
        Function<Calendar, String> apiParams = calendar -> {
            String param;
            if (viewMode.get() == 1) {
                // 以天为单位
                param = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            } else {
                // 以小时为单位
                param = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            }
            return param;
        };

        // 模式发生改变 - 校准当前选中日期
        viewMode.observe().distinctUntilChanged().to(bindToView()).subscribe(ignore -> selectedDate.set(Calendar.getInstance()));

        // 组合模式和时间 更新标题
        selectedDate.observe()
                .map(apiParams::apply).distinctUntilChanged().to(bindToView()).subscribe(binding.textDate::setText);

        // 组合模式和时间 更新统计图
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(calendar -> {
                    // Month view sends a null day so the whole month is requested, and day view
                    // passes the day of month. Calendar months are zero-based, hence the +1 below;
                    // for example, 5 March in day view requests year, 3, 5.
                    Integer day = (viewMode.get() == 1) ? null : calendar.get(Calendar.DAY_OF_MONTH);
                    // Errors are toasted and turned into completion so that one failed request
                    // does not end the stream; switchMap drops a request still pending when a
                    // newer date arrives.
                    return StatisticsApi.getHistory(device.id, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1, day, null, new String[]{"TVOC"})
                            .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(bindToView())
                .subscribe(this::updateChart, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));

    }

    /**
     * 显示图表
     */
    private void showChartFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putFloat("granularity", 100f);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Every existing child is hidden first, so only the chart stays visible.
        for (Fragment f : fm.getFragments()) {
            ft.hide(f);
        }

        // The class-name tag is also how updateChart finds the chart; reusing an existing instance
        // avoids adding a second one.
        Fragment fragment = fm.findFragmentByTag(LineChartFragment.class.getName());
        if (fragment == null) {
            ft.add(R.id.fragment_container, LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }


    /**
     * Expects "device" and, optionally, "show_data_introduction" in the bundle.
     */
    public static FragmentDeviceTVOCDataStatistics newInstance(Bundle bundle) {
        FragmentDeviceTVOCDataStatistics fragment = new FragmentDeviceTVOCDataStatistics();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fetched on every resume so the current reading stays fresh; it does not depend on the
     * selected date or mode.
     */
    private void loadAirQuality() {
        DeviceApi2.getStatus(device.id)
                .to(bindToResume())
                .subscribe(info -> {
                    // A missing field reads as 0, which rates as excellent.
                    int tvocValue = info.path("tvoc").asInt(0);
                    binding.textTvoc.setText(String.valueOf(tvocValue));
                    String text;
                    int color;
                    // Bands use inclusive upper bounds: 300 is above 250 but not above 500, so it
                    // gets the general label; anything over 5000 is shown as a data exception.
                    if (tvocValue <= 167) {
                        text = getString(R.string.text_excellent_air);
                        color = Color.parseColor("#10C6FF");
                    } else if (tvocValue <= 250) {
                        text = getString(R.string.text_good_air);
                        color = Color.parseColor("#71CB2D");
                    } else if (tvocValue <= 500) {
                        text = getString(R.string.text_general_air);
                        color = Color.parseColor("#FF9F1A");
                    } else if (tvocValue <= 5000) {
                        text = getString(R.string.text_poor_air);
                        color = Color.parseColor("#E20400");
                    } else {
                        text = getString(R.string.text_data_exceptions);
                        color = Color.parseColor("#6A139C");
                    }

                    binding.textAirQuality.setText(text);
                    // Mutating the wrapped drawable keeps the tint from spreading to other views
                    // that share the same background resource.
                    Drawable drawable = DrawableCompat.wrap(binding.textAirQuality.getBackground()).mutate();
                    DrawableCompat.setTint(drawable, color);
                    binding.textAirQuality.setBackground(drawable);
                }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
    }

    /**
     * Day view (mode 0) picks a full date; month view picks a month.
     */
    private void onDateClick(View v) {
        if (viewMode.get() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * The picker's change listener only previews the text; selectedDate changes only on OK, so
     * closing the dialog keeps the old date.
     */
    private void showDayPicker() {
        ViewDialogDatePickerBinding dailyBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog dailyDialog = new ExpandedBottomSheetDialog(requireContext());
        dailyDialog.setContentView(dailyBinding.getRoot());
        dailyDialog.show();

        Calendar calendar = selectedDate.get();
        dailyBinding.actionText.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));

        dailyBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), (view, year, month, dayOfMonth) -> {
                    Calendar calendar1 = new GregorianCalendar(year, month, dayOfMonth);
                    String text = DateUtils.formatDateTime(getContext(), calendar1.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    dailyBinding.actionText.setText(text);
                });

        dailyBinding.closeButton.setOnClickListener(view -> dailyDialog.dismiss());

        dailyBinding.okButton.setOnClickListener(view -> {
            dailyDialog.dismiss();
            // Builds a new calendar at local midnight of the picked date and passes it to
            // selectedDate, which drives both the title and the history streams.
            Calendar pickedDate = new GregorianCalendar(dailyBinding.datePicker.getYear(), dailyBinding.datePicker.getMonth(),
                    dailyBinding.datePicker.getDayOfMonth());
            selectedDate.set(pickedDate);
        });
    }

    private void showMonthPicker() {
        ViewDialogDatePickerBinding monthBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog monthDialog = new ExpandedBottomSheetDialog(requireContext());
        monthDialog.setContentView(monthBinding.getRoot());
        monthDialog.show();

        // Hides the platform picker's day column by looking up its system resource id, so the user
        // picks only month and year.
        monthBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        Calendar calendar = selectedDate.get();
        monthBinding.actionText.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        monthBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), (view, year, month, dayOfMonth) -> {
                    Calendar calendar1 = new GregorianCalendar(year, month, dayOfMonth);
                    String text = DateUtils.formatDateTime(getContext(), calendar1.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    monthBinding.actionText.setText(text);
                });

        monthBinding.closeButton.setOnClickListener(view -> monthDialog.dismiss());

        monthBinding.okButton.setOnClickListener(view -> {
            monthDialog.dismiss();
            // The day still comes from the picker even though its column is hidden; only year and
            // month affect a month-view request.
            Calendar pickedDate = new GregorianCalendar(monthBinding.datePicker.getYear(), monthBinding.datePicker.getMonth(),
                    monthBinding.datePicker.getDayOfMonth());
            selectedDate.set(pickedDate);
        });
    }

    /**
     * Expects "TVOC" as [average, highest], "x" as the axis labels, and "y" as an array whose
     * first element holds "value" and "value_max" arrays indexed like x.
     */
    private void updateChart(JsonNode payload) {
        // 更新统计数值
        JsonNode valueNode = payload.path("TVOC");
        if (valueNode != null) {
            binding.textTvocAverage.setText(String.valueOf(valueNode.path(0).asInt(0)));
            binding.textTvocHighest.setText(String.valueOf(valueNode.path(1).asInt(0)));
        }
        final JsonNode x = payload.path("x");
        // 更新统计图
        JsonNode y = payload.path("y");
        // Without "y" there is nothing to plot, so an internal-error message is shown and the
        // summary values set above remain.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        y = y.path(0);
        JsonNode value = y.path("value");
        JsonNode valueMax = y.path("value_max");
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        // Each point's x is its array index; for example, value [12.6, 20] gives (0, 12.6) and (1,
        // 20). Missing items plot as 0.
        for (int i = 0; i < value.size(); i++) {
            double v = value.path(i).asDouble(0);
            entries.add(new Entry(i, (float) v));
        }
        LineDataSet avgData = new LineDataSet(entries, getString(R.string.chart_text_avg));
        avgData.setColor(Color.parseColor("#11AF2B"));
        avgData.setCircleColor(avgData.getColor());
        avgData.setDrawCircleHole(false);
        avgData.setCircleRadius(2f);
        avgData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        avgData.setDrawValues(false);
        lineDataSets.add(avgData);

        ArrayList<Entry> entries1 = new ArrayList<>();
        // Uses the same indexing as the average series, so both lines share x positions.
        for (int i = 0; i < valueMax.size(); i++) {
            double v = valueMax.path(i).asDouble(0);
            entries1.add(new Entry(i, (float) v));
        }
        LineDataSet maxData = new LineDataSet(entries1, getString(R.string.chart_text_highest));
        maxData.setColor(Color.parseColor("#EB6D00"));
        maxData.setCircleColor(maxData.getColor());
        maxData.setDrawCircleHole(false);
        maxData.setCircleRadius(2f);
        maxData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        maxData.setDrawValues(false);
        lineDataSets.add(maxData);


        LineData lineData = new LineData(lineDataSets);
        lineData.setValueTextSize(10f);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Builds the pattern "%.0f", so point values show with no decimals; for example,
                // 12.6 becomes "13".
                String pattern = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), pattern, value);
            }
        });

        // 显示图表
        LineChartFragment lineChartFragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        // The chart is null if its add transaction has not run yet, and the data is then not
        // shown.
        if (lineChartFragment != null) {
            lineChartFragment.showData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The float x position is cast back to an index into x. Month view labels it
                    // as a day and day view as an hour, and a missing index yields an empty label.
                    if (viewMode.get() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentDeviceTvocDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAirQuality();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners bind before initView, and both rely on binding already set by onCreateView.
        bindListeners();
        initView();
    }

}
