/*
 * Collects the details for adding a camera through serial, name, password and location fields, and
 * prefills and locks the serial when the launching extras carry "dev_id". onCreate wires the add
 * button and location field to AddCameraClickListener, runs AddCameraTask modes 1 and 0 through
 * ActivityTasks, and feeds name text, name focus and password text changes into AddCameraConsumer
 * modes 0, 1 and 2. addCameraDevice runs the add as a retried Single. showResetPasswordDialog
 * builds a dialog whose new-password fields accept only ASCII letters and digits, and onDestroy
 * disconnects and releases any Camera held in the camera field.
 */
package com.fenmedex.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseActivity;
import com.pritarel.Camera;
import com.torvelia.code.fenmedex.R;
import bindings.ActivityAppDeviceAddCameraBinding;
import helpers.RxTransformers;
import inputs.InputObservable;
import logging.LogHelper;
import tasks.ActivityTasks;
import ui.ToolbarHelper;
import views.ViewFinder;

import java.util.regex.Pattern;

public class ActivityAppDeviceAddCamera extends BaseActivity {

    public static final int DEFAULT_VALUE = RESULT_CANCELED;
    public ActivityAppDeviceAddCameraBinding binding;
    /**
     * These three are assigned each time showResetPasswordDialog inflates its layout and stay null
     * until then; the watchers only run once that layout exists.
     */
    public EditText confirmPasswordInput;
    public EditText newPasswordInput;
    public EditText oldPasswordInput;
    public Camera camera;
    public Device device;
    /**
     * Filled in onCreate with four messages in a fixed order: too weak, general password error,
     * too short, mismatch; any index used with it relies on positions 0 to 3 keeping that order.
     */
    public String[] passwordErrors = null;//密码校验错误文案
    public String pendingSn;
    public String pendingLocation;
    public String pendingName;
    public int lastStrengthLevel = -1;
    public int lastErrorIndex = -1;

    // 只保留字母和数字
    public TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            String input = text.toString();
            String filtered = Pattern.compile("[^a-zA-Z0-9]").matcher(input).replaceAll("").trim();
            if (!input.equals(filtered)) {
                newPasswordInput.setText(filtered);
                newPasswordInput.setSelection(filtered.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
    };

    // 只保留字母和数字
    public TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            String input = text.toString();
            String filtered = Pattern.compile("[^a-zA-Z0-9]").matcher(input).replaceAll("").trim();
            if (!input.equals(filtered)) {
                confirmPasswordInput.setText(filtered);
                confirmPasswordInput.setSelection(filtered.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
    };

    @Override
    public void setupStatusBar() {
        ToolbarHelper.setTranslucent(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields and the
        // add button stay reachable; it is set before setContentView.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_app_device_add_camera, null, false);
        // id tracks the view being looked up, so the exception at the end names the first missing
        // view, such as R.id.header when that lookup is the one that fails.
        int id = R.id.button_add;
        Button buttonAdd = (Button) ViewFinder.findChildViewById(view, R.id.button_add);
        if (buttonAdd != null) {
            id = R.id.edit_device_location;
            EditText editDeviceLocation = (EditText) ViewFinder.findChildViewById(view, R.id.edit_device_location);
            if (editDeviceLocation != null) {
                id = R.id.edit_device_name;
                EditText editDeviceName = (EditText) ViewFinder.findChildViewById(view, R.id.edit_device_name);
                if (editDeviceName != null) {
                    id = R.id.edit_device_passwd;
                    EditText editDevicePasswd = (EditText) ViewFinder.findChildViewById(view, R.id.edit_device_passwd);
                    if (editDevicePasswd != null) {
                        id = R.id.edit_device_sn;
                        EditText editDeviceSn = (EditText) ViewFinder.findChildViewById(view, R.id.edit_device_sn);
                        if (editDeviceSn != null) {
                            id = R.id.header;
                            LinearLayout header = (LinearLayout) ViewFinder.findChildViewById(view, R.id.header);
                            if (header != null) {
                                id = R.id.image_clear;
                                ImageView imageClear = (ImageView) ViewFinder.findChildViewById(view, R.id.image_clear);
                                if (imageClear != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        binding = new ActivityAppDeviceAddCameraBinding((LinearLayout) view, buttonAdd,
                                                editDeviceLocation, editDeviceName, editDevicePasswd, editDeviceSn,
                                                header, imageClear, toolbar);
                                        setContentView(binding.getRoot());

                                        /**
                                         * 监听添加按钮
                                         */
                                        binding.buttonAdd.setOnClickListener(new AddCameraClickListener(this, 0));

                                        ActivityTasks.run(this, new AddCameraTask(this, 1));

                                        // Each input stream passes through bindToLifecycle()
                                        // before subscribing, and the consumer mode selects its
                                        // handling: 0 for name text, 1 for name focus, 2 for
                                        // password text, each paired with its own error handler.
                                        InputObservable.textChanges(binding.editDeviceName)
                                                .to(bindToLifecycle())
                                                .subscribe(new AddCameraConsumer(this, 0), TextChangesErrorHandler.INSTANCE);

                                        InputObservable.focusChanges(binding.editDeviceName)
                                                .to(bindToLifecycle())
                                                .subscribe(new AddCameraConsumer(this, 1), FocusChangesErrorHandler.INSTANCE);

                                        InputObservable.textChanges(binding.editDevicePasswd)
                                                .to(bindToLifecycle())
                                                .subscribe(new AddCameraConsumer(this, 2), PasswordChangesErrorHandler.INSTANCE);

                                        binding.editDeviceLocation.setOnClickListener(new AddCameraClickListener(this, 1));

                                        ActivityTasks.run(this, new AddCameraTask(this, 0));

                                        String guideShownKey = "guide_view_device_add_show";

                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

                                        // A missing key reads as false, so the guide is shown on
                                        // first use and stays off only once true has been stored
                                        // under this key.
                                        Boolean guideShown = preferences.getBoolean(guideShownKey, false);

                                        if (!guideShown) {
                                            // Posting to the serial field's queue runs
                                            // showDeviceIdGuide after onCreate returns and the
                                            // view hierarchy is attached, rather than during
                                            // inflation.
                                            binding.editDeviceSn.post(this::showDeviceIdGuide);
                                        }

                                        // 定义错误内容数组
                                        passwordErrors = new String[]{
                                                getString(R.string.dialog_text_too_weak),
                                                getString(R.string.dialog_text_password_errer),
                                                getString(R.string.dialog_text_password_too_short),
                                                getString(R.string.dialog_text_password_inconformity),
                                        };

                                        // Without extras, or with extras lacking "dev_id", the
                                        // serial field is left editable.
                                        Bundle bundle = this.getIntent().getExtras();

                                        if (null != bundle) {

                                            String dev_id = bundle.getString("dev_id");

                                            if (null != dev_id) {
                                                LogHelper.d("add %s", dev_id);

                                                InputFilter[] filters = new InputFilter[0];
                                                // Filters are cleared before setText because setText
                                                // passes text through the field's input filters, so
                                                // a length limit from the layout could otherwise cut
                                                // the id short.
                                                binding.editDeviceSn.setFilters(filters);

                                                binding.editDeviceSn.setText(dev_id);
                                                // A null key listener blocks keyboard editing of the
                                                // prefilled serial while the text stays visible.
                                                binding.editDeviceSn.setKeyListener(null);
                                            }

                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the loading dialog, then runs AddCameraTask mode 5 through a Single. retry(2)
     * resubscribes twice after an error, so the callable runs at most three times: only a third
     * failure reaches consumer 11, and a success on any attempt reaches consumer 10. The
     * RxTransformers transformer is applied before bindToLifecycle().
     */
    public final void addCameraDevice() {
        showLoadingDialog();
        io.reactivex.rxjava3.core.Single.fromCallable(new AddCameraTask(this, 5))
                .retry(2L)
                .compose(new RxTransformers.Transformer<>())
                .to(bindToLifecycle())
                .subscribe(new AddCameraConsumer(this, 10), new AddCameraConsumer(this, 11));
    }

    /**
     * 密码输入规则提醒框
     */
    public final void showResetPasswordDialog(String msg) {
        // Inflated fresh on every call, so the three password fields always refer to the latest
        // dialog and each new field gets its own watcher.
        View messageRulesLayout = View.inflate(this, R.layout.device_resetpassword_dialog, null);
        oldPasswordInput = messageRulesLayout.findViewById(R.id.oldPassword);
        newPasswordInput = messageRulesLayout.findViewById(R.id.newPassword);
        confirmPasswordInput = messageRulesLayout.findViewById(R.id.newPassword2);
        newPasswordInput.addTextChangedListener(newPasswordWatcher);//添加values的输入监听
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);//添加comfirm的输入监听
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.dialog_text_reminder);
        builder.setMessage(msg);
        builder.setView(messageRulesLayout);
        // Non-cancelable, so back presses and outside taps leave it open; only the OK and Cancel
        // listeners, modes 0 and 1, close it.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_ok), new AddCameraDialogListener(this, 0));
        builder.setNegativeButton(getString(R.string.button_cancel), new AddCameraDialogListener(this, 1));
        // Showing a dialog on the window of a finishing activity can throw, so nothing is shown
        // once finish has begun.
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * 判断密码是否小于4个字符
     */
    public final boolean isPasswordTooShort(String password) {
        // Counts UTF-16 chars: "abc" gives true and "abcd" gives false. A null argument throws
        // NullPointerException.
        return password.length() < 4;
    }


    @Override
    public void onDestroy() {
        // Disconnect runs before release, and the field is cleared so no later code reaches a
        // released camera through it.
        if (camera != null) {
            camera.disconnect();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
