/*
 * Shows one device's details as a tappable list and lets the user copy its ID, rename it, move it
 * to another house and room, open the firmware upgrade screen or change its Wi-Fi network. When
 * the view is created, setupList reads the "device" argument and adds three fixed rows (id, name,
 * type). fetchDeviceInfo then appends one row for each field the server returns. Each row holds
 * its own click action, which the adapter's click listener calls. The rows are kept in the shared
 * `items` list and `device` object, which the rename, location and upgrade handlers later change
 * in place, so they depend on row order and on the "fw" key.
 */
package com.fenmedex.app.device;

import devicetype.DeviceTypes;

import text.StringUtils;

import keyboard.KeyboardUtils;

import ui.ToastUtils2;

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
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.databind.JsonNode;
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

import textchanges.TextChangeObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.GroupType;

import api.DeviceApi2;

import api.EnergyApi;

/**
 * Holds the view binding, the adapter, the row list and the device passed in the arguments; all of
 * these are set in setupList, so they stay null if the fragment has no arguments.
 */
public class DeviceInfoFragment extends BaseFragment {

    public FragmentDeviceInfoBinding binding;
    public DeviceInfoAdapter adapter;
    public List<DeviceInfoAdapter.DeviceInfoItem> items;
    public Device device;
    /**
     * Registered as a field initializer because androidx only accepts result registration before
     * the fragment is created; results from the upgrade screen go to onUpgradeResult.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onUpgradeResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();
    }

    private void setupList() {
        // Without arguments the method returns before `device`, `adapter` and `items` are set, and
        // no info request is made.
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }
        device = bundle.getParcelable("device");

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_inset);
        divider.setDrawable(Objects.requireNonNull(drawable));
        binding.recycler.addItemDecoration(divider);

        adapter = new DeviceInfoAdapter();
        adapter.bindToRecyclerView(binding.recycler);
        // The adapter only routes taps: each row's own listener decides what happens, and rows
        // built with a null listener, such as type, ignore taps.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DeviceInfoAdapter.DeviceInfoItem item = (DeviceInfoAdapter.DeviceInfoItem) adapter1.getItem(position);
            if (item != null && item.listener != null) {
                item.listener.onClick(view, position);
            }
        });
        // Row order is relied on elsewhere: the id row sits at index 0, the name row at index 1
        // (updated by showRenameDialog), and type at 2; fetchDeviceInfo appends after these.
        items = new ArrayList<>();
        items.add(new DeviceInfoAdapter.DeviceInfoItem("sn",
                getString(R.string.text_device_id), device.id, false, null, false, (v, position) -> {
            ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("sn", device.id);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(App.getApp(), R.string.text_copy_to_clipboard, Toast.LENGTH_SHORT).show();
        }));
        items.add(new DeviceInfoAdapter.DeviceInfoItem("name",
                getString(R.string.text_device_name), device.name, true, null, false, (view, position) -> showRenameDialog()));
        String typeName = DeviceTypes.from(device.type).getName(requireContext());
        items.add(new DeviceInfoAdapter.DeviceInfoItem("type", getString(R.string.text_device_type), typeName, false, null, false, null));
        // Shows the three local rows straight away, before the server request in fetchDeviceInfo
        // completes.
        adapter.setNewData(items);

        fetchDeviceInfo(device.id);
    }

    /**
     * Rebinds a picker to a new list. It clears the formatter and resets the value to 0 before
     * changing the range, so no index from the previous list is kept or formatted. The maximum is
     * clamped at 0, so an empty list (size 0, so maxValue -1) still gives a picker with one
     * position at 0.
     */
    private void setupPicker(NumberPicker numberPicker, int maxValue, NumberPicker.Formatter formatter) {
        int max = Math.max(0, maxValue);
        numberPicker.setFormatter(null);
        numberPicker.setValue(0);
        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(0);

        numberPicker.setFormatter(formatter);
        // Blocking descendant focus stops the picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        KeyboardUtils.setUp(numberPicker);
    }

    /**
     * Opens a dialog prefilled with the current name. On confirm it sends the typed name to the
     * server. Only after success does it update `device.name`, the name row at index 1, and the
     * activity result, so the calling screen gets the new "name" with the device's "sn".
     */
    public final void showRenameDialog() {

        ActivityAppDeviceNameModifyBinding layout = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));

        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setView(layout.getRoot());

        layout.name.setText(device.name);

        AlertDialog alertDialog = dialog.show();

        // Names are limited to 30 bytes
        TextChangeObservable.textChanges(layout.name).to(autoDisposable()).subscribe(event -> {
            if (event.getText() != null) {
                String text = event.getText().toString();
                // The byte count uses String.getBytes() with the platform default charset. Calling
                // setText fires this observer again, and that pass truncates again only if the
                // text is still over 30 bytes.
                if (text.getBytes().length > 30) {
                    text = StringUtils.truncateByBytes(text, 30);
                    layout.name.setText(text);
                    // Moves the cursor to the end, since replacing the text would otherwise reset
                    // the caret position.
                    layout.name.setSelection(text.length());
                }
            }
        });

        layout.cancel.setOnClickListener(view -> alertDialog.dismiss());
        layout.confirm.setOnClickListener(view -> {
            String deviceName = layout.name.getText().toString();
            String token = UserManager.getInstance().getToken();
            // On failure the dialog stays open with the typed name and an error toast is shown, so
            // the user can retry.
            DeviceApi2.renameDevice(token, device.id, deviceName).to(autoDisposable()).subscribe(node -> {
                device.name = deviceName;
                alertDialog.dismiss();
                DeviceInfoAdapter.DeviceInfoItem item = adapter.getData().get(1);
                item.value = device.name;
                // Passing the item as a payload lets the adapter refresh just this row.
                adapter.notifyItemChanged(1, item);
                Intent intent = new Intent();
                intent.putExtra("name", device.name);
                intent.putExtra("sn", device.id);
                requireActivity().setResult(Activity.RESULT_OK, intent);
            }, e -> ToastUtils2.show(requireActivity(), e.getLocalizedMessage()));
        });

    }

    /**
     * Requests info for a single serial number and reads only the first entry of the "info" array.
     * The loading indicator is shown on subscribe and hidden in doFinally, so it also goes away on
     * error. Rows are appended only for keys present in that entry, then the whole list is handed
     * back to the adapter.
     */
    public final void fetchDeviceInfo(String sn) {
        DeviceApi2.getDeviceInfo(new String[]{sn})
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .to(autoDisposableScope())
                .subscribe(result -> {

                    JsonNode info1 = result.path("info");
                    if (info1 == null) {
                        return;
                    }
                    JsonNode info = info1.path(0);

                    // 房间信息
                    if (info.has("house_name")) {
                        String houseName = info.path("house_name").asText("");
                        String roomName = info.path("room_name").asText("");
                        String value = String.format("%s - %s", houseName,
                                TextUtils.isEmpty(roomName) ? "未配置" : roomName);
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("location_info",
                                getString(R.string.title_device_location), value, true, null, false, (view, position) -> {
                            // The house list is fetched fresh on every tap, and the tapped row
                            // position is passed on so the dialog can update that same row after
                            // saving.
                            DeviceApi2.getHouses().to(autoDisposable()).subscribe(resp -> {
                                showLocationDialog(position, resp.getHouseList());
                            }, e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()));
                        }));
                    }

                    // 设备类型
                    if (info.has("devtype")) {
                        int type = info.path("devtype").asInt(0);
                        // The numeric devtype is turned into a label using the DeviceTypes entry
                        // for this device's own type, as in getDevTypeName.
                        String value = getDevTypeName(type);
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("devtype",
                                getString(R.string.text_temp_control_mode), value, false, null, false, null));
                    }

                    if (info.has("mcu_version")) {
                        String value = info.path("mcu_version").asText("");
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("mcuversion",
                                getString(R.string.text_hardware_version), String.format("V%s", value), false, null, false, null));
                    }

                    // 固件版本
                    String fw = info.path("fw").asText("");
                    if (info.has("fw")) {
                        String newFw = info.path("new_fw").asText("");
                        // The red badge shows only when the server reports a non-empty new_fw that
                        // differs from fw: fw "1.2" with new_fw "1.3" shows it, while an empty
                        // new_fw or "1.2" does not.
                        boolean showRedTips = !TextUtils.isEmpty(newFw) && !newFw.equals(fw);
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("fw",
                                getString(R.string.text_device_software_version), fw, true, R.drawable.device_icon_upgrade, showRedTips, (view, position) -> {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("device", device);
                            Intent intent = SimpleContainerActivity.createIntent(requireContext(), DeviceUpgradeFragment.class, bundle, R.string.text_title_device_upgrade);
                            intent.putExtra("is_light_toolbar", true);
                            // Launched through resultLauncher so that a successful upgrade can
                            // update this row through onUpgradeResult without refetching.
                            resultLauncher.launch(intent);
                        }));
                    }

                    if (info.has("ip")) {
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("ip",
                                getString(R.string.text_device_ip_address), info.path("ip").asText(""), false, null, false, null));
                    }

                    if (info.has("ssid")) {
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("ssid",
                                getString(R.string.text_wireless_ssid), info.path("ssid").asText(""), true, null, false, (view, position) -> {
                            Intent intent = new Intent(getActivity(), ActivityDeviceChangeSSID.class);
                            intent.putExtra("device", device);
                            startActivity(intent);
                        }));
                    }

                    // 信号强度
                    if (info.has("rssi")) {
                        String rssiStr = getSignalLabel(info.path("rssi").asText(""));
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("rssi",
                                getString(R.string.text_device_signal_intensity), rssiStr, false, null, false, null));
                    }

                    if (info.has("shared")) {
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("shared",
                                getString(R.string.text_share_user_number), info.path("shared").asText(""), false, null, false, null));
                    }

                    adapter.setNewData(items);
                }, e -> {
                    e.printStackTrace();
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                });
    }

    /**
     * Maps an RSSI string to one of four labels. An empty string gives the none label. Otherwise
     * the thresholds are checked from weakest upward: -85 gives serious, -65 slight, -45 good, -20
     * strong. A value exactly on a boundary (-80, -60, -30) falls into the weaker band. Text that
     * is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    public final String getSignalLabel(String signal) {
        if (TextUtils.isEmpty(signal)) {
            return getString(R.string.label_status_none);
        } else {
            int signalValue = Integer.parseInt(signal);
            if (signalValue <= -80) {
                return getString(R.string.label_status_air_quality_serious);
            } else if (signalValue <= -60) {
                return getString(R.string.label_status_air_quality_slight);
            } else if (signalValue <= -30) {
                return getString(R.string.label_status_air_quality_good);
            } else {
                return getString(R.string.label_status_air_quality_strong);
            }
        }
    }

    public final String getDevTypeName(int type) {
        return DeviceTypes.from(device.type).getTypeName(requireContext(), type);
    }

    /**
     * Acts only when the upgrade screen returns RESULT_OK with data. It then finds the row keyed
     * "fw", shows the returned "version" extra and clears the update badge. Only the first
     * matching row is changed.
     */
    public final void onUpgradeResult(ActivityResult result) {
        Intent intent = result.getData();
        if (intent != null && result.getResultCode() == Activity.RESULT_OK) {
            String version = intent.getStringExtra("version");
            List<DeviceInfoAdapter.DeviceInfoItem> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                DeviceInfoAdapter.DeviceInfoItem item = data.get(i);
                if ("fw".equals(item.key)) {
                    item.value = version;
                    item.showRedTips = false;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Shows a bottom sheet with two linked pickers, house and room, plus a preview line. It starts
     * on the first house and its first room. Confirming saves the choice to the server and
     * rewrites the location row at `position` in `items`. An empty house list only shows an
     * invalid-parameter toast.
     */
    public final void showLocationDialog(int position, List<House> houses) {
        if (houses.size() <= 0) {
            ToastUtils2.showInFragment(this, new InvalidParameterException().getLocalizedMessage());
            return;
        }

        ViewDialogKp04c0400DelayShutdownBinding layout = ViewDialogKp04c0400DelayShutdownBinding.inflate(LayoutInflater.from(requireContext()));
        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(layout.getRoot());
        dialog.show();

        layout.textTitle.setText(R.string.title_device_location);
        layout.firstText.setText(R.string.text_house);
        layout.secondText.setText(R.string.text_room);

        House house = houses.get(0);
        // If the first house has no groups, the preview uses the placeholder label instead of a
        // room name.
        String groupName = "未配置";
        if (house.groups.size() > 0) {
            groupName = house.groups.get(0).name;
        }
        layout.textMessage.setText(String.format("%s - %s", house.name, groupName));
        setupPicker(layout.numberPicker1, houses.size() - 1, index -> houses.get(index).name);

        ArrayList<Group> groups = house.groups;
        if (groups.size() <= 0) {
            setupPicker(layout.numberPicker2, 0, index -> "未配置");
        } else {
            setupPicker(layout.numberPicker2, groups.size() - 1, index -> groups.get(index).name);
        }

        // Changing the house rebuilds the room picker for that house. setupPicker resets the room
        // picker to 0, so the preview shows the new house's first room, or the placeholder if it
        // has none.
        layout.numberPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            ArrayList<Group> groups1 = houses.get(newVal).groups;
            String groupName1;
            if (groups1.size() <= 0) {
                setupPicker(layout.numberPicker2, 0, index -> "未配置");
                groupName1 = "未配置";
            } else {
                setupPicker(layout.numberPicker2, groups1.size() - 1, index -> groups1.get(index).name);
                groupName1 = houses.get(newVal).groups.get(layout.numberPicker2.getValue()).name;
            }
            layout.textMessage.setText(String.format("%s-%s", houses.get(newVal).name, groupName1));
        });

        layout.numberPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String groupName1;
            House house1 = houses.get(layout.numberPicker1.getValue());
            // A house with no rooms still has one picker position (0), so the placeholder is used
            // instead of indexing an empty list.
            if (house1.groups.size() <= 0) {
                groupName1 = "未配置";
            } else {
                groupName1 = house1.groups.get(newVal).name;
            }
            layout.textMessage.setText(String.format("%s-%s", house1.name, groupName1));
        });

        layout.buttonClose.setOnClickListener(v -> dialog.dismiss());
        layout.buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
            House selectedHouse = houses.get(layout.numberPicker1.getValue());
            Group selectedRoom = null;
            // With no rooms the room picker sits at 0 and the group count is 0, so 0 >= 0 picks
            // this branch instead of get(0) on an empty list.
            if (layout.numberPicker2.getValue() >= selectedHouse.groups.size()) {
                // The house has no rooms: use an empty placeholder room
                selectedRoom = new Group(-1, "", GroupType.Room, 1);
            } else {
                selectedRoom = selectedHouse.groups.get(layout.numberPicker2.getValue());
            }
            // A final copy is needed because `selectedRoom` is reassigned above and so cannot be
            // captured by the success lambda.
            final Group selectedRoom1 = selectedRoom;
            EnergyApi.setDeviceLocation(device.id, selectedHouse.id, selectedRoom.id)
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .to(autoDisposable()).subscribe(resp -> {
                        // Builds the new row text from the chosen names, using the placeholder
                        // when the room name is empty, which is always the case for the id -1
                        // room.
                        String location = String.format("%s-%s", selectedHouse.name, TextUtils.isEmpty(selectedRoom1.name) ? "未配置" : selectedRoom1.name);
                        // Indexes `items` with the adapter position captured on the tap, which
                        // assumes the adapter rows still line up with `items`.
                        DeviceInfoAdapter.DeviceInfoItem item = items.get(position);
                        item.value = location;
                        adapter.notifyItemChanged(position, item);
                    }, e -> ToastUtils2.show(getActivity(), e.getLocalizedMessage()));
        });
    }
}
