/*
 * Shows a list of device details for a camera and lets the user rename it, move it between houses
 * and rooms, and open a firmware-upgrade screen. onViewCreated calls setupList, which reads the
 * "device" argument and adds ID, name and type rows. loadDeviceLocation then appends a location
 * row, and once that request succeeds, loadCameraInfo connects to the camera, collects the
 * firmware code, MAC/IP and the server's latest version, and appends firmware, IP and MAC rows.
 * All rows live in infoItems, which is passed to the adapter again after each stage, and each
 * row's callback starts the rename, move or upgrade flow.
 */
package com.fenmedex.app.device.c1Camera;

import devicetype.DeviceTypes;

import text.StringUtils;

import utils.HttpHelper;
import utils.JsonHelper;
import keyboard.KeyboardUtils;

import ui.ToastUtils2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.DeviceInfoAdapter;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import com.fenmedex.app.databinding.FragmentDeviceInfoBinding;
import com.fenmedex.app.databinding.ViewDialogKp04c0400DelayShutdownBinding;
import com.fenmedex.app.user.UserManager;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;
import com.pritarel.Camera;

import textchanges.TextChangeObservable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import model.GroupType;

import api.DeviceApi2;
import api.EnergyApi;

public class CameraDeviceInfoFragment extends BaseFragment {

    // 成员变量
    public FragmentDeviceInfoBinding binding;
    /**
     * Read from the "device" argument in setupList and used by every later request; it stays null
     * when the fragment has no arguments.
     */
    public Device device;
    /**
     * Shared row list built in stages: each stage appends and then passes the same list to
     * setNewData, so the order is ID, name, type, location (when known), then firmware, IP and
     * MAC.
     */
    public List<DeviceInfoAdapter.DeviceInfoItem> infoItems;
    public DeviceInfoAdapter adapter;

    /**
     * Receives the upgrade screen's result and hands it to onFirmwareUpdated.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Registering in the constructor meets the activity result API's rule that launchers must be
     * registered before the fragment is started.
     */
    public CameraDeviceInfoFragment() {
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFirmwareUpdated);
    }

    /**
     * Opens a dialog that edits the device name, keeps it within 30 bytes while the user types,
     * and on confirm sends it to the server before updating the list row and the host activity's
     * result.
     */
    private void showEditNameDialog() {
        // 定义界面显示
        ActivityAppDeviceNameModifyBinding editBinding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));

        // 定义弹出窗
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(editBinding.getRoot());

        editBinding.name.setText(device.name);

        final AlertDialog alertDialog = builder.show();

        // 名称限制为 30 字节
        TextChangeObservable.textChanges(editBinding.name)
                .to(bindToViewLifecycle())
                .subscribe((e) -> {
                    if (e.getText() == null) {
                        return;
                    }
                    String item = e.getText().toString();
                    // Measures the encoded length, not the character count, so with Android's
                    // default UTF-8 eleven three-byte characters (33 bytes) already exceed the
                    // limit and go to truncateBytes with a limit of 30.
                    byte[] array = item.getBytes();
                    if (array.length > 30) {
                        item = StringUtils.truncateBytes(item, 30);
                        // Setting the text again puts the cursor back at the start, so the
                        // selection is moved to the end afterwards.
                        editBinding.name.setText(item);
                        editBinding.name.setSelection(item.length());
                    }
                });

        // 点击控件
        editBinding.cancel.setOnClickListener((v) -> alertDialog.dismiss());
        
        editBinding.confirm.setOnClickListener((v) -> {
            String name = editBinding.name.getText().toString();
            // The local name, the list row and the activity result change only after the server
            // accepts the new name; on failure the error message is shown and the dialog stays
            // open.
            DeviceApi2.modifyDeviceName(UserManager.getInstance().getToken(), device.id, name)
                    .to(bindToViewLifecycle())
                    .subscribe((e) -> {
                        device.name = name;
                        alertDialog.dismiss();

                        // Index 1 is the name row because setupList adds the ID row first and the
                        // name row second.
                        DeviceInfoAdapter.DeviceInfoItem item = adapter.getData().get(1);
                        item.value = device.name;
                        adapter.notifyItemChanged(1, item);

                        // Returns the new name and the device ID to the caller of the host
                        // activity so it can refresh its own copy.
                        Intent i = new Intent();
                        i.putExtra("name", device.name);
                        i.putExtra("sn", device.id);
                        requireActivity().setResult(Activity.RESULT_OK, i);
                    }, (e) -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
        });
    }

    /**
     * Builds the recycler and the first three rows from the "device" argument, then starts the
     * location request; without arguments it returns early and leaves device and adapter unset.
     */
    private void setupList() {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }
        // 获取设备
        device = b.getParcelable("device");

        // recycler
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_inset)));
        binding.recycler.addItemDecoration(itemDecoration);

        adapter = new DeviceInfoAdapter();
        adapter.bindToRecyclerView(binding.recycler);
        // Each row carries its own click callback, so this listener only forwards the click; rows
        // built with a null listener ignore taps.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceInfoAdapter.DeviceInfoItem itemData = (DeviceInfoAdapter.DeviceInfoItem) adapter.getItem(position);
            if (itemData != null && itemData.listener != null) {
                itemData.listener.onClick(view, position);
            }
        });

        // sn data
        infoItems = new ArrayList<>();
        // Tapping the ID row copies the device ID to the clipboard under the label "sn".
        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                "sn",
                getString(R.string.text_device_id),
                device.id,
                false,
                null,
                false,
                (v, pos) -> {
                    ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("sn", device.id));
                    Toast.makeText(App.getApp(), R.string.text_copy_to_clipboard, Toast.LENGTH_SHORT).show();
                }
        ));

        // name data
        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                "name",
                getString(R.string.text_device_name),
                device.name,
                true,
                null,
                false,
                (v, pos) -> showEditNameDialog()
        ));

        // type data
        String typeText = DeviceTypes.fromType(device.type).getName(requireContext());
        // The type row has no click callback, so it only displays the type.
        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                "type",
                getString(R.string.text_device_type),
                typeText,
                false,
                null,
                false,
                null));

        adapter.setNewData(infoItems);

        // 获取设备位置
        loadDeviceLocation(device.id);
    }

    /**
     * Looks up the device's house and room and appends a location row when the response has a
     * house name, then starts loadCameraInfo; if the lookup fails, a toast is shown and the camera
     * rows are never loaded.
     */
    private void loadDeviceLocation(String deviceSn) {
        DeviceApi2.getDeviceLocations(new String[]{deviceSn})
                .doOnSubscribe((d) -> showLoading())
                .doFinally(this::hideLoading)
                .to(bindToLifecycle())
                .subscribe((result) -> {
                    // check
                    JsonNode info = result.path("info");
                    if (info == null) {
                        return;
                    }
                    // Only the first "info" entry is read because one ID was sent; on an empty
                    // array path gives a missing node, and has then returns false, so no row is
                    // added.
                    JsonNode data = info.path(0);
                    if (data.has("house_name")) {

                        String houseName = data.path("house_name").asText("");
                        String roomName = data.path("room_name").asText("");
                        // For house "Home" with an empty room name, this gives "Home - " followed
                        // by the placeholder text used for unassigned rooms.
                        String fullRoomName = String.format("%s - %s", houseName, !TextUtils.isEmpty(roomName) ? roomName : "未配置");
                        // Each tap on the location row fetches the house list again and passes
                        // this row's position to showLocationDialog, which rewrites the row after
                        // a successful move.
                        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                                "location_info",
                                getString(R.string.title_device_location),
                                fullRoomName,
                                true,
                                null,
                                false,
                                (v, pos) -> {
                                    // 获取位置列表
                                    DeviceApi2.getHouseList()
                                            .to(bindToViewLifecycle())
                                            .subscribe((response) -> {
                                                List<House> houses = response.getHouses();
                                                // 显示位置
                                                showLocationDialog(pos, houses);
                                            }, (e) -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()));
                                }));
                    }

                    adapter.setNewData(infoItems);

                    // Called here so the camera rows are appended after the location row.
                    loadCameraInfo();
                }, (e) -> {
                    e.printStackTrace();
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                });
    }

    /**
     * Prepares a picker to show indices 0..maxVal, using formatter to turn each index into a
     * display name.
     */
    private void setupPicker(NumberPicker np, int maxVal, NumberPicker.Formatter formatter) {
        // A negative bound, such as an empty list's size minus one, is raised to 0, so the picker
        // always keeps one entry.
        int maxValue = Math.max(0, maxVal);
        // The old formatter indexes the previous list, so it is removed before the range changes,
        // and the new one is set only after the range matches its own list.
        np.setFormatter(null);
        // Resetting to 0 selects the first entry each time the picker is reused for another house.
        np.setValue(0);
        np.setMaxValue(maxValue);
        np.setMinValue(0);
        np.setFormatter(formatter);
        // Blocking focus on child views stops the picker's inner text field from taking focus and
        // raising the keyboard; hideSoftInput closes any keyboard already open.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        KeyboardUtils.hideSoftInput(np);
    }

    /**
     * Shows two linked pickers, house then room, with a live preview; on confirm it moves the
     * device to the chosen room and rewrites the list row at pos.
     */
    private void showLocationDialog(int pos, List<House> houses) {

        // With no houses there is nothing to pick, so a parameter-error message is shown instead
        // of the dialog.
        if (houses.size() <= 0) {
            ToastUtils2.showOnFragment(this, new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ViewDialogKp04c0400DelayShutdownBinding localLoactionBinding = ViewDialogKp04c0400DelayShutdownBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog alertDialog = new ExpandedBottomSheetDialog(requireContext());
        alertDialog.setContentView(localLoactionBinding.getRoot());
        alertDialog.show();

        localLoactionBinding.textTitle.setText(R.string.title_device_location);
        localLoactionBinding.firstText.setText(R.string.text_house);
        localLoactionBinding.secondText.setText(R.string.text_room);

        // The preview starts from the first house and its first room, which matches both pickers
        // being reset to 0.
        House flatItem = houses.get(0);
        String roomName = flatItem.groups.size() <= 0 ? "未配置" : flatItem.groups.get(0).name;
        localLoactionBinding.textMessage.setText(String.format("%s - %s", flatItem.name, roomName));

        // picker 1
        setupPicker(localLoactionBinding.numberPicker1, houses.size() - 1, value -> houses.get(value).name);

        ArrayList<Group> groups = flatItem.groups;

        // picker 2
        if (groups.size() <= 0) {
            // A house without rooms still gets one placeholder entry at index 0.
            setupPicker(localLoactionBinding.numberPicker2, 0, value -> "未配置");
        } else {
            setupPicker(localLoactionBinding.numberPicker2, groups.size() - 1, value -> groups.get(value).name);
        }

        // picker 1 on value changed
        localLoactionBinding.numberPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Changing the house rebuilds the room picker for that house, which resets it to 0, so
            // the preview then shows that house's first room or the placeholder.
            ArrayList<Group> roomList = houses.get(newVal).groups;
            String name;
            if (roomList.size() <= 0) {
                setupPicker(localLoactionBinding.numberPicker2, 0, value -> "未配置");
                name = "未配置";
            } else {
                setupPicker(localLoactionBinding.numberPicker2, roomList.size() - 1, value -> roomList.get(value).name);
                name = houses.get(newVal).groups.get(localLoactionBinding.numberPicker2.getValue()).name;
            }
            localLoactionBinding.textMessage.setText(String.format("%s-%s", houses.get(newVal).name, name));
        });

        // picker 2 on value changed
        localLoactionBinding.numberPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            House item = houses.get(localLoactionBinding.numberPicker1.getValue());
            // The room count is checked first so that the placeholder's index 0 is never looked up
            // in an empty room list.
            String roomName2 = item.groups.size() <= 0 ? "未配置" : item.groups.get(newVal).name;
            localLoactionBinding.textMessage.setText(String.format("%s-%s", item.name, roomName2));
        });

        // 关闭
        localLoactionBinding.buttonClose.setOnClickListener((v) -> alertDialog.dismiss());

        // 移动房间
        localLoactionBinding.buttonOk.setOnClickListener((v) -> {

            // The dialog closes before the request; the outcome appears in the list row or as a
            // toast.
            alertDialog.dismiss();

            House flatItem2 = houses.get(localLoactionBinding.numberPicker1.getValue());
            // When the house has no rooms, the picker sits on its placeholder at 0, which is not
            // less than a size of 0, so a Group with id -1 and an empty name is built and its id
            // is sent as the room.
            Group roomItem = localLoactionBinding.numberPicker2.getValue() >= flatItem2.groups.size()
                    ? new Group(-1, "", GroupType.Room, 1)
                    : flatItem2.groups.get(localLoactionBinding.numberPicker2.getValue());

            // 移动房间
            EnergyApi.moveDevice(device.id, flatItem2.id, roomItem.id)
                    .doOnSubscribe((d) -> showLoading())
                    .doFinally(this::hideLoading)
                    .to(bindToViewLifecycle())
                    .subscribe((result) -> {
                        // The empty name of the id -1 group is shown as the placeholder text in
                        // the updated row.
                        String roomName2 = !TextUtils.isEmpty(roomItem.name) ? roomItem.name : "未配置";
                        String name = String.format("%s-%s", flatItem2.name, roomName2);

                        // 刷新list
                        DeviceInfoAdapter.DeviceInfoItem item1 = infoItems.get(pos);
                        // pos comes from the tapped location row, so only that row is rewritten;
                        // this format joins house and room without spaces around the dash.
                        item1.value = name;
                        adapter.notifyItemChanged(pos, item1);
                    }, (e) -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()));

        });
    }

    /**
     * Handles the upgrade screen's result: on RESULT_OK with data, the "fw" row takes the returned
     * "version" text and loses its update badge; otherwise nothing changes.
     */
    private void onFirmwareUpdated(@NonNull ActivityResult result) {
        Intent data = result.getData();
        if (data == null || result.getResultCode() != Activity.RESULT_OK) {
            // nothing to do.
            return;
        }

        String newVersionText = data.getStringExtra("version");

        List<DeviceInfoAdapter.DeviceInfoItem> items = adapter.getData();

        for (int i = 0; i < items.size(); i++) {
            DeviceInfoAdapter.DeviceInfoItem item = items.get(i);
            // Rows are matched by key, not by position, because the firmware row's index depends
            // on whether a location row was added.
            if ("fw".equals(item.key)) {
                item.value = newVersionText;
                item.showBadge = false;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    // C1 相关的逻辑

    public final Maybe<Integer> fetchFirmwareCode(@NonNull Camera camera) {
        // Asks the connected camera for its device info and emits only the software version code
        // out of the callback's many values.
        return Maybe.create((emitter) -> {
            camera.queryDeviceInfo((username1, userpwd, PlayBackServerNO, uploadServerNo, objectval, swversion, alarmvolume, alarmmessage, albumOnoff) -> emitter.onSuccess(swversion));
        });
    }

    public final Maybe<JsonNode> fetchMacIp(@NonNull Camera camera) {
        return Maybe.create(emitter -> {
            // Wraps the MAC and IP reported by the camera into a JSON object with "ip" and "mac"
            // fields.
            camera.getMacIp((iRes, mac, ip) -> {
                ObjectNode response = JsonHelper.createObjectNode();
                response.put("ip", ip);
                response.put("mac", mac);
                emitter.onSuccess(response);
            });
        });
    }

    public final Maybe<JsonNode> fetchRemoteVersion(@NonNull Camera camera) {
        // Queries the update service for the latest version of this camera's device type;
        // Locale.ROOT keeps the number in plain ASCII digits.
        String url = String.format(Locale.ROOT,
                "http://www.khjtecapp.com/smart-camera-ucenter/checkDevVer?deviceType=%d",
                camera.getDevcieType());
        return HttpHelper.instance.get(url, null, null);
    }

    /**
     * Connects to the camera with its stored password, combines the firmware code, latest version
     * and MAC/IP, and then appends firmware, IP and MAC rows on the main thread.
     */
    public final void loadCameraInfo() {

        // A new Camera is created on every call; doFinally disconnects, unregisters and releases
        // it whether the chain succeeds, fails or is disposed.
        Camera camera = new Camera(device.id);
        // 加载设备版本， 每次加载都创建一个新的 Camera 对象
        Maybe.create((MaybeOnSubscribe<Camera>) emitter -> {

                    // The callback turns the connection outcome into this Maybe's result: the
                    // camera on success, an offline error otherwise.
                    Camera.onOffLineCallback offLineCallback = new CameraStatusCallback(CameraDeviceInfoFragment.this, emitter);

                    camera.connect("admin", device.password, 0, offLineCallback);
                })
                .doOnSubscribe((d) -> showLoading())
                .flatMap((camera1) -> Maybe.zip(fetchFirmwareCode(camera1), fetchRemoteVersion(camera1), fetchMacIp(camera1),
                        (fwCode, remoteVersion, ipMac) -> {
                            // The zip waits for all three sources; the ipMac object is reused as
                            // the result and gains "version" (the server's latest version text)
                            // and "f_w" (the device's firmware code).
                            ObjectNode response = (ObjectNode) ipMac;
                            // asText gives an empty string for a missing "version" field and
                            // "null" for a JSON null, and both cases are handled below.
                            response.put("version", remoteVersion.path("version").asText());
                            response.put("f_w", (int) fwCode);
                            return response;
                        }))
                .doFinally(() -> {
                    hideLoading();
                    camera.disconnect();
                    camera.unRegisterListener();
                    camera.release();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindToLifecycle())
                .subscribe((response) -> {

                    if (response.has("f_w")) {
                        int version1 = response.path("f_w").asInt(0);

                        int version2 = 0;
                        // 取最新版本号的最后一段与设备版本比较
                        String newVersionName = response.path("version").asText("");
                        // For a latest version of "1.2.35", the last segment gives 35, and a
                        // device code of 34 then shows the update badge because 34 < 35.
                        if (!TextUtils.isEmpty(newVersionName) && !"null".equals(newVersionName)) {
                            String[] array = newVersionName.split("\\.");
                            try {
                                version2 = Integer.parseInt(array[array.length - 1]);
                            } catch (NumberFormatException e) {
                                // A non-numeric last segment falls back to 0, so the badge stays
                                // hidden for any non-negative device code.
                                version2 = 0;
                            }
                        }

                        // The row shows "V" plus the raw device code, such as "V34"; tapping it
                        // opens the upgrade screen for this device, and its result comes back
                        // through activityResultLauncher.
                        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                                "fw",
                                getString(R.string.text_device_software_version),
                                "V" + version1,
                                true,
                                R.drawable.device_icon_upgrade,
                                version1 < version2,
                                (view, pos) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("device", device);
                                    Intent intent = SimpleContainerActivity.newIntent(requireContext(), CameraUpgradeFragment.class, bundle, R.string.text_title_device_upgrade);
                                    activityResultLauncher.launch(intent);
                                }));
                    }

                    // ip
                    if (response.has("ip")) {
                        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                                "ip",
                                getString(R.string.text_device_ip_address),
                                response.path("ip").asText(""),
                                false,
                                null,
                                false,
                                null));
                    }

                    // mac
                    if (response.has("mac")) {
                        infoItems.add(new DeviceInfoAdapter.DeviceInfoItem(
                                "mac",
                                "mac",
                                response.path("mac").asText(""),
                                false,
                                null,
                                false,
                                null));
                    }

                    // Passing the same list again makes the appended rows appear.
                    adapter.setNewData(infoItems);
                }, (e) -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()));
    }

    // androidx

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field so setupList can reach the recycler.
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is built only after the view exists, because it needs the inflated recycler.
        setupList();
    }
}
