/*
 * Base for device screens: onCreate takes the parcelable "device" extra into device and, for the
 * activity's lifetime, copies the address from each EntryMaps event into it. From each onResume it
 * also listens for DevicePasswordInvalidEvent and shows the password-error dialog when the event's
 * device id matches this screen's device.
 */
package activity;

import android.os.Bundle;

import com.fenmedex.app.adapter.Device;

import event.EntryMaps;

import event.DevicePasswordInvalidEvent;

import app.util.DeviceDialogs;

import util.EventBus;

public abstract class BaseDeviceActivity2 extends ToolbarActivity {
    public Device device;

    private void readDeviceExtra() {
        device = getIntent().getParcelableExtra("device");
    }

    private void applyDeviceInfo(EntryMaps info) {
        device.address = info.getAddress();
    }

    /**
     * Events for other devices are ignored, and a null device ignores every event.
     */
    public final void onDeviceChanged(DevicePasswordInvalidEvent event) {
        if (device != null && device.id.equals(event.getDeviceId())) {
            DeviceDialogs.showPasswordError(getSupportFragmentManager(), device);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readDeviceExtra();

        EventBus.getInstance()
                .observeSticky(EntryMaps.class)
                .to(this.bindUntilDestroy())
                .subscribe(this::applyDeviceInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getInstance()
                .observe(DevicePasswordInvalidEvent.class)
                .to(this.bindLifecycle())
                .subscribe(this::onDeviceChanged);
    }
}
