/*
 * Adds a camera to the user's account. submit validates the id, password and optional name, and
 * the user can pick an optional room from the house's groups or create one. connectCamera then
 * opens a session to the camera, retrying failed attempts, and registerDevice records the camera
 * with the backend. The fields deviceId, password, deviceName, houseId and groupId carry the
 * form's values between these steps, and device holds the registered result. When the password is
 * 888888, a dialog asks for a new one. The new password is changed on the camera and then the
 * backend, or on the backend only, before DeviceAddedEvent is posted and the activity finishes.
 */
package com.fenmedex.app.activity.deviceConfig;

import app.api.DeviceApi;
import app.api.GroupApi;

import activity.BaseArgumentActivity;

import app.storage.AppRegistry;

import app.binding.AddCameraBinding;
import app.binding.DialogEditNameBinding;
import app.binding.PopupListViewBinding;

import app.device.profile.DeviceHandlerRegistry;

import log.DebugLog;

import app.rx.widget.TextViewObservables;

import keyboard.KeyboardUtils;

import guide.DeviceIdGuideComponent;
import guide.DeviceNameGuideComponent;
import guide.PasswordGuideComponent;

import event.DeviceAddedEvent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.exception.UnknownDeviceTypeException;
import com.fenmedex.app.user.UserAuthStore;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.util.CommonUtils;

import util.EventBus;
import util.RxUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityAppDeviceAddCamera extends BaseArgumentActivity {

    public AddCameraBinding binding;
    public String deviceId;
    public String deviceName;
    public String password;

    public Camera camera;
    /**
     * Filled in initState, in an order the password dialog depends on. Index 0 is shown when the
     * default password is detected, 1 for a wrong old password, 2 for a too-short new password and
     * 3 when the confirmation differs.
     */
    public String[] errorMessages = null;

    /**
     * -1 means not chosen. houseId is overwritten from the current house in initState and from the
     * focused house in loadHouses. groupId returns to -1 when the custom room entry is picked, and
     * addDeviceToGroup sets it from the backend reply.
     */
    public int houseId = -1;
    public int groupId = -1;

    /**
     * Built by registerDevice from the backend reply. The password dialog and both change paths
     * read it, so they may only run after registration succeeds.
     */
    public Device device;

    /**
     * Reads the form into the shared fields, validates it, then either creates the chosen room
     * first or goes straight to connectCamera.
     */
    private void submit(View view) {
        // Spaces anywhere are removed and letters upper-cased, so " ab 12cd " becomes "AB12CD".
        deviceId = binding.snEdit.getText().toString().trim().replaceAll(" ", "").toUpperCase();
        deviceName = binding.nameEdit.getText().toString().trim();
        password = binding.passwordEdit.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        // The password check sits in an else branch, so only the first failing field gets an
        // error; an empty id hides a bad password until the id is filled.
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

        // An empty location registers the camera with whatever groupId holds, which is -1 if no
        // room was picked.
        String locationName = binding.locationEdit.getText().toString().trim();
        if (TextUtils.isEmpty(locationName)) {
            connectCamera();
            return;
        }

        // A room name with groupId -1 came from the custom entry. addDeviceToGroup creates that
        // group and runs connectCamera only after it succeeds.
        if (groupId == -1) {
            this.addDeviceToGroup(locationName);
            return;
        }

        connectCamera();
    }

    /**
     * Fetches the focused house, remembers its id, and turns its groups into the list shown by
     * showRoomPicker; a failure is shown as a toast.
     */
    private void loadHouses() {
        DeviceApi.fetchFocusedHouse()
                .doOnSubscribe(disposable -> showProgress())
                .map(house -> {
                    // With no house, houseId keeps its earlier value and the picker shows only the
                    // custom entry.
                    if (house == null) {
                        return new ArrayList<>();
                    }
                    this.houseId = house.id;
                    // Each group becomes a map with keys "id" and "name", matching the adapter's
                    // "name" column and the Integer cast in the picker's click listener.
                    return (List) house.groups.stream()
                            .map(group -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", group.id);
                                map.put("name", group.name);
                                return map;
                            }).collect(Collectors.toList());
                })
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(this::showRoomPicker, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }


    /**
     * Asks for a new room name and only writes it into the location field; the group itself is
     * created at submit time, because groupId stays -1.
     */
    private void showAddRoomDialog() {
        DialogEditNameBinding dialogEditNameBinding = DialogEditNameBinding.inflate(LayoutInflater.from(this));
        TextViewObservables.afterTextChangeEvents(dialogEditNameBinding.editText)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable text = event.editable();
                    if (text != null) {
                        String newText = text.toString().trim();
                        // The limit counts bytes, not characters. For example, 11 characters of 3
                        // bytes each make 33 bytes, which is over 30, so CommonUtils.truncateUtf8
                        // cuts the text and the cursor moves to its end.
                        if (newText.getBytes().length > 30) {
                            newText = CommonUtils.truncateUtf8(newText, 30);
                            dialogEditNameBinding.editText.setText(newText);
                            dialogEditNameBinding.editText.setSelection(newText.length());
                        }
                    }
                });
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_add_room);
        builder.setMessage(R.string.text_input_room_name_1);

        builder.setView(dialogEditNameBinding.getRoot());
        builder.setNegativeButton(R.string.common_button_cancel, null);
        // The listener passed here is null because a real one replaces it after show().
        builder.setPositiveButton(R.string.common_button_ok, null);
        AlertDialog alertDialog = builder.show();

        // The button exists only after show(). Setting its click listener directly replaces the
        // builder's default handler, which would close the dialog even when the name is empty.
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(v -> {
            String groupName = dialogEditNameBinding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                dialogEditNameBinding.editText.setError(getString(R.string.msg_error_cannot_be_empty));
                dialogEditNameBinding.editText.requestFocus();
                return;
            }
            this.binding.locationEdit.setText(groupName);
            alertDialog.dismiss();
        });

    }

    /**
     * Shows the groups in a bottom sheet. The chosen entry sets groupId and either fills the
     * location field or, for the custom entry, opens the new-room dialog.
     */
    private void showRoomPicker(List data) {
        // The custom entry is added last, with id -1 so that submit knows the room still has to be
        // created.
        data.add(new HashMap<String, Comparable>() {
            {
                put("id", -1);
                put("name", getString(R.string.text_kp5c1_custom));
            }
        });

        PopupListViewBinding listViewBinding = PopupListViewBinding.inflate(LayoutInflater.from(this));
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.view_list_item_location, new String[]{"name"}, new int[]{R.id.text1});
        listViewBinding.listView.setAdapter(adapter);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(listViewBinding.getRoot());
        dialog.show();
        listViewBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Map map = (Map) data.get(position);
            // Every entry's id is an Integer, both from loadHouses and from the custom entry, so
            // this cast holds for both.
            groupId = ((Integer) map.get("id"));
            String name = (String) map.get("name");
            if (groupId == -1) {
                showAddRoomDialog();
            } else {
                binding.locationEdit.setText(name);
            }
            dialog.dismiss();
        });


    }

    /**
     * Wires the add button, hides the header while the keyboard is open, and keeps the name and
     * password fields within their limits as the user types.
     */
    private void setupListeners() {
        binding.addButton.setOnClickListener(this::submit);


        KeyboardUtils.setVisibilityListener(this, isShow -> binding.header.setVisibility(isShow ? View.GONE : View.VISIBLE));
        TextViewObservables.editorActionEvents(binding.nameEdit)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    // Pressing Done on the name field acts as a tap on the add button.
                    if (event.actionId() == EditorInfo.IME_ACTION_DONE) {
                        findViewById(R.id.button_add).callOnClick();
                    }
                }, Throwable::printStackTrace);

        TextViewObservables.afterTextChangeEvents(binding.nameEdit)
                .to(bindUntilDestroy())
                .subscribe(event -> {
                    Editable text = event.editable();
                    if (text != null) {
                        String newText = text.toString().trim();
                        // Same 30-byte limit as the new-room dialog.
                        if (newText.getBytes().length > 30) {
                            newText = CommonUtils.truncateUtf8(newText, 30);
                            binding.nameEdit.setText(newText);
                            binding.nameEdit.setSelection(newText.length());
                        }
                    }
                }, Throwable::printStackTrace);


        TextViewObservables.textChanges(binding.passwordEdit)
                .to(bindUntilDestroy())
                .subscribe(c -> {
                    String str = c.toString();
                    // Anything that is not an ASCII letter or digit is removed, so "ab c!1"
                    // becomes "abc1".
                    String newString = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
                    // setText fires this observer again; the second time the text is already
                    // clean, so the equality check stops the loop.
                    if (!str.equals(newString)) {
                        binding.passwordEdit.setText(newString);
                        binding.passwordEdit.setSelection(newString.length());
                    }
                }, Throwable::printStackTrace);


        // The group list is fetched again on every tap, so it stays current.
        this.binding.locationEdit.setOnClickListener(v -> loadHouses());

    }

    /**
     * Changes the password on the camera first and only then on the backend. A change the camera
     * refuses goes to the error toast, and the backend keeps the old password.
     */
    public final void changePasswordOnCamera(final String newPassword) {
        // The camera answers through a callback, so the backend step is built on the UI thread. A
        // refusal is turned into an error Maybe so both outcomes reach the same subscriber.
        camera.changePassword(password, newPassword, result ->
                runOnUiThread(() -> (result ? DeviceApi.changeCameraPassword(device.id, password, newPassword)
                        : Maybe.<JsonNode>error(new Throwable("修改密码失败")))
                        .to(bindLifecycle())
                        .subscribe(jsonNode -> {
                            // The new password is stored on device so that the posted event
                            // carries it.
                            device.address = newPassword;
                            EventBus.getInstance().post(new DeviceAddedEvent(device));
                            finish();
                        }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()))));
    }

    /**
     * Call API to change device password in backend
     *
     * @param newPassword to be changed to
     */
    private void updateDevicePassword(String newPassword) {
        // The password used to connect serves as the old password, and the result is posted and
        // the activity finished as in the camera path.
        DeviceApi.changeDevicePwd(UserAuthStore.getInstance().getUserId(), deviceId, password, newPassword)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe(
                        state -> {
                            device.address = newPassword;
                            EventBus.getInstance().post(new DeviceAddedEvent(device));
                            finish();

                        },
                        e -> ToastUtils2.show(this, e.getLocalizedMessage())
                );
    }

    /**
     * Reassigned each time the password dialog is built; the two watchers below act on whichever
     * dialog is current.
     */
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;

    /**
     * Asks the user to replace the password. Each validation failure opens a fresh dialog with
     * that case's message, and cancel accepts the current password.
     */
    private void showPasswordDialog(String message) {


        View v = View.inflate(this, R.layout.device_resetpassword_dialog, null);
        this.oldPasswordInput = v.findViewById(R.id.oldPassword);
        this.newPasswordInput = v.findViewById(R.id.newPassword);
        this.confirmPasswordInput = v.findViewById(R.id.newPassword2);
        // The new and confirm fields get the same letter-and-digit filter as the main password
        // field.
        newPasswordInput.addTextChangedListener(newPasswordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_text_reminder);
        builder.setMessage(message);
        builder.setView(v);
        // Not cancelable, so the user must choose either a new password or the cancel button.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_ok), (imageDialog, which) -> {
            String oldPassword = oldPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String newPassword2 = confirmPasswordInput.getText().toString();


            oldPasswordInput.setError(null);
            newPasswordInput.setError(null);
            confirmPasswordInput.setError(null);

            // The old password must equal the one the camera was connected with and must be at
            // least 4 characters long.
            if (!oldPassword.equals(password) || TextUtils.isEmpty(oldPassword) || isPasswordTooShort(oldPassword)) {
                oldPasswordInput.setError(getString(R.string.msg_common_passwd_error));
                // The pressed button closes the current dialog, so the error set above is lost and
                // the new dialog's message explains the failure instead.
                showPasswordDialog(this.errorMessages[1]);
                return;
            }

            if (TextUtils.isEmpty(newPassword) || isPasswordTooShort(newPassword)) {
                newPasswordInput.setError(getString(R.string.msg_error_password_too_short));
                showPasswordDialog(this.errorMessages[2]);
                return;
            }

            if (!newPassword2.equals(newPassword)) {
                confirmPasswordInput.setError(getString(R.string.msg_error_password_confirm));
                showPasswordDialog(this.errorMessages[3]);
                return;
            }

            // extra holds the serial from the backend reply, which defaults to "" when missing. An
            // empty serial skips the camera and changes only the backend.
            if (TextUtils.isEmpty(device.extra)) {
                updateDevicePassword(newPassword);
            } else {
                changePasswordOnCamera(newPassword);
            }
        });
        builder.setNegativeButton(getString(R.string.button_cancel), (changePasswordDialog, which) -> {
            // 用户选择了取消。接受默认密码，上报
            EventBus.getInstance().post(new DeviceAddedEvent(device));
            finish();
        });
        // Skipped while the activity is finishing, because a dialog shown on a finishing activity
        // cannot attach to its window.
        if (!isFinishing()) {
            builder.create().show();

        }
    }

    /**
     * Counts characters: "123" is too short and "1234" passes.
     */
    private boolean isPasswordTooShort(String pwd) {
        return pwd.length() < 4;
    }

    /**
     * Same filter as the main password field. The early return stops the setText below from
     * triggering itself again.
     */
    public TextWatcher newPasswordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            String newString = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
            if (str.equals(newString)) {
                return;
            }

            newPasswordInput.setText(newString);
            newPasswordInput.setSelection(newString.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Mirror of newPasswordWatcher for the confirmation field.
     */
    public TextWatcher confirmPasswordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            String newString = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
            if (str.equals(newString)) {
                return;
            }

            confirmPasswordInput.setText(newString);
            confirmPasswordInput.setSelection(newString.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs after setupListeners, once the binding exists. It prepares the guide, the error
     * messages, the default house and an id passed in the intent.
     */
    private void initState() {
        KeyboardUtils.setVisibilityListener(this, isShow -> binding.header.setVisibility(isShow ? View.GONE : View.VISIBLE));
        // The preference is written only once the first guide is shown. Posting to snEdit defers
        // the guide until the field has been laid out, so the guide has a laid-out target to
        // highlight.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("guide_view_device_add_show", false)) {
            // 未显示,显示并标记
            binding.snEdit.post(this::showDeviceIdGuide);
        }
        // Order matters: showPasswordDialog reads these by index.
        errorMessages = new String[]{
                getString(R.string.dialog_text_too_weak),
                getString(R.string.dialog_text_password_errer),
                getString(R.string.dialog_text_password_too_short),
                getString(R.string.dialog_text_password_inconformity)
        };

        // A default house; loadHouses replaces it when the user opens the room picker.
        houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;

        Bundle intentParameters = getIntent().getExtras();
        // When an id arrives in the intent, the field is filled and locked. Clearing the filters
        // first stops the layout's input filters from altering the passed id, and a null key
        // listener prevents editing.
        if (intentParameters != null && intentParameters.getString("dev_id") != null) {
            DebugLog.log("add %s", intentParameters.getString("dev_id"));
            binding.snEdit.setFilters(new InputFilter[0]);
            binding.snEdit.setText(intentParameters.getString("dev_id"));
            binding.snEdit.setKeyListener(null);
        }
    }

    /**
     * First step of the guide chain. Dismissing it shows the password guide, which in turn leads
     * to the name guide.
     */
    public void showDeviceIdGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.snEdit).setAlpha(150).setHighTargetCorner(20).setHighTargetPaddingRight(10).setHighTargetPaddingLeft(10).setHighTargetPaddingTop(20).setHighTargetPaddingBottom(0).setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is saved when the guide appears, so a guide closed early is still not
                // shown again.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity2());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("guide_view_device_add_show", true);
                editor.apply();
            }

            @Override
            public void onDismiss() {
                showPasswordGuide();
            }
        });

        builder.addComponent(new DeviceIdGuideComponent());

        Guide guide = builder.createGuide();

        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }

    /**
     * Second guide step. It highlights the password field and opens the name guide when dismissed.
     */
    public void showPasswordGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.passwordEdit).setAlpha(150).setHighTargetCorner(20).setHighTargetPaddingRight(10).setHighTargetPaddingLeft(10).setHighTargetPaddingTop(20).setHighTargetPaddingBottom(0).setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showDeviceNameGuide();
            }
        });
        builder.addComponent(new PasswordGuideComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }

    /**
     * Last guide step, with no listener, so the chain ends here.
     */
    public void showDeviceNameGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.nameEdit).setAlpha(150).setHighTargetCorner(20).setHighTargetPaddingRight(10).setHighTargetPaddingLeft(10).setHighTargetPaddingTop(20).setHighTargetPaddingBottom(0).setOverlayTarget(false).setOutsideTouchable(false);


        builder.addComponent(new DeviceNameGuideComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }

    @Override
    public void onToolbarInit() {
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.color_translate_half));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizing for the keyboard keeps the lower fields and the add button reachable while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.binding = AddCameraBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupListeners();
        initState();
    }

    @Override
    public void onDestroy() {
        // Closes and frees any camera session opened by connectCamera before the activity goes
        // away.
        if (camera != null) {
            camera.disconnect();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    /**
     * Creates a group with the typed name in the current house, then connects the camera with the
     * new group id.
     */
    private void addDeviceToGroup(String location) {
        GroupApi.addGroup(houseId, location)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(node -> {
                    // A reply without group_id yields 0, not -1, so the camera is still registered
                    // under some group id.
                    this.groupId = node.path("group_id").asInt(0);
                    connectCamera();
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));

    }


    /**
     * Opens a session with the camera. OnlineStatusCallback ends each attempt, and retry(2) allows
     * three attempts in all. Success continues to registerDevice; the final failure hides the
     * progress and shows a toast.
     */
    public final void connectCamera() {
        // Progress started here ends either in the error branch below or in registerDevice's
        // doFinally.
        showProgress();
        Maybe
                .create((MaybeOnSubscribe<Camera>) emitter -> {
                    // A retry runs this block again, so the previous attempt's camera is
                    // disconnected and released before a new one replaces it.
                    if (camera != null) {
                        camera.disconnect();
                        camera.release();
                    }
                    camera = new Camera(deviceId);
                    camera.connect("admin",
                            password,
                            0,
                            new OnlineStatusCallback(ActivityAppDeviceAddCamera.this, emitter));
                })
                .retry(2)
                .compose(RxUtils.ioToMainTransformer())
                .to(bindUntilDestroy())
                .subscribe(connected -> registerDevice(deviceId, password),
                        e -> {
                            dismissProgress();
                            ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                        });

    }

    /**
     * Records the camera with the backend and builds device from the reply. Then it either asks
     * for a new password or posts DeviceAddedEvent and finishes.
     */
    public final void registerDevice(String sn, String pwd) {
        // 64 is used as the device type here, in the support check and in the handler lookup
        // below.
        DeviceApi.addCamera(sn, pwd, deviceName, 64, houseId, groupId)
                .doOnSuccess(node -> {
                    String serial = node.path("sn").asText("");
                    int subtype = node.path("subtype").asInt();
                    // An exception thrown inside doOnSuccess becomes the stream's error, so it
                    // reaches the toast in doOnError.
                    if (!DeviceApi.isSupportedType(getApplicationContext(), 64)) {
                        throw new UnknownDeviceTypeException();
                    }
                    // Without a typed name, the title of the type's handler is used as the device
                    // name.
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = DeviceHandlerRegistry.getHandler(64).getTitle(this);
                    }
                    this.device = new Device(sn, deviceName, 64, subtype, pwd);
                    this.device.extra = serial;
                    // This password opens the change dialog and leaves the activity open;
                    // finishing then depends on the dialog's buttons.
                    if ("888888".equals(pwd)) {
                        showPasswordDialog(
                                this.errorMessages[0]
                        );
                        return;
                    }
                    EventBus.getInstance().post(new DeviceAddedEvent(this.device));
                    finish();
                })
                .doOnError(
                        e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage())
                )
                .doFinally(this::dismissProgress)
                .onErrorComplete()
                .to(bindUntilDestroy())
                .subscribe();
    }

}
