/*
 * Creates a device group for a house, or edits an existing one, by letting the user name it and
 * pick devices from the user's home. onCreate binds the buttons, reads the intent and starts the
 * home-device fetch, then builds the device list; the fetch callback fills the adapter and, when
 * editing, loads the group's current devices. selectedDeviceNames is the shared selection: each
 * device is keyed by its extra when non-empty, otherwise by its id, and each change is pushed to
 * RoomDeviceAdapter and the count label. saveRoom creates, replaces devices, or renames then
 * replaces, depending on whether a group was passed and whether its name changed.
 */
package com.fenmedex.app.activity.house;

import app.api.DeviceApi;
import app.api.GroupApi;

import activity.ToolbarActivity;

import app.rx.widget.TextViewObservables;

import com.fenmedex.app.databinding.ActivityAddRoomDetailsBinding;


import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.user.UserAuthStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.CommonUtils;

import ui.ToastUtils2;

public class ActivityAddRoomDetails extends ToolbarActivity {

    public ActivityAddRoomDetailsBinding binding;
    public RoomDeviceAdapter deviceAdapter;
    public Group group;
    /**
     * Holds the value of the "houseId" extra, -1 if absent; saveRoom passes it to addGroup as the
     * house id.
     */
    public int roomId;
    /**
     * Selection keys, one per chosen device: its extra when non-empty, else its id. After
     * refreshSelection the adapter holds a reference to this same list.
     */
    public final ArrayList<String> selectedDeviceNames = new ArrayList<>();

    /**
     * Caps the name field at 30 bytes of its platform-charset encoding, rewriting the text and
     * cursor only when a cut was needed.
     */
    private void truncateRoomName(Editable value) {
        String name = value.toString().trim();
        if (name.getBytes().length > 30) {
            name = CommonUtils.truncateUtf8(name, 30);
            binding.sceneNameEdit.setText(name);
            binding.sceneNameEdit.setSelection(name.length());
        }
    }

    private void bindListeners() {
        // 取消按钮
        binding.cancelButton.setOnClickListener(view -> finish());

        // 保存按钮
        binding.saveButton.setOnClickListener(this::saveRoom);

        // 全选按钮
        binding.allButton.setOnClickListener(view -> selectAllDevices());

        // 全不选按钮
        binding.noneButton.setOnClickListener(view -> deselectAllDevices());

        // 房间名称输入框变化
        TextViewObservables.editorActions(binding.sceneNameEdit)
                .to(bindUntilDestroy())
                .subscribe(event -> truncateRoomName(event.editable()));
    }

    private void loadRoomData() {
        Intent intent = getIntent();

        roomId = intent.getIntExtra("houseId", -1);
        // A "room" Group in the intent means edit mode; without one, save creates a new group.
        group = intent.getParcelableExtra("room");

        // 要显示的名称
        String name = (group == null ? intent.getStringExtra("roomName") : group.name);

        // A name from the group or from ActivityAddRoom fills the field and locks it; with
        // neither, the field stays empty and editable.
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
            binding.sceneNameEdit.setText(name);

            binding.sceneNameEdit.setEnabled(false);
        }

        // This callback uses deviceAdapter, which initDeviceList creates right after this call in
        // onCreate, so the result has to be handled after that.
        DeviceApi.fetchUserHome()
                .doOnSuccess(home -> {

                    List<Device> devices = home.devices;

                    deviceAdapter.setNewData(devices);

                    if (group != null) {
                        // Only in edit mode is the locked name field unlocked, and only once the
                        // device list is in place, before the group's devices are merged into the
                        // selection.
                        binding.sceneNameEdit.setEnabled(true);
                        loadGroupDevices(group.id);
                    }

                })
                .doOnError(error -> {
                    // The error is shown and then swallowed by onErrorComplete, so the subscriber
                    // sees a plain completion and the list stays empty.
                    ToastUtils2.showToast(this, error.getLocalizedMessage());
                })
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

    private void initDeviceList() {
        // 隐藏返回按钮
        getToolbar().setNavigationIcon(null);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(decoration);

        // 设置适配器
        deviceAdapter = new RoomDeviceAdapter();
        deviceAdapter.bindToRecyclerView(binding.recyclerView);

        deviceAdapter.setOnItemClickListener((adapter1, view, position) -> {
            var d = deviceAdapter.getData().get(position);

            // 通过 device id 判断选择状态
            String name = d.id;
            // Keying by extra when present matches loadGroupDevices and selectAllDevices, so a
            // device selected by any path toggles off here. Example: a device with id "a1" and
            // empty extra is keyed "a1"; tapping it twice adds then removes "a1".
            if (!TextUtils.isEmpty(d.extra)) {
                name = d.extra;
            }

            if (selectedDeviceNames.contains(name)) {
                selectedDeviceNames.remove(name);
            } else {
                selectedDeviceNames.add(name);
            }

            // Redraws every row so the selected marks follow the change, then updates the count
            // label.
            RoomDeviceAdapter.refreshSelection(deviceAdapter, selectedDeviceNames);
            binding.devicesText.setText(getResources().getString(R.string.text_choose_devices, selectedDeviceNames.size()));
        });

        // 设置选择数量
        binding.devicesText.setText(getResources().getString(R.string.text_choose_devices, selectedDeviceNames.size()));
    }

    @Override
    public void onToolbarInit() {
        // 浅色状态栏，状态栏背景透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddRoomDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadRoomData();
        initDeviceList();
    }

    /**
     * Adds the group's devices to the current selection without clearing it first. An error is
     * shown and Save stays off, so the room's devices are not replaced by an incomplete selection.
     */
    public final void loadGroupDevices(int roomId) {
        // Each returned device is added under the same extra-or-id key; no check is made for keys
        // already in the list, so such a key is appended again.
        GroupApi.getGroupDevices(this, UserAuthStore.getInstance().getUserId(), roomId)
                .to(bindUntilDestroy())
                .subscribe(groupDevices -> {

                    for (Device device : groupDevices) {
                        selectedDeviceNames.add(TextUtils.isEmpty(device.extra) ? device.id : device.extra);
                    }

                    RoomDeviceAdapter.refreshSelection(deviceAdapter, selectedDeviceNames);

                    binding.devicesText.setText(getResources().getString(R.string.text_choose_devices, selectedDeviceNames.size()));

                }, error -> {
                    ToastUtils2.showToast(this, error.getLocalizedMessage());
                    binding.saveButton.setEnabled(false);
                });
    }

    /**
     * Replaces the selection with a key for every row now in the adapter, then swaps the
     * select-all button for the select-none one; deselectAllDevices reverses both steps.
     */
    public final void selectAllDevices() {
        // 选择全部设备
        selectedDeviceNames.clear();
        for (Device d : deviceAdapter.getData()) {
            selectedDeviceNames.add(TextUtils.isEmpty(d.extra) ? d.id : d.extra);
        }

        // 更新选择状态标题
        binding.devicesText.setText(getResources().getString(R.string.text_choose_devices, selectedDeviceNames.size()));
        RoomDeviceAdapter.refreshSelection(deviceAdapter, selectedDeviceNames);
        binding.allButton.setVisibility(View.GONE);
        binding.noneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the selection, so every row unmarks and the count shows zero.
     */
    public final void deselectAllDevices() {
        // 取消选择全部设备
        selectedDeviceNames.clear();

        // 更新选择状态标题
        binding.devicesText.setText(getResources().getString(R.string.text_choose_devices, selectedDeviceNames.size()));
        RoomDeviceAdapter.refreshSelection(deviceAdapter, selectedDeviceNames);
        binding.allButton.setVisibility(View.VISIBLE);
        binding.noneButton.setVisibility(View.GONE);
    }

    public final void saveRoom(View view) {
        // A blank or all-space name is refused before the device selection is checked.
        if (binding.sceneNameEdit.getText().toString().trim().equals("")) {
            binding.sceneNameEdit.setError(getString(R.string.msg_error_cannot_be_empty));
            binding.sceneNameEdit.requestFocus();
            return;
        }
        // 未选择设备
        if (selectedDeviceNames.size() == 0) {
            ToastUtils2.showToast(this, getResources().getString(R.string.text_select_device));
            return;
        }

        String roomName = binding.sceneNameEdit.getText().toString().trim();

        // No group passed: create one in the house, then add the selected devices to the group id
        // it returns, or to 0 if the response lacks group_id.
        if (group == null) {
            // 添加新群组
            int houseId = roomId;
            GroupApi.addGroup(houseId, roomName)
                    .doOnSubscribe(d -> {
                        // Save stays disabled for the whole create chain and is enabled again in
                        // doFinally, whether the chain succeeds or fails.
                        binding.saveButton.setEnabled(false);
                    })
                    .flatMap(data -> {
                        int groupId = data.path("group_id").asInt(0);
                        return GroupApi.addDevicesToGroup(selectedDeviceNames, groupId);
                    })
                    .doFinally(() -> {
                        binding.saveButton.setEnabled(true);
                    })
                    .to(bindLifecycle())
                    .subscribe(data -> {
                        finish();
                    }, error -> {
                        ToastUtils2.showToast(this, error.getLocalizedMessage());
                    });

        } else if (group.name.equals(roomName)) {

            // Name unchanged: only the group's device list is replaced, copied into an array in
            // selection order.
            String[] deviceNames = new String[selectedDeviceNames.size()];
            for (int i = 0; i < selectedDeviceNames.size(); i++) {
                deviceNames[i] = selectedDeviceNames.get(i);
            }

            GroupApi.setGroupDevices(deviceNames, group.id)
                    .to(bindLifecycle())
                    .subscribe(data -> {
                        finish();
                    }, error -> {
                        ToastUtils2.showToast(this, error.getLocalizedMessage());
                        binding.saveButton.setEnabled(true);
                    });

        } else {
            // 重命名群组

            String newRoomName = roomName;
            GroupApi.renameGroup(group.id, newRoomName)
                    .flatMap(data -> {
                        // The in-memory name changes only after the rename call succeeds and
                        // before the devices are replaced, so if that second call fails the group
                        // object still carries the new name.
                        group.name = newRoomName;
                        String[] dns = new String[selectedDeviceNames.size()];
                        for (int i = 0; i < selectedDeviceNames.size(); i++) {
                            dns[i] = selectedDeviceNames.get(i);
                        }
                        return GroupApi.setGroupDevices(dns, group.id);
                    })
                    .to(bindLifecycle())
                    .subscribe(data -> {
                        finish();
                    }, error -> {
                        ToastUtils2.showToast(this, error.getLocalizedMessage());
                    });
        }

    }

    /**
     * Marks list rows as selected by looking each device up in a shared list of selection keys.
     */
    public static class RoomDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

        public ArrayList<String> selectedNames = new ArrayList<>();

        public RoomDeviceAdapter() {
            // Starts with no data; setNewData supplies the home devices once they load.
            super(R.layout.view_list_item_room_device, null);
        }

        public static void refreshSelection(@NonNull RoomDeviceAdapter adapter, @NonNull ArrayList<String> selectedNames) {
            adapter.setSelectedNames(selectedNames);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, @NonNull Device device) {
            holder.setText(R.id.text_name, device.name);
            holder.setText(R.id.text_detail, device.id);
            holder.setImageResource(R.id.image, R.drawable.app_icon_checkboxes);

            // Selection is shown through the row view's selected state, which the row layout can
            // style.
            holder.itemView.setSelected(isDeviceSelected(device));
        }

        /**
         * Matches either the id or the extra, so a device stays marked whichever key was stored.
         * Example: keys ["x9"] mark a device whose id or extra is "x9".
         */
        public final boolean isDeviceSelected(@NonNull Device device) {
            if (selectedNames.contains(device.id)) {
                return true;
            }
            if (selectedNames.contains(device.extra)) {
                return true;
            }
            return false;
        }

        @SuppressLint("NotifyDataSetChanged")
        public final void setSelectedNames(@NonNull ArrayList<String> selectedNames) {
            // Stores the caller's list itself, not a copy, then redraws all rows; later edits to
            // that list show on the next bind.
            this.selectedNames = selectedNames;
            notifyDataSetChanged();
        }
    }
}
