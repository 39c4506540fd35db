/*
 * Binds a device to the current house from a form holding a 12-digit device ID, an optional name,
 * a password and an optional room; onAddClick validates these and then calls the bind API. Room
 * choice runs through showRoomPicker and showRoomList, and a newly typed room leaves roomId at -1,
 * so the add step first creates a group and takes its id. After a successful bind the device goes
 * into AppRegistry, a DeviceAddedEvent is posted, and the screen goes home or finishes. On a
 * non-config add with the password "123456", a change-password dialog must be answered first. On
 * first visit, three guide overlays highlight the ID, name and password fields one after another.
 */
package com.fenmedex.app.activity.deviceConfig;

import app.rx.widget.TextViewObservables;

import app.api.DeviceApi;
import app.api.GroupApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.AppDeviceAddBinding;
import app.binding.DialogEditNameBinding;
import app.binding.PopupListViewBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.ActivityAppHome;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.exception.UnknownDeviceTypeException;

import log.DebugLog;

import app.util.CommonUtils;

import util.AppEventBus;
import util.JsonUtils;

import com.fenmedex.app.user.UserAuthStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import event.DeviceAddedEvent;

import ui.BottomDialog;
import ui.ToastUtils2;

import keyboard.KeyboardVisibility;

import guide.DeviceIdGuideComponent;
import guide.DeviceNameGuideComponent;
import guide.PasswordGuideComponent;

public class ActivityAppDeviceAdd extends ToolbarActivity {

    /**
     * View binding inflated in onCreate; every other method reads the form through it, so it must
     * be set before bindListeners and initData run.
     */
    public AppDeviceAddBinding binding;

    /**
     * Form values captured by onAddClick; addDevice, saveDevicePassword and the reset dialog read
     * these copies, not the live fields.
     */
    public String deviceId;
    public String deviceName;
    public String password;

    /**
     * Set by showResetPasswordDialog each time it builds a dialog, so they always point at the
     * views of the most recently shown dialog.
     */
    public EditText oldPasswordEdit;

    public EditText newPasswordEdit;

    public EditText confirmPasswordEdit;

    /**
     * Built in addDevice's map step and later read by saveDevicePassword and the reset dialog
     * buttons; it is null until a bind has succeeded.
     */
    public Device addedDevice;

    /**
     * Taken from the "is_config_add" extra; when true, a successful add or a back press sends the
     * user to the home screen instead of just finishing.
     */
    public boolean isConfigAdd;

    /**
     * Filled in initData; index 0 is the too-weak text, 1 the password-error text, 2 the too-short
     * text and 3 the mismatch text, and showResetPasswordDialog picks one by these fixed
     * positions.
     */
    public String[] passwordMessages = null;

    /**
     * -1 means unset; houseId is replaced by the current house in initData and by the focused
     * house in showRoomPicker.
     */
    public int houseId = -1;
    /**
     * -1 means no existing group is chosen; with a non-empty room name, onAddClick then creates a
     * group before binding.
     */
    public int roomId = -1;


    private void bindListeners() {
        binding.addButton.setOnClickListener(this::onAddClick);

        binding.clearImage.setOnClickListener(this::clearDeviceName);

        // With the keyboard open the bottom layout is hidden; together with
        // SOFT_INPUT_ADJUST_RESIZE this keeps the form visible above the keyboard.
        KeyboardVisibility.observe(this, isOpen ->
                binding.layoutBottom.setVisibility(isOpen ? View.GONE : View.VISIBLE)
        );

        TextViewObservables.editorActions(binding.nameEdit)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    if (event.actionId() == EditorInfo.IME_ACTION_DONE) {
                        // Pressing Done on the name keyboard acts like tapping the add button, so
                        // the same validation in onAddClick runs.
                        findViewById(R.id.button_add).callOnClick();
                    }
                }, Throwable::printStackTrace);

        TextViewObservables.textChanges(binding.nameEdit)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    CharSequence text = event.editable();
                    if (text == null) {
                        return;
                    }
                    String deviceName = text.toString().trim();
                    // The limit is in bytes, not characters, so multi-byte names hit it sooner;
                    // setText here re-fires this observer, but the shortened text no longer
                    // exceeds 30 bytes, so it settles after one pass.
                    if (deviceName.getBytes().length > 30) {
                        deviceName = CommonUtils.truncateUtf8(deviceName, 30);
                        binding.nameEdit.setText(deviceName);
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start of the shortened text.
                        binding.nameEdit.setSelection(deviceName.length());
                    }
                    // Uses the untrimmed text, so a name of only spaces still shows the clear
                    // button.
                    binding.clearImage.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                }, Throwable::printStackTrace);

        binding.locationEdit.setOnClickListener(view -> showRoomPicker());
    }

    private void initData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is written in showAddGuide's onShown, so the guide chain starts only until it
        // has been displayed once.
        if (!sp.getBoolean("guide_view_device_add_show", false)) {
            // Posting to the ID field delays the guide until after layout, when the target view
            // has a size and position to highlight.
            binding.snEdit.post(this::showAddGuide);
        }

        passwordMessages = new String[]{getString(R.string.dialog_text_too_weak),
                getString(R.string.dialog_text_password_errer),
                getString(R.string.dialog_text_password_too_short),
                getString(R.string.dialog_text_password_inconformity)};
        // Default house for the bind; showRoomPicker may replace it with the focused house's id.
        houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;

        Intent intent = getIntent();
        boolean show_add_configured_device_title = intent.getBooleanExtra("show_add_configured_device_title", false);
        isConfigAdd = intent.getBooleanExtra("is_config_add", false);
        // Without "show_add_configured_device_title" the screen uses the custom-device title,
        // hints and image; with it, the networked-device title and initial-password hint, leaving
        // the name hint untouched.
        if (!show_add_configured_device_title) {
            setTitle(R.string.action_add_device);
            binding.passwordEdit.setHint(R.string.text_custom_device_password);
            binding.addImage.setImageResource(R.drawable.config_add_device_image_add);
            binding.nameEdit.setHint(R.string.text_customize_device_name);
        } else {
            setTitle(R.string.title_add_networked_device);
            binding.passwordEdit.setHint(getString(R.string.text_init_password_tips));
            binding.addImage.setImageResource(R.drawable.config_add_device_icon_perfect);
        }

        Bundle extras = intent.getExtras();
        // A passed "dev_id" is filled in and made read-only by removing the key listener; the
        // length filter is cleared first so a longer ID is not cut off, although onAddClick still
        // requires exactly 12 digits.
        if (extras != null && extras.getString("dev_id") != null) {
            String devId = extras.getString("dev_id");
            DebugLog.info("add %s", devId);
            binding.snEdit.setFilters(new InputFilter[]{});
            binding.snEdit.setText(devId);
            binding.snEdit.setKeyListener(null);
            Device device = AppRegistry.DeviceRegistry.getDevice(devId);
            // The name prefers a device already in the registry under that ID, then a non-empty
            // "dev_name" extra, and otherwise stays empty so addDevice can fall back to the server
            // nickname.
            if (device != null) {
                binding.nameEdit.setText(device.name);
            } else {
                String devName = extras.getString("dev_name");
                if (!TextUtils.isEmpty(devName)) {
                    binding.nameEdit.setText(devName);
                }
            }
        } else {
            // Manual entry is limited to 12 digits, matching the pattern checked in onAddClick.
            binding.snEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            binding.snEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        roomId = intent.getIntExtra("room_id", -1);
        // A room passed in by id and name is preselected; with roomId set, onAddClick binds
        // straight into that group without creating one.
        if (roomId != -1) {
            String roomName = intent.getStringExtra("room_name");
            binding.locationEdit.setText(roomName);
        }
    }

    /**
     * First of three chained overlays: its dismissal opens the name guide, whose dismissal opens
     * the password guide. Each uses the same dim level and padding around its target field.
     */
    public void showAddGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.snEdit)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingTop(20)
                .setHighTargetPaddingBottom(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // Recording the flag as soon as the guide appears means leaving the screen
                // mid-chain still stops the guides from returning.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity2());
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("guide_view_device_add_show", true);
                edit.apply();
            }

            @Override
            public void onDismiss() {
                showDeviceNameGuide();
            }
        });
        builder.addComponent(new DeviceIdGuideComponent());
        Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(false);
        guideView.show(this);
    }

    @Override
    public void onToolbarInit() {
        // Requests dark status bar icons over a transparent status bar so the screen's background
        // shows behind it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sends the captured form values with houseId and roomId (possibly -1) to the bind API,
     * showing progress until the request finishes either way.
     */
    public final void addDevice() {
        DeviceApi.bindDevice(deviceId, deviceName, password, isConfigAdd, houseId, roomId)
                .doOnSubscribe(disposable -> showProgress())
                .map(deviceInfo -> {
                    int devType = deviceInfo.path("type").asInt();
                    int devSubType = deviceInfo.path("subtype").asInt();
                    boolean hasDevice = DeviceApi.isSupportedType(getApplicationContext(), devType);
                    // Throwing here sends an unsupported type to the error handler, which toasts
                    // the exception message, so no device is recorded.
                    if (!hasDevice) {
                        throw new UnknownDeviceTypeException();
                    }
                    String devName = deviceName;
                    // An empty name field falls back to the server's "nickname", and to "Unknown"
                    // if that is absent.
                    if (TextUtils.isEmpty(devName)) {
                        devName = deviceInfo.path("nickname").asText("Unknown");
                    }
                    addedDevice = new Device(deviceId, devName, devType, devSubType, password);
                    // Registers the new ID in the shared device map with a small object whose only
                    // field is "k_close" set to true.
                    AppRegistry.devices.put(deviceId, JsonUtils.newObjectNode().put("k_close", true));
                    return addedDevice;
                })
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(device -> {
                    if (isConfigAdd) {
                        AppEventBus.getInstance().post(new DeviceAddedEvent(device));
                        goHome();
                    } else {
                        // On a non-config add, the exact password "123456" holds back the event
                        // and the finish until the user deals with the reset dialog, starting with
                        // the too-weak message.
                        if ("123456".equals(password)) {
                            showResetPasswordDialog(passwordMessages[0]);
                        } else {
                            AppEventBus.getInstance().post(new DeviceAddedEvent(device));
                            finish();
                        }
                    }
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    /**
     * Creates a group named after the typed room in the current house, then binds into it. If the
     * reply lacks "group_id", roomId becomes 0 rather than -1. A failure toasts the error and
     * skips the bind.
     */
    public final void loadGroupId(String groupName) {
        GroupApi.addGroup(houseId, groupName)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    roomId = result.path("group_id").asInt(0);
                    addDevice();
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Sends the user id, device id, the bind password as the old one, and the new password. Only
     * on success does it update addedDevice and post the event, so a failure keeps the screen open
     * with a toast.
     */
    public final void saveDevicePassword(String passwd) {
        DeviceApi.changeDevicePwd(UserAuthStore.getInstance().getUserId(), deviceId, password, passwd)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(result -> {
                    addedDevice.password = passwd;
                    AppEventBus.getInstance().post(new DeviceAddedEvent(addedDevice));
                    finish();
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    @Override
    public void onBackPressed() {
        // The config-add branch opens the home screen after the default back handling has run.
        super.onBackPressed();
        if (isConfigAdd) {
            goHome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes for the keyboard instead of panning, which the keyboard observer in
        // bindListeners relies on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = AppDeviceAddBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        initData();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick OK or Cancel. The AlertDialog button
     * closes it after each click, so a failed check opens a fresh copy through a recursive call
     * with a message picked from passwordMessages; each copy starts with empty fields.
     */
    public final void showResetPasswordDialog(String msg) {
        View textEntryView = View.inflate(this, R.layout.device_resetpassword_dialog, null);
        oldPasswordEdit = textEntryView.findViewById(R.id.oldPassword);
        newPasswordEdit = textEntryView.findViewById(R.id.newPassword);
        confirmPasswordEdit = textEntryView.findViewById(R.id.newPassword2);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_text_reminder);
        builder.setMessage(msg);
        builder.setView(textEntryView);
        builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
            String strOldPassword = oldPasswordEdit.getText().toString();
            String strNewPassword = newPasswordEdit.getText().toString();
            String strNewPassword2 = confirmPasswordEdit.getText().toString();
            oldPasswordEdit.setError(null);
            newPasswordEdit.setError(null);
            confirmPasswordEdit.setError(null);
            // The old password must equal the bind password and be at least 4 characters; for
            // example "12ab" typed when "123456" was used fails and reopens with message 1.
            if (!strOldPassword.equals(password) || TextUtils.isEmpty(strOldPassword) || isPasswordTooShort(strOldPassword)) {
                oldPasswordEdit.setError(getString(R.string.msg_common_passwd_error));
                showResetPasswordDialog(passwordMessages[1]);
            } else if (!TextUtils.isEmpty(strNewPassword) && !isPasswordTooShort(strNewPassword)) {
                if (!strNewPassword2.equals(strNewPassword)) {
                    confirmPasswordEdit.setError(getString(R.string.msg_error_password_confirm));
                    showResetPasswordDialog(passwordMessages[3]);
                } else {
                    // 保存密码
                    if (TextUtils.isEmpty(addedDevice.extra)) {
                        saveDevicePassword(strNewPassword);
                    }
                }
            } else {
                newPasswordEdit.setError(getString(R.string.msg_error_password_too_short));
                showResetPasswordDialog(passwordMessages[2]);
            }
        });

        builder.setNegativeButton(getString(R.string.button_cancel), (dialog, which) -> {
            // Cancel keeps the weak password: the device is announced with it and the screen
            // closes.
            AppEventBus.getInstance().post(new DeviceAddedEvent(addedDevice));
            finish();
        });
        // Skips showing when the activity is closing, since a dialog cannot be attached to a
        // finishing window.
        if (!isFinishing()) {
            builder.create().show();
        }
    }


    /**
     * Strips every character other than ASCII letters and digits as the user types, so "ab#c 1"
     * becomes "abc1". Calling setText re-enters this method, but the cleaned text then matches
     * itself, so it stops after one pass.
     */
    public final TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String oldString = s.toString();
            Pattern special = Pattern.compile("[^a-zA-Z0-9]");
            Matcher matcher = special.matcher(oldString);
            String newStr = matcher.replaceAll("").trim();
            if (!oldString.equals(newStr)) {
                newPasswordEdit.setText(newStr);
                newPasswordEdit.setSelection(newStr.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Applies the same letters-and-digits filter to the confirmation field, so the equality check
     * in the dialog compares equally cleaned strings.
     */
    public final TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String oldString = s.toString();
            Pattern special = Pattern.compile("[^a-zA-Z0-9]");
            Matcher matcher = special.matcher(oldString);
            String newStr = matcher.replaceAll("").trim();
            if (!oldString.equals(newStr)) {
                confirmPasswordEdit.setText(newStr);
                confirmPasswordEdit.setSelection(newStr.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //检查密码合理性
    public final boolean isPasswordTooShort(String password) {
        // Only length is checked, with 4 as the minimum, so "abc" counts as too short and "abcd"
        // passes.
        return password.length() < 4;
    }

    /**
     * Starts the home activity and finishes this one, so back from home does not return to the
     * form.
     */
    public final void goHome() {
        Intent intent = new Intent(getActivity2(), ActivityAppHome.class);
        startActivity(intent);
        finish();
    }

    public final void onAddClick(View view) {
        // Spaces are removed and letters uppercased before validation, so "1234 5678 9012" becomes
        // "123456789012".
        deviceId = binding.snEdit.getText().toString()
                .trim()
                .replaceAll(" ", "")
                .toUpperCase();
        deviceName = binding.nameEdit.getText().toString().trim();
        password = binding.passwordEdit.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        // Only the first failing field is flagged: an empty ID takes priority over a missing or
        // short password.
        if (TextUtils.isEmpty(deviceId)) {
            binding.snEdit.setError(getString(R.string.msg_error_cannot_be_empty));
            focusView = binding.snEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(password) || isPasswordTooShort(password)) {
            binding.passwordEdit.setError(getString(R.string.msg_error_password_too_short));
            focusView = binding.passwordEdit;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            return;
        }

        // matches() requires the whole ID to be exactly twelve digits; with spaces gone and
        // letters uppercased, any letter still fails here.
        Pattern pattern = Pattern.compile("[0-9]{12}");
        Matcher matcher = pattern.matcher(deviceId);
        boolean matches = matcher.matches();
        if (!matches) {
            binding.snEdit.setError(getString(R.string.text_enter_12_number));
            binding.snEdit.requestFocus();
            return;
        }

        String roomName = binding.locationEdit.getText().toString().trim();
        // No room text binds with roomId as it stands; text with roomId -1 means a new room name,
        // which is created as a group first.
        if (TextUtils.isEmpty(roomName)) {
            addDevice();
        } else {
            if (roomId == -1) {
                loadGroupId(roomName);
            } else {
                addDevice();
            }
        }
    }

    public final void clearDeviceName(View view) {
        binding.nameEdit.setText("");
    }

    /**
     * Loads the focused house and turns its groups into id/name maps for the list. A null house
     * gives an empty list, which still shows the custom entry, and a non-null one also updates
     * houseId.
     */
    public final void showRoomPicker() {
        DeviceApi.fetchFocusedHouse()
                .doOnSubscribe(disposable -> showProgress())
                .map(house -> {
                    if (house == null) {
                        return new ArrayList<Map<String, Object>>();
                    } else {
                        houseId = house.id;
                        return house.groups.stream()
                                .map(group -> {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("id", group.id);
                                    data.put("name", group.name);
                                    return data;
                                })
                                .collect(Collectors.toList());
                    }
                })
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(
                        this::showRoomList,
                        e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage())
                );
    }

    /**
     * Asks for a new room name, shortened to 30 bytes in the same way as the device name field.
     */
    public final void showAddRoomDialog() {
        DialogEditNameBinding dialogAddRoomBinding = DialogEditNameBinding.inflate(LayoutInflater.from(this));

        TextViewObservables.textChanges(dialogAddRoomBinding.editText)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable text = event.editable();
                    if (text != null) {
                        String deviceName = text.toString().trim();
                        if (deviceName.getBytes().length > 30) {
                            deviceName = CommonUtils.truncateUtf8(deviceName, 30);
                            dialogAddRoomBinding.editText.setText(deviceName);
                            dialogAddRoomBinding.editText.setSelection(deviceName.length());
                        }
                    }
                });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_add_room);
        builder.setMessage(R.string.text_input_room_name_1);
        builder.setView(dialogAddRoomBinding.getRoot());
        builder.setNegativeButton(R.string.common_button_cancel, null);
        builder.setPositiveButton(R.string.common_button_ok, null);

        AlertDialog dialog = builder.show();
        // The OK listener is attached after show(), replacing the default one, so an empty name
        // shows an error without closing the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String newRoomName = dialogAddRoomBinding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(newRoomName)) {
                dialogAddRoomBinding.editText.setError(getString(R.string.msg_error_cannot_be_empty));
                dialogAddRoomBinding.editText.requestFocus();
            } else {
                // Resetting roomId marks the room as new, so onAddClick creates a group from this
                // name rather than reusing an earlier selection.
                roomId = -1;
                binding.locationEdit.setText(newRoomName);
                dialog.dismiss();
            }
        });
    }

    public final void showRoomList(List<Map<String, Object>> data) {
        // Appends a custom entry with id -1 at the end of the list, after the house's groups.
        data.add(new HashMap<String, Object>() {
            {
                put("id", -1);
                put("name", getString(R.string.text_kp5c1_custom));
            }
        });

        PopupListViewBinding popupListViewBinding = PopupListViewBinding.inflate(LayoutInflater.from(this));

        // Each row shows only the "name" value; the id stays in the map for the click handler.
        SimpleAdapter adapter = new SimpleAdapter(this, data,
                R.layout.view_list_item_location,
                new String[]{"name"},
                new int[]{R.id.text1});
        popupListViewBinding.listView.setAdapter(adapter);

        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(popupListViewBinding.getRoot());
        dialog.show();

        popupListViewBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> listData = data.get(position);
            // The custom entry carries id -1. It opens the new-room dialog, which sets roomId to -1
            // only once a name is confirmed, so onAddClick then creates a group from that name.
            int pickedId = (int) listData.get("id");
            String name = (String) listData.get("name");
            if (pickedId == -1) {
                showAddRoomDialog();
            } else {
                // Choosing an existing group stores its id, so onAddClick binds directly without
                // creating a group.
                roomId = pickedId;
                binding.locationEdit.setText(name);
            }
            dialog.dismiss();
        });
    }

    /**
     * Second overlay in the chain; its dismissal opens the password guide, and it writes no
     * preference because the first guide already did.
     */
    public void showDeviceNameGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.nameEdit)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingTop(20)
                .setHighTargetPaddingBottom(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showPasswordGuide();
            }
        });
        builder.addComponent(new DeviceNameGuideComponent());
        Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(false);
        guideView.show(this);

    }

    /**
     * Last overlay in the chain; it sets no visibility listener, so nothing follows its dismissal.
     */
    public void showPasswordGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.passwordEdit)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPaddingRight(10)
                .setHighTargetPaddingLeft(10)
                .setHighTargetPaddingTop(20)
                .setHighTargetPaddingBottom(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.addComponent(new PasswordGuideComponent());
        Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(false);
        guideView.show(this);
    }


}
