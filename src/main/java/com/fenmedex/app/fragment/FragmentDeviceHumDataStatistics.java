/*
 * Shows humidity statistics for one device: a live reading fetched on each resume, and a chart of
 * average, highest and lowest values for a chosen day or month. Two observable values drive the
 * screen: the day/month tabs set viewMode, and the picker dialogs set selectedDate. A change of
 * viewMode resets selectedDate to now. Each change of selectedDate relabels the date button and
 * requests statistics, and renderChartData turns the reply into three line series for the child
 * LineChartFragment. The "device" argument must be present before onViewCreated, because the
 * statistics request and the chart setup both read it.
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

import androidx.annotation.NonNull;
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
import com.fenmedex.app.databinding.FragmentDeviceHumDataStatisticsBinding;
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

public class FragmentDeviceHumDataStatistics extends ViewPagerFragment {

    /**
     * Set in onCreateView and read by every listener and render method, so those may only run
     * while the view exists.
     */
    public FragmentDeviceHumDataStatisticsBinding binding;
    /**
     * Read from the "device" argument in initContent; its id keys both the live status request and
     * the statistics request.
     */
    public Device device;

    /**
     * 0 means day view and 1 means month view, matching the positions of the two tabs added in
     * initContent.
     */
    public final ObservableValue<Integer> viewMode = ObservableValue.create(0);
    /**
     * The day or month being shown; in month view only its year and month matter. It is replaced
     * on a view-mode change or when a picker's OK button is pressed.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.create(Calendar.getInstance());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceHumDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the live value is fresh after returning to the screen.
        loadHumidity();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set first, then initContent reads the arguments and starts the observers.
        setupClickListeners();
        initContent();
    }

    private void setupClickListeners() {

        binding.textDataDescription.setOnClickListener(v -> {
            Intent browserIntent = new Intent(getActivity(), MainWebActivity.class);
            browserIntent.setData(Uri.parse("https://link.vendor.example/app/intro/humidity"));
            startActivity(browserIntent);
        });
        binding.buttonDate.setOnClickListener(this::onDateClick);
    }

    private void initContent() {

        // Without arguments, device is never set and the description keeps the visibility given in
        // the layout.
        Bundle args = getArguments();
        if (args != null) {
            this.device = args.getParcelable("device");

            boolean showDataIntroduction = args.getBoolean("show_data_introduction", false);
            boolean isFeedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The description link shows only when the caller asked for it and the build resource
            // enables feedback; if either is false it is hidden.
            binding.textDataDescription.setVisibility(showDataIntroduction && isFeedbackEnabled ? View.VISIBLE : View.GONE);
        }

        // The listener is attached before the tabs are added, so adding the day tab as selected
        // calls onTabSelected and sets viewMode to 0.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        // Runs after device is read, because the chart fragment's arguments carry it.
        showChartFragment();

        // 切换日/月视图时
        viewMode.observe().distinctUntilChanged()
                .to(viewLifecycleScope()).subscribe(mode -> {
                    // Each switch between day and month view jumps back to the current date, which
                    // relabels the button and reloads data through the selectedDate chains below.
                    selectedDate.set(Calendar.getInstance());
                });

        // 切换日期时
        selectedDate.observe().map(v -> {
            // Month view leaves the day out of the button label; day view shows day, abbreviated
            // month and year.
            if ((int) viewMode.get() == 1) {
                return DateUtils.formatDateTime(getContext(),
                        v.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            } else {
                return DateUtils.formatDateTime(getContext(),
                        v.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            }
        }).distinctUntilChanged().to(viewLifecycleScope()).subscribe(s -> binding.buttonDate.setText(s));

        // 切换日期并显示数据
        selectedDate.observe().distinctUntilChanged().switchMapMaybe(v -> {
            // Month view passes a null day so the request covers the whole month. Calendar months
            // count from 0, so January is sent as 0 + 1 = 1. switchMapMaybe drops the reply of an
            // earlier request once a newer date arrives, so a slow reply never replaces a later
            // one.
            Integer day = (int) viewMode.get() == 1 ? null : v.get(Calendar.DAY_OF_MONTH);
            // A failed request shows a toast and completes empty, so later dates still load.
            return StatisticsApi.getStatistics(device.id,
                    v.get(Calendar.YEAR),
                    v.get(Calendar.MONTH) + 1,
                    day,
                    null,
                    new String[]{"H"})
                    .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                    .onErrorComplete();
        }).to(viewLifecycleScope()).subscribe(this::renderChartData, e -> {
            // Request failures are already shown and swallowed inside the switch map, so only
            // other errors in the stream reach this handler.
            ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
        });
    }

    // 显示图表
    private void showChartFragment() {
        // The chart fragment receives the device, a y-axis floor of 0 and a granularity of 5, but
        // only when it is first created below.
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", this.device);
        bundle.putInt("yAxisMin", 0);
        bundle.putFloat("granularity", 5);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 隐藏所有 Fragment
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Every child fragment is hidden so that only the chart fragment is visible after the
            // commit.
            transaction.hide(fragment);
        }

        // 查找或添加图表 Fragment
        Fragment fragmentA = fragmentManager.findFragmentByTag(LineChartFragment.class.getName());
        // The class name is used as the tag so that renderChartData can find the same instance
        // later; a repeat call shows the existing fragment instead of adding another.
        if (fragmentA == null) {
            transaction.add(R.id.fragment_container,
                    LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            transaction.show(fragmentA);
        }

        // commit is asynchronous, so the fragment may not be found at once; renderChartData checks
        // for null.
        transaction.commit();
    }

    /**
     * Stores the bundle as arguments; initContent reads "device" and the optional
     * "show_data_introduction", which defaults to false.
     */
    public static FragmentDeviceHumDataStatistics newInstance(Bundle bundle) {
        FragmentDeviceHumDataStatistics fragment = new FragmentDeviceHumDataStatistics();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 加载实时湿度
    private void loadHumidity() {
        // Shows "hum" from the status reply as a whole number, or 0 if the field is missing. The
        // subscription ends when the fragment pauses.
        DeviceApi2.getStatus(device.id).to(resumeLifecycleScope()).subscribe(jn -> {
            int val = jn.path("hum").asInt(0);
            binding.textRealTimeValue.setText(String.valueOf(val));
        }, error -> {
            ToastUtils2.show(requireActivity(), error.getLocalizedMessage());
        });
    }

    // 选择日期按钮被点击
    private void onDateClick(View view) {
        // Mode 0 opens the day picker; any other mode opens the month picker.
        if (((Integer) viewMode.get()) == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    private void showDayPicker() {

        // 加载对话框视图
        ViewDialogDatePickerBinding layoutBinding = ViewDialogDatePickerBinding
                .inflate(LayoutInflater.from(requireContext()));

        // 显示对话框
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();

        // 默认选中的日期
        Calendar initialDate = (Calendar) selectedDate.get();
        // The header starts with the current selection and is rewritten on each picker change.
        // selectedDate changes only when OK is pressed, so closing the dialog leaves the chart as
        // it was.
        String dateString = DateUtils.formatDateTime(getContext(),
                initialDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        layoutBinding.actionText.setText(dateString);

        // 实时显示选中日期
        layoutBinding.datePicker.init(initialDate.get(Calendar.YEAR),
                initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Built at midnight of the chosen day in the default time zone and used only
                    // for the header label.
                    GregorianCalendar date = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    String selectDateString = DateUtils.formatDateTime(getContext(),
                            date.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    layoutBinding.actionText.setText(selectDateString);
                });

        layoutBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        layoutBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar date = new GregorianCalendar(layoutBinding.datePicker.getYear(),
                    layoutBinding.datePicker.getMonth(),
                    layoutBinding.datePicker.getDayOfMonth());
            // The new date triggers the label and data chains set up in initContent.
            selectedDate.set(date);
        });
    }

    private void showMonthPicker() {

        // 加载对话框视图
        ViewDialogDatePickerBinding layoutBinding = ViewDialogDatePickerBinding
                .inflate(LayoutInflater.from(requireContext()));

        // 显示对话框
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();

        // 隐藏日期选择
        Resources system = Resources.getSystem();
        // The month picker reuses the date picker layout and hides its day field by looking up the
        // platform id "day" inside the DatePicker.
        int dayId = system.getIdentifier("day", "id", "android");
        layoutBinding.datePicker.findViewById(dayId).setVisibility(View.GONE);

        // 默认选中的日期
        Calendar initialDate = (Calendar) selectedDate.get();
        // Uses the same header logic as the day picker, but without the day of month.
        String dateString = DateUtils.formatDateTime(getContext(),
                initialDate.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
        layoutBinding.actionText.setText(dateString);

        // 实时显示选中日期
        layoutBinding.datePicker.init(initialDate.get(Calendar.YEAR),
                initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> {
                    GregorianCalendar date = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    String selectDateString = DateUtils.formatDateTime(getContext(),
                            date.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    layoutBinding.actionText.setText(selectDateString);
                });

        layoutBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        layoutBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The day is still read from the hidden field; in month view only the year and month
            // of this date are used.
            GregorianCalendar date = new GregorianCalendar(layoutBinding.datePicker.getYear(),
                    layoutBinding.datePicker.getMonth(),
                    layoutBinding.datePicker.getDayOfMonth());
            selectedDate.set(date);
        });
    }

    private void renderChartData(JsonNode data) {

        // The first two entries of "H" fill textTodayMax and textYesterdayMax. A missing "H" or a
        // missing index shows 0.
        JsonNode h = data.path("H");
        if (h != null) {
            binding.textTodayMax.setText(String.valueOf(h.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(h.path(1).asInt(0)));
        }

        JsonNode xs = data.path("x");
        JsonNode ys = data.path("y");

        // Without "y", a generic internal-error message is shown and the chart keeps its previous
        // data.
        if (ys.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Only the first element of "y" is charted; its value, value_max and value_min arrays
        // become the average, highest and lowest lines.
        JsonNode item = ys.path(0);
        JsonNode value = item.path("value");
        JsonNode valueMax = item.path("value_max");
        JsonNode valueMin = item.path("value_min");

        List<ILineDataSet> list = new ArrayList<>();

        List<Entry> values = new ArrayList<>();
        // The x coordinate is the array index, so the n-th value plots at x = n. An element that
        // can't be read as a number plots as 0.
        for (int i = 0; i < value.size(); i++) {
            double v = value.path(i).asDouble(0);
            values.add(new Entry(i, (float) (v)));
        }
        LineDataSet ds = new LineDataSet(values, getString(R.string.chart_text_avg));
        ds.setColor(Color.parseColor("#11AF2B"));
        ds.setCircleColor(ds.getColor());
        ds.setDrawCircleHole(false);
        ds.setCircleRadius(2);
        // Each series is drawn as a smooth curve with small solid dots and no value labels; the
        // three series differ only in color and legend text.
        ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        ds.setDrawValues(false);
        list.add(ds);

        List<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < valueMax.size(); i++) {
            double v = valueMax.path(i).asDouble(0);
            values2.add(new Entry(i, (float) (v)));
        }
        LineDataSet ds2 = new LineDataSet(values2, getString(R.string.chart_text_highest));
        ds2.setColor(Color.parseColor("#EB6D00"));
        ds2.setCircleColor(ds2.getColor());
        ds2.setDrawCircleHole(false);
        ds2.setCircleRadius(2);
        ds2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        ds2.setDrawValues(false);
        list.add(ds2);

        List<Entry> values3 = new ArrayList<>();
        for (int i = 0; i < valueMin.size(); i++) {
            double v = valueMin.path(i).asDouble(0);
            values3.add(new Entry(i, (float) (v)));
        }
        LineDataSet ds3 = new LineDataSet(values3, getString(R.string.chart_text_lowest));
        ds3.setColor(Color.parseColor("#00A5F0"));
        ds3.setCircleColor(ds3.getColor());
        ds3.setDrawCircleHole(false);
        ds3.setCircleRadius(2);
        ds3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        ds3.setDrawValues(false);
        list.add(ds3);

        // The three series are added in the order average, highest, lowest.
        LineData lineData = new LineData(list);
        lineData.setValueTextSize(10f);

        int decimalPlaces = 0;
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With decimalPlaces 0 the escaped pattern first becomes "%.0f", so a value of
                // 45.6 formats as "46".
                String decimalFormat = "%%.%df";
                decimalFormat = String.format(Locale.ROOT, decimalFormat, decimalPlaces);
                return String.format(Locale.getDefault(), decimalFormat, value);
            }
        });

        LineChartFragment chartFragment = (LineChartFragment) getChildFragmentManager()
                .findFragmentByTag(LineChartFragment.class.getName());
        // If the chart fragment is not attached yet, the summary fields are updated but the chart
        // is not.
        if (chartFragment != null) {
            chartFragment.showData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The axis label uses the entry index to pick an element of the "x" array, so
                    // index 3 shows the fourth x label. Month view wraps it in the day template
                    // and day view in the hour template. An index past the end of the array gives
                    // an empty label.
                    if (((int) viewMode.get()) == 1) {
                        return getString(R.string.text_chart_day, xs.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, xs.path((int) value).asText(""));
                    }
                }
            });
        }
    }

    // 监听 tab 点击
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position becomes the view mode: 0 for the day tab and 1 for the month tab.
            viewMode.set(tab.getPosition());
        }

        @Override
        public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(@NonNull TabLayout.Tab tab) {
        }
    };
}
