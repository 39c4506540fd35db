/*
 * Shows a device's alarm messages, newest first, merging those fetched from the server for the
 * serial number in the "sn" extra with ones kept in a SharedPreferences file named after that
 * number. onCreate wires the clear button and starts the fetch. On success, onAlarmMsgsLoaded
 * formats each entry as a time-prefixed string, cacheAlarmMsgs merges and rewrites the store, and
 * the sorted list feeds an ArrayAdapter. alarmMsgs and prefs are shared between these steps, and
 * cacheAlarmMsgs needs prefs set by loadAlarmMsgs. The clear dialog empties only the local store
 * before closing the screen.
 */
package com.fenmedex.app.device;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.log.Logger2;

import app.binding.DeviceAlarmMsgBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.ToastUtils2;

public class ActivityDeviceAlarmMsg extends ToolbarActivity {

    public DeviceAlarmMsgBinding binding;
    /**
     * Holds plain strings of the form "date time , message"; the list is both the adapter's data
     * and what gets written back to prefs.
     */
    public List alarmMsgs = new ArrayList();
    public SharedPreferences prefs;

    private void setListeners() {
        binding.buttonDel.setOnClickListener(v -> showClearConfirm(v));
    }

    private void loadAlarmMsgs() {
        String sn = getIntent().getStringExtra("sn");
        DeviceApi.getErrorMessages(sn)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(this::onAlarmMsgsLoaded, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
        // One preferences file per serial number, so each device keeps its own history, which
        // cacheAlarmMsgs reads when the fetch succeeds.
        prefs = getSharedPreferences(("alarmMsg" + sn), Context.MODE_PRIVATE);
    }

    public final void onAlarmMsgsLoaded(JsonNode result) {
        Logger2.debugObject("onSuccess getErrorMsg" + result.toString());

        // path() returns a missing node rather than null, so a reply without "info" has size 0 and
        // only cached messages are shown.
        JsonNode alarmMsgJson = result.path("info");
        for (int i = 0; i < alarmMsgJson.size(); i++) {
            JsonNode alarmMsg = alarmMsgJson.path(i);
            // "t" is in seconds and Date wants milliseconds, so 90 becomes 90000; a missing or
            // non-numeric "t" gives 0.
            long timeStamp = alarmMsg.path("t").asLong(0) * 1000;
            Date data = new Date(timeStamp);
            Logger2.debugObject("data = " + data);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Zero-padded month, day, hour and minute make these strings sort by text in time
            // order, which the sort below relies on.
            String dataStr = String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
            alarmMsgs.add(String.format("%s , %s", dataStr, alarmMsg.path("m").asText("")));
        }
        // Runs before sorting so cached entries are ordered together with fresh ones; fresh
        // entries are added without a duplicate check, while cached ones are skipped if already
        // present.
        cacheAlarmMsgs();
        Collections.sort(alarmMsgs);
        // Ascending text order is oldest first, so reversing puts the newest message at the top.
        Collections.reverse(alarmMsgs);
        ArrayAdapter mdapter = new ArrayAdapter(this, R.layout.view_alarm_list_text, R.id.textMsg, alarmMsgs);
        binding.listMsg.setAdapter(mdapter);
        if (alarmMsgs.size() == 0) {
            binding.textNoNews.setVisibility(View.VISIBLE);
        } else {
            binding.textNoNews.setVisibility(View.GONE);
        }
    }

    public final void cacheAlarmMsgs() {
        Map<String, ?> map = prefs.getAll();
        for (Object obj : map.values()) {
            if (obj instanceof String) {
                // Empty stored values are dropped rather than shown as blank rows.
                if (((String) obj).length() == 0) continue;
                if (!alarmMsgs.contains(obj)) alarmMsgs.add(obj);
            }
        }
        //重新缓存
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing first means the keys afterwards are exactly "0" to size-1, with no leftovers
        // from an earlier, longer list.
        editor.clear();
        for (int i = 0; i < alarmMsgs.size(); i++) {
            editor.putString("" + i, (String) alarmMsgs.get(i));
        }
        editor.apply();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceAlarmMsgBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setListeners();
        loadAlarmMsgs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void showClearConfirm(View v) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle(R.string.text_warm_prompt);
        ab.setMessage(R.string.text_yes_or_no_delete_alarm_msg);
        // Only this branch empties the stored history. Both buttons return RESULT_OK with "h_s"
        // set to 0 and close the screen, so the result does not tell the caller which was chosen.
        ab.setPositiveButton(R.string.text_yes, (dialog, which) -> {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("h_s", 0);
            setResult(RESULT_OK, resultIntent);
            finish();
        });
        ab.setNegativeButton(R.string.text_no, (dialog, which) -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("h_s", 0);
            setResult(RESULT_OK, resultIntent);
            finish();
        });
        ab.show();
    }
}
