/*
 * Each constant carries a string resource, a sort key and its pairing kinds; getName resolves the
 * string through App.getApp(), so it needs the application object in place.
 */
package config;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

/**
 * The series of the add-device type list, each with the pairing kinds it groups.
 */
public enum DeviceType {
    /**
     * Only WiFi groups two kinds, SmartConfig and ApConfig; getConfigTypes returns the very array
     * built from these arguments, in this order.
     */
    WiFi(R.string.label_wifi_devices, 0, ConfigType.SmartConfig, ConfigType.ApConfig),
    Bluetooth(R.string.text_bluetooth, 1, ConfigType.BluetoothConfig),
    Camera(R.string.title_smart_camera, 2, ConfigType.QR),
    Wired(R.string.text_wired_config, 3, ConfigType.Wired);

    private final int nameRes;
    private final int sortOrder;
    private final ConfigType[] configTypes;

    DeviceType(int nameRes, int sortOrder, ConfigType... configTypes) {
        this.nameRes = nameRes;
        this.sortOrder = sortOrder;
        this.configTypes = configTypes;
    }

    public String getName() {
        return App.getApp().getString(nameRes);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public ConfigType[] getConfigTypes() {
        return configTypes;
    }
}
