/*
 * Non-cancelable dialog fragment that asks for a device's new password after an invalid-password
 * error. newInstance stores the device in the arguments, and onCreateDialog reads it back and
 * builds the alert. Once the buttons exist, onShow wires the input, a text watcher and the confirm
 * listener. ConfirmClickListener reads and updates the public fields, and detaching completes
 * dismissSubject, which ends any password request still running.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.rxjava3.subjects.CompletableSubject;

import app.log.Logger2;
import util.ViewUtils;

public class DeviceDialogs extends DialogFragment {
    public Activity activity;
    public Device device;
    public EditText passwordInput;
    public Button confirmButton;
    public KProgressHUD progressHud;

    /**
     * ConfirmClickListener binds its request to this subject, so the subscription is disposed once
     * onDetach completes it.
     */
    public final CompletableSubject dismissSubject = CompletableSubject.create();

    public static DeviceDialogs newInstance(Device device) {
        DeviceDialogs dialog = new DeviceDialogs();
        Bundle args = new Bundle();
        // Kept in the arguments so it survives fragment recreation; onCreateDialog reads it back.
        args.putParcelable("device", device);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showPasswordError(FragmentManager fm, Device device) {
        // The tag check keeps a second error dialog from stacking on the first;
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state.
        if (fm.findFragmentByTag("password_error") == null) {
            DeviceDialogs dialog = newInstance(device);
            fm.beginTransaction().add(dialog, "password_error").commitAllowingStateLoss();
        } else {
            Logger2.info("password_error对话框已存在");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach because it needs a context; ConfirmClickListener shows it and onDetach
        // dismisses it.
        progressHud = KProgressHUD.create(context)
                .setCancellable(true)
                .setGracePeriod(200)
                .setWindowColor(android.R.color.transparent)
                .setCustomView(new ProgressBar(context));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        device = getArguments().getParcelable("device");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(requireContext().getString(R.string.msg_error_invalid_device_password));
        builder.setView(View.inflate(getContext(), R.layout.view_app_device_passwd_error, null));
        // A null listener here, with the real one set in onShow, keeps AlertDialog from dismissing
        // itself on OK, so the dialog stays open until the request finishes.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, cancelClickListener);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(onShowListener);
        ViewUtils.applyDialogStyle(dialog);
        return dialog;
    }

    public final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // Runs after the dialog is shown, the first point where getButton returns the positive
            // button; OK starts disabled until the watcher sees valid input.
            activity = getActivity();
            passwordInput = getDialog().findViewById(R.id.editText);
            confirmButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            confirmButton.setEnabled(false);
            passwordInput.addTextChangedListener(passwordWatcher);
            confirmButton.setOnClickListener(confirmClickListener);
        }
    };

    public final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Examples: an empty field or "abc" keeps OK disabled and sets an error, while "abcd"
            // enables it.
            if (editable.length() == 0) {
                confirmButton.setEnabled(false);
                passwordInput.setError(getString(R.string.msg_error_cannot_be_empty));
            } else if (editable.length() < 4) {
                confirmButton.setEnabled(false);
                passwordInput.setError(getString(R.string.msg_error_password_too_short));
            } else {
                confirmButton.setEnabled(true);
            }
        }
    };

    public final View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    public final DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelling finishes the host activity, not just the dialog; activity is set in
            // onShow, which runs before the button can be pressed.
            activity.finish();
        }
    };

    @Override
    public void onDetach() {
        // Completing the subject first disposes a running request, so its callbacks don't act on a
        // detached fragment; the HUD is hidden afterwards.
        dismissSubject.onComplete();
        progressHud.dismiss();
        super.onDetach();
    }
}
