/*
 * Lists the devices of one group that report humidity, switch or temperature readings and lets the
 * user pick one with radio buttons. OK saves that pick for the group through DataRequester and
 * closes the screen. Loading runs as a chain: the group's devices are fetched, and their statuses
 * are fetched once to filter them by the reported keys. The kept devices' statuses are then
 * fetched again by statusCallback, which builds the adapter and toggles the empty-state text. The
 * nicknames map carries names from the group response to the filtered rows, and the check flags on
 * the shared DeviceMessage objects hold the selection that onClick reads.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.GroupApi2;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusFormatter;
import com.fenmedex.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAppDiscoveryShowHumiture extends BaseActivity {

    @BindView(R.id.listDevice)
    ListView mListDevice;

    @BindView(R.id.textNoDevice)
    TextView mTextNoDevice;

    /**
     * Holds only the devices that pass the filter; the adapter and applyStatuses both work on this
     * same list.
     */
    private ArrayList<DeviceMessage> devices = new ArrayList<>();

    private GroupApi2 groupApi = new GroupApi2();
    private DataRequester deviceSaver = new DataRequester();

    private DeviceApi batchApi = new DeviceApi();

    private DeviceRadioAdapter deviceAdapter;

    /**
     * -1 when the intent lacks group_id; passed unchanged to the load and save requests.
     */
    private int groupId;
    private String groupName;

    /**
     * Maps serial to nickname from the group response; a repeated serial keeps its last nickname.
     */
    private HashMap<String, String> nicknames = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_discovery_show_humiture);
        ButterKnife.bind(this);
        // readIntent runs first because setupToolbar titles the bar with groupName.
        readIntent();
        setupToolbar();

    }

    private void readIntent() {
        Intent intent = getIntent();
        groupId = intent.getIntExtra("group_id", -1);
        groupName = intent.getStringExtra("group_name");
        groupApi.getGroupDevices(groupId, groupLoadCallback);
    }

    private void setupToolbar() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        assert toolbar != null;
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
    }

    /**
     * Called after the adapter is set, so the no-device text shows whenever no device passed the
     * filter.
     */
    private void updateEmptyView() {

        if (devices.size() == 0) {
            mTextNoDevice.setVisibility(View.VISIBLE);
            return;
        }
        mTextNoDevice.setVisibility(View.GONE);

    }

    ApiCallback groupLoadCallback = new ApiCallback() {
        @Override
        public void onStart() {
            LoadingDialog.show(ActivityAppDiscoveryShowHumiture.this);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            loadDevices(response);
        }

        @Override
        public void onFailure(ApiException e) {
            LoadingDialog.dismiss();
        }
    };

    public void loadDevices(JSONObject response) {
        try {
            JSONArray array = response.getJSONArray("devices");
            // Sized to the response, so the first status request covers every device in the group.
            String[] groupDevices = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject set = array.getJSONObject(i);
                String deviceSn = set.optString("sn");
                String nickname = set.optString("nickname");
                nicknames.put(deviceSn, nickname);
                groupDevices[i] = set.optString("sn");
            }

            batchApi.getStatuses(groupDevices, new ApiCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(JSONObject response) {

                    // Keep only devices that report humidity, switch or temperature values
                    JSONArray arr = response.optJSONArray("dev");
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            JSONObject obj = arr.getJSONObject(i);
                            if (obj.has("hum") || obj.has("sw") || obj.has("temp") || obj.has("temp_cur") || obj.has("temp_o")) {
                                String sn = obj.optString("sn");
                                // A serial in the status response that was absent from the group
                                // response gets a null nickname.
                                String name = nicknames.get(sn);
                                DeviceMessage dm = new DeviceMessage();
                                dm.serialNumber = sn;
                                dm.nickname = name;
                                devices.add(dm);
                            }
                        } catch (JSONException e) {
                            // A bad entry is skipped and the loop goes on, unlike applyStatuses,
                            // which stops at the first bad entry.
                            e.printStackTrace();
                        }
                    }

                    // Statuses are fetched again only for the kept devices, in list order. This
                    // second response supplies the displayed text.
                    String[] curDevices = new String[devices.size()];
                    for (int i = 0; i < devices.size(); i++) {
                        curDevices[i] = devices.get(i).serialNumber;
                    }

                    // The loading dialog opened for the group request stays up until
                    // statusCallback or a failure closes it.
                    batchApi.getStatuses(curDevices, statusCallback);

                }

                @Override
                public void onFailure(ApiException e) {
                    LoadingDialog.dismiss();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            // A missing devices array or a bad entry aborts before any status request is made, so
            // the dialog has to be closed here.
            LoadingDialog.dismiss();
        }
    }

    ApiCallback statusCallback = new ApiCallback() {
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
            deviceAdapter = new DeviceRadioAdapter(ActivityAppDiscoveryShowHumiture.this, devices);
            mListDevice.setAdapter(deviceAdapter);
            updateEmptyView();
        }

        @Override
        public void onFailure(ApiException e) {
            LoadingDialog.dismiss();
        }
    };

    /**
     * Maps each serial to the offline label or to the formatter's text, then copies that text onto
     * the rows. The parameter shadows the field, so the row loop names this.devices. A bad entry
     * stops the pass before any row is written, and rows absent from the response get null.
     */
    private void applyStatuses(JSONArray devices) {

        HashMap<String, String> sns = new HashMap<>();

        DeviceStatusFormatter formatter = new DeviceStatusFormatter();

        for (int i = 0; i < devices.length(); i++) {

            try {
                JSONObject dev = devices.getJSONObject(i);

                String message = dev.optBoolean("offline") ? getString(R.string.label_status_offline) : formatter.format(dev);

                sns.put(dev.optString("sn"), message);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        for (DeviceMessage deviceMessage : this.devices) {
            deviceMessage.status = sns.get(deviceMessage.serialNumber);
        }
    }

    @OnClick(R.id.buttonOK)
    public void onClick() {
        // Nothing is saved until the adapter exists and a row is checked. The selected serial is
        // passed as both device arguments.
        if (deviceAdapter != null && deviceAdapter.getSelectedDevice() != null) {
            deviceSaver.setHumitureDevice(groupId, deviceAdapter.getSelectedDevice().serialNumber, deviceAdapter.getSelectedDevice().serialNumber, saveCallback);
        }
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
            // Only success closes the screen; on failure it stays open with the selection kept.
            finish();
        }

        @Override
        public void onFailure(ApiException e) {

        }
    };

    private class DeviceMessage {

        /**
         * The only record of the selection. The adapter's listener unchecks the previous pick when
         * another row is checked.
         */
        boolean checked = false;
        String serialNumber;
        String nickname;
        String status;
    }

    private class DeviceRadioAdapter extends BaseAdapter {

        LayoutInflater inflater;

        ArrayList<DeviceMessage> devices;

        /**
         * Holds the latest RadioButton inflated for each position, so the listener can uncheck the
         * previously selected row's on-screen button.
         */
        HashMap<Integer, RadioButton> radioButtons = new HashMap<>();
        /**
         * -1 means nothing is selected yet; after a pick it holds the last checked position.
         */
        int selectedPosition = -1;

        DeviceRadioAdapter(Context ctx, ArrayList<DeviceMessage> devices) {
            inflater = LayoutInflater.from(ctx);
            this.devices = devices;
        }

        /**
         * Scans the model rather than selectedPosition and returns the first checked row, or null
         * when none is checked.
         */
        DeviceMessage getSelectedDevice() {
            for (DeviceMessage device : devices) {
                if (device.checked) {
                    return device;
                }
            }

            return null;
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

            // A fresh row is inflated on each call, ignoring convertView, so colors and listeners
            // never carry over from another row.
            LinearLayout line = (LinearLayout) inflater.inflate(R.layout.view_device_list_radio, parent, false);

            TextView name = (TextView) line.findViewById(R.id.deviceName);

            TextView msg = (TextView) line.findViewById(R.id.deviceMsg);

            RadioButton radioButton = (RadioButton) line.findViewById(R.id.deviceRadio);

            // State is restored before the listener is attached, so this call does not run the
            // selection logic.
            radioButton.setChecked(devices.get(position).checked);

            radioButtons.put(position, radioButton);

            name.setText(devices.get(position).nickname);
            msg.setText(devices.get(position).status);

            // Red for the offline label. The gray test runs after it, so a status that matches
            // both ends up gray.
            if (getString(R.string.label_status_offline).equals(devices.get(position).status)) {
                msg.setTextColor(Color.argb(255, 218, 71, 71));
            }

            if (devices.get(position).status != null && devices.get(position).status.contains(getString(R.string.label_status_off))) {
                msg.setTextColor(Color.GRAY);
            }

            // Single selection: unchecking the previously selected row when another is checked
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        // Unchecking the old button calls this listener with false, which falls
                        // through without changing anything.
                        if (selectedPosition != -1) {
                            devices.get(selectedPosition).checked = false;
                            radioButtons.get(selectedPosition).setChecked(false);
                        }
                        devices.get(position).checked = true;
                        radioButtons.get(position).setChecked(true);
                        selectedPosition = position;
                    }
                }
            });

            return line;

        }
    }
}
