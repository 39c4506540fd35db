/*
 * Shows a device's operation records as a list, newest first, grouped by calendar day. onCreate
 * inflates the binding, then initViews reads the device from the intent, attaches the adapter and,
 * when a device is present, loads the records. loadRecords fetches them, copies the "info" array
 * into a list, sorts it by descending timestamp and hands it to the adapter. The adapter puts a
 * date and weekday header on a row only when its day differs from the row above. That grouping
 * depends on the list already being in time order.
 */
package com.fenmedex.app.device.thermostat.kd05p6036;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.OperationRecordBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import ui.ToastUtils2;

public class ActivityDeviceThermostatKD05P0631OperationRecord extends ToolbarActivity {
    public OperationRecordBinding binding;

    public Device device;
    public RecordAdapter adapter;

    private void initViews() {
        // The device arrives as a parcelable intent extra under the key "device".
        device = getIntent().getParcelableExtra("device");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        // The adapter is attached before the null check, so the list is bound even when no device
        // was passed.
        adapter.bindToRecyclerView(binding.recyclerView);
        if (device == null) {
            return;
        }

        // Loading is skipped without a device because loadRecords reads device.id.
        loadRecords();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }


    public final void loadRecords() {
        // The progress indicator shows on subscribe and is dismissed on both success and error.
        // bindUntilDestroy ties the request to the activity's lifetime.
        DeviceApi.getStatusRecords(device.id, 0)
                .doOnSubscribe(v -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(jsonNode -> {
                    // A missing "info" node has size 0, which leaves the list empty.
                    JsonNode records = jsonNode.path("info");
                    ArrayList<JsonNode> nodes = new ArrayList<>();
                    for (int i = 0; i < records.size(); i++) {
                        nodes.add(records.path(i));
                    }
                    // Newest records first
                    Collections.sort(nodes, (o1, o2) -> (int) (o2.path("t").asLong() - o1.path("t").asLong()));
                    adapter.setNewData(nodes);
                }, throwable -> {
                    // On failure the list keeps whatever it held, and only a toast with the error
                    // text is shown.
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews runs, because initViews configures
        // binding.recyclerView.
        binding = OperationRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }


    public class RecordAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        /**
         * Labels are resolved once when the adapter is created. Index 0 is Sunday to match
         * DAY_OF_WEEK minus one.
         */
        public final String[] weekLabels = {
                getString(R.string.label_sunday),
                getString(R.string.label_monday),
                getString(R.string.label_tuesday),
                getString(R.string.label_wednesday),
                getString(R.string.label_thursday),
                getString(R.string.label_friday),
                getString(R.string.label_saturday)
        };


        public RecordAdapter() {
            super(R.layout.view_recycler_item_kd05p0631_operation_record, null);
        }

        public void bindItem(BaseViewHolder holder, JsonNode item) {
            long unixTimestamp = item.path("t").asLong();
            Calendar cal = Calendar.getInstance();
            // "t" holds seconds, so it is scaled to milliseconds for Calendar and Date.
            cal.setTimeInMillis(unixTimestamp * 1000L);
            if (isNewDay(holder.getAdapterPosition(), unixTimestamp)) {
                holder.setGone(R.id.layout_date, true);
                String date = new SimpleDateFormat("MM-dd", Locale.getDefault())
                        .format(new Date(unixTimestamp * 1000L));
                holder.setText(R.id.text_date, date);
                // Calendar.SUNDAY is 1, so a Monday record gives 2 - 1 = 1 and picks the Monday
                // label.
                int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
                holder.setText(R.id.text_week, weekLabels[week]);
            } else {
                holder.setGone(R.id.layout_date, false);
            }

            String message = item.path("m").asText();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            // For 9:05 with message "on", the line reads "09:05  on", padded to two digits and
            // followed by two spaces.
            holder.setText(R.id.text_message, String.format(Locale.getDefault(), "%02d:%02d  %s", hour, minute, message));
        }

        // True when the item falls on a different day than the previous item, so a date header is shown
        public final boolean isNewDay(int position, long unixTimestamp) {
            // The first row always starts a new day.
            if (position == 0) return true;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(unixTimestamp * 1000L);
            int day = cal.get(Calendar.DAY_OF_YEAR);
            int year = cal.get(Calendar.YEAR);

            // The item above comes from the adapter's current data, so the result relies on the
            // newest-first sort done in loadRecords.
            long preItemUnixTimestamp = getData().get(position - 1).path("t").asLong();
            Calendar preCal = Calendar.getInstance();
            preCal.setTimeInMillis(preItemUnixTimestamp * 1000L);
            int preDay = preCal.get(Calendar.DAY_OF_YEAR);

            // The year is compared too, so the same day-of-year in different years still counts as
            // a new day.
            return year != preCal.get(Calendar.YEAR) || day != preDay;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, JsonNode jsonNode) {
            bindItem(baseViewHolder, jsonNode);
        }
    }
}
