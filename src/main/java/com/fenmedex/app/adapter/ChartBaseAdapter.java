/*
 * Shows one row per metric, each with up to three formatted readings taken from a shared JSON
 * object and an hourly line chart. A full bind runs convert, which fills the texts and then calls
 * drawChart with the item's own hourly labels and data sets. setValues swaps the shared readings
 * and notifies every data row with a payload. onBindViewHolder then routes those rows to
 * bindValues, which refreshes only texts and colors and leaves the chart as it was. Readings are
 * looked up by key names that each item's metric supplies, and a missing key reads as 0.0.
 */
package com.fenmedex.app.adapter;

import app.metric.SensorType;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.JsonUtils;

public class ChartBaseAdapter extends BaseQuickAdapter<ChartBaseAdapter.ChartItem, BaseViewHolder> {

    /**
     * Used for metric names, formatting, colors, the no-data string and marker views.
     */
    public final Context context;

    /**
     * Shared current readings, keyed by metric key names. It starts as an empty object, so lookups
     * before setValues fall back to 0.0.
     */
    public JsonNode values = JsonUtils.newObjectNode();

    public ChartBaseAdapter(Context context) {
        this(context, R.layout.view_recycler_item_kp01c1530_line_chart);
    }

    /**
     * Passes null as the initial data, so the adapter starts with no rows.
     */
    public ChartBaseAdapter(Context context, int layout) {
        super(layout, null);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ChartItem item) {
        SensorType metric = item.metric;

        String name = metric.getName(context);
        String value = "";
        String subValue = "";
        String value3 = "";

        holder.setText(R.id.text_name, name);

        // A disabled item ends with all three reading texts empty, and their text colors stay as
        // the recycled view last had them.
        if (item.enabled) {
            double proValue = values.path(metric.getKeyName()).asDouble(0.0);
            value = metric.formatValue(context, proValue);
            @ColorInt
            int color = metric.getValueColor(context, proValue);
            holder.setTextColor(R.id.text_value, color);

            // Secondary and tertiary readings appear only when the metric names a key for them;
            // otherwise that text stays empty.
            if (!TextUtils.isEmpty(item.metric.getSecondaryKey())) {
                double subProValue = values.path(item.metric.getSecondaryKey()).asDouble(0.0);
                subValue = item.metric.getExtra(context, subProValue);
                @ColorInt
                int subValueColor = item.metric.getHighlightColor(context, subProValue);
                holder.setTextColor(R.id.text_sub_value, subValueColor);
            }

            if (!TextUtils.isEmpty(item.metric.getTertiaryKey())) {
                double proValue3 = values.path(item.metric.getTertiaryKey()).asDouble(0.0);
                value3 = item.metric.formatHigh(context, proValue3);
                @ColorInt
                int value3Color = item.metric.getAlarmColor(context, proValue3);
                holder.setTextColor(R.id.text_value3, value3Color);
            }
        }

        holder.setText(R.id.text_value, value);
        holder.setText(R.id.text_sub_value, subValue);
        holder.setText(R.id.text_value3, value3);

        // The item's hourly array serves as the x-axis labels, not the shared readings.
        drawChart(holder.getView(R.id.line_chart), item.hourly, item.dataSets, metric);
    }

    /**
     * The values parameter is the hourly label array and shadows the readings field. If it or
     * dataSets is null, the method returns without touching the chart, so the row keeps whatever
     * chart the recycled view last drew.
     */
    public final void drawChart(LineChart chart, JsonNode values, ArrayList<ILineDataSet> dataSets, SensorType metric) {
        if ((values == null) || (dataSets == null)) {
            return;
        }

        chart.setHardwareAccelerationEnabled(true);
        //只放开X轴有缩放的功能
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        //声明支持拖拽
        chart.setDragEnabled(true);
        //关闭双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        //空值提示
        chart.setNoDataText(context.getString(R.string.label_no_data));
        //描述
        chart.setDescription(null);
        //绘制网络背景
        chart.setDrawGridBackground(false);
        //chart边界的右下角的标签设置
        chart.getLegend().setEnabled(false);
        //设置额外的边缘空间
        chart.setExtraOffsets(1f, 2f, 7f, 2f);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setMarker(metric.createMarkerView(context));

        //x轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#8A8A8A"));
        xAxis.setGridColor(Color.parseColor("#D9D9D9"));
        xAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);

        //y轴的具体设置
        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setSpaceTop(7f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setTextColor(Color.parseColor("#8A8A8A"));
        yAxis.setGridColor(Color.parseColor("#D9D9D9"));
        yAxis.setAxisLineColor(Color.parseColor("#5AD8A6"));
        yAxis.setDrawAxisLine(false);

        if (metric.getValueFormatter() != null) {
            yAxis.setValueFormatter(metric.getValueFormatter());
        }

        // Resets any zoom left over from a recycled view before the scale limits are applied again
        // below.
        chart.fitScreen();
        chart.getXAxis().setAxisMaximum(23);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Each x index takes its label from the hourly array. Index 3 with hourly[3] = 14
                // shows "14:00", and an index past the array's end shows "00:00".
                return String.format(Locale.getDefault(), "%02d:00", values.path((int) value).asInt(0));
            }
        });

        LineData data = new LineData(dataSets);
        data.setValueTextSize(10f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Builds the pattern from the metric's decimal count: 1 gives "%.1f", so 12.345
                // shows as 12.3 in the default locale.
                String format = String.format(Locale.ROOT, "%%.%df", metric.getDecimals());
                return String.format(Locale.getDefault(), format, value);
            }
        });
        // Set before the bounds below, which read the granularity back as the step size.
        yAxis.setGranularity(metric.getAxisScale());

        //查找所有数据中的最小值与最大值
        Float dataMin = dataSets.stream().map(d -> {
            if (d instanceof LineDataSet) {
                return ((LineDataSet) d).getValues().stream()
                        .map(BaseEntry::getY)
                        .min((a, b) -> (int) (a * 100 - b * 100))
                        .orElse(0f);
            } else {
                return 0f;
            }
        }).min((a, b) -> (int) (a * 100 - b * 100)).orElse(0f);

        Float dataMax = dataSets.stream().map(d -> {
            if (d instanceof LineDataSet) {
                return ((LineDataSet) d).getValues().stream()
                        .map(BaseEntry::getY)
                        .max((a, b) -> (int) (a * 100 - b * 100))
                        .orElse(0f);
            } else {
                return 0f;
            }
        }).max((a, b) -> (int) (a * 100 - b * 100)).orElse(0f);

        // Cumulative metrics keep a window at least four steps tall that ends at the top value.
        // With granularity 5, max 100 and min 90, the span 10 is under 20, so the axis starts at
        // 80; otherwise both bounds follow the data.
        if (metric.isCumulative()) {
            if ((dataMax - dataMin) < yAxis.getGranularity() * 4) {
                yAxis.setAxisMinimum(dataMax - yAxis.getGranularity() * 4);
            } else {
                yAxis.resetAxisMinimum();
            }
            yAxis.resetAxisMaximum();
        } else {
            // Other metrics always start at zero and reach at least four steps: with granularity 5
            // and max 12, the axis tops out at 20.
            if (dataMax < yAxis.getGranularity() * 4) {
                //最大值小于 n 时候，强制最大值等于n
                yAxis.setAxisMaximum(yAxis.getGranularity() * 4);
            } else {
                yAxis.resetAxisMaximum();
            }
            yAxis.setAxisMinimum(0f);
        }

        // The data goes in after the axis bounds are set, and notifyDataSetChanged makes the chart
        // recompute with them.
        chart.setData(data);
        chart.notifyDataSetChanged();

        //设置缩放尺寸
        chart.setScaleMinima(6f, 1f);
        // At least seven x units stay visible however far the user zooms in.
        chart.setVisibleXRangeMinimum(7);

        chart.animateX(1500, Easing.EaseOutCubic);
        // Scrolls so the current hour sits at the right of a seven-hour window. At 15:00 the view
        // starts at x = 8, and before 07:00 it stays at 0.
        chart.moveViewToAnimated(Math.max(0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 7), 0, YAxis.AxisDependency.LEFT, 500);
    }

    /**
     * A bind with payloads refreshes only the reading texts and skips header, loading, footer and
     * empty rows. The adapter position is shifted by the header count to index the data list.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            switch (holder.getItemViewType()) {
                case HEADER_VIEW:
                case LOADING_VIEW:
                case FOOTER_VIEW:
                case EMPTY_VIEW: {
                    return;
                }

                default: {
                    ChartItem item = getItem(position - getHeaderLayoutCount());
                    if (item != null) {
                        bindValues(holder, item);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Does the same reading and coloring as convert, but without the name or the chart.
     */
    public final void bindValues(BaseViewHolder holder, ChartItem item) {
        String value = "";
        String subValue = "";
        String value3 = "";

        if (item.enabled) {
            double proValue = values.path(item.metric.getKeyName()).asDouble(0.0);
            value = item.metric.formatValue(context, proValue);
            @ColorInt
            int color = item.metric.getValueColor(context, proValue);
            holder.setTextColor(R.id.text_value, color);

            if (!TextUtils.isEmpty(item.metric.getSecondaryKey())) {
                double subProValue = values.path(item.metric.getSecondaryKey()).asDouble(0.0);
                subValue = item.metric.getExtra(context, subProValue);
                @ColorInt
                int subValueColor = item.metric.getHighlightColor(context, subProValue);
                holder.setTextColor(R.id.text_sub_value, subValueColor);
            }

            if (!TextUtils.isEmpty(item.metric.getTertiaryKey())) {
                double proValue3 = values.path(item.metric.getTertiaryKey()).asDouble(0.0);
                value3 = item.metric.formatHigh(context, proValue3);
                @ColorInt
                int value3Color = item.metric.getAlarmColor(context, proValue3);
                holder.setTextColor(R.id.text_value3, value3Color);
            }
        }

        holder.setText(R.id.text_value, value);
        holder.setText(R.id.text_sub_value, subValue);
        holder.setText(R.id.text_value3, value3);
    }

    /**
     * Replaces the readings and notifies every data row after the headers. The non-empty payload
     * sends those rows through bindValues, so charts are not redrawn.
     */
    public void setValues(JsonNode values) {
        this.values = values;
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), "payload");
    }

    public static class ChartItem {

        public SensorType metric;

        /**
         * X-axis labels by index, read as integer hours.
         */
        public ArrayNode hourly;

        public ArrayList<ILineDataSet> dataSets;

        /**
         * When false, all three reading texts are shown empty.
         */
        public boolean enabled = true;

        public ChartItem(SensorType metric, ArrayNode hourly, ArrayList<ILineDataSet> dataSets) {
            this.metric = metric;
            this.hourly = hourly;
            this.dataSets = dataSets;
        }
    }
}
