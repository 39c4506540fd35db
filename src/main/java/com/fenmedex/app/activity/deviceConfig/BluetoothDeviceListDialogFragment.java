/*
 * Shows a bottom-anchored dialog listing Bluetooth devices found by a scan, each row showing a
 * type name, a serial number and an add button. Devices passed to addDevice before the recycler
 * exists are held in pendingDevices, which setupRecycler gives to the adapter as its first data.
 * Devices arriving later are appended, skipping repeated Bluetooth addresses. Each
 * DeviceAddedEvent from the event bus records a serial number, and the adapter greys out and
 * disables those rows. Tapping a row that is not recorded opens ActivityWiFiBluetoothConfig, and
 * dismissal is passed on to an optional listener.
 */
package com.fenmedex.app.activity.deviceConfig;

import devicetype.DeviceTypes;

import util.EventBus;
import util.DensityUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner;
import com.fenmedex.app.activity.bluetoothConfig.ActivityWiFiBluetoothConfig;
import com.fenmedex.app.component.BaseDialogFragment;
import com.fenmedex.app.databinding.FragmentDialogBluetoothDeviceBinding;

import event.DeviceAddedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BluetoothDeviceListDialogFragment extends BaseDialogFragment {

    /**
     * The value is stored under "param1" and read back into arg1 in onCreate.
     */
    public static BluetoothDeviceListDialogFragment newInstance(String param1) {
        BluetoothDeviceListDialogFragment fragment = new BluetoothDeviceListDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentDialogBluetoothDeviceBinding binding;
    public String arg1;

    /**
     * Keyed by serial number (key and value are the same string), so it works as a set of serials
     * already added.
     */
    public final HashMap<String,String> addedAddresses = new HashMap<>();
    public DeviceAdapter deviceAdapter;
    /**
     * Buffer for devices that arrive before setupRecycler creates the adapter; repeats are dropped
     * using the list's equals-based contains.
     */
    public final List<BleScanner.BleDeviceInfo> pendingDevices = new ArrayList<>();

    public class DeviceAdapter extends BaseQuickAdapter<BleScanner.BleDeviceInfo, BaseViewHolder> {

        public DeviceAdapter() {
            super(R.layout.view_recycler_item_search_bluetooth_device, null);
        }
        /**
         * Replaced as a whole by setAddedSns; convert checks each row's serial against it.
         */
        public HashMap<String, String> addedSns = new HashMap<>();

        @Override
        public void convert(@NonNull BaseViewHolder holder, BleScanner.BleDeviceInfo item) {
            // 点击“添加”时触发 onItemChildClick
            holder.addOnClickListener(R.id.button_add);
            holder.setText(R.id.text_name, DeviceTypes.fromType(item.type).getName(BluetoothDeviceListDialogFragment.this.getContext()));
            holder.setText(R.id.text_sn, item.sn);

            CardView cardView = holder.getView(R.id.card_view);
            Button btnAdd = holder.getView(R.id.button_add);

            // Rows whose serial is already added get a darker card and a disabled add button; the
            // else branch resets recycled views to the enabled look.
            if (addedSns.containsKey(item.sn)) {
                cardView.setCardBackgroundColor(Color.parseColor("#F2F2F2"));
                btnAdd.setEnabled(false);
            } else {
                cardView.setCardBackgroundColor(Color.parseColor("#F7F7F7"));
                btnAdd.setEnabled(true);
            }
        }

        /**
         * Linear scan over the current rows comparing Bluetooth addresses, used to stop the same
         * device being listed twice.
         */
        private boolean hasAddress(String address) {
            for (BleScanner.BleDeviceInfo info : getData()) {
                if (info.device.getAddress().equals(address)) {
                    return true;
                }
            }
            return false;
        }

        private void setAddedSns(HashMap<String,String> sns) {
            // Takes the caller's map itself, so later puts into it are seen, but rows only redraw
            // when notifyDataSetChanged runs here.
            this.addedSns = sns;
            notifyDataSetChanged();
        }

    }

    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arg1 = getArguments().getString("param1");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogBluetoothDeviceBinding.inflate(inflater, container, false);
        setupWindow();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subscription goes through autoDispose(), and each event marks a device as added in
        // the list.
        EventBus.getDefault().observe(DeviceAddedEvent.class)
                .to(autoDispose())
                .subscribe(this::onDeviceFound);

        setupRecycler();
    }

    private void onDeviceFound(DeviceAddedEvent event) {
        String sn = event.getDevice().sn;
        // Adding the same serial again only overwrites its entry, so repeated events leave the map
        // unchanged.
        addedAddresses.put(sn, sn);
        deviceAdapter.setAddedSns(addedAddresses);
    }

    /**
     * Before the adapter exists, duplicates are judged by equals on the info object. Afterwards
     * they are judged by Bluetooth address through hasAddress.
     */
    public void addDevice(BleScanner.BleDeviceInfo deviceInfo) {
        if (deviceAdapter == null) {
            if (!pendingDevices.contains(deviceInfo)) {
                pendingDevices.add(deviceInfo);
            }
            return;
        }

        if (!deviceAdapter.hasAddress(deviceInfo.device.getAddress())) {
            deviceAdapter.addData(deviceInfo);
        }
    }

    private void openConfig(BleScanner.BleDeviceInfo item) {
        Intent intent = new Intent(getActivity(), ActivityWiFiBluetoothConfig.class);
        intent.putExtra("sn", item.sn);
        intent.putExtra("type", item.type);
        // The device object is passed as an extra, so the config screen receives the scanned
        // device itself, not just its serial number.
        intent.putExtra("bluetoothDevice", item.device);
        startActivity(intent);
    }

    private void setupRecycler() {
        binding.deviceRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        deviceAdapter = new DeviceAdapter();
        deviceAdapter.bindToRecyclerView(binding.deviceRecycler);

        // 点击 item 本体
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            BleScanner.BleDeviceInfo item = deviceAdapter.getData().get(position);
            if (addedAddresses.containsKey(item.sn)) return; // 只处理“未添加”的卡片点击
            openConfig(item);
        });

        // 点击“添加”按钮
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Same gate and action as a tap on the row, so the button and the card behave alike.
            BleScanner.BleDeviceInfo item = deviceAdapter.getData().get(position);
            if (addedAddresses.containsKey(item.sn)) return; // 已添加不处理
            openConfig(item);
        });

        // Rows buffered before the adapter existed become its initial data.
        deviceAdapter.setNewData(pendingDevices);
    }

    private void setupWindow() {
        // Called from onCreateView; both the dialog and its window may be absent, and in that case
        // the layout is left unchanged.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // 让底部有一点空隙
                window.getDecorView().setPadding(DensityUtils.dp(16), 0, DensityUtils.dp(16), DensityUtils.dp(30));

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                // Full width and content height, pinned to the bottom with a transparent
                // background, so only the padded content looks like a floating sheet.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

}
