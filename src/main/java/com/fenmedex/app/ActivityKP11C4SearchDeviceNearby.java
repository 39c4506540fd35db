/*
 * Lists sub-devices reported in JSON responses whose addresses are not among those known at start,
 * and lets the user start a new search. On create it binds views, sets up the toolbar and an empty
 * list adapter, then records the address and count of each known sub-device from deviceStatus.
 * Tapping the scan area starts an animation and sends a search request carrying the zone type from
 * the launching intent. A response whose subdev_status array is longer than the known count
 * replaces the adapter's list with the entries that have unknown addresses. When each row is
 * bound, its icon and label are chosen from its zone type.
 */
package com.fenmedex.app;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityKP11C4SearchDeviceNearby extends BaseActivity2 {
    private static final String TAG = ActivityKP11C4SearchDeviceNearby.class.getSimpleName();
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.deviceFindList)
    RecyclerView deviceFindList;

    @BindView(R.id.scan_device)
    LinearLayout scanDevice;
    @BindView(R.id.scanDeviceImageView)
    ImageView scanDeviceImageView;

    private DeviceAdapter adapter;
    /**
     * Zone type read from the launching intent and sent as search_zonetype by onScanClicked.
     */
    private int zoneType;
    /**
     * Count of sub-devices in deviceStatus at start; onResponse ignores any response with this
     * many entries or fewer.
     */
    private int deviceNum;
    /**
     * Addresses of the sub-devices known at start. Only loadKnownDevices fills it, so every
     * response is compared against the same starting set.
     */
    private ArrayList<String> foundAddresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp11c4_find_device_nearby);
        // Must run before initViews, which uses deviceFindList through the bound field.
        ButterKnife.bind(this);
        // initViews creates the adapter, so it has to run before any response reaches onResponse
        // and calls adapter.updateDevices.
        initViews();
        loadKnownDevices();
    }

    @Override
    protected void onResponse(JSONObject response) {
        super.onResponse(response);
        Logger.d("kp11c4 rsp=" + response.toString());
        try {
            JSONArray jsonArray = response.getJSONArray("subdev_status");
            // Example: with deviceNum 2 and a response listing three sub-devices, two of them
            // known, the list is replaced by one row. A response with two or fewer entries leaves
            // the list unchanged.
            if (jsonArray.length() > deviceNum) {
                ArrayList<NearbyDevice> newDevices = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject deviceJson = jsonArray.optJSONObject(i);
                    String address = deviceJson.optString("IEEE_addr");
                    // Name and icon set below are placeholders; fillByZoneType overwrites both
                    // when the row is bound.
                    if (isNewAddress(address)) {
                        NearbyDevice device = new NearbyDevice();
                        device.sn = address;
                        device.zoneType = deviceJson.optInt("zonetype");
                        device.name = "--";
                        device.iconRes = R.drawable.smart_unknown;
                        newDevices.add(device);
                    }
                }
                // Replaces the list rather than appending to it, so devices shown from an earlier
                // response disappear unless this response lists them again.
                adapter.updateDevices(newDevices);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan by string equality over the starting addresses. address must be non-null because
     * equals is called on it.
     */
    private boolean isNewAddress(String address) {
        for (int i = 0; i < foundAddresses.size(); i++) {
            if (address.equals(foundAddresses.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void loadKnownDevices() {
        // Falls back to 13 when the intent has no zonetype extra; 13 is 0x0D, the first case
        // handled in fillByZoneType.
        zoneType = getIntent().getIntExtra("zonetype", 13);
        String subdevs = deviceStatus.optString("subdev_status");
        try {
            JSONArray knownDevices = new JSONArray(subdevs);
            // deviceNum is read only after the array parses. If subdev_status is not a valid JSON
            // array, deviceNum stays 0 and no addresses are recorded, so any later response with
            // at least one entry rebuilds the list with all of its entries.
            deviceNum = deviceStatus.optInt("subdev_num");
            for (int i = 0; i < knownDevices.length(); i++) {
                JSONObject deviceJson = knownDevices.optJSONObject(i);
                String address = deviceJson.optString("IEEE_addr");
                foundAddresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Row model: sn and zoneType come from the response, while name and iconRes are filled from
     * zoneType when the row is bound.
     */
    private class NearbyDevice {
        private String name;
        private String sn;
        int iconRes;
        private int zoneType;
    }

    private void initViews() {
        // status bar
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        // toolbar
        tb = findViewById(R.id.tb);
        tb.setTitle(getString(R.string.scanning_nearby_equipment));
        setSupportActionBar(tb);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 找到的设备
        deviceFindList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        deviceFindList.setItemAnimator(new DefaultItemAnimator());
        deviceFindList.setHasFixedSize(true);
        // Starts empty; rows appear only after a qualifying response.
        adapter = new DeviceAdapter(getBaseContext(), new ArrayList<NearbyDevice>());
        deviceFindList.setAdapter(adapter);
    }

    private class DeviceAdapter extends RecyclerView.Adapter {
        ArrayList<NearbyDevice> devices;
        Context context;

        private DeviceAdapter(Context context, ArrayList<NearbyDevice> devs) {
            this.devices = devs;
            this.context = context;
        }

        /**
         * Swaps in the given list by reference and redraws every row.
         */
        private void updateDevices(ArrayList<NearbyDevice> newDevices) {
            this.devices = newDevices;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        public DeviceViewHolder createHolder(ViewGroup viewGroup, int type) {
            View child = View.inflate(getBaseContext(), R.layout.search_device_near_item, null);
            return new DeviceViewHolder(child);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Sets iconRes and name on the passed device from its zone type and returns that same
         * object. Example: zone type 40 gives the smoke detector drawable and the smoke_sensor
         * string, and any value without a case gets smart_unknown and a fixed text label.
         */
        private NearbyDevice fillByZoneType(int zoneType, NearbyDevice device) {
            switch (zoneType) {
                case 0x0D:
                    device.iconRes = R.drawable.smart_infrared_detector;
                    device.name = getString(R.string.infrared_sensor);
                    break;
                case 0x8BBB:
                    device.iconRes = R.drawable.smart_pgm_detector;
                    device.name = getString(R.string.pgm_relay);
                    break;
                case 0x0225:
                    device.iconRes = R.drawable.smart_police_detector;
                    device.name = getString(R.string.the_alarm);
                    break;
                case 0x8AAA:
                    device.iconRes = R.drawable.smart_door_ring_detector;
                    device.name = getString(R.string.the_doorbell);
                    break;
                case 0x15:
                    device.iconRes = R.drawable.smart_door_detector;
                    device.name = getString(R.string.smart_gate);
                    break;
                case 0x2C:
                    device.iconRes = R.drawable.smart_sos_detector;
                    device.name = getString(R.string.distress_sensor);
                    break;
                case 0x10F:
                    device.iconRes = R.drawable.smart_telecontroller_detector;
                    device.name = "遥控1";
                    break;
                case 0x115:
                    device.iconRes = R.drawable.smart_telecontroller_detector;
                    device.name = "遥控2";
                    break;
                case 0x21D:
                    device.iconRes = R.drawable.smart_telecontroller_detector;
                    device.name = "遥控3";
                    break;
                case 0x2D:
                    device.iconRes = R.drawable.smart_shock_for_police_detector;
                    device.name = getString(R.string.vibration_alarm);
                    break;
                case 40:
                    device.iconRes = R.drawable.smart_smoke_detector;
                    device.name = getString(R.string.smoke_sensor);
                    break;
                case 42:
                    device.iconRes = R.drawable.smart_drawn_detector;
                    device.name = getString(R.string.flooding_sensor);
                    break;
                case 43:
                    device.iconRes = R.drawable.smart_ch4_detector;
                    device.name = getString(R.string.gas_sensor);
                    break;
                default:
                    device.iconRes = R.drawable.smart_unknown;
                    device.name = "暂不支持";
                    break;
            }
            return device;
        }

        public void bindDevice(DeviceViewHolder deviceViewHolder, int position) {
            // fillByZoneType changes the stored device in place, so its name and icon stay filled
            // after the first bind.
            NearbyDevice trivalDevice = devices.get(position);
            NearbyDevice trivalAttachDevice = fillByZoneType(trivalDevice.zoneType, trivalDevice);

            deviceViewHolder.icon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), trivalAttachDevice.iconRes));
            deviceViewHolder.name.setText(trivalAttachDevice.name);
            deviceViewHolder.sn.setText(trivalAttachDevice.sn);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a DeviceViewHolder.
            bindDevice((DeviceViewHolder) holder, position);
        }
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView sn;
        private TextView addDetector;

        private DeviceViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.deviceIcon);
            name = (TextView) view.findViewById(R.id.name);
            sn = (TextView) view.findViewById(R.id.sn);
            addDetector = (TextView) view.findViewById(R.id.addDetector);
        }
    }

    @OnClick(R.id.scan_device)
    public void onScanClicked() {
        // LinearInterpolator keeps the scan animation moving at a constant speed instead of the
        // default easing.
        Animation scanImageAnim = AnimationUtils.loadAnimation(this, R.anim.scan_image);
        LinearInterpolator lin = new LinearInterpolator();
        scanImageAnim.setInterpolator(lin);
        scanDeviceImageView.startAnimation(scanImageAnim);
        JSONObject scanReq = new JSONObject();
        try {
            // The int literal 0xFFFFFFFF has all 32 bits set, so as a Java int it is -1, and that
            // value is stored for both halves.
            scanReq.put("search_IEEE_H", 0xFFFFFFFF);
            scanReq.put("search_IEEE_L", 0xFFFFFFFF);
            scanReq.put("search_zonetype", zoneType); //检测器的分类 0x0D 红外;
            scanReq.put("p_w", AppData.devicePassword);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the request fails, the method returns here and nothing is sent.
            return;
        }
        sendRequest(scanReq);
    }
}
