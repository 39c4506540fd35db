package model;

import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

/**
 * The kind of a gateway sub-device, from its "zonetype" number. The detector codes are the ones
 * the gateway reports (Zigbee IAS zone types and the vendor's 0x8xxx codes, as the older gateway
 * screens list them). The tree holds no number for the socket, switch, door, curtain and weather
 * sub-devices, so they carry none (-1) until one is known: fromCode never returns them.
 */
public enum ZoneType {
    SmartInfraredDetector(0x0D, R.string.infrared_sensor),
    SmartDoorDetector(0x15, R.string.smart_gate),
    SmartSmokeDetector(40, R.string.smoke_sensor),
    SmartFloodDetector(42, R.string.flooding_sensor),
    SmartGasDetector(43, R.string.gas_sensor),
    SmartSosButton(0x2C, R.string.distress_sensor),
    SmartVibrationDetector(0x2D, R.string.vibration_alarm),
    SmartAlarm(0x0225, R.string.the_alarm),
    SmartDoorbell(0x8AAA, R.string.the_doorbell),
    SmartPgmRelay(0x8BBB, R.string.pgm_relay),
    SmartWeatherDetector(-1, 0),
    SmartSocket(-1, 0),
    SmartSwitch(-1, R.string.text_switch),
    SmartPatioDoor(-1, 0),
    SmartBalconyDoor(-1, 0),
    SmartMonorailCurtain(-1, 0),
    SmartDoubleTrackCurtain(-1, 0),
    Unknown(0, 0);

    public final int code;
    public final int nameRes;

    ZoneType(int code, int nameRes) {
        this.code = code;
        this.nameRes = nameRes;
    }

    /**
     * Unknown for a number no type has.
     */
    public static ZoneType fromCode(int code) {
        for (ZoneType type : values()) {
            if (type.code == code && code != -1) {
                return type;
            }
        }
        return Unknown;
    }

    public static ZoneType fromValue(int code) {
        return fromCode(code);
    }

    public int getCode() {
        return code;
    }

    /**
     * The type's label in the app's language; types without a label show their enum name.
     */
    public String getName() {
        Context context = App.getApp();
        return nameRes != 0 && context != null ? context.getString(nameRes) : name();
    }

    public String getDisplayName() {
        return getName();
    }

    public String getDefaultName() {
        return getName();
    }
}
