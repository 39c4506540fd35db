/*
 * Sends the typed password to DeviceApi.changeDevicePassword for the current user and the dialog's
 * device. It hides the keyboard and shows the HUD on subscribe, and closes both the HUD and the
 * dialog when the request ends. On success it stores the new password on the device, puts the
 * device in AppContext.DeviceRegistry, posts DevicePasswordChangedEvent and tags the activity
 * intent with opt=modifyPassword; on failure it shows a toast. The subscription ends early when
 * the dialog's detachSignal completes.
 */
package com.fenmedex.app.util;

import event.DevicePasswordChangedEvent;

import util.RxBus;
import common.ObservableTransformers;
import common.SoftInputUtils;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmedex.app.user.UserAuthStore;

import app.api.DeviceApi;

import data.AppContext;

public class PasswordConfirmClickListener implements View.OnClickListener {

    private final DevicePasswordErrorDialog dialog;

    public PasswordConfirmClickListener(DevicePasswordErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clears any leftover error that afterTextChanged set.
        dialog.passwordEditText.setError(null);

        // Read once, so the value saved on success is exactly the one sent, even if the field is
        // edited mid-request.
        final String password = dialog.passwordEditText.getText().toString();

        DeviceApi.changeDevicePassword(UserAuthStore.getInstance().getUserId(), dialog.device.id, password)
                .doOnSubscribe(disposable -> {
                    SoftInputUtils.hideSoftInput(dialog.activity);
                    dialog.progressHud.show();
                })
                .doFinally(() -> {
                    // Runs after success, error or disposal. On error the dialog closes too,
                    // leaving only the toast.
                    dialog.progressHud.dismiss();
                    Dialog dl = dialog.getDialog();
                    // the dialog is already gone when the fragment was detached mid-request
                    if (dl != null && dl.isShowing()) dl.dismiss();
                })
                .to(ObservableTransformers.disposeOn(dialog.detachSignal))
                .subscribe(
                        r -> {
                            // Success does not finish the activity, unlike the dialog's cancel
                            // path; only the dialog closes, through doFinally.
                            dialog.activity.getIntent().putExtra("opt", "modifyPassword");
                            dialog.device.password = password;
                            AppContext.DeviceRegistry.put(dialog.device.id, dialog.device);
                            RxBus.getDefault().post(new DevicePasswordChangedEvent(dialog.device.id, password));
                        },
                        e -> ToastUtils.showLong(e.getLocalizedMessage())
                );
    }
}
