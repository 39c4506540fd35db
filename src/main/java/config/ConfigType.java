package config;

import android.content.Intent;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.NearbyDeviceActivity;
import com.fenmedex.app.application.App;

/**
 * The kinds of device pairing the add-device screens offer. The id travels as the
 * "configDeviceType" extra; fromId turns it back. connectionType is the way a type is paired by
 * default, connectionMode the ways it supports (SmartAndAp offers to switch between the two).
 */
public enum ConfigType {
    SmartConfig(0, R.string.title_smart_config, R.drawable.config_method_smart, ConnectionType.Smart,
            ConnectionType.Smart, null,
            new GuideStepInfo(new int[]{R.drawable.config_method_smart},
                    new int[]{R.string.msg_wifi_config_tips_1}, new int[]{R.string.msg_wifi_config_tips_2})),
    ApConfig(1, R.string.title_ap_config, R.drawable.config_method_ap, ConnectionType.AP,
            ConnectionType.AP, null,
            new GuideStepInfo(new int[]{R.drawable.config_method_ap},
                    new int[]{R.string.text_ap_config_tips_1}, new int[]{R.string.msg_wifi_config_tips_2})),
    BluetoothConfig(2, R.string.text_bluetooth, R.drawable.config_method_bluetooth, ConnectionType.Bluetooth,
            ConnectionType.Bluetooth, null, null),
    QR(3, R.string.title_scan_config, R.drawable.config_method_qr, ConnectionType.QrCode,
            ConnectionType.QrCode, null, null),
    /** Wired devices are already on the LAN: they are picked from the nearby-devices screen. */
    Wired(4, R.string.text_wired_config, R.drawable.config_method_wired, ConnectionType.Wired,
            ConnectionType.Wired, NearbyDeviceActivity.class, null);

    private final int type;
    private final int nameRes;
    private final int iconRes;
    private final ConnectionType connectionType;
    private final ConnectionType connectionMode;
    private final Class<?> screen;
    private final GuideStepInfo guide;

    ConfigType(int type, int nameRes, int iconRes, ConnectionType connectionType,
               ConnectionType connectionMode, Class<?> screen, GuideStepInfo guide) {
        this.type = type;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.connectionType = connectionType;
        this.connectionMode = connectionMode;
        this.screen = screen;
        this.guide = guide;
    }

    /**
     * Null for an id that names no type (e.g. -1, an absent extra).
     */
    public static ConfigType fromId(int id) {
        for (ConfigType t : values()) {
            if (t.type == id) {
                return t;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getName() {
        return App.getApp().getString(nameRes);
    }

    /** The model line under the name; the pairing kinds name no model. */
    public String getModel() {
        return "";
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getImageResId() {
        return iconRes;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public ConnectionType getConnectionMode() {
        return connectionMode;
    }

    /** The screen a type brings along instead of the Wi-Fi pairing flow. */
    public Intent getIntent() {
        return new Intent(App.getApp(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Null when the type uses the pairing flow of its connection type. */
    public Intent buildConfigIntent() {
        return screen == null ? null : getIntent();
    }

    private GuideStepInfo guideFor(ConnectionType method) {
        return connectionType == method ? guide : null;
    }

    public GuideStepInfo getSmartGuide() {
        return guideFor(ConnectionType.Smart);
    }

    public GuideStepInfo getApGuide() {
        return guideFor(ConnectionType.AP);
    }

    public GuideStepInfo getBluetoothGuide() {
        return guideFor(ConnectionType.Bluetooth);
    }

    public GuideStepInfo getQrCodeGuide() {
        return guideFor(ConnectionType.QrCode);
    }

    public GuideStepInfo getWiredGuide() {
        return guideFor(ConnectionType.Wired);
    }
}
