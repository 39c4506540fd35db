/*
 * Shows the devices that can take part in a scene and are not already in it, and passes the one
 * the user configures back to the caller. Loading uses two chained requests: the device-list
 * response supplies serial numbers, and those serials drive the status request. Status entries
 * whose scene-support value is above zero become rows, minus any serial passed in the "devices"
 * extra. Tapping a row opens the action screen with request code 0xA3, and an OK result from it
 * becomes this screen's result. A loading dialog covers the screen from startup until the list is
 * bound.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.SceneDeviceBean;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.DeviceStatusHelper;
import com.fenmedex.app.widget.LoadingDialog;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc   : 选择需要进行控制的设备
 */

public class ActivitySceneAddSceneSelectDevice extends BaseActivity {

    /**
     * Filled by the generated binding during ButterKnife.bind in onCreate, so it is null before
     * that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private DeviceApi deviceManager = new DeviceApi();
    /**
     * Only the status callback appends to this list and nothing clears it, so each successful
     * status response adds its rows to any already present.
     */
    List<SceneDeviceBean> deviceList = new ArrayList<>();
    public SceneDeviceAdapter adapter;
    /**
     * Serials already in the scene, read from the "devices" extra; each one removes its matching
     * row before the list is shown.
     */
    private String[] selectedSns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_add_scene_select_device);
        ButterKnife.bind(this);

        // initViews touches mRecyclerView, so it has to run after ButterKnife.bind above.
        initViews();
        initToolbar();
    }

    @SuppressLint("ResourceType")
    private void initToolbar() {

        StatusBarUtil.setStatusBar(this, 0);

        toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        //去除默认Title显示
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    private void initViews() {
        // Shown before the first request; it is dismissed when the status response has been bound,
        // or when the back key is pressed.
        LoadingDialog.show(this);
        selectedSns = getIntent().getStringArrayExtra("devices");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadDevices();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the loading dialog so it does not stay up while a request is pending; the
        // key still goes to the superclass so normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoadingDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class SceneDeviceAdapter extends RecyclerView.Adapter<SceneDeviceAdapter.ItemViewHolder> {

        List<SceneDeviceBean> devices;

        private SceneDeviceAdapter(List<SceneDeviceBean> contents) {
            this.devices = contents;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ActivitySceneAddSceneSelectDevice.this).inflate(R.layout.view_scene_add_scene_select_device_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            // The click listener uses the position captured here, so a tap sends the bean that sat
            // at this index when the row was bound.
            final int position = itemViewHolder.getAdapterPosition();
            String name = devices.get(i).nickname;

            itemViewHolder.nameView.setText(name);

            itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ActivitySceneAddSceneSelectDevice.this, ActivitySceneDeviceAddAction.class);
                    // No "position" extra is sent, so the action screen reads its default of -1
                    // and treats the device as a new entry.
                    intent.putExtra("sceneInfo", devices.get(position));
                    startActivityForResult(intent, 0xA3);
                }
            });
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            LinearLayout itemLayout;

            private ItemViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.textName);
                itemLayout = itemView.findViewById(R.id.layoutItem);
            }
        }
    }

    /**
     * Starts the request chain; the results arrive only through deviceIdsCallback and then
     * deviceDetailsCallback.
     */
    public void loadDevices() {
        deviceManager.getDevices(deviceIdsCallback);
    }

    ApiCallback deviceIdsCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject rsp) {
            Logger.d("scene select device rsp1:" + rsp, new Object[0]);

            JSONArray deviceIds = rsp.optJSONArray("devices");
            // The serial array matches the response array in length and order; index i holds entry
            // i's "sn", or an empty string if that key is missing.
            String[] deviceIdArray = new String[deviceIds.length()];
            for (int i = 0; i < deviceIds.length(); i++) {
                JSONObject deviceid = deviceIds.optJSONObject(i);
                SceneDeviceBean bean = new SceneDeviceBean();
                bean.sn = deviceid.optString("sn");
                bean.nickname = deviceid.optString("nickname");
                bean.type = deviceid.optInt("type");
                bean.subType = deviceid.optInt("subtype");
                deviceIdArray[i] = deviceid.optString("sn");
            }

            // The status request is issued only after the list request succeeds, so an error in
            // the first step ends the chain with a toast.
            deviceManager.getDevicesStatus(deviceIdArray, deviceDetailsCallback);
        }

        @Override
        public void onError(ApiException e) {
            ToastUtil.show(ActivitySceneAddSceneSelectDevice.this, e.getLocalizedMessage());
        }
    };

    ApiCallback deviceDetailsCallback = new ApiCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject response) {
            Logger.d("scene select device rsp2:" + response, new Object[0]);

            JSONArray devices = response.optJSONArray("dev");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.optJSONObject(i);
                // Only entries whose scene-support value is above zero become rows; deviceInfo
                // keeps the entry's full JSON text for the next screen.
                if (DeviceStatusHelper.getSceneSupport(device) > 0) {
                    SceneDeviceBean bean = new SceneDeviceBean();
                    bean.sn = device.optString("sn");
                    bean.type = device.optInt("type");
                    bean.subType = device.optInt("subtype");
                    bean.nickname = device.optString("nickname");
                    bean.deviceInfo = device.toString();
                    deviceList.add(bean);
                }
            }

            // 去掉场景中已选的设备
            for (String sn : selectedSns) {
                for (int i = 0; i < deviceList.size(); i++) {
                    if (sn.equals(deviceList.get(i).sn)) {
                        deviceList.remove(i);
                        break;
                    }
                }
            }

            // A new adapter is built over deviceList on every successful response, and the dialog
            // closes only after the list is attached.
            adapter = new SceneDeviceAdapter(deviceList);
            mRecyclerView.setAdapter(adapter);

            LoadingDialog.dismiss();
        }

        @Override
        public void onError(ApiException e) {
            ToastUtil.show(ActivitySceneAddSceneSelectDevice.this, e.getLocalizedMessage());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The configured device goes back to this
        // screen's caller unchanged, and the list screen closes with it.
        if (data != null && resultCode == RESULT_OK && requestCode == 0xA3) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
