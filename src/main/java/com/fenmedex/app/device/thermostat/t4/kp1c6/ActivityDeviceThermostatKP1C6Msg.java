/*
 * Lists the alarm messages of one device: it fetches them from the server, stores them locally and
 * shows the stored list grouped by day. Tapping a message marks it read both in the row and in
 * storage, then opens the detail screen with request code 177. When that screen reports success,
 * this one forwards the result and closes too. MessageAdapter draws each row and shows a date
 * header only where the calendar day changes from the previous row.
 */
package com.fenmedex.app.device.thermostat.t4.kp1c6;

import app.api.DeviceStatsApi;

import activity.ToolbarActivity;

import app.storage.AlarmMessageDao;
import app.storage.AlarmMessageDao.Alarm;

import app.binding.ThermostatMessageBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ui.ToastUtils2;

public class ActivityDeviceThermostatKP1C6Msg extends ToolbarActivity {
    public ThermostatMessageBinding binding;

    public Device device;
    public MessageAdapter adapter;

    private void setupList() {
        // The "device" extra is required here; its id drives both the server request and the
        // storage queries.
        device = getIntent().getParcelableExtra("device");

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Alarm alarm = this.adapter.getData().get(position);

            // The in-memory flag is cleared and the row redrawn at once, so the read dot updates
            // without querying storage again. markAlarmRead saves the same change.
            alarm.unread = false;
            this.adapter.notifyItemChanged(position);

            AlarmMessageDao.markAlarmRead(getActivity2(), alarm.id);

            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceThermostatKP1C6MsgDetail.class);
            intent.putExtra("title", alarm.title);
            intent.putExtra("content", alarm.content);
            intent.putExtra("t", alarm.timestamp);
            intent.putExtra("device", device);
            // 177 is the request code that onActivityResult checks.
            startActivityForResult(intent, 177);
        });

        // The response's "info" node is saved first, and the list is then read back from storage
        // by device id, so the adapter shows stored rows rather than the raw response. On error
        // the message is printed and shown as a toast, and the list is left unchanged.
        DeviceStatsApi.getMessage(device.id)
                .to(bindLifecycle())
                .subscribe(response -> {
                    JsonNode content = response.path("info");
                    AlarmMessageDao.saveAlarms(getActivity2(), device.id, content);
                    ArrayList<Alarm> data = AlarmMessageDao.queryAlarms(device.id, getActivity2());
                    adapter.setNewData(data);
                }, t -> {
                    t.printStackTrace();
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the detail screen is passed up with its data, and this screen closes as
        // well, so the caller sees the same outcome.
        if (resultCode == RESULT_OK && requestCode == 177) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ThermostatMessageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupList();
    }

    public class MessageAdapter extends BaseQuickAdapter<Alarm, BaseViewHolder> {
        /**
         * Indexed by Calendar.DAY_OF_WEEK minus one, so the array must start with Sunday, which is
         * DAY_OF_WEEK 1.
         */
        public String[] weekdayNames;

        public MessageAdapter() {
            // Starts with no data; setNewData fills it when the request succeeds.
            super(R.layout.view_recycler_item_kp1c6_alarm_msg, null);
            weekdayNames = new String[]{getString(R.string.label_sunday), getString(R.string.label_monday), getString(R.string.label_tuesday),
                    getString(R.string.label_wednesday), getString(R.string.label_thursday), getString(R.string.label_friday),
                    getString(R.string.label_saturday)};
        }

        @Override
        public void convert(BaseViewHolder helper, Alarm item) {
            LinearLayout dateLayout = helper.getView(R.id.layoutDate);

            Calendar calendar = Calendar.getInstance();
            // Timestamps are in seconds. The long multiply turns them into milliseconds, which are
            // read in the default time zone.
            calendar.setTimeInMillis(item.timestamp * 1000L);
            if (showDateHeader(helper.getAdapterPosition(), item)) {
                dateLayout.setVisibility(View.VISIBLE);
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                String dateText = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(calendar.getTime());
                helper.setText(R.id.textDate, dateText);
                // DAY_OF_WEEK runs from 1 to 7, so Monday (2) selects index 1.
                helper.setText(R.id.textWeek, weekdayNames[day - 1]);
            } else {
                dateLayout.setVisibility(View.GONE);
            }

            // The hour and minute are prefixed to the content as HH:mm, so 9:05 gives "09:05 "
            // followed by the text.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            helper.setText(R.id.textTitle, item.title);
            helper.setText(R.id.textContent, String.format(Locale.getDefault(), "%02d:%02d %s", hour, minute, item.content));

            ImageView imageDot = helper.getView(R.id.imageRead);
            // Level 1 marks a message as unread and level 0 as read; the drawable's levels decide
            // how each looks.
            imageDot.setImageLevel(item.unread ? 1 : 0);
        }

        // A date header is shown for the first item and whenever the day differs from the previous item.
        public final boolean showDateHeader(int position, Alarm item) {
            if (position == 0) {
                return true;
            }

            // Comparing the year as well as the day of year keeps the same date in two different
            // years apart. Messages at 23:59 and at 00:01 the next day get separate headers.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.timestamp * 1000L);
            int itemDays = calendar.get(Calendar.DAY_OF_YEAR);
            int itemYear = calendar.get(Calendar.YEAR);

            // Relies on getData() being in display order. Position 0 returns early, so position -
            // 1 is never negative.
            Alarm previousAlarm = getData().get(position - 1);
            Calendar previousCalendar = Calendar.getInstance();
            previousCalendar.setTimeInMillis(previousAlarm.timestamp * 1000L);
            int previousDays = previousCalendar.get(Calendar.DAY_OF_YEAR);
            int previousYear = previousCalendar.get(Calendar.YEAR);
            return itemYear != previousYear || itemDays != previousDays;
        }
    }
}
