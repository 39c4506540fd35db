/*
 * A bottom-anchored dialog lists Bluetooth devices found by a scan and opens the Wi-Fi
 * configuration screen for the device that is tapped. addDevice may be called before the view
 * exists. Until then, devices wait in pendingDevices, and setupRecyclerView later hands that list
 * to the adapter as its data. After that, devices go straight to the adapter, skipping any whose
 * Bluetooth address is already listed. Ids from DeviceAddedEvent are collected in addedAddresses,
 * and the adapter reads that map to grey out matching rows while the click handlers use it to
 * ignore them. onDismiss forwards to an optional dismiss listener.
 */
package com.fenmedex.app.activity.deviceConfig;

import activity.HudDialogFragment;

import app.binding.BluetoothDeviceDialogBinding;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.bluetoothConfig.ActivityWiFiBluetoothConfig;
import com.fenmedex.app.activity.bluetoothConfig.BleScanner.BluetoothDeviceInfo;

import app.device.profile.DeviceHandlerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.DeviceAddedEvent;

import util.AppEventBus;
import util.DensityUtils;

public class BluetoothDeviceDialogFragment extends HudDialogFragment {

    /**
     * Filled from DeviceAddedEvent. Each key and its value are the same device id.
     */
    public final HashMap addedAddresses = new HashMap<String, String>();

    /**
     * Set in onCreateView; applyWindowLayout and setupRecyclerView both read it, so they must run
     * after inflation.
     */
    public BluetoothDeviceDialogBinding binding;

    /**
     * Stays null until onViewCreated runs setupRecyclerView; addDevice treats null as the sign to
     * queue devices instead.
     */
    public BluetoothDeviceAdapter adapter;

    /**
     * Holds devices that arrive before the adapter exists; setupRecyclerView passes this list as
     * the adapter's initial data.
     */
    public final List pendingDevices = new ArrayList<BluetoothDeviceInfo>();
    /**
     * Set by the hosting activity, which uses it to drop its reference to this dialog once it is
     * dismissed.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public String param;

    /**
     * The device id goes under "sn", the product id under "type" and the Bluetooth device object
     * under "bluetoothDevice".
     */
    private void openWifiConfig(BluetoothDeviceInfo device) {
        Intent intent = new Intent(getActivity(), ActivityWiFiBluetoothConfig.class);
        intent.putExtra("sn", device.deviceId);
        intent.putExtra("type", device.productId);
        intent.putExtra("bluetoothDevice", device.device);
        startActivity(intent);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new BluetoothDeviceAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // A tap on the row and a tap on the add button (registered in bindDeviceItem) behave the
        // same way. A device whose id is already in addedAddresses is ignored, so a greyed row
        // does nothing even though only its button is disabled.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            BluetoothDeviceInfo device = (BluetoothDeviceInfo) adapter.getData().get(i);
            if (addedAddresses.containsKey(device.deviceId)) {
                return;
            }
            openWifiConfig(device);
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            BluetoothDeviceInfo device = (BluetoothDeviceInfo) adapter.getData().get(i);
            if (addedAddresses.containsKey(device.deviceId)) {
                return;
            }
            openWifiConfig(device);
        });
        // Because this is pendingDevices, devices queued by addDevice before the view existed
        // appear as soon as the list is bound.
        adapter.setNewData(pendingDevices);
    }

    private void applyWindowLayout() {
        Window window;
        // When the fragment has no dialog or window, the layout is left unchanged rather than
        // failing.
        if (getDialog() == null || (window = getDialog().getWindow()) == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example, 16dp of side padding and 30dp of bottom padding on the decor view keep the
        // full-width card off the screen edges; both are converted to pixels first.
        int horizontalPadding = DensityUtils.dpToPx(16);
        int bottomPadding = DensityUtils.dpToPx(30);
        window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // A MATCH_PARENT width combined with the decor padding makes the card span the screen
        // minus 16dp on each side, while the height wraps the list.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * param1 is stored in the arguments so it survives recreation; onCreate reads it back into
     * param.
     */
    public static BluetoothDeviceDialogFragment newInstance(String param1) {
        BluetoothDeviceDialogFragment fragment = new BluetoothDeviceDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each event adds its id and then pushes the whole map to the adapter, which redraws every row
     * so the new device shows as added.
     */
    private void onDeviceFound(DeviceAddedEvent event) {
        String id = event.getDevice().id;
        addedAddresses.put(id, id);
        BluetoothDeviceAdapter.updateAddedDevices(adapter, addedAddresses);
    }

    /**
     * Before the adapter exists, a device is queued unless an equal entry is already pending.
     * After that, it is appended only if no listed row has the same Bluetooth address, so a device
     * reported twice by the scan gives a single row.
     */
    public void addDevice(BluetoothDeviceInfo device) {
        if (adapter == null) {
            if (!pendingDevices.contains(device)) {
                pendingDevices.add(device);
            }
            return;
        }
        if (!BluetoothDeviceAdapter.hasAddress(adapter, device.device.getAddress())) {
            adapter.addData(device);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BluetoothDeviceDialogBinding.inflateWithParent(inflater, container, false);
        // Window styling is applied right after inflation, and it is skipped if no dialog window
        // is available yet.
        applyWindowLayout();
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, and only then is the external listener told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event subscription is registered before setupRecyclerView creates the adapter that
        // onDeviceFound updates.
        AppEventBus.getInstance().observe(DeviceAddedEvent.class).to(lifecycleUntilDestroy()).subscribe(this::onDeviceFound);
        setupRecyclerView();
    }

    /**
     * An inner class, so bindDeviceItem can reach the fragment's context when looking up titles.
     */
    public class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDeviceInfo, BaseViewHolder> {

        /**
         * Starts empty; the first DeviceAddedEvent replaces it with the fragment's map, and from
         * then on both names refer to the same map.
         */
        public HashMap addedAddresses = new HashMap<String, String>();

        public BluetoothDeviceAdapter() {
            super(R.layout.view_recycler_item_search_bluetooth_device, null);
        }

        /**
         * Linear scan by Bluetooth address, whereas the grey-out and click checks match by
         * deviceId instead.
         */
        private boolean containsAddress(String address) {
            for (BluetoothDeviceInfo item : getData()) {
                if (item.device.getAddress().equals(address)) {
                    return true;
                }
            }
            return false;
        }

        private void setAddedAddresses(HashMap addrs) {
            addedAddresses = addrs;
            // Rebinds every row so the grey-out state matches the new map.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, BluetoothDeviceInfo item) {
            bindDeviceItem(helper, item);
        }

        public void bindDeviceItem(BaseViewHolder helper, BluetoothDeviceInfo device) {
            // Registering button_add is what makes the fragment's child-click listener fire for
            // this button.
            helper.addOnClickListener(R.id.button_add);
            // The shown name comes from the handler registered for the product id, not from the
            // Bluetooth name.
            helper.setText(R.id.text_name,
                    DeviceHandlerRegistry.getHandler(device.productId).getTitle(BluetoothDeviceDialogFragment.this.getContext()));
            helper.setText(R.id.text_sn, device.deviceId);
            CardView cardView = helper.getView(R.id.card_view);
            Button button = helper.getView(R.id.button_add);
            // Devices that were already added are shown greyed out and cannot be added again
            if (addedAddresses.containsKey(device.deviceId)) {
                cardView.setCardBackgroundColor(Color.parseColor("#F2F2F2"));
                button.setEnabled(false);
            } else {
                cardView.setCardBackgroundColor(Color.parseColor("#F7F7F7"));
                button.setEnabled(true);
            }
        }

        /**
         * Static forwarders that let the fragment call the adapter's private helpers.
         */
        public static boolean hasAddress(BluetoothDeviceAdapter adapter, String address) {
            return adapter.containsAddress(address);
        }

        public static void updateAddedDevices(BluetoothDeviceAdapter adapter, HashMap addresses) {
            adapter.setAddedAddresses(addresses);
        }
    }
}
