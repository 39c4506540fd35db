/*
 * A non-cancelable dialog that asks for a new device password after an invalid-password error and
 * hands submission to PasswordConfirmClickListener. onAttach builds the progress HUD, and
 * onCreateDialog reads the device from the arguments and builds the AlertDialog. onShowListener
 * then wires the edit text and positive button once the dialog's views exist. The listener reads
 * the public fields device, activity, passwordEditText and progressHud, so it works only after
 * onShow has run. detachSignal completes in onDetach so that a pending request subscription is
 * disposed.
 */
package com.fenmedex.app.util;

import common.SoftInputUtils;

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

import log.AppLog;

public class DevicePasswordErrorDialog extends DialogFragment {

    /**
     * PasswordConfirmClickListener disposes its request subscription when this completes.
     */
    public final CompletableSubject detachSignal = CompletableSubject.create();

    public Device device;
    public Activity activity;
    public EditText passwordEditText;
    public Button positiveButton;
    public KProgressHUD progressHud;

    public static DevicePasswordErrorDialog newInstance(Device device) {
        DevicePasswordErrorDialog instance = new DevicePasswordErrorDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so it survives fragment recreation; onCreateDialog reads it back.
        args.putParcelable("device", device);
        instance.setArguments(args);
        instance.setCancelable(false);
        return instance;
    }

    /**
     * Unlike show(), the transaction is added with commitAllowingStateLoss. That means a call made
     * after the activity saved its state does not throw, though the dialog may not be restored
     * later.
     */
    public static void showPasswordError(FragmentManager fm, Device device) {
        String fragmentTag = "password_error";
        if (fm.findFragmentByTag(fragmentTag) == null) {
            fm.beginTransaction().add(
                    DevicePasswordErrorDialog.newInstance(device),
                    fragmentTag
            ).commitAllowingStateLoss();
        } else {
            AppLog.e("password_error对话框已存在");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With a 200 ms grace period, the spinner appears only if a request outlasts that delay.
        // Because it is cancellable, a back press can hide the spinner without stopping the
        // request.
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
        // The null listener only makes the button exist. The real listener is attached in onShow,
        // so a click no longer auto-dismisses the dialog and the dialog stays open while the
        // request runs.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, cancelClickListener);

        Dialog dialog = builder.create();
        dialog.setOnShowListener(onShowListener);

        SoftInputUtils.showSoftInput(dialog);
        return dialog;
    }

    @Override
    public void onDetach() {
        // Completing the signal first disposes any running request, whose doFinally also dismisses
        // the HUD. The explicit dismiss covers the case where no request was made.
        detachSignal.onComplete();
        progressHud.dismiss();
        super.onDetach();
    }

    public final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {

        @Override
        public void onShow(DialogInterface dialog) {
            // The AlertDialog's buttons and inflated layout are only reachable once it is shown.
            // The positive button starts disabled until the text passes validation.
            activity = getActivity();
            passwordEditText = getDialog().findViewById(R.id.editText);
            positiveButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setEnabled(false);
            passwordEditText.addTextChangedListener(textWatcher);
            positiveButton.setOnClickListener(confirmClickListener);
        }

    };

    public final DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }

    };

    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Validation works on length only: "" shows the cannot-be-empty error, "abc" (3) shows
            // too-short, and "abcd" (4) enables OK. The error is not cleared here but on confirm.
            if (s.length() == 0) {
                positiveButton.setEnabled(false);
                passwordEditText.setError(getString(R.string.msg_error_cannot_be_empty));
            } else if (s.length() < 4) {
                positiveButton.setEnabled(false);
                passwordEditText.setError(getString(R.string.msg_error_password_too_short));
            } else {
                positiveButton.setEnabled(true);
            }
        }
    };

    /**
     * A single listener per dialog, holding a back-reference to it for field access.
     */
    public final View.OnClickListener confirmClickListener = new PasswordConfirmClickListener(this);
}
