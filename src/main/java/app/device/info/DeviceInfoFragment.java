/*
 * Shows one device's details as a list of tappable rows and lets the user rename it, move it to
 * another house and room, open the firmware upgrade screen or open the SSID change screen.
 * onCreateView inflates the binding, and onViewCreated calls initViews, which reads the "device"
 * argument, builds three fixed rows, then calls loadDeviceDetail to append a row for each detail
 * field the server returns. Every row carries its own click callback, and the adapter's item click
 * listener runs it. Edits update the affected row in place and notify the adapter; a rename also
 * sets the host activity's result. Upgrade results come back through a launcher registered when
 * the fragment is constructed.
 */
package app.device.info;

import app.rx.widget.TextViewObservables;

import model.GroupType;

import app.api.DeviceApi;
import app.api.HouseApi;

import activity.HudFragment;

import app.binding.DialogDelayShutdownBinding;
import app.binding.DeviceInfoBinding;
import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.DeviceInfoAdapter;
import com.fenmedex.app.adapter.DeviceInfoAdapter.DeviceInfoItem;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.ActivityDeviceChangeSSID;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;

import app.device.profile.DeviceHandlerRegistry;
import app.util.CommonUtils;
import util.PickerUtils;
import ui.BottomDialog;
import ui.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceInfoFragment extends HudFragment {

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; results are handled by onUpgradeResult.
     */
    public final ActivityResultLauncher<Intent> upgradeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onUpgradeResult);
    /**
     * Read from the "device" argument in initViews; its name is overwritten after a successful
     * rename, and the same object is passed to the upgrade and SSID screens.
     */
    public Device device;
    public DeviceInfoAdapter adapter;
    public DeviceInfoBinding binding;
    /**
     * Raw list of DeviceInfoItem rows given to the adapter; detail rows are appended after
     * loading, and the location row is later looked up in it by position.
     */
    public List infoItems;

    private void initViews() {
        Bundle args = getArguments();
        // Without arguments, device stays null and no adapter, rows or detail request are set up.
        if (args == null) {
            return;
        }

        device = args.getParcelable("device");

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_inset);
        // requireNonNull makes a missing divider drawable fail here, during setup.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new DeviceInfoAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // Rows built with a null callback ignore taps; the others run their own callback with the
        // tapped view and position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceInfoItem deviceInfoItem = ((DeviceInfoAdapter) adapter).getItem(position);
            if (deviceInfoItem != null && deviceInfoItem.callback != null) {
                deviceInfoItem.callback.onClick(view, position);
            }
        });
        // Order matters: serial number at 0, name at 1, type at 2; the rename success handler
        // updates index 1 directly.
        infoItems = new ArrayList();
        infoItems.add(new DeviceInfoItem(
                "sn", getString(R.string.text_device_id), device.id, false, null, false, (v, pos) -> {
                    ClipboardManager clipboard =
                            (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("sn", device.id));
                    Toast.makeText(App.getApp(), R.string.text_copy_to_clipboard, Toast.LENGTH_SHORT)
                            .show();
                }));
        infoItems.add(new DeviceInfoItem(
                "name", getString(R.string.text_device_name), device.name, true, null, false, (v, pos) -> {
                    showRenameDialog();
                }));

        // The type title comes from the handler registered for device.type, the same lookup
        // formatDeviceType uses for the run mode subtitle.
        String dType = DeviceHandlerRegistry.getHandler(device.type).getTitle(requireContext());
        infoItems.add(new DeviceInfoItem("type", getString(R.string.text_device_type), dType, false, null, false, null));

        // The three fixed rows show at once; loadDeviceDetail appends further rows to this same
        // list when its response arrives.
        adapter.setNewData(infoItems);
        loadDeviceDetail(device.id);
    }

    /**
     * Clamps max to at least 0, so an empty list still gives a picker holding the single value 0.
     * The formatter is removed while value and range are reset and put back afterwards, so a
     * formatter built for a previous list is not applied during the reset. Blocking descendant
     * focus keeps the picker's inner text field from taking focus.
     */
    private void setupPicker(NumberPicker picker, int max, NumberPicker.Formatter formatter) {
        max = Math.max(0, max);

        picker.setFormatter(null);
        picker.setValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(0);
        picker.setFormatter(formatter);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.applyStyle(picker);
    }

    /**
     * Opens a dialog prefilled with the current name. Editor actions trim the text and, when it
     * exceeds 30 bytes, cut it and move the cursor to the end; confirm applies the same limit
     * itself, so the request stays bounded even if no editor action fired.
     */
    public final void showRenameDialog() {
        ActivityAppDeviceNameModifyBinding dialogBinding = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(dialogBinding.getRoot());
        dialogBinding.name.setText(device.name);
        AlertDialog alertDialog = builder.show();
        TextViewObservables.editorActions(dialogBinding.name)
                .to(lifecycleUntilDestroy())
                .subscribe(event -> {
                    if (event.editable() != null) {
                        String trim = event.editable().toString().trim();
                        //如果设备备注名称超出限制长度，进行裁剪
                        if (trim.getBytes().length > 30) {
                            trim = CommonUtils.truncateUtf8(trim, 30);
                            dialogBinding.name.setText(trim);
                            dialogBinding.name.setSelection(trim.length());
                        }
                    }
                });
        dialogBinding.cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        dialogBinding.confirm.setOnClickListener(v -> {
            // Sends the field's text as it is at this moment, trimmed and limited to 30 bytes.
            String trimmedName = dialogBinding.name.getText().toString().trim();
            String finalName = trimmedName.getBytes().length > 30
                    ? CommonUtils.truncateUtf8(trimmedName, 30) : trimmedName;
            // On success the local device, the name row and the activity result are all updated;
            // on failure the dialog stays open and only a toast is shown.
            DeviceApi.changeNickname(UserAuthStore.getInstance().getUserId(), device.id, finalName)
                    .to(lifecycleUntilDestroy())
                    .subscribe(jsonNode -> {
                        device.name = finalName;
                        alertDialog.dismiss();

                        // Relies on the name row sitting at index 1, as built in initViews;
                        // notifying that single position refreshes only the name row.
                        DeviceInfoItem deviceInfoItem = (DeviceInfoItem) adapter.getData().get(1);
                        deviceInfoItem.value = device.name;
                        adapter.notifyItemChanged(1, deviceInfoItem);

                        // The result carries the new name and the serial number so the caller can
                        // update its own copy; setting it does not finish the activity.
                        Intent intent = new Intent();
                        intent.putExtra("name", device.name);
                        intent.putExtra("sn", device.id);
                        requireActivity().setResult(Activity.RESULT_OK, intent);
                    }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
        });
    }

    /**
     * Requests detail for a one-element serial array, showing the HUD while subscribed; doFinally
     * hides it on success, error or disposal. Only the first entry of the "info" array is read,
     * and each row is appended only when its key is present, so row order follows the checks
     * below.
     */
    public final void loadDeviceDetail(String sn) {
        DeviceApi.getDevicesDetail(new String[]{sn})
                .doOnSubscribe(d -> showHud())
                .doFinally(() -> dismissHud())
                .to(lifecycle())
                .subscribe(jsonNodes -> {
                    JsonNode deviceInfo = jsonNodes.path("info");
                    if (deviceInfo == null) return;

                    // With a missing "info" or an empty array, path(0) gives a missing node on
                    // which every has() below is false, so only the three fixed rows remain.
                    JsonNode node0 = deviceInfo.path(0);

                    // 设备位置
                    if (node0.has("house_name")) {
                        String houseName = node0.path("house_name").asText("");
                        String roomName = node0.path("room_name").asText("");
                        // Example: house_name "Home" with an empty room_name shows "Home - "
                        // followed by the placeholder text used for an unset room.
                        String location = String.format("%s - %s",
                                houseName,
                                TextUtils.isEmpty(roomName) ? "未配置" : roomName);

                        infoItems.add(new DeviceInfoItem("location_info",
                                getString(R.string.title_device_location),
                                location,
                                true,
                                null,
                                false,
                                (view, position) -> DeviceApi.fetchUserHome()
                                        .to(lifecycleUntilDestroy())
                                        .subscribe(userHome -> showLocationDialog(position, userHome.getHouses()),
                                                e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()))));

                    }

                    //运行模式
                    if (node0.has("devtype")) {
                        // A missing or non-numeric devtype falls back to 0 before being turned
                        // into a subtitle.
                        int devType = node0.path("devtype").asInt(0);
                        infoItems.add(new DeviceInfoItem("devtype",
                                getString(R.string.text_temp_control_mode),
                                formatDeviceType(devType),
                                false,
                                null,
                                false,
                                null));
                    }

                    //硬件版本
                    if (node0.has("mcu_version")) {
                        String mcuVersion = node0.path("mcu_version").asText("");
                        infoItems.add(new DeviceInfoItem("mcuversion",
                                getString(R.string.text_hardware_version),
                                String.format("V%s", mcuVersion),
                                false,
                                null,
                                false,
                                null));
                    }

                    // 软件版本
                    String fw = node0.path("fw").asText("");
                    if (node0.has("fw")) {
                        String newFw = node0.path("new_fw").asText("");
                        // The upgrade badge shows only when new_fw is non-empty and differs from
                        // fw: fw "1.0.3" with new_fw "1.0.4" shows it, while an empty new_fw hides
                        // it.
                        boolean isUpdate = !TextUtils.isEmpty(newFw) && !newFw.equals(fw);
                        infoItems.add(new DeviceInfoItem("fw",
                                getString(R.string.text_device_software_version),
                                fw,
                                true,
                                R.drawable.device_icon_upgrade,
                                isUpdate,
                                (view, position) -> {
                                    // The row opens the upgrade screen whether or not the badge is
                                    // shown; the outcome returns through upgradeLauncher to
                                    // onUpgradeResult.
                                    Bundle data = new Bundle();
                                    data.putParcelable("device", device);
                                    Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(),
                                            FirmwareUpgradeFragment.class, data, R.string.text_title_device_upgrade);
                                    intent.putExtra("is_light_toolbar", true);
                                    upgradeLauncher.launch(intent);
                                }));
                    }

                    // IP
                    if (node0.has("ip")) {
                        infoItems.add(new DeviceInfoItem("ip",
                                getString(R.string.text_device_ip_address),
                                node0.path("ip").asText(""),
                                false,
                                null,
                                false,
                                null));
                    }

                    // SSID
                    if (node0.has("ssid")) {
                        infoItems.add(new DeviceInfoItem("ssid",
                                getString(R.string.text_wireless_ssid),
                                node0.path("ssid").asText(""),
                                true,
                                null,
                                false,
                                (view, position) -> {
                                    // Starts the SSID change screen without awaiting a result, so
                                    // the SSID row is not refreshed from here.
                                    Intent intent = new Intent(getActivity(), ActivityDeviceChangeSSID.class);
                                    intent.putExtra("device", device);
                                    startActivity(intent);
                                }));
                    }

                    // 信号强度
                    if (node0.has("rssi")) {
                        // rssi is kept as text and parsed later by formatSignalStrength.
                        String signalStrength = node0.path("rssi").asText("");
                        infoItems.add(new DeviceInfoItem("rssi",
                                getString(R.string.text_device_signal_intensity),
                                formatSignalStrength(signalStrength),
                                false,
                                null,
                                false,
                                null));
                    }

                    //用户共享数量
                    if (node0.has("shared")) {
                       String shared = node0.path("shared").asText("");
                       infoItems.add(new DeviceInfoItem("shared",
                                getString(R.string.text_share_user_number),
                                shared,
                                false,
                                null,
                                false,
                                null));
                   }

                    // Sets the same list instance again, now including the appended detail rows.
                    adapter.setNewData(infoItems);
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                });
    }

    /**
     * Empty text gives the "none" label. Otherwise bounds are inclusive and checked from weakest
     * up: -85 and -80 give the serious label, -65 and -60 slight, -45 and -30 good, -20 strong.
     * Text that is not an integer makes parseInt throw.
     */
    public final String formatSignalStrength(String rssi) {
        if (TextUtils.isEmpty(rssi)) {
            return getString(R.string.label_status_none);
        } else {
            int strength = Integer.parseInt(rssi);

            if (strength <= -80) {
                return getString(R.string.label_status_air_quality_serious);
            } else if (strength <= -60) {
                return getString(R.string.label_status_air_quality_slight);
            } else if (strength <= -30) {
                return getString(R.string.label_status_air_quality_good);
            } else {
                return getString(R.string.label_status_air_quality_strong);
            }
        }
    }

    public final String formatDeviceType(int devType) {
        return DeviceHandlerRegistry.getHandler(device.type).getSubtitle(requireContext(), devType);
    }

    /**
     * Ignored unless the result is OK and carries data. The first row keyed "fw" gets the returned
     * "version" extra and loses its upgrade badge; with no fw row nothing changes.
     */
    public final void onUpgradeResult(ActivityResult result) {
        Intent data = result.getData();
        if (data == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        String version = data.getStringExtra("version");
        List<DeviceInfoItem> deviceInfoItems = adapter.getData();
        for (int i = 0; i < deviceInfoItems.size(); i++) {
            DeviceInfoItem item = deviceInfoItems.get(i);
            if ("fw".equals(item.key)) {
                item.value = version;
                item.iconVisible = false;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * index is the location row's position in infoItems. An empty house list shows a toast with
     * InvalidParameterException's message and no dialog. The first picker lists houses and the
     * second lists the selected house's rooms, with a single placeholder entry when it has none.
     */
    public final void showLocationDialog(int index, List<House> data) {
        if (data.size() <= 0) {
            ToastUtils2.showInFragment(this, new InvalidParameterException().getLocalizedMessage());
            return;
        }
        DialogDelayShutdownBinding dialogBinding = DialogDelayShutdownBinding.inflate(LayoutInflater.from(requireContext()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        dialogBinding.titleText.setText(R.string.title_device_location);
        dialogBinding.firstText.setText(R.string.text_house);
        dialogBinding.secondText.setText(R.string.text_room);
        // The preview starts at the first house and its first room, not at the device's current
        // location, matching both pickers' initial value of 0.
        House currentHouse = data.get(0);
        String currentRoom = "未配置";
        if (currentHouse.groups.size() > 0) {
            Group currentGroup = currentHouse.groups.get(0);
            currentRoom = currentGroup.name;
        }
        dialogBinding.messageText.setText(String.format("%s - %s",
                currentHouse.name,
                currentRoom));
        setupPicker(dialogBinding.picker1, data.size() - 1, value -> data.get(value).name);
        ArrayList<Group> rooms = currentHouse.groups;
        if (rooms.size() <= 0) {
            setupPicker(dialogBinding.picker2, 0, v -> "未配置");
        } else {
            setupPicker(dialogBinding.picker2, rooms.size() - 1, v -> rooms.get(v).name);
        }
        // Changing house rebuilds the room picker for that house, and setupPicker resets it to 0,
        // so the preview shows the new house's first room.
        dialogBinding.picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String newRooms = "未配置";
            ArrayList<Group> houseRooms = data.get(newVal).groups;
            if (houseRooms.size() <= 0) {
                setupPicker(dialogBinding.picker2, 0, v -> "未配置");
            } else {
                setupPicker(dialogBinding.picker2, houseRooms.size() - 1, v -> houseRooms.get(v).name);
                newRooms = data.get(newVal).groups.get(dialogBinding.picker2.getValue()).name;
            }
            dialogBinding.messageText.setText(String.format("%s-%s",
                    data.get(newVal).name,
                    newRooms));
        });
        dialogBinding.picker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Reads the house from the first picker's current value, since this listener only
            // receives the room index.
            House newHouse = data.get(dialogBinding.picker1.getValue());
            String newRooms = "未配置";
            if (newHouse.groups.size() > 0) {
                newRooms = newHouse.groups.get(newVal).name;
            }
            dialogBinding.messageText.setText(String.format("%s-%s",
                    newHouse.name,
                    newRooms));
        });
        dialogBinding.closeButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialogBinding.okButton.setOnClickListener(view -> {
            dialog.dismiss();
            House house = data.get(dialogBinding.picker1.getValue());
            Group room;
            // A house with no rooms leaves the room picker at 0 while its room count is 0, so a
            // room with id -1 and an empty name is sent, and the success handler shows the
            // placeholder text for it.
            if (dialogBinding.picker2.getValue() >= house.groups.size()) {
                room = new Group(-1, "", GroupType.Room, 1);
            } else {
                room = house.groups.get(dialogBinding.picker2.getValue());
            }
            Group finalRoom = room;
            // The dialog is already dismissed here; on success only the location row's text is
            // rewritten, and the device object is left unchanged.
            HouseApi.changeDeviceHouseLocation(device.id, house.id, room.id)
                    .doOnSubscribe(d -> showHud())
                    .doFinally(() -> dismissHud())
                    .to(lifecycleUntilDestroy())
                    .subscribe(jsonNode -> {
                        String newHouseName = String.format("%s-%s",
                                house.name,
                                TextUtils.isEmpty(finalRoom.name) ? "未配置" : finalRoom.name);
                        // The row is found by the position captured when it was tapped.
                        DeviceInfoItem item = (DeviceInfoItem) infoItems.get(index);
                        item.value = newHouseName;
                        adapter.notifyItemChanged(index, item);
                    }, e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()));
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before onViewCreated runs initViews, which uses its recycler
        // view.
        binding = DeviceInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view and binding are ready; each new view rebuilds the rows and
        // requests the detail again.
        initViews();
    }
}
