/*
 * Shows formaldehyde (CH2O) readings for one device, with a live value badge and a day/month
 * statistics chart hosted in a child chart fragment. The device comes from the fragment arguments
 * in onViewCreated, and onResume then fetches the live status, so the arguments must carry it
 * before the view exists. Two observable values drive everything: the tab index picks day or month
 * mode, and the selected date drives both the date button label and a statistics request whose
 * result renderChartData turns into average and maximum line series. Switching tabs resets the
 * date to now, and the pickers write a new date only when OK is pressed.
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
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDeviceCh2oDataStatisticsBinding;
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

public class FragmentDeviceCH2ODataStatistics extends BaseFragment {

    /**
     * Read from the "device" argument in initViews; loadCh2oStatus and the statistics request use
     * its id, so both depend on initViews having run first.
     */
    public Device device;
    public FragmentDeviceCh2oDataStatisticsBinding binding;
    /**
     * 0 means the day view and 1 means the month view, matching the order the tabs are added in
     * initViews; it is set only by tabSelectedListener.
     */
    public final ObservableValue<Integer> tabIndex = ObservableValue.create(0);
    /**
     * Starts as the current time; the pickers replace it with a calendar at midnight of the picked
     * day, and a tab change resets it to the current time.
     */
    public final ObservableValue<Calendar> selectedDate = ObservableValue.create(Calendar.getInstance());

    public static FragmentDeviceCH2ODataStatistics newInstance(Bundle bundle) {
        FragmentDeviceCH2ODataStatistics fragment = new FragmentDeviceCH2ODataStatistics();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceCh2oDataStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        initViews();
    }

    /**
     * Runs after onViewCreated, so device and binding are already set; the status subscription is
     * disposed on pause, so each resume fetches a fresh reading.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCh2oStatus();
    }

    private void loadCh2oStatus() {
        DeviceApi2.getDeviceStatus(device.id)
                .to(autoDisposeOnPause())
                .subscribe(node -> {
                    // A missing or non-numeric "ch2o" field becomes 0, which lands in the normal
                    // band.
                    int ratio = node.path("ch2o").asInt(0);
                    binding.textRealTimeValue.setText(String.valueOf(ratio));

                    String airQualityText;
                    int color;

                    // Bands are inclusive upper bounds: up to 80 is normal, 81–150 attention,
                    // 151–200 serious, 201–5000 dangerous, and anything above 5000 is treated as a
                    // data error; for example 120 fails the first test and gets the attention text
                    // and tint.
                    if (ratio <= 80) {
                        airQualityText = getString(R.string.text_normal);
                        color = Color.parseColor("#10C6FF");
                    } else if (ratio <= 150) {
                        airQualityText = getString(R.string.common_title_attention);
                        color = Color.parseColor("#FF9F1A");
                    } else if (ratio <= 200) {
                        airQualityText = getString(R.string.text_serious);
                        color = Color.parseColor("#EA6D00");
                    } else if (ratio <= 5000) {
                        airQualityText = getString(R.string.text_dangerous);
                        color = Color.parseColor("#E20400");
                    } else {
                        airQualityText = getString(R.string.text_data_exceptions);
                        color = Color.parseColor("#6A139C");
                    }

                    binding.airQuality.setText(airQualityText);

                    // mutate gives this background its own state, so the tint does not spread to
                    // other views that share the same drawable resource.
                    Drawable wrappedDrawable = DrawableCompat.wrap(binding.airQuality.getBackground());
                    Drawable drawable = wrappedDrawable.mutate();
                    DrawableCompat.setTint(drawable, color);
                    binding.airQuality.setBackground(drawable);
                }, e -> {
                    // A failed status call only shows a toast; the previous value and badge stay
                    // on screen.
                    ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                });
    }

    private void bindClickListeners() {
        binding.textDataDescription.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainWebActivity.class);
            intent.setData(Uri.parse("https://link.vendor.example/app/intro/ch2o"));
            startActivity(intent);
        });

        binding.buttonDate.setOnClickListener(this::onDateClicked);
    }

    /**
     * Sets up, in order, the arguments, tabs, chart host and the two date-driven streams; device
     * must be read before showLineChartFragment and the statistics stream use it.
     */
    private void initViews() {
        Bundle argument = getArguments();
        if (argument != null) {
            device = argument.getParcelable("device");
            boolean showDataIntroduction = argument.getBoolean("show_data_introduction", false);
            boolean isFeedbackEnabled = getResources().getBoolean(R.bool.is_feedback_enabled);
            // The data description link shows only when the caller asks for it and the feedback
            // resource flag is also true.
            binding.textDataDescription.setVisibility(showDataIntroduction && isFeedbackEnabled ? View.VISIBLE : View.GONE);
        }

        // The listener is attached before the tabs are added, so adding the first tab as selected
        // reports position 0 into tabIndex.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_day_view), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.label_month_view), false);

        showLineChartFragment();

        // Only a real change of tab resets the date to now, which re-labels the button and reloads
        // statistics for the new mode.
        tabIndex.observe()
                .distinctUntilChanged()
                .to(autoDisposeOnDestroyView())
                .subscribe(v -> {
                    selectedDate.setValue(Calendar.getInstance());
                });
        selectedDate.observe()
                .map(l -> {
                    // Reads tabIndex at emission time; because a tab change sets tabIndex before
                    // resetting the date, the label already uses the new mode, omitting the day in
                    // month view.
                    if (tabIndex.getValue() == 1) {
                        return DateUtils.formatDateTime(getContext(), l.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
                    } else {
                        return DateUtils.formatDateTime(getContext(), l.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                    }
                })
                .distinctUntilChanged()
                .to(autoDisposeOnDestroyView())
                .subscribe(binding.buttonDate::setText);

        // switchMapMaybe drops the response of an older request when a new date arrives, so the
        // chart never shows a stale period.
        selectedDate.observe()
                .distinctUntilChanged()
                .switchMapMaybe(date -> {
                    // In month view the day is passed as null, so the request covers the whole
                    // month; the month is converted from Calendar's 0-based value to 1–12.
                    Integer day = tabIndex.getValue() == 1 ? null : date.get(Calendar.DAY_OF_MONTH);
                    // Errors are toasted and turned into completion inside the inner request, so
                    // one failed request does not end the outer date subscription.
                    return StatisticsApi.getStatistics(device.id, date.get(Calendar.YEAR), (date.get(Calendar.MONTH) + 1), day, null, new String[]{"CH2O"})
                            .doOnError(e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()))
                            .onErrorComplete();
                })
                .to(autoDisposeOnDestroyView())
                .subscribe(
                        this::renderChartData,
                        e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage())
                );

    }

    /**
     * Hides every child fragment, then reuses the chart fragment found by its class-name tag or
     * adds it with the device and a granularity of 5 if none exists.
     */
    private void showLineChartFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", device);
        bundle.putFloat("granularity", 5f);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();

        for (Fragment f_i : fm.getFragments()) {
            tr.hide(f_i);
        }

        Fragment f = fm.findFragmentByTag(LineChartFragment.class.getName());

        if (f == null) {
            tr.add(R.id.fragment_container, LineChartFragment.class, bundle, LineChartFragment.class.getName());
        } else {
            tr.show(f);
        }

        tr.commit();
    }

    /**
     * Expects "x" as axis labels, "y" as a list whose first element holds "value" (average) and
     * "value_max" (maximum) arrays, and "CH2O" holding two maxima.
     */
    private void renderChartData(JsonNode data) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        final JsonNode x = data.path("x");
        final JsonNode y = data.path("y");

        // Element 0 goes to the today field and element 1 to the yesterday field; missing elements
        // show as 0.
        final JsonNode today_yesterday_maximum = data.path("CH2O");
        if (today_yesterday_maximum != null) {
            binding.textTodayMax.setText(String.valueOf(today_yesterday_maximum.path(0).asInt(0)));
            binding.textYesterdayMax.setText(String.valueOf(today_yesterday_maximum.path(1).asInt(0)));
        }

        // Without "y" a generic internal error is toasted and the chart keeps its previous data,
        // although the max fields above have already been updated.
        if (y.isMissingNode()) {
            ToastUtils2.show(getActivity(), new InternalErrorException().getLocalizedMessage());
            return;
        }

        // Only the first series in "y" is plotted; any further elements are ignored.
        final JsonNode y0 = y.path(0);
        final JsonNode value = y0.path("value");
        final JsonNode value_max = y0.path("value_max");

        //================================================================================
        // 平均值
        //================================================================================
        {
            List<Entry> values = new ArrayList<>();

            // The x coordinate is the array index, so point i lines up with label x[i] in the axis
            // formatter below; missing numbers plot as 0.
            for (int i = 0; i < value.size(); i++) {
                double yy = value.path(i).asDouble(0D);
                values.add(new Entry(i, (float) yy));
            }

            LineDataSet dataSet = new LineDataSet(values, getString(R.string.chart_text_avg));
            dataSet.setColor(Color.parseColor("#11AF2B"));
            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(2F);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);

            dataSets.add(dataSet);
        }

        //================================================================================
        // 最大值
        //================================================================================
        {
            List<Entry> values = new ArrayList<>();

            // Built the same way as the average series; the two arrays may differ in length, and
            // each series then has its own number of points.
            for (int i = 0; i < value_max.size(); i++) {
                double yy = value_max.path(i).asDouble(0D);
                values.add(new Entry(i, (float) yy));
            }

            LineDataSet dataSet = new LineDataSet(values, getString(R.string.chart_text_highest));
            dataSet.setColor(Color.parseColor("#EB6D00"));
            dataSet.setCircleColor(dataSet.getColor());
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(2F);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawValues(false);

            dataSets.add(dataSet);
        }

        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        // The escaped "%%.%df" filled with 0 gives "%.0f", so a value of 12.6 is formatted as "13"
        // in the default locale.
        lineData.setValueFormatter(new ValueFormatter() {
            private final String formatString = "%%.%df";

            @NonNull
            @Override
            public String getFormattedValue(float value) {
                String format = String.format(Locale.ROOT, formatString, 0);
                return String.format(Locale.getDefault(), format, value);
            }
        });

        // The chart fragment is looked up by the same tag used in showLineChartFragment; if it is
        // not attached yet, the data is not shown.
        LineChartFragment chart_fragment = (LineChartFragment) getChildFragmentManager().findFragmentByTag(LineChartFragment.class.getName());
        if (chart_fragment != null) {
            chart_fragment.showData(lineData, new ValueFormatter() {
                @NonNull
                @Override
                public String getFormattedValue(float value) {

                    // Converts the float x coordinate back to an index, so 3.0 shows label x[3]
                    // wrapped in the day string in month view or the hour string in day view; a
                    // missing label becomes empty.
                    if (tabIndex.getValue() == 1) {
                        return getString(R.string.text_chart_day, x.path((int) value).asText(""));
                    } else {
                        return getString(R.string.text_chart_hour, x.path((int) value).asText(""));
                    }
                }
            });
        }

    }

    /**
     * Day view opens the full date picker; any other tab index opens the month picker.
     */
    private void onDateClicked(View view) {
        if (tabIndex.getValue() == 0) {
            showDayPicker();
        } else {
            showMonthPicker();
        }
    }

    /**
     * The date-change listener only updates the preview text; selectedDate changes only when OK is
     * pressed, and closing the dialog discards the choice.
     */
    private void showDayPicker() {
        ViewDialogDatePickerBinding pickerBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        Calendar c = selectedDate.getValue();
        pickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));

        pickerBinding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String showText = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            pickerBinding.actionText.setText(showText);
        });

        pickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        // The new calendar is at midnight of the picked day, so picking the same day again equals
        // the current value and distinctUntilChanged skips a reload.
        pickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar gregorianCalendar = new GregorianCalendar(
                    pickerBinding.datePicker.getYear(),
                    pickerBinding.datePicker.getMonth(),
                    pickerBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(gregorianCalendar);
        });

    }

    /**
     * Uses the same dialog layout as showDayPicker but shows year and month only in both the
     * preview and the button label.
     */
    private void showMonthPicker() {
        ViewDialogDatePickerBinding pickerBinding = ViewDialogDatePickerBinding.inflate(LayoutInflater.from(requireContext()));

        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        // Hide the day spinner so only year and month can be picked
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        // Looks up the platform's "day" view id by name inside the DatePicker to hide that column.
        pickerBinding.datePicker.findViewById(daySpinnerId).setVisibility(View.GONE);

        Calendar c = selectedDate.getValue();
        pickerBinding.actionText.setText(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH));

        // The day is still read and stored, but the month-view request and label ignore it.
        pickerBinding.datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            String showText = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH);
            pickerBinding.actionText.setText(showText);
        });

        pickerBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        // Like the day picker, the date is committed only on OK, with the picked year and month
        // and the day still held by the picker.
        pickerBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            GregorianCalendar gregorianCalendar = new GregorianCalendar(
                    pickerBinding.datePicker.getYear(),
                    pickerBinding.datePicker.getMonth(),
                    pickerBinding.datePicker.getDayOfMonth());
            selectedDate.setValue(gregorianCalendar);
        });

    }

    /**
     * Only selection changes are handled; reselecting the current tab does nothing, and the
     * position goes straight into tabIndex.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabIndex.setValue(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

    };

}
