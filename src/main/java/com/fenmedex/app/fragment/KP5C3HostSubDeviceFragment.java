/*
 * Shows a gateway's sub-devices in a two-column grid and keeps them current by polling the
 * gateway. Polling starts at once and then runs every 4 seconds, and a value pushed into
 * refreshSubject forces an extra poll. Each poll fetches sub-device info and status together,
 * stores the info and rebuilds the whole list through updateSubDevices. A tap opens a control
 * dialog or the alarm-message dialog, chosen by zone type. A long press opens a menu whose rename
 * and delete actions go through submitSubDevCommand, which forces a refresh when it ends.
 * refreshSubject is created in onViewCreated, so it must run before onResume pushes into it.
 */
package com.fenmedex.app.fragment;

import text.StringUtils;

import utils.JsonHelper;
import common.ObservableTransformers;

import ui.ToastUtils2;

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
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.SafetyRecyclerAdapter;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import com.fenmedex.app.databinding.FragmentKp5c3HostSubDeviceBinding;
import com.fenmedex.app.databinding.ViewPopKp11c4SubdevLongClickMenuBinding;
import com.fenmedex.app.device.infrared.kp5c3Gateway.ActivityDeviceInfraredGatewayParamSet;
import com.fenmedex.app.device.infrared.kp5c3Gateway.ActivityDeviceInfraredGatewaySelectType;
import com.fenmedex.app.util.DevicePasswordErrorDialog;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import subdevice.SubDevInfo;
import model.ZoneType;

import api.DeviceApi2;

import log.AppLog;

import storage.SubDevStore;

public class KP5C3HostSubDeviceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Pushing any value here runs a poll at once, outside the 4-second schedule; it stays null
     * until setupRecyclerView runs.
     */
    public PublishSubject refreshSubject;
    public SafetyRecyclerAdapter adapter;
    public Device device;
    public FragmentKp5c3HostSubDeviceBinding binding;
    /**
     * Holds the most recent response that updateSubDevices rendered, whether it came from a poll
     * or a submitted command; starts as an empty node.
     */
    public JsonNode lastResponse = JsonHelper.emptyNode();

    /**
     * Builds the polling pipeline and returns the subject that feeds it. The same stateQuery
     * object is sent on every tick.
     */
    private PublishSubject createRefreshSubject() {
        final ObjectNode stateQuery = JsonHelper.newObjectNode().put("subdev_index",-1);

        final PublishSubject<Long> subject = PublishSubject.create();

        // The interval fires at 0 ms and then every 4000 ms, and its ticks are merged with manual
        // pushes; ticks are dropped while the fragment is hidden. switchMapMaybe cancels any
        // request pair still in flight when a new tick arrives, so only the newest answer is
        // rendered. zip waits for both calls; an info failure becomes an empty node, so the status
        // can still be shown.
        Observable.merge(subject,Observable.interval(0,4_000,TimeUnit.MILLISECONDS))
                .filter(ignored -> !this.isHidden())
                .switchMapMaybe(ignored -> Maybe.zip(
                        DeviceApi2.getSubDevInfo(device.id).onErrorReturnItem(JsonHelper.emptyNode()),
                        DeviceApi2.querySubDevStatus(device.id, stateQuery),
                        (info, status) -> {
                            // Works on a copy so that adding "info" leaves the received status
                            // node unchanged.
                            ObjectNode result = ((ObjectNode) status).deepCopy();
                            // The empty-node fallback has no "info" field, so a failed info call
                            // stores nothing and the result carries status only.
                            if (info.has("info")) {
                                AppLog.debug("kp5c3 subdev rsp msg save:" + info);
                                JsonNode infoData = info.path("info");
                                // The info is persisted for this device id before the merged
                                // result goes downstream.
                                SubDevStore.saveSubDevInfo(requireContext(), device.id, infoData);
                                result.set("info", infoData);
                            }
                            return result;
                        }
                ).doOnError(throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()))
                        // A failed query skips this tick; polling goes on.
                        .onErrorComplete())

                .observeOn(Schedulers.computation())

                // 若 status 本轮未变化，就不要触发后续动作
                .distinctUntilChanged((s1, s2) -> TextUtils.equals(
                        s1.toString(),
                        s2.toString()))

                .compose(ObservableTransformers.ioToMain())
                .to(autoDispose())
                .subscribe(status -> {
                    // Exceptions are caught here because an exception thrown from the success
                    // consumer would end the subscription and stop all further polling.
                    AppLog.debug("kp5c3 subdev rsp:" + status);
                    try {
                        updateSubDevices(status);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });

        // onResume and submitSubDevCommand push into this subject to trigger a refresh.
        return subject;
    }

    /**
     * Tapping the empty view opens the same type selection as the searchDevice menu item.
     */
    private void bindListeners() {
        binding.emptyView.setOnClickListener(view -> {
            onAddClick(view);
        });
    }
    /**
     * Creates the polling pipeline as well as the grid, so polling begins once the view exists.
     */
    private void setupRecyclerView() {
        refreshSubject = createRefreshSubject();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);// 表格式

        adapter = new SafetyRecyclerAdapter(requireContext());
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }
    /**
     * The device travels as a Parcelable under "device", and onCreate reads it back.
     */
    public static KP5C3HostSubDeviceFragment newInstance(Device device) {
        KP5C3HostSubDeviceFragment fragment = new KP5C3HostSubDeviceFragment();
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the whole list with one item per entry of subdev_status, in array order. Each
     * item's adapter position is therefore its index in the gateway's array, and onItemClick and
     * the delete action depend on that. A missing name falls back to the zone type's name.
     */
    private void updateSubDevices(JsonNode response) {
        lastResponse = response;

        JsonNode subdevStatus = response.path("subdev_status");
        // path returns a missing node rather than null, and a missing node has size 0, so an
        // absent array yields an empty list and the empty view.
        if (subdevStatus == null) return;


        ArrayList<SafetyRecyclerAdapter.SubDevItem> subDevItems = new ArrayList<>();

        for (int i = 0; i < subdevStatus.size(); i++) {
            JsonNode subDevStatus = subdevStatus.path(i);
            SubDevInfo subDevInfo = new SubDevInfo();
            subDevInfo.zoneType = ZoneType.fromCode(subDevStatus.path("zonetype").asInt(0));
            subDevInfo.ieeeAddr = subDevStatus.path("IEEE_addr").asText("");
            String name = subDevStatus.path("name").asText("");
            if (TextUtils.isEmpty(name)) name = subDevInfo.zoneType.getName();
            subDevInfo.name = name;
            subDevInfo.status = subDevStatus.path("status").asInt(0);

            // The alarm summary and the new-alarm flag come from the local store, keyed by device
            // id and IEEE address.
            ContentValues r = SubDevStore.getAlarmSummary(device.id, subDevInfo.ieeeAddr, requireContext());
            subDevInfo.hasNewAlarm = SubDevStore.hasNewAlarm(device.id, subDevInfo.ieeeAddr, requireContext());
            subDevInfo.statusJson = subDevStatus.toString();

            int msgNum = r.getAsInteger("msgNum");
            String recentData = r.getAsString("recentData");
            // When msgNum is 0, the item keeps its default message count and recent text.
            if (msgNum != 0) {
                subDevInfo.msgNum = msgNum;
                subDevInfo.recentData = recentData;
            }

            subDevItems.add(new SafetyRecyclerAdapter.SubDevItem(subDevInfo, ""));
        }

        if (subDevItems.size() < 1) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        // Clearing first and then adding makes the adapter match the latest response exactly; rows
        // the gateway no longer reports disappear.
        adapter.setNewData(null);
        adapter.addData(subDevItems);
    }


    /**
     * Adds the password as p_w and sends the command. A successful response is rendered straight
     * away. doFinally pushes into refreshSubject whether the call succeeds or fails, so the grid
     * is re-polled afterward. A wrong password opens the password error dialog; any other error is
     * shown as a toast.
     */
    private void submitSubDevCommand(ObjectNode subDevCommand) {
        subDevCommand.put("p_w", device.password);

        DeviceApi2.submitCommand(device.id, device.password, subDevCommand)
                .doFinally(() -> refreshSubject.onNext(0L))
                .to(autoDispose())
                .subscribe(response -> {
                    try {
                        updateSubDevices(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    }
                }, throwable -> {
                    if (throwable instanceof DeviceInvalidPasswordException) {
                        DevicePasswordErrorDialog.showPasswordError(requireActivity().getSupportFragmentManager(), device);
                    } else {
                        throwable.printStackTrace();
                        ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Reads the item at pos from the adapter's current data. The local binding here hides the
     * fragment's binding field.
     */
    public final void showRenameDialog(int pos) {
        SubDevInfo subDevInfo = ((SafetyRecyclerAdapter.SubDevItem) adapter.getData().get(pos)).t;

        ActivityAppDeviceNameModifyBinding binding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(binding.getRoot());

        binding.name.setText(subDevInfo.name);
        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the trimmed name to 15 bytes in the platform default charset. For
                // example, six CJK characters take 18 bytes in UTF-8 and get truncated; the cursor
                // is then moved to the end of the shortened text.
                String text = s.toString().trim();
                int maxByte = 15;
                if (text.getBytes().length > maxByte) {
                    String truncated = StringUtils.truncateBytes(text, maxByte);
                    binding.name.setText(truncated);
                    binding.name.setSelection(truncated.length());
                }
            }
        });

        AlertDialog dialog = builder.show();

        binding.cancel.setOnClickListener(view -> dialog.dismiss());
        binding.confirm.setOnClickListener(view -> {

            String name = binding.name.getText().toString().trim();
            // An empty name leaves the dialog open and shows an error on the field.
            if (TextUtils.isEmpty(name)) {
                binding.name.requestFocus();
                binding.name.setError(getString(R.string.msg_error_cannot_be_empty));
                return;
            }


            // The rename command addresses the sub-device by IEEE address, not by position.
            ObjectNode subDevCommand = JsonHelper.newObjectNode();
            subDevCommand.put("IEEE_addr", subDevInfo.ieeeAddr);
            subDevCommand.put("subdev_name", name);
            submitSubDevCommand(subDevCommand);
            dialog.dismiss();
        });
    }

    /**
     * Opens type selection with zonetype 0 and this device.
     */
    public final void openSelectType() {
        Intent intent = new Intent();
        intent.setClass(requireContext(), ActivityDeviceInfraredGatewaySelectType.class);
        intent.putExtra("zonetype", 0);
        intent.putExtra("device", device);
        startActivity(intent);
    }

    public final void onAddClick(View view) {
        openSelectType();
    }

    public final void showItemMenu(int pos) {
        ViewPopKp11c4SubdevLongClickMenuBinding menuPopBiding = ViewPopKp11c4SubdevLongClickMenuBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog menuPop = new ExpandedBottomSheetDialog(requireContext());
        menuPop.setContentView(menuPopBiding.getRoot());
        menuPop.show();

        // The parameter-settings entry is hidden, so only cancel, rename and delete are visible.
        menuPopBiding.paramSet.setVisibility(View.GONE);
        // 点击关闭
        menuPopBiding.cancel.setOnClickListener(v -> {
            menuPop.dismiss();
        });
        // 重命名
        menuPopBiding.rename.setOnClickListener(v -> {
            menuPop.dismiss();
            showRenameDialog(pos);
        });
        // 参数设置
        menuPopBiding.paramSet.setOnClickListener(v -> {
            menuPop.dismiss();
            Intent intent = new Intent(getActivity(), ActivityDeviceInfraredGatewayParamSet.class);
            intent.putExtra("device", device);
            startActivity(intent);
        });
        // 删除
        menuPopBiding.delete.setOnClickListener(v -> {
            menuPop.dismiss();
            ObjectNode subDevCommand = JsonHelper.newObjectNode();
            subDevCommand.put("p_w", device.password);
            subDevCommand.put("subdev_index", pos);
            submitSubDevCommand(subDevCommand);
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // device stays null when the fragment has no arguments, and later code uses device.id
        // without checking.
        if (getArguments() != null) {
            this.device = getArguments().getParcelable("device");
        }

        // Needed so that onCreateOptionsMenu is called and the searchDevice item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_device_thermostat_kp11c4, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentKp5c3HostSubDeviceBinding.inflate(inflater, container, false);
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
     * Opens the control dialog for the tapped item's zone type. Each dialog gets the device, the
     * position and the status JSON from the last refresh.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SafetyRecyclerAdapter.SubDevItem subDevItem = (SafetyRecyclerAdapter.SubDevItem) this.adapter.getData().get(position);
        SubDevInfo subDevInfo = (SubDevInfo) subDevItem.t;
        ZoneType zoneType = subDevInfo.zoneType;

        if (zoneType == ZoneType.SmartSocket) {
            KP5C3SubDevSocketDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        } else if (zoneType == ZoneType.SmartSwitch) {
            KP5C3SubDevSmartSwitchDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        } else if (zoneType == ZoneType.SmartPatioDoor) {
            KP5C3SubDevPatioDoorDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        } else if (zoneType == ZoneType.SmartBalconyDoor) {
            KP5C3SubDevBalconyDoorDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        } else if (zoneType == ZoneType.SmartMonorailCurtain) {
            KP5C3SubDevSmartMonorailDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        } else if (zoneType == ZoneType.SmartDoubleTrackCurtain) {
            KP5C3SubDevSmartDoubleTrackCurtainDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        } else {
            // For any other zone type, alarms are marked read in the store and the row's badge is
            // cleared at once, without waiting for the next poll; then the alarm-message dialog
            // opens.
            SubDevStore.markRead(requireContext(), device.id,subDevInfo.ieeeAddr);
            subDevInfo.hasNewAlarm = false;
            this.adapter.setData(position, subDevItem);
            this.adapter.notifyItemChanged(position);
            KP5C3SubDevAlarmMsgDialogFragment.show2(requireActivity().getSupportFragmentManager(), device, position,subDevInfo.statusJson);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showItemMenu(position);
        // Returning true consumes the long press, so no click is delivered for it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.searchDevice) {
            openSelectType();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forces an immediate poll, for example after coming back from the type-selection screen.
        // This relies on onViewCreated having already created refreshSubject.
        refreshSubject.onNext(1L);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();
        setupRecyclerView();

    }
}
