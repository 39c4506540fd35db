/*
 * Opens a device's detail screen from a shortcut or deep link. It reads a serial number ("sn") and
 * a numeric "type" from the launching intent's extras, and asks DeviceHandlerRegistry for a detail
 * intent for that type. It then looks the device up in the local registry first, and only if it is
 * absent fetches the user's home from DeviceApi. On a match it launches the detail intent with the
 * device attached. A progress indicator covers the lookup, and the activity finishes afterwards
 * whether the device was found, not found, or the lookup failed.
 */
package com.fenmedex.app.activity;

import activity.ToolbarActivity;

import app.api.DeviceApi;
import app.device.profile.DeviceHandlerRegistry;
import app.storage.AppRegistry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.deepLink.AppDeepLink;
import com.fenmedex.app.exception.UnknownDeviceTypeException;

import io.reactivex.rxjava3.core.Maybe;

import java.util.Optional;

@AppDeepLink
public class DeviceShortcutDispatcherActivity extends ToolbarActivity {

    private void showError(@NonNull Throwable value) {
        Toast.makeText(this, value.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private void showDeviceNotFound() {
        Toast.makeText(this, getString(R.string.msg_device_not_existed), Toast.LENGTH_SHORT).show();
    }

    /**
     * The device travels to the detail screen under the "device" extra of the intent prepared in
     * onCreate.
     */
    public final void launchDevice(@NonNull Intent intent, @NonNull Device device) {
        intent.putExtra("device", device);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so every exit from onCreate closes with a fade instead of the
        // default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();
        if (args == null) {
            finish();
            return;
        }

        // 获取设备
        String sn = args.getString("sn");
        // A missing or empty serial number closes the activity silently, with no toast.
        if (TextUtils.isEmpty(sn)) {
            finish();
            return;
        }

        // 获取配置文件
        String type = args.getString("type", "0");
        final Intent deviceIntent;
        try {
            deviceIntent = DeviceHandlerRegistry.getHandler(Integer.parseInt(type)).getDetailIntent(this);
        } catch (NumberFormatException e) {
            Toast.makeText(this, new UnknownDeviceTypeException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A handler that yields no intent, or an intent with no target component, is treated the
        // same as an unparsable type. The remote lookup retries the fetch twice (three attempts)
        // and matches devices whose id equals sn. An empty result shows the not-found toast and an
        // error shows its message.
        if (deviceIntent == null || deviceIntent.getComponent() == null) {
            Toast.makeText(this, new UnknownDeviceTypeException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 本地没有时从服务器查找
        Maybe.fromOptional(Optional.ofNullable(AppRegistry.DeviceRegistry.getDevice(sn)))
                .switchIfEmpty(DeviceApi.fetchUserHome()
                        .retry(2)
                        .mapOptional(x -> Optional.ofNullable(CollectionUtils.find(x.getDevices(), device -> device.id.equals(sn)))))
                .doOnSubscribe(z -> showProgress())
                .doFinally(this::dismissProgress)
                .doFinally(this::finish)
                .to(bindUntilDestroy())
                .subscribe(
                        s -> launchDevice(deviceIntent, s),
                        this::showError,
                        this::showDeviceNotFound
                );
    }
}
