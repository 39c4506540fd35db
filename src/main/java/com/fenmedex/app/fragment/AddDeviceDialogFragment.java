/*
 * A dialog that binds a device to the current house and can place it in a room (group). The
 * device's serial number comes from the fragment arguments. The user edits the name and password
 * and can pick an existing room or type a new one. submit checks the password and chooses a path.
 * If a new room name has no id yet, the group is created through GroupApi before addDevice runs;
 * otherwise addDevice runs at once. addDevice binds the device through DeviceApi, records it in
 * AppRegistry.devices, posts a DeviceAddedEvent and closes the dialog. homeId and groupId are
 * shared between these steps and the room dialogs.
 */
package com.fenmedex.app.fragment;

import app.api.DeviceApi;
import app.api.GroupApi;

import app.storage.AppRegistry;

import app.binding.DeviceAddBinding;
import app.binding.DialogEditNameBinding;
import app.binding.PopupListViewBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.exception.UnknownDeviceTypeException;

import app.rx.widget.TextViewObservables;

import app.util.CommonUtils;

import util.EventBus;
import util.JsonUtils;
import util.RxUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import event.DeviceAddedEvent;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class AddDeviceDialogFragment extends DialogFragment {

    public DeviceAddBinding binding;
    public Device device;

    /**
     * Set from the current house in initViews and overwritten with the focused house's id whenever
     * the room list loads.
     */
    public int homeId = -1;
    /**
     * A value of -1 means no existing room id is known. If a room name is present, submit then
     * creates the group first.
     */
    public int groupId = -1;
    public String serialNumber = "";
    public String deviceName = "";
    public String password = "";

    public AddDeviceDialogFragment() {

    }

    /**
     * Sends the bind request with the current field values. Throwing inside map sends the error to
     * the toast callback instead of the success path, so an unsupported type shows a message and
     * leaves the dialog open.
     */
    private void addDevice() {
        DeviceApi.bindDevice(serialNumber, deviceName, password, true, homeId, groupId)
                .map(jsonNode -> {
                    int type = jsonNode.path("type").asInt();
                    int subtype = jsonNode.path("subtype").asInt();

                    if (!DeviceApi.isSupportedType(requireContext(), type)) {
                        throw new UnknownDeviceTypeException();
                    }

                    String name = deviceName;
                    // With no name typed, the server's nickname is used, and "Unknown" is used if
                    // the response has none.
                    if (TextUtils.isEmpty(name)) {
                        name = jsonNode.path("nickname").asText("Unknown");
                    }

                    device = new Device(serialNumber, name, type, subtype, password);
                    // Any earlier entry for this serial number is replaced by a fresh object with
                    // k_close set to true.
                    AppRegistry.devices.put(serialNumber, JsonUtils.newObjectNode().put("k_close", true));
                    return device;
                })
                .to(RxUtils.autoDispose(this))
                .subscribe(addedDevice -> {
                    EventBus.getInstance().post(new DeviceAddedEvent(addedDevice));
                    dismiss();
                }, throwable -> ToastUtils2.showToastFromFragment(this, throwable.getLocalizedMessage()));
    }

    /**
     * Four characters is the minimum: "abc" is rejected and "abcd" passes.
     */
    private boolean isPasswordTooShort(String password) {
        return password.length() < 4;
    }

    public static AddDeviceDialogFragment newInstance(final Bundle data) {
        AddDeviceDialogFragment fragment = new AddDeviceDialogFragment();
        fragment.setArguments(data);

        // The dialog cannot be cancelled with back or by touching outside. It closes only through
        // the cancel button, a successful bind, or dismiss.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * Name and password are trimmed before the check, so a password of spaces counts as empty. On
     * failure, the error is shown on the field and nothing is sent.
     */
    private void submit() {
        deviceName = binding.deviceNameEdit.getText().toString().trim();
        password = binding.devicePasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(password) || isPasswordTooShort(password)) {
            binding.devicePasswordEdit.setError(getString(R.string.msg_error_password_too_short));
            binding.devicePasswordEdit.requestFocus();
            return;
        }

        // Routing: with no room, the device is bound at once. If the user picked an existing room,
        // such as "Kitchen" with id 7, groupId is 7 and binding happens directly. A typed new room
        // such as "Attic" leaves groupId at -1, so loadGroupId creates the group first.
        String roomName = binding.deviceLocationEdit.getText().toString().trim();
        if (TextUtils.isEmpty(roomName)) {
            addDevice();
            return;
        }

        if (groupId == -1) {
            loadGroupId(roomName);
            return;
        }

        addDevice();
        return;
    }

    /**
     * Creates the group in homeId and then binds the device into it. If the response lacks
     * group_id, asInt(0) gives 0, and the device is bound with group 0. On error, a toast is shown
     * and no bind happens.
     */
    private void loadGroupId(String name) {
        GroupApi.addGroup(homeId, name).to(RxUtils.autoDispose(this))
                .subscribe(jsonNode -> {
                    groupId = jsonNode.path("group_id").asInt(0);
                    addDevice();
                }, throwable -> ToastUtils2.showToast(getActivity(), throwable.getLocalizedMessage()));
    }

    /**
     * Maps each group of the focused house to an {id, name} map for the picker. With no focused
     * house, the list is empty, and the picker shows only the custom entry.
     */
    private void loadRoomList() {
        DeviceApi.fetchFocusedHouse()
                .map(house -> {
                    if (house == null) {
                        return new ArrayList<Map<String, Object>>();
                    } else {
                        homeId = house.id;

                        return house.groups.stream()
                                .map(e -> {
                                    Map<String, Object> m = new HashMap<>();
                                    m.put("id", e.id);
                                    m.put("name", e.name);
                                    return m;
                                })
                                .collect(Collectors.toList());
                    }
                })
                .to(RxUtils.autoDispose(this))
                .subscribe(this::showRoomPicker, throwable -> ToastUtils2.showToast(getActivity(), throwable.getLocalizedMessage()));
    }

    /**
     * Lets the user type a new room name. The name is only copied into the location field when OK
     * is pressed.
     */
    private void showAddRoomDialog() {
        DialogEditNameBinding popupViewBinding = DialogEditNameBinding.inflate(LayoutInflater.from(requireContext()));

        TextViewObservables.editorActions(popupViewBinding.editText)
                .to(RxUtils.autoDispose(this))
                .subscribe(event -> {
                    Editable editable = event.getEditable();
                    if (editable != null) {
                        String value = editable.toString().trim();

                        if (value.getBytes().length > 30) {
                            String t = CommonUtils.truncateUtf8(value, 30);
                            popupViewBinding.editText.setText(t);
                            popupViewBinding.editText.setSelection(t.length());
                        }
                    }

                });

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_add_room)
                .setMessage(R.string.text_input_room_name_1)
                .setView(popupViewBinding.getRoot())
                .setNegativeButton(R.string.common_button_cancel, null)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();

        // The OK listener is set after show() instead of through the builder, so a click with an
        // empty name keeps the dialog open instead of closing it automatically.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {

            String name = popupViewBinding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                popupViewBinding.editText.setError(getString(R.string.msg_error_cannot_be_empty));
                popupViewBinding.editText.requestFocus();
                return;
            }

            // Resetting to -1 makes submit create this room with loadGroupId before binding.
            groupId = -1;
            binding.deviceLocationEdit.setText(name);
            dialog.dismiss();
        });

    }

    /**
     * Appends a "custom" entry with id -1 to the given list, which changes the caller's list.
     * Picking that entry opens the add-room dialog. Picking any other entry stores its id in
     * groupId and its name in the location field.
     */
    private void showRoomPicker(List<Map<String, Object>> rooms) {
        Map<String, Object> customer = new HashMap<String, Object>() {{
            put("id", -1);
            put("name", getString(R.string.text_kp5c1_custom));
        }};
        rooms.add(customer);

        PopupListViewBinding popupViewBinding = PopupListViewBinding.inflate(LayoutInflater.from(requireContext()));

        SimpleAdapter adapter = new SimpleAdapter(requireContext(), rooms,
                R.layout.view_list_item_location,
                new String[]{"name"}, new int[]{R.id.text1});
        popupViewBinding.listView.setAdapter(adapter);

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(popupViewBinding.getRoot());
        dialog.show();
        popupViewBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> m = rooms.get(position);
            int pickedId = (int) m.get("id");
            String name = (String) m.get("name");
            if (pickedId == -1) {
                showAddRoomDialog();
            } else {
                groupId = pickedId;
                binding.deviceLocationEdit.setText(name);
            }
            dialog.dismiss();
        });

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DeviceAddBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Gives the dialog a white background and a width of 86% of the screen. For example, 1080 px ×
     * 0.86 = 928.8, which is cast down to 928 px. Nothing changes if the dialog or its window is
     * missing.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置背景色
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                WindowManager.LayoutParams params = window.getAttributes();

                DisplayMetrics dm = new DisplayMetrics();
                // 获取屏幕宽、高用
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                params.width = (int) (dm.widthPixels * 0.86);

                window.setAttributes(params);
            }
        }

    }

    /**
     * Reads "sn" and "name" from the arguments, falling back to empty strings. The location,
     * cancel and OK actions are wired here.
     */
    private void initViews() {
        // 非异步
        Bundle bundle = getArguments();
        if (bundle != null) {
            serialNumber = bundle.getString("sn", "");
            deviceName = bundle.getString("name", "");
        }


        // homeId comes from the current house, which is called here without a null check.
        homeId = AppRegistry.HouseRegistry.getCurrentHouse().id;

        // Shows the localised label and the serial number joined by a colon, for example "Device
        // ID:ABC123".
        binding.snText.setText(MessageFormat.format("{0}:{1}", getString(R.string.text_device_id), serialNumber));

        // 初始化字段
        binding.deviceNameEdit.setText(deviceName);
        // 初始化事件
        // 房间选择 与弹窗
        binding.deviceLocationEdit.setOnClickListener(v -> loadRoomList());
        // dialog取消按钮
        binding.cancelButton.setOnClickListener(v -> dismiss());
        // dialog提交按钮 会对弹窗的数据进行校验
        binding.okButton.setOnClickListener(v -> submit());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

}
