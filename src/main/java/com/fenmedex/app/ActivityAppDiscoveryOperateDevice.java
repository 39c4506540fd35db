/*
 * Lets the user choose which devices belong to one group. It lists the group's own devices
 * checked, followed by the devices of group 0 unchecked. On OK it moves devices between the group
 * and group 0 so that membership matches the check boxes. Loading is a chain of callbacks:
 * readIntent requests the group's devices, and loadDevicesCallback then requests group 0. On that
 * second response it requests the statuses of every listed row, and loadStatusCallback finally
 * builds the adapter. The shared flag loaded tells the two device responses apart, and originalSns
 * keeps the group's starting members for the comparison in onClick.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.GroupApi2;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusFormatter;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppDiscoveryOperateDevice extends BaseActivity {

    @BindView(R.id.listDevice)
    ListView mListDevice;

    private GroupApi2 groupApi = new GroupApi2();
    private DeviceApi batchApi = new DeviceApi();


    /**
     * Read from the intent extra and -1 when the extra is absent; it is passed unchanged to the
     * load and move requests.
     */
    private int groupId;
    private String groupName;
    /**
     * Holds this group's rows first and the group-0 rows after them, in response order. The
     * adapter shares this same list, so check box changes land directly in these objects.
     */
    private ArrayList<DeviceMessage> deviceList = new ArrayList<>();
    private DeviceCheckAdapter deviceAdapter;

    /**
     * Serials that were in the group when the screen loaded; onClick compares the checked rows
     * against them.
     */
    private ArrayList<String> originalSns = new ArrayList<>();
    /**
     * Filled by onClick and read by saveCallback once the removal request succeeds.
     */
    private String[] addedSns;
    private String[] removedSns;

    /**
     * False while the first (this group's) response is handled and true for the group-0 response.
     * It decides whether new rows start checked and whether statuses are fetched.
     */
    private boolean loaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_discovery_operate_device);
        ButterKnife.bind(this);
        // readIntent runs first because setupToolbar titles the bar with the groupName that
        // readIntent reads.
        readIntent();
        setupToolbar();
    }

    private void readIntent() {
        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", -1);
        groupName = intent.getStringExtra("group_name");
        groupApi.getGroupDevices(groupId, loadDevicesCallback);
    }

    private void setupToolbar() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        assert toolbar != null;
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.buttonOK)
    public void onClick() {

        // The adapter exists only after the status response arrives. Until then, or when there are
        // no rows at all, OK does nothing.
        if (deviceAdapter != null) {
            deviceList = deviceAdapter.getDevices();
        } else {
            return;
        }

        // Checked devices that were not in the group are added; original devices left unchecked are removed
        ArrayList<String> tempListAdd = new ArrayList<>();
        // A copy, so removals below leave originalSns whole for a later press after a failed save.
        ArrayList<String> tempListRm = new ArrayList<>(originalSns);

        for (DeviceMessage dm : deviceList) {
            if (dm.checked) {
                tempListAdd.add(dm.serialNumber);
            }
        }

        ArrayList<String> deleteSns = new ArrayList<>();

        // Serials that are both checked and original stay where they are, so they are struck from
        // both lists. Example: original [A, B] with A and C checked gives add [C] and remove [B].
        for (int i = 0; i < tempListAdd.size(); i++) {
            if (originalSns.contains(tempListAdd.get(i))) {
                deleteSns.add(tempListAdd.get(i));
            }
        }

        for (int i = 0; i < deleteSns.size(); i++) {
            tempListAdd.remove(deleteSns.get(i));
            tempListRm.remove(deleteSns.get(i));
        }

        addedSns = new String[tempListAdd.size()];
        removedSns = new String[tempListRm.size()];

        addedSns = tempListAdd.toArray(addedSns);
        removedSns = tempListRm.toArray(removedSns);

        // Removal goes first, sending removed serials from this group to group 0. The additions
        // wait for its success in saveCallback.
        groupApi.moveDevices(groupId, 0, removedSns, saveCallback);

    }

    ApiCallback saveCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(JSONObject response) {
            // Removed devices went back to group 0; now move the added ones from group 0 into this group
            if (removedSns != null) {
                // This request has no callback, so finish() below runs without waiting for its
                // result.
                groupApi.moveDevices(0, groupId, addedSns, null);
            }

            finish();
        }

        @Override
        public void onFailure(ApiException e) {

        }
    };

    ApiCallback loadDevicesCallback = new ApiCallback() {
        @Override
        public void onStart() {
            // The dialog stays up until a failure, an empty list or the status response closes it.
            LoadingDialog.show(ActivityAppDiscoveryOperateDevice.this);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            addDevices(response);
            // This test must come before the block that sets loaded. On the first response loaded
            // is still false, so statuses are requested only after the group-0 rows have been
            // added.
            if (loaded) {

                // With no devices, no status request is made and no adapter is set; the loading
                // dialog is closed here, as no status response will close it.
                if (deviceList.size() == 0) {
                    LoadingDialog.dismiss();
                    return;
                }

                String[] sns = new String[deviceList.size()];
                for (int i = 0; i < deviceList.size(); i++) {
                    sns[i] = deviceList.get(i).serialNumber;
                }
                batchApi.getStatuses(sns, loadStatusCallback);
            }
            if (!loaded) {

                // After this group's devices, load the ungrouped ones from group 0
                groupApi.getGroupDevices(0, this);

                loaded = true;
            }
        }

        @Override
        public void onFailure(ApiException e) {
            LoadingDialog.dismiss();
        }
    };

    ApiCallback loadStatusCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            LoadingDialog.dismiss();
            JSONArray arr = response.optJSONArray("dev");
            applyStatuses(arr);
            applyFlags(arr);
            // The adapter is built only after status text and codes are attached, so rows are
            // drawn with them.
            deviceAdapter = new DeviceCheckAdapter(ActivityAppDiscoveryOperateDevice.this, deviceList);
            mListDevice.setAdapter(deviceAdapter);
        }

        @Override
        public void onFailure(ApiException e) {
            LoadingDialog.dismiss();
        }
    };

    private void applyStatuses(JSONArray devices) {

        // Maps serial to display text; a serial repeated in the response keeps its last entry.
        HashMap<String, String> sns = new HashMap<>();

        DeviceStatusFormatter formatter = new DeviceStatusFormatter();

        for (int i = 0; i < devices.length(); i++) {

            try {
                JSONObject dev = devices.getJSONObject(i);

                String message = dev.optBoolean("offline") ? getString(R.string.label_status_offline) : formatter.format(dev);

                sns.put(dev.optString("sn"), message);

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed entry ends the pass before any row is updated, so all rows keep
                // their previous status.
                return;
            }
        }

        for (DeviceMessage deviceMessage : deviceList) {
            // A row whose serial is absent from the response gets a null status, which shows as
            // empty text.
            deviceMessage.status = sns.get(deviceMessage.serialNumber);
        }
    }

    /**
     * Same pass as applyStatuses, but it stores DeviceStatusHelper's code for each serial. Rows
     * missing from the response keep their code.
     */
    private void applyFlags(JSONArray devices) {
        HashMap<String, Integer> sns = new HashMap<>();

        for (int i = 0; i < devices.length(); ++i) {
            try {
                JSONObject dev = devices.getJSONObject(i);
                sns.put(dev.optString("sn"), DeviceStatusHelper.getStatusCode(dev));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        for (DeviceMessage deviceMessage : deviceList) {
            Integer statusCode = sns.get(deviceMessage.serialNumber);
            if (statusCode != null) {
                deviceMessage.statusCode = statusCode;
            }
        }
    }

    private void addDevices(JSONObject response) {
        try {
            // A missing array or a bad entry stops the loop here. Rows added so far stay, and the
            // callback goes on with them.
            JSONArray array = response.getJSONArray("devices");
            for (int i = 0; i < array.length(); i++) {
                JSONObject set = array.getJSONObject(i);
                DeviceMessage deviceMessage = new DeviceMessage();
                deviceMessage.serialNumber = set.optString("sn");
                deviceMessage.nickname = set.optString("nickname");

                // Rows from the first response (this group) start checked and are recorded as
                // original members; group-0 rows start unchecked.
                if (!loaded) {
                    deviceMessage.checked = true;
                    originalSns.add(deviceMessage.serialNumber);
                }

                deviceList.add(deviceMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private class DeviceMessage {

        boolean checked = false;
        String serialNumber;
        String nickname;
        String status;
        /**
         * Stays 0 when the status response has no entry for the serial, and getView colors that
         * the same as code 0.
         */
        int statusCode;

        @Override
        public String toString() {
            return "DevicesMsg{" +
                    "isChecked=" + checked +
                    ", deviceId='" + serialNumber + '\'' +
                    ", deviceName='" + nickname + '\'' +
                    ", deviceMessage='" + status+ '\'' +
                    '}';
        }
    }

    private class DeviceCheckAdapter extends BaseAdapter {

        LayoutInflater inflater;

        ArrayList<DeviceMessage> devices;

        boolean[] checkedStates;

        DeviceCheckAdapter(Context ctx, ArrayList<DeviceMessage> devices) {
            inflater = LayoutInflater.from(ctx);
            this.devices = devices;
            checkedStates = new boolean[devices.size()];
        }

        ArrayList<DeviceMessage> getDevices() {
            return this.devices;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and ignores convertView, so text colors and listeners
            // never carry over from another row.
            LinearLayout line = (LinearLayout) inflater.inflate(R.layout.view_device_list_check_box, parent, false);

            TextView name = (TextView) line.findViewById(R.id.deviceName);

            TextView msg = (TextView) line.findViewById(R.id.deviceMsg);

            CheckBox checkBox = (CheckBox) line.findViewById(R.id.deviceChecked);

            name.setText(devices.get(position).nickname);
            msg.setText(devices.get(position).status);

            // The state is set before the listener is attached, so restoring it does not write
            // back into the model.
            checkBox.setChecked(devices.get(position).checked);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    devices.get(position).checked = isChecked;
                }
            });

            // Code 0 shows the status in red and code 2 in gray; other codes keep the layout's
            // color.
            if (devices.get(position).statusCode == 0) {
                msg.setTextColor(Color.argb(255, 218, 71, 71));
            }

            if (devices.get(position).statusCode == 2) {
                msg.setTextColor(Color.GRAY);
            }

            return line;

        }
    }
}
