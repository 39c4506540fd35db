/*
 * Adds a device to the account. The user enters or picks a serial, a name and the device password;
 * the add button checks the inputs and the local DeviceStore, then calls DeviceApi.addDevice,
 * whose reply goes to DeviceAddResponseListener. LocalDiscoverService is bound in onCreate and
 * released in onDestroy, so discovery spans the whole screen. refreshDevices lists the discovered
 * serials that are not yet stored, and taps on them go to DeviceItemClickListener, which gets the
 * ID layout. A "dev_id" extra pre-fills and locks the serial.
 */
package com.fenmedex.smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.data.DeviceStore;
import com.fenmedex.smart.service.DeviceDiscoverer;
import com.fenmedex.smart.service.DiscoveredDevice;
import com.fenmedex.smart.service.LocalDiscoverService;
import com.fenmedex.smart.util.CommonUtils;
import com.fenmedex.smart.util.DeviceApi;
import com.fenmedex.smart.util.StatusBarUtils;
import toast.ToastUtils;
import com.torvelia.code.fenmedex.R;

import java.util.ArrayList;

public class ActivityAppDeviceAdd extends BaseActivity implements View.OnClickListener {

    private EditText deviceIdInput;
    private EditText deviceNameInput;
    private EditText passwordInput;

    private ListView deviceListView;

    // 绑定局域网扫描服务
    DeviceDiscoverer discoverService = null;
    private ServiceConnection serviceConnection = null;
    /**
     * Unregistered from LocalBroadcastManager in releaseResources.
     */
    BroadcastReceiver receiver = new DeviceAddReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_device_add);
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));

        Toolbar toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        Button addButton = findViewById(R.id.buttonAdd);
        addButton.setOnClickListener(this);

        TextInputLayout deviceInputIdLayout = findViewById(R.id.inputLayoutDeviceID);
        deviceIdInput = deviceInputIdLayout.getEditText();
        deviceNameInput = findViewById(R.id.inputLayoutDeviceName);
        passwordInput = findViewById(R.id.exist_device_passwd);
        deviceNameInput.setOnEditorActionListener(new DeviceNameEditorActionListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String sn = bundle.getString("dev_id");
            // A non-empty serial from the starting Intent is shown and made read-only by removing
            // the key listener.
            if (sn != null && !TextUtils.isEmpty(sn)) {
                com.orhanobut.logger.Logger.d("add", sn);
                CommonUtils.setInputText(deviceInputIdLayout, sn);
                deviceIdInput.setKeyListener(null);
            }
        }

        // 设备列表
        adapter = new ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                new ArrayList<String>()
        );
        deviceListView = findViewById(R.id.localDeviceListView);
        deviceListView.setEmptyView(findViewById(R.id.empty));
        // The adapter starts empty and must exist before refreshDevices runs, because
        // updateDeviceList clears and refills it; ListView shows the empty view while it has no
        // items.
        deviceListView.setAdapter(adapter);
        deviceListView.setOnItemClickListener(new DeviceItemClickListener(this, deviceInputIdLayout));

        // 绑定设备发现服务
        bindDiscoverService();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 释放连接发现器广播接受器、连接相关的资源
        releaseResources();

        super.onDestroy();
    }

    final void refreshDevices() {
        // discoverService is package-visible and stays null unless assigned; until then this does
        // nothing.
        if (discoverService != null) {
            updateDeviceList(discoverService.getDevices());
        }
    }

    @Override
    public void onClick(View v) {

        boolean cancel = false;
        View focusView = null;

        // Only the add button registers this listener, so any other id falls through with no
        // effect.
        switch (v.getId()) {

            case R.id.buttonAdd:

                // Only the serial and password are checked, and the name may be empty; checks stop
                // at the first failure, so an empty serial leaves the password unchecked.
                String sn = deviceIdInput.getText().toString().trim();
                String deviceName = deviceNameInput.getText().toString().trim();
                String passwordString = passwordInput.getText().toString();

                // 非法参数检查
                if (TextUtils.isEmpty(sn)) {
                    deviceIdInput.setError(getString(R.string.msg_error_cannot_be_empty));
                    focusView = deviceIdInput;
                    cancel = true;
                } else if (TextUtils.isEmpty(passwordString) || !isPasswordValid(passwordString)) {
                    passwordInput.setError(getString(R.string.msg_error_password_too_short));
                    focusView = passwordInput;
                    cancel = true;
                }

                if (cancel) {
                    // There was an error; don't attempt add and focus the first form field with an error.
                    focusView.requestFocus();
                } else {
                    // 设备已添加过则提示
                    if (DeviceStore.isDeviceAdded(this, sn)) {
                        // A serial already in DeviceStore gets a toast, and the method returns
                        // without any network call.
                        ToastUtils.show(this, getString(R.string.msg_error_device_existed));
                        return;
                    }

                    // The name, serial and password are also handed to DeviceAddResponseListener,
                    // together with this activity.
                    new DeviceApi(this).addDevice(sn, deviceName, passwordString,
                            new DeviceAddResponseListener(this, deviceName, sn, passwordString));
                }

                break;
        }
    }

    // 密码长度大于4即可
    private boolean isPasswordValid(String password) {
        // Five or more characters pass; a four-character password fails.
        return password.length() > 4;
    }

    /* 绑定设备发现服务 */
    private void bindDiscoverService() {
        serviceConnection = new DeviceAddServiceConnection(this);
        Intent i = new Intent(this, LocalDiscoverService.class);
        bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /*  释放连接发现器广播接受器、连接相关的资源 */
    private void releaseResources() {

        if (null != discoverService) {
            discoverService = null;
        }

        if (null != serviceConnection) {
            // Clearing the field after unbinding keeps a repeated call from unbinding twice.
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(receiver);
    }

    private void updateDeviceList(ArrayList<DiscoveredDevice> discoveredDevices) {
        // 更新设备列表
        com.orhanobut.logger.Logger.i(discoveredDevices.toString());
        // The list is rebuilt from scratch on each update and keeps only serials not yet in
        // DeviceStore; e.g. three found devices with one already stored give two rows.
        adapter.clear();
        for (DiscoveredDevice discoveredDevice : discoveredDevices) {
            if (!DeviceStore.isDeviceAdded(this, discoveredDevice.sn)) {
                adapter.add(discoveredDevice.sn);
            }
        }
        adapter.notifyDataSetChanged();
        // The header is hidden whenever no rows remain after filtering.
        if (adapter.isEmpty()) {
            findViewById(R.id.listHead).setVisibility(View.GONE);
        } else {
            findViewById(R.id.listHead).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declared here but created in onCreate, so it is null before that.
     */
    ArrayAdapter adapter;
}
