/*
 * Shows PM2.5 readings for one device: a current-level badge and a line chart of maximum values,
 * by day or by month. The Parcelable "device" argument is read in onViewCreated, then onResume
 * uses its id to fetch the live status. Tab clicks write viewMode, and both pickers write
 * selectedDate. Reactive pipelines turn each selectedDate change into a new date label and a
 * statistics query, whose JSON showData draws into a child LineChartFragment.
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

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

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
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDevicePm25DataStatisticsBinding;
import com.fenmedex.app.databinding.ViewDialogDatePickerBinding;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import api.StatisticsApi;
import api.DeviceApi2;

public class FragmentDevicePM25DataStatistics extends BaseFragment {

    public FragmentDevicePm25DataStatisticsBinding binding;
    /**
     * View mode follows the tab position: 0 is the day view (first tab) and 1 is the month view
     * (second tab).
     */
    public final ObservableValue<Integer> viewMode = ObservableValue.create(0);
    /**
     * The date the chart covers. It starts at the current time and is reset to the current time
     * whenever viewMode changes.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.create(Calendar.getInstance());
    public Device device;

    /**
     * Only selection changes matter here. Reselecting the current tab leaves viewMode as it is, so
     * the date is not reset.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDevicePm25DataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is refreshed each time the fragment comes back. It
        // relies on device having been set in onViewCreated, which the lifecycle always runs
        // before onResume.
        loadPm25Status();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupClickListeners();
        setupObservers();
    }

    private void setupClickListeners() {

        // 导航按钮
        binding.dataIntroduction.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.example/app/intro/pm25"));
            startActivity(intent);
        });

        // 选中日期
        binding.textDate.setOnClickListener(v -> {
            onDateClick(v);
        });
    }

    private void setupObservers() {

        var args = getArguments();
        if (args != null) {
            // device must be read here, before showChartFragment builds the chart arguments and
            // before any query uses device.id.
            device = args.getParcelable("device");

            var isDataIntroductionEnable = args.getBoolean("show_data_introduction", false);
            var isFeedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The link shows only when the caller asks for it and the build resource also enables
            // it. Either flag being false hides it.
            binding.dataIntroduction.setVisibility(isDataIntroductionEnable && isFeedbackEnabled ? View.VISIBLE : View.GONE);
        }

        // The listener is attached before the tabs are added, so adding the first tab with
        // selected true fires onTabSelected and sets viewMode to 0.
        binding.tabLayout.addOnTabSelectedListener(tabListener);

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        showChartFragment();

        // 日/月统计点击
        viewMode
                .observe()
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(v -> {
                    // 重置为当前日期
                    selectedDate.setValue(Calendar.getInstance());
                });

        // 更新日期
        selectedDate
                .observe()
                .map(v -> {
                    // Month mode omits the day of month, so March 5 shows as just the month and
                    // year. Day mode also includes the day.
                    if (viewMode.getValue() == 1) {
                        return DateUtils.formatDateTime(getContext(), v.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    } else {
                        return DateUtils.formatDateTime(getContext(), v.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    }
                })
                .distinctUntilChanged()
                .to(autoDispose())
                .subscribe(v -> {
                    binding.textDate.setText(v);
                });

        // 选中日期发生变化时加载图表数据
        selectedDate
                .observe()
                .distinctUntilChanged()
                .switchMapMaybe(v -> {
                    // A null day asks for a whole month. Calendar.MONTH is zero-based, so March
                    // (2) is sent as 3.
                    Integer day = viewMode.getValue() == 1 ? null : v.get(Calendar.DAY_OF_MONTH);
                    // Query failures show a toast and complete empty, so one failed request does
                    // not end the subscription. switchMapMaybe drops any in-flight query once a
                    // newer date arrives, so only the latest date's data is drawn.
                    return StatisticsApi.queryStatistics(device.id, v.get(Calendar.YEAR), v.get(Calendar.MONTH) + 1, day, null, new String[]{"PM25"})
                            .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(autoDispose())
                .subscribe(
                        v -> {
                            showData(v);
                        },
                        e -> {
                            // Only reached for errors outside the per-query handling above, which
                            // ends this subscription.
                            ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                        });
    }

    private void showChartFragment() {

        var args = new Bundle();
        args.putParcelable("device", device);
        // Passed through as the chart fragment's "granularity" argument.
        args.putFloat("granularity", 5);

        var fm = getChildFragmentManager();
        var ft = fm.beginTransaction();
        // Every existing child fragment is hidden first, so only the line chart ends up visible.
        for (var fragment : fm.getFragments()) {
            ft.hide(fragment);
        }

        var fragment = fm.findFragmentByTag(LineChartFragment.class.getName());
        // The chart is found later by this class-name tag, in showData. An existing instance, for
        // example one restored by the fragment manager, is shown again and is not given the new
        // arguments.
        if (fragment == null) {
            ft.add(R.id.fragment_container, LineChartFragment.class, args, LineChartFragment.class.getName());
        } else {
            ft.show(fragment);
        }

        ft.commit();
    }

    /**
     * args should carry the "device" Parcelable and can carry "show_data_introduction".
     * setupObservers reads both.
     */
    public static FragmentDevicePM25DataStatistics newInstance(Bundle args) {
        FragmentDevicePM25DataStatistics fragment = new FragmentDevicePM25DataStatistics();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPm25Status() {
        DeviceApi2.getDeviceStatus(device.id)
                .to(scope())
                .subscribe(
                        rsp -> {
                            // A missing or non-numeric pm25 field reads as 0 and so falls in the
                            // first band.
                            int pm25 = rsp.path("pm25").asInt(0);
                            binding.textPm25.setText(String.valueOf(pm25));
                            String text;
                            int color;
                            // The bands are 0 to 35, 36 to 74, and 75 or more. For example, 35
                            // maps to text_normal, 74 to text_mild and 75 to text_moderate.
                            if (pm25 <= 35) {
                                //优
                                text = getString(R.string.text_normal);
                                color = Color.parseColor("#71cb2d");
                            } else if (pm25 < 75) {
                                text = getString(R.string.text_mild);
                                color = Color.parseColor("#ff9f1a");
                            } else {
                                text = getString(R.string.text_moderate);
                                color = Color.parseColor("#e20400");
                            }
                            binding.textLevel.setText(text);
                            // The background is mutated before tinting so the tint stays on this
                            // view's drawable and does not change other users of the same drawable
                            // state.
                            Drawable wrappedDrawable = DrawableCompat.wrap(binding.textLevel.getBackground()).mutate();
                            DrawableCompat.setTint(wrappedDrawable, color);
                            binding.textLevel.setBackground(wrappedDrawable);
                        },
                        e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage())
                );
    }

    private void onDateClick(View view) {
        // Mode 0 (the day tab) opens the full date picker. Any other value opens the month picker.
        if (viewMode.getValue() == 0) {

            showDayPicker();
        } else {

            showMonthPicker();
        }
    }

    private void showDayPicker() {
        var dialogViewBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        var dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(dialogViewBinding.getRoot());
        dialog.show();

        var c = selectedDate.getValue();
        dialogViewBinding.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));

        // The picker starts at the current selection, and each change only updates the preview
        // text. selectedDate is left unchanged until OK is pressed.
        dialogViewBinding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (v, y, m, d) -> {

            var s = new GregorianCalendar(y, m, d);
            var text = DateUtils.formatDateTime(getContext(), s.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);

            dialogViewBinding.actionText.setText(text);
        });

        dialogViewBinding.closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogViewBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // GregorianCalendar(y, m, d) gives local midnight of the picked day. Month m is
            // zero-based, the same as in the picker.
            var c2 = new GregorianCalendar(dialogViewBinding.datePicker.getYear(), dialogViewBinding.datePicker.getMonth(), dialogViewBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(c2);
        });
    }

    private void showMonthPicker() {
        var dialogViewBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        var dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(dialogViewBinding.getRoot());
        dialog.show();

        // Looks up the platform's "day" view id by name and hides that view, so only the month and
        // year can be chosen.
        dialogViewBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        var c = selectedDate.getValue();
        dialogViewBinding.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        dialogViewBinding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (v, y, m, d) -> {

            var s = new GregorianCalendar(y, m, d);
            var text = DateUtils.formatDateTime(getContext(), s.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);

            dialogViewBinding.actionText.setText(text);
        });

        dialogViewBinding.closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogViewBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The day field is still read from the picker even though it is hidden. In month mode
            // only the year and month affect the query, since the day is sent as null.
            var c2 = new GregorianCalendar(dialogViewBinding.datePicker.getYear(), dialogViewBinding.datePicker.getMonth(), dialogViewBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(c2);
        });
    }

    @MainThread
    private void showData(JsonNode data) {

        // 今日/昨天最高数值数据
        var value_max = data.path("PM25");
        // Elements 0 and 1 of the "PM25" array fill the today and yesterday maxima. Missing
        // elements show as 0.
        if (value_max != null) {
            binding.textTodayMax.setText(String.valueOf(value_max.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(value_max.path(1).asInt(0)));
        }

        // x坐标轴值
        var xAxisValue = data.path("x");

        // y坐标轴值
        var yAxisValue = data.path("y");
        // Without a "y" node the chart is left as it was and only an error toast appears.
        if (yAxisValue.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        //  value_max
        var valueNodes = yAxisValue.path(0).path("value_max");

        // 最高值系列数据
        var dataSets = new ArrayList<ILineDataSet>();
        {
            var entries = new ArrayList<Entry>();
            for (int i = 0; i < valueNodes.size(); i++) {
                var value1 = valueNodes.path(i).asDouble(0);
                // Each point's x coordinate is its array index, which the axis formatter below
                // maps back to a label in "x".
                var p = new Entry(i, (float) value1);
                entries.add(p);
            }

            var ds = new LineDataSet(entries, getString(R.string.chart_text_highest));
            ds.setColor(Color.parseColor("#EB6D00"));
            ds.setCircleColor(ds.getColor());
            ds.setDrawCircleHole(false);
            ds.setCircleRadius(2);
            ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ds.setDrawValues(false);
            dataSets.add(ds);
        }


        // LineData
        var lineData = new LineData(dataSets);
        lineData.setValueTextSize(10);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Builds the pattern "%.0f", so values are shown with no decimals. For example,
                // 12.6 is shown as "13".
                var format = String.format(Locale.ROOT, "%%.%df", 0);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        var fm = getChildFragmentManager();
        var f = fm.findFragmentByTag(LineChartFragment.class.getName());
        // If the chart fragment has not been added yet, the computed data is discarded.
        if (f != null) {

            var lineChartFragment = (LineChartFragment) f;
            lineChartFragment.showData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {

                    if (viewMode.getValue() == 1) {

                        // The float axis value is truncated to an index into "x", so 3.0 reads
                        // x[3]. An index outside the array gives an empty label. Month mode uses
                        // the day label resource, and day mode uses the hour one.
                        return getString(R.string.text_chart_day, xAxisValue.path((int) value).asText(""));
                    } else {

                        return getString(R.string.text_chart_hour, xAxisValue.path((int) value).asText(""));
                    }
                }
            });
        }
    }

}
