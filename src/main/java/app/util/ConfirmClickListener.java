/*
 * Handles the confirm button of the device password dialog: it sends the typed password through
 * DeviceApi, shows progress while the request runs, and on success stores the password on the
 * device, in the registry and in a posted event. It reads and writes the owner's public fields, so
 * the owner's onShow must have set passwordInput and activity before a click can arrive.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.api.DeviceApi;
import event.DevicePasswordChangedEvent;
import app.storage.AppRegistry;
import com.fenmedex.app.user.UserAuthStore;
import util.EventBus;
import util.RxUtils;
import util.ViewUtils;

public class ConfirmClickListener implements View.OnClickListener {
    private final DeviceDialogs owner;

    public ConfirmClickListener(DeviceDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clears any length error the text watcher set; the button is only enabled once the text
        // has four or more characters.
        owner.passwordInput.setError(null);
        String password = owner.passwordInput.getText().toString();
        String userId = UserAuthStore.getInstance().getUserId();
        DeviceApi.changeDevicePassword(userId, owner.device.id, password)
                .doOnSubscribe(disposable -> {
                    ViewUtils.showLoading(owner.activity);
                    owner.progressHud.show();
                })
                .doFinally(() -> {
                    owner.progressHud.dismiss();
                    // Runs after success and after error alike, so the dialog closes either way;
                    // the null and isShowing check covers a dialog that is already gone.
                    Dialog dialog = owner.getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                })
                //  销毁 dialog 时自动销毁订阅
                .to(RxUtils.autoDisposable(owner.dismissSubject))
                .subscribe(node -> {
                    // The extra lets the host activity see the password was changed. The new
                    // password is then stored in device.password, saved in the registry and
                    // announced by event.
                    owner.activity.getIntent().putExtra("opt", "modifyPassword");
                    owner.device.password = password;
                    AppRegistry.DeviceRegistry.putDevice(owner.device.id, owner.device);
                    EventBus.getInstance().post(new DevicePasswordChangedEvent(owner.device.id, password));
                }, error -> {
                    ToastUtils.showLong(error.getLocalizedMessage());
                });
    }
}
