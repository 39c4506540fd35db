/*
 * Shows a device's details as a list of rows and lets the user copy its ID, rename it, move it to
 * another house and room, and open the firmware upgrade screen. Rows are added in stages to the
 * shared items list. ID, name and type come from the "device" argument, a location row follows
 * once the device detail request returns, and firmware, IP and MAC rows follow after a direct
 * camera connection answers. Each stage calls adapter.setNewData(items), and the camera query
 * starts only after the location request succeeds. Row clicks run each row's own callback, and
 * results from the rename dialog and the upgrade screen update rows in place.
 */
package app.camera;

import app.rx.widget.TextViewObservables;

import model.GroupType;

import app.api.DeviceApi;

import app.api.HouseApi;

import activity.HudFragment;

import com.fenmedex.app.databinding.ActivityAppDeviceNameModifyBinding;
import app.binding.DeviceInfoBinding;
import app.binding.DialogDelayShutdownBinding;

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
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.DeviceInfoAdapter;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.pritarel.Camera;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.device.profile.DeviceHandlerRegistry;

import app.util.CommonUtils;

import util.JsonUtils;
import util.PickerUtils;
import util.HttpClientHolder;

import ui.BottomSheetDialog;

import ui.ToastUtils2;

public class DeviceDetailFragment extends HudFragment {

    public DeviceInfoBinding binding;


    /**
     * Registered as a field initializer, which meets Android's rule that result launchers be
     * registered before the fragment is created; results go to handleFirmwareResult.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleFirmwareResult);
    public Device device = null;
    public DeviceInfoAdapter adapter = null;
    /**
     * Row list shared by every loading stage. Row order is the order in which rows were appended,
     * and click positions index into it.
     */
    public List items = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DeviceInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupDeviceList();
    }

    private void setupDeviceList() {
        Bundle argument = this.getArguments();

        // Without arguments no rows are shown and no request is made.
        if (argument == null) {
            return;
        }
        device = argument.getParcelable("device");

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable bg = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_inset);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(bg));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new DeviceInfoAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // Each row decides its own click action; rows without a callback ignore taps.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DeviceInfoAdapter.DeviceInfoItem item = (DeviceInfoAdapter.DeviceInfoItem) adapter1.getItem(position);
            if (item != null && item.callback != null) {
                item.callback.onClick(view, position);
            }
        });

        items = new ArrayList<>();
        items.add(new DeviceInfoAdapter.DeviceInfoItem("sn", getString(R.string.text_device_id), device.id, false, null, false, (view, position) -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("sn", device.id);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(App.getApp(), R.string.text_copy_to_clipboard, Toast.LENGTH_SHORT).show();
        }));
        items.add(new DeviceInfoAdapter.DeviceInfoItem("name", getString(R.string.text_device_name), device.name, true, null, false, (view, position) -> showRenameDialog()));
        items.add(new DeviceInfoAdapter.DeviceInfoItem("type", getString(R.string.text_device_type), DeviceHandlerRegistry.getHandler(device.type).getTitle(requireContext()), false, null, false, null));
        adapter.setNewData(items);


        // device.extra is the id sent for the detail request and later for the location change.
        loadLocationInfo(device.extra);
    }

    /**
     * Adds a location row only when the reply has a house_name, and only on success goes on to
     * queryCameraInfo. On an error a toast is shown and no camera rows are loaded.
     */
    private void loadLocationInfo(String extra) {
        DeviceApi
                .getDevicesDetail(new String[]{extra})
                .doOnSubscribe((s) -> showHud())
                .doFinally(this::dismissHud)
                .to(lifecycle())
                .subscribe(result -> {
                    JsonNode devices = result.path("info");
                    if (devices == null) {
                        return;
                    }

                    // Only the first entry of the info array is used.
                    JsonNode page = devices.path(0);
                    if (page.has("house_name")) {
                        String house_name = page.path("house_name").asText("");
                        String room_name = page.path("room_name").asText("");
                        // Example: house "Home" with an empty room name shows "Home - 未配置".
                        room_name = String.format("%s - %s", house_name, TextUtils.isEmpty(room_name) ? "未配置" : room_name);

                        // The house list is fetched again on each tap, so the sheet uses the
                        // houses current at that moment.
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("location_info", getString(R.string.title_device_location), room_name, true, null, false, (view, position) -> DeviceApi
                                .fetchUserHome()
                                .to(lifecycleUntilDestroy())
                                .subscribe(data -> showLocationDialog(position, data.getHouses()), error -> ToastUtils2.showError(getActivity(), error.getLocalizedMessage()))));
                    }

                    adapter.setNewData(items);

                    // 配置查询摄像头信息
                    queryCameraInfo();
                }, error -> {
                    error.printStackTrace();
                    ToastUtils2.showError(getActivity(), error.getLocalizedMessage());
                });
    }

    /**
     * Builds a two-picker sheet. The first picker lists houses; the second lists the selected
     * house's groups, or a single 未配置 entry for a house without any. position is the index of the
     * location row to update after a successful change.
     */
    private void showLocationDialog(int position, final List<House> houses) {
        // An empty house list shows an error toast instead of the sheet.
        if (houses.size() <= 0) {
            ToastUtils2.showFragmentError(this, new InvalidParameterException().getLocalizedMessage());
            return;
        }

        DialogDelayShutdownBinding dialogBinding = DialogDelayShutdownBinding.inflate(LayoutInflater.from(requireContext()));

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.titleText.setText(R.string.title_device_location);
        dialogBinding.firstText.setText(R.string.text_house);
        dialogBinding.secondText.setText(R.string.text_room);

        // The sheet opens on the first house and its first group, matching the pickers' initial
        // value of 0.
        House defaultHouse = houses.get(0);
        String defaultGroup = (defaultHouse.groups.size() <= 0) ? "未配置" : defaultHouse.groups.get(0).name;
        dialogBinding.messageText.setText(String.format("%s - %s", defaultHouse.name, defaultGroup));

        // houses.size() - 1 is at least 0 here because the empty case returned above.
        setupPicker(dialogBinding.picker1, houses.size() - 1, value -> houses.get(value).name);
        ArrayList<Group> groups = defaultHouse.groups;
        if (groups.size() <= 0) {
            setupPicker(dialogBinding.picker2, 0, value -> "未配置");
        } else {
            setupPicker(dialogBinding.picker2, groups.size() - 1, value -> groups.get(value).name);
        }

        dialogBinding.picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String group = null;

            // setupPicker resets the second picker to 0, so the message shows the new house's
            // first group.
            ArrayList<Group> group_list = houses.get(newVal).groups;
            if (group_list.size() <= 0) {
                setupPicker(dialogBinding.picker2, 0, value -> "未配置");

                group = "未配置";
            } else {
                setupPicker(dialogBinding.picker2, group_list.size() - 1, value -> group_list.get(value).name);

                group = houses.get(newVal).groups.get(dialogBinding.picker2.getValue()).name;
            }

            dialogBinding.messageText.setText(String.format("%s-%s", houses.get(newVal).name, group));
        });
        dialogBinding.picker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            House house = houses.get(dialogBinding.picker1.getValue());
            String newGroup = (house.groups.size() <= 0) ? "未配置" : house.groups.get(newVal).name;
            dialogBinding.messageText.setText(String.format("%s-%s", house.name, newGroup));
        });

        dialogBinding.closeButton.setOnClickListener((v) -> dialog.dismiss());
        dialogBinding.okButton.setOnClickListener((v) -> {
            // The sheet closes before the request is sent; a failure shows a toast and leaves the
            // row unchanged.
            dialog.dismiss();

            // A house without groups leaves the second picker on an index past the end. A
            // placeholder Group with id -1 and an empty name is sent then, and the row shows 未配置.
            House house = houses.get(dialogBinding.picker1.getValue());
            Group group;
            if (dialogBinding.picker2.getValue() >= house.groups.size()) {
                group = new Group(-1, "", GroupType.Room, 1);
            } else {
                group = house.groups.get(dialogBinding.picker2.getValue());
            }
            final Group finalGroup = group;

            HouseApi.changeDeviceHouseLocation(device.extra, house.id, group.id)
                    .doOnSubscribe((s) -> showHud())
                    .doFinally(this::dismissHud)
                    .to(lifecycleUntilDestroy())
                    .subscribe(result -> {
                        String loc_info = String.format("%s-%s", house.name, TextUtils.isEmpty(finalGroup.name) ? "未配置" : finalGroup.name);

                        // Updates the tapped row in place rather than reloading the list.
                        DeviceInfoAdapter.DeviceInfoItem item = (DeviceInfoAdapter.DeviceInfoItem) items.get(position);
                        item.value = loc_info;
                        adapter.notifyItemChanged(position, item);
                    }, error -> ToastUtils2.showError(getActivity(), error.getLocalizedMessage()));
        });
    }

    /**
     * Reconfigures a picker to show indices 0..maxValue through the formatter. The formatter is
     * cleared and the value set to 0 before the range changes, so the old formatter, bound to the
     * previous list, is not asked to format an index of the new range, and the value stays in
     * range. A negative maxValue is raised to 0, which gives one entry.
     */
    private void setupPicker(final NumberPicker picker, final int maxValue, final NumberPicker.Formatter formatter) {
        int value = Math.max(0, maxValue);

        picker.setFormatter(null);
        picker.setValue(0);
        picker.setMaxValue(value);
        picker.setMinValue(0);
        picker.setFormatter(formatter);
        // Blocks focus on the picker's inner text field, so values cannot be typed in.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.refresh(picker);
    }

    /**
     * Wraps the camera's device-info callback in a Maybe that succeeds with the swNum argument,
     * which is later stored as f_w.
     */
    public final Maybe<Integer> fetchDeviceInfo(final Camera camera) {
        return Maybe.create(emitter -> {
            camera.queryDeviceInfo((i, s, j, l, i1, swNum, k, i2, i3) -> {
                // 上报最后的查询结果
                emitter.onSuccess(swNum);
            });
        });
    }

    /**
     * Succeeds with an object node holding ip and mac; the zip in queryCameraInfo reuses that node
     * as its result.
     */
    public final Maybe<ObjectNode> fetchMacAndIp(final Camera camera) {
        return Maybe.create(emitter -> camera.getMacIp((i, mac, ip) -> {
            ObjectNode result = JsonUtils.newObjectNode();
            result.put("ip", ip);
            result.put("mac", mac);

            emitter.onSuccess(result);
        }));
    }

    /**
     * Fetches JSON over HTTP for the camera's device type. The zip reads its version field, which
     * is compared with f_w.
     */
    public final Maybe<JsonNode> fetchFirmwareVersion(final Camera camera) {
        String url = String.format(Locale.ROOT, "http://www.khjtecapp.com/smart-camera-ucenter/checkDevVer?deviceType=%d", camera.getDevcieType());
        return HttpClientHolder.instance.fetchJsonData(url, null, null);
    }

    /**
     * Connects with user admin and the device password, then zips the three queries into one node
     * holding ip, mac, version and f_w. Whether the chain succeeds or fails, doFinally hides the
     * HUD and then disconnects, unregisters and releases the camera, so each call uses a fresh
     * Camera.
     */
    public final void queryCameraInfo() {
        Camera camera = new Camera(device.id);
        Maybe
                .<Camera>create(emitter -> {
                    // OnlineStatusCallback completes this Maybe: success with the camera when it
                    // comes online, an error with the offline label otherwise.
                    camera.connect("admin", device.password, 0, new OnlineStatusCallback(this, emitter));
                })
                .doOnSubscribe(v -> showHud())
                .flatMap(c -> Maybe.<Integer, JsonNode, ObjectNode, ObjectNode>zip(fetchDeviceInfo(c), fetchFirmwareVersion(c), fetchMacAndIp(c), (swNum, ret, wan) -> {
                    // A missing version field gives an empty string here.
                    wan.put("version", ret.path("version").asText());
                    wan.put("f_w", swNum);
                    return wan;
                }))
                .doFinally(() -> {
                    dismissHud();

                    camera.disconnect();
                    camera.unRegisterListener();
                    camera.release();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(lifecycle())
                .subscribe(result -> {
                    // Runs on the main thread because of the observeOn above. Rows are appended
                    // after those already present, in the order firmware, IP, MAC.
                    if (result.has("f_w")) {
                        int f_w = result.path("f_w").asInt(0);

                        String version = result.path("version").asText("");
                        int new_version = 0;
                        // A JSON null version arrives as the text "null" and is treated like an
                        // empty one.
                        if (!TextUtils.isEmpty(version) && !"null".equals(version)) {
                            // Only the last dot-separated part is compared. "1.4.27" gives 27, so
                            // an f_w of 25 shows the upgrade icon because 25 < 27. A non-numeric
                            // last part counts as no newer version.
                            String[] part = version.split("\\.");
                            try {
                                new_version = Integer.parseInt(part[part.length - 1]);
                            } catch (NumberFormatException e) {
                                new_version = 0;
                            }
                        }

                        // 有新固件更新提示
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("fw", getString(R.string.text_device_software_version), "V" + f_w, true, R.drawable.device_icon_upgrade, f_w < new_version, (view, position) -> {
                            Bundle arguments = new Bundle();
                            arguments.putParcelable("device", device);

                            Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(), FirmwareUpgradeFragment.class, arguments, R.string.text_title_device_upgrade);
                            resultLauncher.launch(intent);
                        }));
                    }


                    if (result.has("ip")) {
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("ip", getString(R.string.text_device_ip_address), result.path("ip").asText(""), false, null, false, null));
                    }
                    if (result.has("mac")) {
                        items.add(new DeviceInfoAdapter.DeviceInfoItem("mac", "mac", result.path("mac").asText(""), false, null, false, null));
                    }

                    adapter.setNewData(items);
                }, error -> ToastUtils2.showError(getActivity(), error.getLocalizedMessage()));
    }

    /**
     * Applies a successful upgrade. The fw row is found by key because its index depends on
     * whether the location row was added; it gets the returned version and its icon is hidden. A
     * cancelled result, or one without data, changes nothing.
     */
    private void handleFirmwareResult(final ActivityResult result) {
        Intent intent = result.getData();
        if (intent == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        String version = intent.getStringExtra("version");
        List<DeviceInfoAdapter.DeviceInfoItem> devices = adapter.getData();
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfoAdapter.DeviceInfoItem item = devices.get(i);
            if ("fw".equals(item.key)) {
                item.value = version;
                item.iconVisible = false;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Opens an editable name dialog, and on confirm sends the nickname for the current user. On
     * success it updates device.name and the name row, and sets the activity result with name and
     * sn so the opening screen can refresh.
     */
    private void showRenameDialog() {
        ActivityAppDeviceNameModifyBinding bindings = ActivityAppDeviceNameModifyBinding.inflate(LayoutInflater.from(requireContext()));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(bindings.getRoot());
        bindings.name.setText(device.name);

        AlertDialog dialog = builder.show();
        // On each IME action the text is cut to at most 30 bytes. Typing alone is not
        // limited.
        TextViewObservables.editorActions(bindings.name)
                .to(lifecycleUntilDestroy())
                .subscribe((evt) -> {
                    if (evt.getText() == null) {
                        return;
                    }
                    String name = evt.getText().toString();
                    if (name.getBytes().length > 30) {
                        name = CommonUtils.truncateUtf8(name, 30);
                        bindings.name.setText(name);
                        bindings.name.setSelection(name.length());
                    }
                });

        bindings.cancel.setOnClickListener((v) -> dialog.dismiss());
        bindings.confirm.setOnClickListener((v) -> {
            // The field's current text is sent, cut to at most 30 bytes.
            String nickname = CommonUtils.truncateUtf8(bindings.name.getText().toString(), 30);
            DeviceApi.changeNickname(UserAuthStore.getInstance().getUserId(), device.id, nickname)
                    .to(lifecycleUntilDestroy())
                    .subscribe((v1) -> {
                        // device.name changes only after the server accepts the new nickname.
                        device.name = nickname;

                        dialog.dismiss();

                        // Index 1 is the name row, fixed by the order of rows in setupDeviceList.
                        DeviceInfoAdapter.DeviceInfoItem item = (DeviceInfoAdapter.DeviceInfoItem) adapter.getData().get(1);
                        item.value = device.name;
                        adapter.notifyItemChanged(1, item);

                        Intent intent = new Intent();
                        intent.putExtra("name", device.name);
                        intent.putExtra("sn", device.id);
                        requireActivity().setResult(Activity.RESULT_OK, intent);
                    }, (ex) -> ToastUtils2.showError(requireActivity(), ex.getLocalizedMessage()));
        });
    }
}
