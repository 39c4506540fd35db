/*
 * Shows a device's temperature: a live reading fetched on every resume, and day or month
 * statistics drawn as three lines in a child LineChartFragment. Two StateHolders drive the screen.
 * viewMode is set by the day and month tabs, and selectedDate is set by the picker dialogs. A mode
 * change resets the date to now, and each date change relabels the date button and requests stats
 * for that day or month, dropping any request still pending. Each response goes to showChart,
 * which builds the line data and hands it to the child fragment. setupViews must read "device"
 * before the child fragment is added and before any request uses device.id.
 */
package com.fenmedex.app.fragment;

import app.chart.LineChartFragment;

import app.api.DeviceStatsApi;

import activity.OptionsMenuFragment;

import app.binding.TempDataStatisticsBinding;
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
import java.util.List;
import java.util.Locale;

import util.StateHolder;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

import app.api.DeviceApi;

public class TemperatureFragment extends OptionsMenuFragment {

    private Device device;
    private TempDataStatisticsBinding binding;

    /**
     * 0 is the day view and 1 is the month view. These match the tab positions, since the day tab
     * is added first.
     */
    private final StateHolder<Integer> viewMode = StateHolder.of(0);
    /**
     * Starts at the current moment. Its day of month is only sent in day mode.
     */
    private final StateHolder<Calendar> selectedDate = StateHolder.of(Calendar.getInstance());

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TempDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the live reading refreshes each time the screen comes back.
        loadTemperature();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setupViews();
    }

    private void bindListeners() {
        binding.dataDescriptionButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            // Opens the data description page in the app's web activity.
            intent.setData(Uri.parse("https://link.company.example/app/intro/temperature"));
            TemperatureFragment.this.startActivity(intent);
        });
        //点击日期时弹出日期选择对话框
        binding.dateButton.setOnClickListener(this::onDateButtonClick);
    }

    private void setupViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before showChartFragment, which puts this device into the child fragment's
            // arguments.
            device = bundle.getParcelable("device");
            boolean showIntroduction = bundle.getBoolean("show_data_introduction", false);
            boolean isFeedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // Visible only when both the argument flag and the resource flag are true. With no
            // arguments, the layout's default visibility stays.
            binding.dataDescriptionButton.setVisibility(showIntroduction && isFeedbackEnabled ? View.VISIBLE : View.GONE);
        }
        //"日"按钮和"月"按钮的切换
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        //默认为显示日的数据
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        // The listener is registered before the tabs are added, so selecting the day tab on add
        // also goes through it. The month tab, added unselected, has position 1.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);
        //把显示曲线图的页面放在page容器中
        showChartFragment();

        // Because a mode change resets the date, switching tabs also refetches the data, now for
        // the whole current day or month.
        viewMode
            .observe()
            .distinctUntilChanged()
            .to(lifecycleUntilDestroy())
            .subscribe(i -> {
                //把要显示的日期时间对象置为当前时刻,及选项卡切换时，选择显示的日期为当前日期（日，月）
                selectedDate.setValue(Calendar.getInstance());
            });

        //selectedDate变化时，设置btn的文字
        selectedDate
                .observe()
                .map(calendar -> {
                    // Month mode drops the day from the label, so it shows the month and year
                    // only. Day mode shows the full date.
                    if ((int) viewMode.getValue() == 1) {
                        return DateUtils.formatDateTime(getContext(),
                                calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    } else {
                        return DateUtils.formatDateTime(getContext(),
                                calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    }
                })
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(text -> {
                    // distinctUntilChanged before this means the button text is only reset when
                    // the formatted string actually changes.
                    binding.dateButton.setText(text);
                });

        //selectedDate变化时，更新折线图
        //switchMapMaybe会把Observable<Calendar> 转化为Observable<JsonNode>，并丢弃旧日期未完成的请求
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(calendar -> {
                    // A null day asks for the whole month. In day mode, the selected day of month
                    // is sent.
                    Integer day = (int) viewMode.getValue() == 1 ? null : calendar.get(Calendar.DAY_OF_MONTH);
                    // Calendar months start at 0, so +1 sends January as 1. Request errors are
                    // toasted and then completed here, so they neither reach the outer error
                    // handler nor end the stream.
                    return  DeviceStatsApi.getOtherInfoByDate(device.id, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1, day, null, new String[]{"T"})
                            .doOnError(throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(lifecycleUntilDestroy())
                .subscribe(jsonNode -> {
                        // switchMapMaybe drops a pending request when a newer date arrives, so
                        // only the latest date's data is drawn.
                        showChart(jsonNode);
                }, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Only selection matters here: it copies the tab position into viewMode.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //当用户切换选项卡时，设置当前显示模式（日/月）
            viewMode.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) { }

        @Override
        public void onTabReselected(TabLayout.Tab tab) { }
    };


    /**
     * Hides every child fragment, then shows the chart fragment, creating it with this device and
     * its axis arguments if no fragment has that tag yet. The tag is the class name, which
     * showChart uses to find the fragment again.
     */
    private void showChartFragment() {
        final String LINE_CHART_FRAGMENT_TAG = LineChartFragment.class.getName();

        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putInt("yAxisMin", -1);
        bundle.putFloat("granularity", 0.5F);
        final FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏以前的fragment
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentTransaction.hide(fragment);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(LINE_CHART_FRAGMENT_TAG);
        //如果以前显示过该界面，则以前的fragment隐藏掉，重新显示LINE_CHART_FRAGMENT_TAG对应的fragment。
        //如果没有显示过该界面，就创建LineChartFragment对象
        if (fragment == null) {
            fragmentTransaction.add(R.id.fragment_container, LineChartFragment.class, bundle, LINE_CHART_FRAGMENT_TAG);
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * The arguments should carry the Parcelable "device". They may also carry the boolean
     * "show_data_introduction".
     */
    public static TemperatureFragment newInstance(Bundle args) {
        TemperatureFragment fragment = new TemperatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 到后台读取设备的实时温度
     */
    private void loadTemperature() {
        // The reading is fetched with the device's defaults and tied to the fragment lifecycle.
        DeviceApi
            .getWithDefaults(device.id)
            .to(lifecycle())
            .subscribe(jsonNode -> {
                // A missing "temp" shows as 0, and the value is read as an int, so fractions are
                // dropped.
                int temp = jsonNode.path("temp").asInt(0);
                binding.realTimeTempText.setText(String.valueOf(temp));
            }, throwable -> {
                ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
            });
    }

    /**
     * 单击按钮的时候用，日期选择框
     * @param view view
     */
    private void onDateButtonClick(View view) {
        // Day mode opens the full date picker. Any other mode opens the month picker.
        if ((int) viewMode.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * Changing the picker only updates the label in the dialog. selectedDate changes only when OK
     * is pressed, and Close leaves it as it was.
     */
    private void showDayPicker() {
        final DatePickerDialogBinding pBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
        sheetDialog.setContentView(pBinding.getRoot());
        sheetDialog.show();

        // The dialog starts at the current selection, not at today.
        final Calendar selected = selectedDate.getValue();
        pBinding.actionText.setText(DateUtils.formatDateTime(getContext(),
                selected.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));

        pBinding.datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view1, year, monthOfYear, dayOfMonth) -> {

                    Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    String text = DateUtils.formatDateTime(getContext(),
                            calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    pBinding.actionText.setText(text);
                });

        pBinding.closeButton.setOnClickListener(v -> sheetDialog.dismiss());
        pBinding.okButton.setOnClickListener(v -> {
            sheetDialog.dismiss();
            // The new GregorianCalendar is at midnight of the picked day. Setting it drives both
            // the button label and the fetch pipeline.
            Calendar calendar = new GregorianCalendar(pBinding.datePicker.getYear(),
                    pBinding.datePicker.getMonth(),pBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(calendar);
        });
    }

    private void showMonthPicker() {
        final DatePickerDialogBinding pBinding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
        sheetDialog.setContentView(pBinding.getRoot());
        sheetDialog.show();

        // 隐藏日期选择控件中的“日”列，只选择年月
        pBinding.datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

        final Calendar selected = selectedDate.getValue();
        pBinding.actionText.setText(DateUtils.formatDateTime(getContext(),
                selected.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        pBinding.datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view1, year, monthOfYear, dayOfMonth) -> {

                    Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    String text = DateUtils.formatDateTime(getContext(),
                            calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    pBinding.actionText.setText(text);
                });

        pBinding.closeButton.setOnClickListener(v -> sheetDialog.dismiss());
        pBinding.okButton.setOnClickListener(v -> {
            sheetDialog.dismiss();
            // The day is still read from the picker, but month mode sends a null day, so only the
            // year and month affect the request.
            Calendar calendar = new GregorianCalendar(pBinding.datePicker.getYear(),
                    pBinding.datePicker.getMonth(),pBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(calendar);
        });
    }

    /**
     * Fills the maxima texts and builds three series from the first element of "y": "value" for
     * the average, plus "value_max" and "value_min". The axis labels come from "x".
     */
    private void showChart(JsonNode data) {
        //设置“今日最高”、“昨日最高”
        JsonNode set_temperature = data.path("T");
        if (set_temperature != null) {
            // Index 0 of "T" is shown as today's maximum and index 1 as yesterday's. Missing
            // entries show 0.
            binding.todayMaxText.setText(String.valueOf(set_temperature.path(0).asInt(0)));
            binding.yesterdayMaxText.setText(String.valueOf(set_temperature.path(1).asInt(0)));
        }
        JsonNode x = data.path("x");
        JsonNode y = data.path("y");

        // With no "y", an error toast is shown and the chart keeps whatever data it had.
        if (y.isMissingNode()) {
            final InternalErrorException exception = new InternalErrorException();
            ToastUtils2.show(getActivity(), exception.getLocalizedMessage());
            return;
        }

        // Only the first series of "y" is drawn. When its fields are missing, the loops add no
        // entries and the lines are empty.
        JsonNode y0 = y.path(0);

        JsonNode y0_value = y0.path("value");
        JsonNode y0_value_max = y0.path("value_max");
        JsonNode y0_value_min = y0.path("value_min");

        List<ILineDataSet> lineDataSetList = new ArrayList<>();

        List<Entry> y0_value_list = new ArrayList<>();
        // Element i is drawn at x = i, and missing or non-numeric elements become 0. The max and
        // min loops below work the same way.
        for (int i = 0; i < y0_value.size(); i++) {
            float value = (float) y0_value.path(i).asDouble(0);
            y0_value_list.add(new Entry(i, value));
        }

        LineDataSet avg_lineDataSet = new LineDataSet(y0_value_list, getString(R.string.chart_text_avg));
        avg_lineDataSet.setColor(Color.parseColor("#11AF2B"));
        avg_lineDataSet.setCircleColor(avg_lineDataSet.getColor());
        avg_lineDataSet.setDrawCircleHole(false);
        avg_lineDataSet.setCircleRadius(2);
        avg_lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        avg_lineDataSet.setDrawValues(false);

        lineDataSetList.add(avg_lineDataSet);

        List<Entry> y0_value_max_list = new ArrayList<>();
        for (int i = 0; i < y0_value_max.size(); i++) {
            float value = (float) y0_value_max.path(i).asDouble(0);
            y0_value_max_list.add(new Entry(i, value));
        }

        LineDataSet max_lineDataSet = new LineDataSet(y0_value_max_list, getString(R.string.chart_text_highest));
        max_lineDataSet.setColor(Color.parseColor("#EB6D00"));
        max_lineDataSet.setCircleColor(max_lineDataSet.getColor());
        max_lineDataSet.setDrawCircleHole(false);
        max_lineDataSet.setCircleRadius(2);
        max_lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        max_lineDataSet.setDrawValues(false);

        lineDataSetList.add(max_lineDataSet);

        List<Entry> y0_value_min_list = new ArrayList<>();
        for (int i = 0; i < y0_value_min.size(); i++) {
            float value = (float) y0_value_min.path(i).asDouble(0);
            y0_value_min_list.add(new Entry(i, value));
        }

        LineDataSet min_lineDataSet = new LineDataSet(y0_value_min_list, getString(R.string.chart_text_lowest));
        min_lineDataSet.setColor(Color.parseColor("#00A5F0"));
        min_lineDataSet.setCircleColor(min_lineDataSet.getColor());
        min_lineDataSet.setDrawCircleHole(false);
        min_lineDataSet.setCircleRadius(2);
        min_lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        min_lineDataSet.setDrawValues(false);

        lineDataSetList.add(min_lineDataSet);

        LineData lineData = new LineData(lineDataSetList);
        lineData.setValueTextSize(10);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Zero digits gives the pattern "%.0f", so 23.6 is shown as "24". The pattern is
                // built with Locale.ROOT, and only the number uses the default locale.
                int digits = 0;
                String formatPattern = String.format(Locale.ROOT, "%%.%df", digits);
                return String.format(Locale.getDefault(), formatPattern, value);
            }
        });

        final String LINE_CHART_FRAGMENT_TAG = LineChartFragment.class.getName();
        // If the child fragment is not found under its tag, setChartData is skipped and no data is
        // drawn.
        LineChartFragment lineChartFragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LINE_CHART_FRAGMENT_TAG);
        if (lineChartFragment != null) {
            lineChartFragment.setChartData(lineData, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The axis value is an index into "x", so 3.0 shows the label x[3], and an
                    // index outside "x" gives "". viewMode is read when the label is drawn, and
                    // mode 1 uses the day template while other modes use the hour template.
                    int viewMode_number = (int) viewMode.getValue();
                    if (viewMode_number == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }
    }
}
