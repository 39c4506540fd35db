/*
 * Lists the stored protection messages of one gateway sub-device, selected by the parent device's
 * id and the "iEEEAddr" extra, and lets the user filter or clear them. onCreate wires the clear
 * button first; initViews then reads both extras, loads the unfiltered messages and sets up the
 * list. Each change of the radio group re-runs queryMessages with a type code and replaces the
 * adapter data. Clearing asks for confirmation before deleting through ProtectMessageDao.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway.door;

import alarm.AlarmMessageAdapter;

import activity.TimeInfo;
import activity.ToolbarActivity;

import app.storage.ProtectMessageDao;

import app.binding.ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;

public class ActivityDeviceInfraredGatewayKP5C3SubDevDoorMessage extends ToolbarActivity {

    public ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding binding;

    public AlarmMessageAdapter adapter;
    public Device device;
    /**
     * Address of the sub-device whose messages are shown; an empty value also stops
     * showClearDialog from deleting anything in storage.
     */
    public String iEEEAddr;

    private void bindClickListeners(){
        binding.buttonClean.setOnClickListener(v -> showClearDialog());
    }

    private void initViews(){
        final Intent intent = getIntent();
        // device must be set before queryMessages is called, because every branch of the query
        // reads device.id.
        device = intent.getParcelableExtra("device");
        iEEEAddr = intent.getStringExtra("iEEEAddr");
        ArrayList<TimeInfo> messages = queryMessages(iEEEAddr, -1);
        binding.alarmRecycle.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        binding.alarmRecycle.setHasFixedSize(true);
        binding.alarmRecycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new AlarmMessageAdapter(getBaseContext(), messages);
        binding.alarmRecycle.setAdapter(adapter);

        // The button is checked before the listener is attached, so this initial selection does
        // not start a second query; the list already holds the unfiltered result loaded above.
        binding.radioGroup.check(R.id.radioButtonAll);
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // -1 means no type filter; a checked id that matches none of the three buttons also
            // falls back to it.
            int type = -1;
            if(checkedId == R.id.radioButtonAll){
                type = -1;
            }else if(checkedId == R.id.radioButtonAlarm){
                type = 1;
            }else if(checkedId == R.id.radioButtonNormal){
                type = 0;
            }
            adapter.setNewData(queryMessages(iEEEAddr, type));
        });

    }

    /**
     * Maps the type code to a DAO call: 1 requests alarm messages (true), 0 requests normal ones
     * (false), and any other value, -1 included, requests all messages. Rows are read from last to
     * first, so the returned list is the DAO's order reversed; for example, rows [a, b, c] become
     * [c, b, a].
     */
    public final ArrayList<TimeInfo>  queryMessages(String iEEEAddr, int type){
        ArrayList<ContentValues> values;
        ArrayList<TimeInfo> messages = new ArrayList<>();
        if(type == 0){
            values = ProtectMessageDao.queryMessagesByType(device.id, iEEEAddr, false, this);
        }else if(type == 1){
            values = ProtectMessageDao.queryMessagesByType(device.id, iEEEAddr, true, this);
        }else{
            values = ProtectMessageDao.queryMessages(device.id, iEEEAddr, getBaseContext());
        }

        for (int i = values.size()-1; i >= 0; i--) {
            TimeInfo timeInfo = new TimeInfo();
            final ContentValues contentValue = values.get(i);
            timeInfo.setTimestamp(contentValue.getAsLong("timestamp"));
            timeInfo.setName(contentValue.getAsString("msg"));
            timeInfo.setDate(contentValue.getAsString(""));
            timeInfo.setFlag(contentValue.getAsInteger("type"));
            messages.add(timeInfo);
        }
        return messages;
    }

    public final void showClearDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.text_clear_data).setTitle(R.string.dialog_text_reminder);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // With no address nothing is deleted from storage, but the on-screen list below is
            // still emptied.
            if (!TextUtils.isEmpty(iEEEAddr)){
                ProtectMessageDao.deleteMessages(device.id, iEEEAddr, getBaseContext());
            }
            // Only the displayed list is reset; the radio selection stays as it was, so the next
            // filter change reloads whatever is left in storage.
            adapter.setNewData(new ArrayList<>());
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initViews();
    }
}
