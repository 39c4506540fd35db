/*
 * Lists a gateway's sub-devices in a two-column grid and keeps the list current by polling the
 * gateway. onViewCreated wires the empty-state button and calls setupRecyclerView, which starts
 * the polling stream, keeps its trigger subject in pollTrigger, and builds the adapter. Each poll
 * fetches stored messages and sub-device status together, saves the messages, and passes the
 * merged status to showSubdevices, which rebuilds the whole list. Taps open a dialog chosen by
 * zone type. Long presses open a rename/delete menu whose commands go through sendCommand, and
 * each command ends by pushing pollTrigger for a fresh poll.
 */
package com.fenmedex.app.fragment;

import model.SubdeviceItem;

import model.ZoneType;

import activity.HudFragment;

import app.log.Logger2;

import app.storage.ProtectMessageDao;

import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import app.binding.HostSubDeviceFragmentBinding;
import app.binding.PopKp11c4SubdevLongClickMenuBinding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.SafetyRecyclerAdapter;
import app.api.DeviceApi;
import com.fenmedex.app.device.infrared.kp5c3Gateway.ActivityDeviceInfraredGatewayParamSet;
import com.fenmedex.app.device.infrared.kp5c3Gateway.ActivityDeviceInfraredGatewaySelectType;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import app.util.CommonUtils;
import app.util.DeviceDialogs;

import util.JsonUtils;
import util.RxUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.ToastUtils2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself with the adapter as both the tap and the long-press listener.
 */
public class GatewaySubdeviceListFragment extends HudFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    public Device device;
    public HostSubDeviceFragmentBinding binding;
    public SafetyRecyclerAdapter adapter;
    /**
     * Set by setupRecyclerView. Pushing any value into it starts a poll at once, outside the
     * four-second timer, and onResume and sendCommand both rely on this.
     */
    public PublishSubject<Long> pollTrigger;
    /**
     * Holds the last response passed to showSubdevices. It starts as a JSON null node, so it is
     * never Java null.
     */
    public JsonNode lastStatus = JsonUtils.nullNode();


    /**
     * Merges manual triggers with a timer that fires at once and then every four seconds, and
     * drops ticks while the fragment is hidden. switchMapMaybe drops an unfinished query when a
     * newer tick arrives, so only the newest result goes on. Every request reuses the one payload
     * built here.
     */
    private PublishSubject<Long> startPolling() {
        final ObjectNode payload = JsonUtils.newObjectNode().put("subdev_index", -1);
        final PublishSubject<Long> subject = PublishSubject.create();
        Observable.merge(subject, Observable.interval(0, 4, TimeUnit.SECONDS))
                .filter(t -> !isHidden())
                .switchMapMaybe(ignore -> {
                    // A failed message fetch becomes a null node, so status can still come
                    // through. A null node has no "info", so nothing is saved in that case. A
                    // failed status request fails the whole zip.
                    return Maybe.zip(
                            DeviceApi.getMessages(device.id).onErrorReturnItem(JsonUtils.nullNode()),
                            DeviceApi.sendGet(device.id, payload),
                            (messagesResponse, statusResponse) -> {

                                // Copies the response so that adding "info" below does not change
                                // the node the API returned.
                                ObjectNode status = statusResponse.deepCopy();
                                if (messagesResponse.has("info")) {
                                    Logger2.debugObject("kp5c3 subdev rsp msg save:" + messagesResponse);
                                    JsonNode msgs = messagesResponse.path("info");
                                    // Messages are stored before the list is built, so
                                    // querySummary and hasUnread in showSubdevices already see the
                                    // ones from this poll.
                                    ProtectMessageDao.saveMessages(requireContext(), device.id, msgs);
                                    status.set("info", msgs);
                                }
                                return status;
                            })
                            .doOnError(e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()))
                            // A failed query skips this tick; polling goes on.
                            .onErrorComplete();
                })
                .observeOn(Schedulers.computation())
                .distinctUntilChanged(
                        (s1, s2) -> TextUtils.equals(s1.toString(), s2.toString()))
                .compose(RxUtils.ioToMainTransformer())
                .to(lifecycleUntilDestroy())
                .subscribe(statusResponse -> {
                    // Only responses whose text differs from the previous one get here, because
                    // distinctUntilChanged compares the two as strings. An unchanged status
                    // therefore does not rebuild the grid.
                    Logger2.debugObject("kp5c3 subdev rsp:" + statusResponse);
                    // Caught here so a malformed response only shows a toast. If it reached the
                    // error handler, the stream would end and polling would stop.
                    try {
                        showSubdevices(statusResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    }
                }, e -> {
                    // Reaching this handler terminates the stream, so no further ticks or
                    // pollTrigger pushes get a response after it.
                    e.printStackTrace();
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                });
        // The subject is returned before any response arrives. Callers keep it only to push extra
        // poll ticks.
        return subject;
    }


    private void initListeners() {
        binding.textSearch.setOnClickListener(this::onAddClick);
    }

    /**
     * Starts polling here, after onCreate has set device and before onResume pushes into
     * pollTrigger, which must not be null by then.
     */
    private void setupRecyclerView() {
        pollTrigger = startPolling();

        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);


        // 设备列表
        adapter = new SafetyRecyclerAdapter(requireContext());

        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

    }

    /**
     * Stores the device as a parcelable argument under "device", which onCreate reads back.
     */
    public static GatewaySubdeviceListFragment newInstance(Device device) {
        GatewaySubdeviceListFragment fragment = new GatewaySubdeviceListFragment();
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing "subdev_status" key gives a missing node whose size is zero. The result is then an
     * empty list, which shows the add button.
     */
    private void showSubdevices(JsonNode statusResponse) {
        lastStatus = statusResponse;

        JsonNode subDevices = statusResponse.path("subdev_status");

        if (subDevices == null) {
            return;
        }

        List<SafetyRecyclerAdapter.DeviceItem> deviceList = new ArrayList<>();

        for (int i = 0; i < subDevices.size(); i++) {
            JsonNode subDev = subDevices.path(i);
            SubdeviceItem item = new SubdeviceItem();
            // Missing "zonetype" is read as code 0.
            item.zoneType = ZoneType.fromCode(subDev.path("zonetype").asInt(0));
            item.ieeeAddr = subDev.path("IEEE_addr").asText("");
            String deviceName = subDev.path("name").asText("");

            // An absent or empty name falls back to the zone type's display name.
            if (TextUtils.isEmpty(deviceName)) {
                item.name = item.zoneType.getDisplayName();
            } else {
                item.name = deviceName;
            }

            item.status = subDev.path("status").asInt(0);
            // Reads the message summary and unread flag from storage for this sub-device's IEEE
            // address. Message count and latest data are copied only when the count is not zero.
            ContentValues result = ProtectMessageDao.querySummary(device.id, item.ieeeAddr, requireContext());
            item.unread = ProtectMessageDao.hasUnread(device.id, item.ieeeAddr, requireContext());
            // Keeps this entry's raw JSON. The dialogs opened in onItemClick receive it.
            item.extra = subDev.toString();
            int msgNum = result.getAsInteger("msgNum");
            String recentData = result.getAsString("recentData");
            if (msgNum != 0) {
                item.msgNum = msgNum;
                item.recentData = recentData;
            }

            deviceList.add(new SafetyRecyclerAdapter.DeviceItem(item, ""));
        }

        // With no sub-devices, the add button is shown in place of the empty grid.
        if (deviceList.size() < 1) {
            binding.textSearch.setVisibility(View.VISIBLE);
        } else {
            binding.textSearch.setVisibility(View.GONE);
        }
        // Clearing and then adding replaces the whole list, so list positions follow the order of
        // "subdev_status". Delete and the tap dialogs send those positions.
        adapter.setNewData(null);
        adapter.addData(deviceList);
    }

    /**
     * Mutates the caller's payload by adding the password. The reply is shown directly. Whether
     * the command succeeds or fails, doFinally pushes pollTrigger so a fresh poll follows.
     */
    private void sendCommand(ObjectNode payload) {
        // Every command carries the device password under "p_w".
        payload.put("p_w", device.password);

        DeviceApi.setDeviceConfig(device.id, device.password, payload)
                .doFinally(() -> pollTrigger.onNext(0L))
                .to(lifecycleUntilDestroy())
                .subscribe(statusResponse -> {
                    try {
                        showSubdevices(statusResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    }
                }, e -> {
                    // A wrong password opens the password dialog for this device. Any other error
                    // only shows a toast.
                    if (e instanceof DeviceInvalidPasswordException) {
                        DeviceDialogs.showPasswordError(requireActivity().getSupportFragmentManager(), device);
                    } else {
                        e.printStackTrace();
                        ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Reads the sub-device at this list position, pre-fills its current name, and sends the new
     * name keyed by IEEE address rather than by position.
     */
    public final void showRenameDialog(int position) {
        Object data = adapter.getData().get(position);
        SafetyRecyclerAdapter.DeviceItem deviceItem = (SafetyRecyclerAdapter.DeviceItem) data;
        SubdeviceItem item = deviceItem.t;
        ActivityAppDeviceNameModifyBinding binding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(binding.getRoot());
        binding.name.setText(item.name);

        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Counts bytes with the default charset, which is UTF-8 on Android. For example,
                // 16 ASCII letters make 16 bytes, which is over the limit of 15, so the text is
                // replaced by truncateUtf8's result and the cursor moves to its end.
                byte[] utf8Bytes = text.getBytes();
                if (utf8Bytes.length > 15) {
                    String truncated = CommonUtils.truncateUtf8(text, 15);
                    binding.name.setText(truncated);
                    binding.name.setSelection(truncated.length()); // 光标移动到末尾
                }
            }
        });
        // The dialog returned by show() is the one both buttons dismiss.
        final AlertDialog dialog = builder.show();
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        binding.confirm.setOnClickListener(v -> {
            String text = binding.name.getText().toString().trim();

            // An empty or blank name keeps the dialog open with an error on the field.
            if (TextUtils.isEmpty(text)) {
                binding.name.requestFocus();
                binding.name.setError(getString(R.string.msg_error_cannot_be_empty));
                return;
            }
            ObjectNode payload = JsonUtils.newObjectNode();
            payload.put("IEEE_addr", item.ieeeAddr);
            payload.put("subdev_name", text);
            sendCommand(payload);
            dialog.dismiss();
        });

    }

    /**
     * Opens the type-selection screen with zonetype 0 and the gateway device. onResume polls again
     * when the user comes back.
     */
    public final void openTypeSelector() {
        Intent intent = new Intent();
        intent.setClass(requireContext(), ActivityDeviceInfraredGatewaySelectType.class);
        intent.putExtra("zonetype", 0);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void onAddClick(View v) {
        openTypeSelector();
    }


    /**
     * Builds a bottom sheet for the item at this position. Rename goes to showRenameDialog, and
     * delete sends a command through sendCommand.
     */
    public final void showItemMenu(int position) {
        PopKp11c4SubdevLongClickMenuBinding popup = PopKp11c4SubdevLongClickMenuBinding.inflate(LayoutInflater.from(requireContext()));
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(popup.getRoot());
        dialog.show();

        // The parameter button is hidden, so its listener below cannot be reached from this menu.
        popup.buttonParamSet.setVisibility(View.GONE);

        popup.buttonCancel.setOnClickListener(v -> dialog.dismiss());
        popup.buttonRename.setOnClickListener(v -> {
            dialog.dismiss();
            showRenameDialog(position);
        });
        popup.buttonParamSet.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getActivity(), ActivityDeviceInfraredGatewayParamSet.class);
            intent.putExtra("device", device);
            startActivity(intent);
        });
        popup.buttonDeleteDev.setOnClickListener(v -> {
            dialog.dismiss();
            ObjectNode payload = JsonUtils.newObjectNode();
            payload.put("p_w", device.password);
            // Delete identifies the sub-device by its list position, which matches its index in
            // "subdev_status". Rename uses the IEEE address instead.
            payload.put("subdev_index", position);
            sendCommand(payload);
        });

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * device must come from the arguments here, because the polling started in onViewCreated reads
     * device.id. setHasOptionsMenu makes onCreateOptionsMenu get called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            device = getArguments().getParcelable("device");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_device_thermostat_kp11c4, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = HostSubDeviceFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Picks a dialog by zone type, and every dialog gets the list position and raw entry JSON. Any
     * zone type not listed counts as an alarm sensor, so its messages are marked read and its
     * message list is shown.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = this.adapter.getData().get(position);
        SafetyRecyclerAdapter.DeviceItem deviceItem = (SafetyRecyclerAdapter.DeviceItem) data;
        SubdeviceItem item = deviceItem.t;
        FragmentManager manager = requireActivity().getSupportFragmentManager();

        if (item.zoneType == ZoneType.SmartSocket) {
            SmartSocketDialogFragment.showIfAbsent(manager, device, position, item.extra);
        } else if (item.zoneType == ZoneType.SmartSwitch) {
            SmartSwitchDialogFragment.showIfAbsent(manager, device, position, item.extra);
        } else if (item.zoneType == ZoneType.SmartPatioDoor) {
            PatioDoorDialogFragment.show2(manager, device, position, item.extra);
        } else if (item.zoneType == ZoneType.SmartBalconyDoor) {
            // A balcony door takes the same commands and status as a patio door.
            PatioDoorDialogFragment.show2(manager, device, position, item.extra);
        } else if (item.zoneType == ZoneType.SmartMonorailCurtain) {
            SubDevSingleStatusDialog.showDialog(manager, device, position, item.extra);
        } else if (item.zoneType == ZoneType.SmartDoubleTrackCurtain) {
            SubDevDualStatusDialog.showDialog(manager, device, position, item.extra);
        } else {
            // Clears the unread flag in storage and on the item, then redraws the row at once. The
            // next poll rebuilds the row from storage and keeps it read.
            ProtectMessageDao.markRead(requireContext(), device.id, item.ieeeAddr);
            item.unread = false;
            this.adapter.setData(position, deviceItem);
            this.adapter.notifyItemChanged(position);
            AlarmMessageDialogFragment.show(manager, device, position, item.extra);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showItemMenu(position);
        // Returning true consumes the long press, so no tap follows it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The searchDevice menu item starts the same add flow as the empty-state button.
        if (itemId == R.id.searchDevice) {
            openTypeSelector();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polls at once on each resume, for example after returning from the type selector or the
        // parameter screen.
        pollTrigger.onNext(1L);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button listener is wired before polling starts, since a first empty response makes
        // the button visible.
        initListeners();

        setupRecyclerView();
    }
}
