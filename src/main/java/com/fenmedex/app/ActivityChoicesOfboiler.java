/*
 * Lets the user choose devices of type 18 from the list returned by queryDevices and returns the
 * chosen serial numbers. handleDeviceList keeps type-18 devices, pre-checks those whose sn is in
 * the caller's "sns" extra and requests the status of the kept sns. The second callback writes a
 * status text and code into each kept item, then attaches DeviceAdapter, whose check boxes write
 * back into the same DeviceItem objects. The OK button puts the checked sns into "addSns" on the
 * launching intent and finishes with RESULT_OK. Both callbacks ignore errors, so a failed request
 * leaves the list without rows.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusFormatter;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChoicesOfboiler extends BaseActivity {

    @BindView(R.id.listDevice)
    ListView mListDevice;

    private DeviceAdapter adapter;
    private DeviceApi deviceManager = new DeviceApi();
    /**
     * Kept type-18 devices in response order; the adapter shows this same list object, so check
     * box changes land here.
     */
    private ArrayList<DeviceItem> deviceItems = new ArrayList<>();
    private String[] selectedSns;
    /**
     * Serial numbers of deviceItems, sent as the status query.
     */
    private ArrayList<String> snList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_discovery_operate_device);
        ButterKnife.bind(this);

        registerCallback();
        initToolbar();
    }

    private void registerCallback() {
        Device device = getIntent().getParcelableExtra("device");
        // Starts the device query; the list is filled later from statusCallback, not here.
        deviceManager.queryDevices(statusCallback);
    }

    private void initToolbar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.theme_color_grey_transparent));
        tb = (Toolbar) findViewById(R.id.tb);
        assert tb != null;
        setSupportActionBar(tb);
        tb.setTitle(getString(R.string.please_select_the_added_device));
    }

    private class DeviceItem {
        String nickname;
        String sn;
        int type;
        /**
         * Code from DeviceStatusHelper; getView shows 0 in red, 2 in gray and any other code in
         * the row's default color.
         */
        int status;
        String statusText;
        /**
         * Set from the caller's "sns" on load and toggled by the row's check box; onClick returns
         * the sn of each item where it is true.
         */
        boolean checked = false;

        @Override
        public String toString() {
            return "DevicesMsg{" +
                    "isChecked=" + checked +
                    ", deviceId='" + sn + '\'' +
                    ", deviceName='" + nickname + '\'' +
                    ", deviceMessage='" + statusText + '\'' +
                    '}';
        }
    }

    private class DeviceAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<DeviceItem> items;
        boolean[] checkedStates;

        DeviceAdapter(Context context, ArrayList<DeviceItem> newItems) {
            inflater = LayoutInflater.from(context);
            this.items = newItems;
            checkedStates = new boolean[newItems.size()];
        }

        ArrayList<DeviceItem> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_device_list_check_box, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.deviceName);
                holder.msgView = (TextView) convertView.findViewById(R.id.deviceMsg);
                // The text colors are captured once when a row is inflated, so a recycled row can
                // be reset before a status color is applied.
                holder.defaultColors = holder.msgView.getTextColors();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.deviceChecked);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(items.get(position).nickname);
            holder.msgView.setText(items.get(position).statusText);
            // The old listener is removed before setChecked, otherwise a recycled row would write
            // this row's state into the item it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(items.get(position).checked);

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes into the shared DeviceItem, so the choice survives scrolling and is
                    // seen by onClick.
                    items.get(position).checked = isChecked;
                }
            });

            // Resetting first keeps a red or gray color from a recycled row off rows with other
            // codes.
            holder.msgView.setTextColor(holder.defaultColors);
            if (items.get(position).status == 0) holder.msgView.setTextColor(Color.argb(255, 218, 71, 71));
            if (items.get(position).status == 2) holder.msgView.setTextColor(Color.GRAY);

            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            TextView msgView;
            CheckBox checkBox;
            ColorStateList defaultColors;
        }
    }

    //API申请所有设备ID的回调函数
    ApiCallback statusCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(JSONObject response) {
            handleDeviceList(response);
        }

        @Override
        public void onError(ApiException e) {
        }
    };

    private void handleDeviceList(JSONObject response) {
        JSONArray devices = response.optJSONArray("devices");
        Log.i("mynewjson", "success");
        Log.i("mynewjson", response.toString());
        for (int i = 0; i < devices.length(); ++i) {
            try {
                JSONObject obj = devices.getJSONObject(i);
                DeviceItem item = new DeviceItem();
                item.sn = obj.optString("sn");
                item.nickname = obj.optString("nickname");
                item.type = obj.optInt("type");
                // The caller's "sns" is read for each device; a device is pre-checked when its sn
                // matches any entry, ignoring case, before the type filter below.
                String[] sns = getIntent().getExtras().getStringArray("sns");
                if (containsSn(item.sn, sns)) {
                    item.checked = true;
                }
                // Only devices of type 18 are kept; all others are parsed and then dropped.
                if (item.type == 18) {
                    deviceItems.add(item);
                    snList.add(item.sn);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String[] allSns = new String[snList.size()];
        Log.i("insns", "" + allSns.length);
        // allSns is sized to snList, so toArray fills it in place.
        snList.toArray(allSns);

        // The status request is chained here so it runs only after deviceItems is complete.
        deviceManager.queryDeviceStatus(allSns, listCallback);
    }

    //API申请所有设备状态的回调函数
    ApiCallback listCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(JSONObject response) {
            JSONArray jsonArray = response.optJSONArray("dev");
            // Both steps match items by sn, so the order of entries in the response does not
            // matter.
            applyDeviceStatus(jsonArray);
            applyDeviceType(jsonArray);

            // With no type-18 devices no adapter is set, and onClick then returns an empty
            // "addSns".
            if (!deviceItems.isEmpty()) {
                adapter = new DeviceAdapter(ActivityChoicesOfboiler.this, deviceItems);
                mListDevice.setAdapter(adapter);
            }
        }

        @Override
        public void onError(ApiException e) {
        }
    };

    // API查询到的设备状态分配给相应的设备
    private void applyDeviceStatus(JSONArray jsonArray) {
        HashMap<String, String> statusSet = new HashMap<>();
        DeviceStatusFormatter mDeviceStatusFormatter = new DeviceStatusFormatter();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);

                String sn = obj.optString("sn");
                // An entry flagged "offline" shows the offline label; any other entry is described
                // by DeviceStatusFormatter.
                String statusText = obj.optBoolean("offline") ?
                        getString(R.string.label_status_offline) :
                        mDeviceStatusFormatter.formatStatus(obj);
                // A repeated sn keeps the last entry's text.
                statusSet.put(sn, statusText);

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed entry ends the method before any text is assigned, so every item
                // keeps its previous statusText.
                return;
            }
        }
        for (DeviceItem item : deviceItems) {
            // An item whose sn was not in the response gets null, which shows as an empty message.
            item.statusText = statusSet.get(item.sn);
        }
    }

    // API查询到的设备状态码分配给相应的设备
    private void applyDeviceType(JSONArray jsonArray) {
        HashMap<String, Integer> typeSet = new HashMap<>();
        Log.i("myjson", jsonArray.toString());
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);

                String sn = obj.optString("sn");
                Integer type = DeviceStatusHelper.getStatus(obj);
                typeSet.put(sn, type);

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        if (!deviceItems.isEmpty()) {
            for (DeviceItem item : deviceItems) {
                // Items missing from the response keep status 0 and are colored like code 0; the
                // null check also avoids unboxing a null Integer.
                if (item.sn != null && typeSet.get(item.sn) != null) {
                    item.status = typeSet.get(item.sn);
                }
            }
        }
    }

    /**
     * Case-insensitive membership test; an empty array gives false.
     */
    private boolean containsSn(String sn, String[] sns) {
        boolean ret = false;
        for (String s : sns) {
            if (s.equalsIgnoreCase(sn)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @OnClick(R.id.buttonOK)
    public void onClick() {
        // getItems returns the list the adapter was built from, which is deviceItems itself.
        if (adapter != null) deviceItems = adapter.getItems();

        ArrayList<String> selectedSnsList = new ArrayList<>();
        for (DeviceItem item : deviceItems) {
            if (item.checked)
                selectedSnsList.add(item.sn);
        }

        // An empty selection gives a zero-length array, not null.
        selectedSns = new String[selectedSnsList.size()];
        selectedSnsList.toArray(selectedSns);

        // The launching intent is reused, so the result also carries the extras it came with, such
        // as "sns".
        Intent intent = getIntent();
        intent.putExtra("addSns", selectedSns);
        setResult(RESULT_OK, intent);
        finish();
    }
}
