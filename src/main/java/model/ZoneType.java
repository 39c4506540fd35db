package model;

import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

/**
 * The kind of a gateway sub-device, from its "zonetype" number. The detector codes are the ones
 * the gateway reports (Zigbee IAS zone types and the vendor's 0x8xxx codes, as the older gateway
 * screens list them, with their icons). The tree holds no number for the socket, switch, lock,
 * door, curtain and weather sub-devices, so they carry none (-1) until one is known: fromCode never
 * returns them.
 */
public enum ZoneType {
    SmartInfraredDetector(0x0D, R.string.infrared_sensor, R.drawable.smart_infrared_detector),
    SmartDoorDetector(0x15, R.string.smart_gate, R.drawable.smart_door_detector),
    SmartSmokeDetector(40, R.string.smoke_sensor, R.drawable.smart_smoke_detector),
    SmartDrawnDetector(42, R.string.flooding_sensor, R.drawable.smart_drawn_detector),
    SmartCh4Detector(43, R.string.gas_sensor, R.drawable.smart_ch4_detector),
    SmartSosDetector(0x2C, R.string.distress_sensor, R.drawable.smart_sos_detector),
    SmartShockForPoliceDetector(0x2D, R.string.vibration_alarm, R.drawable.smart_shock_for_police_detector),
    SmartRemoteControl1(0x10F, 0, R.drawable.smart_telecontroller_detector),
    SmartRemoteControl2(0x115, 0, R.drawable.smart_telecontroller_detector),
    SmartRemoteControl3(0x21D, 0, R.drawable.smart_telecontroller_detector),
    SmartPoliceDetector(0x225, R.string.the_alarm, R.drawable.smart_police_detector),
    SmartDoorRingDetector(0x8AAA, R.string.the_doorbell, R.drawable.smart_door_ring_detector),
    SmartPgmDetector(0x8BBB, R.string.pgm_relay, R.drawable.smart_pgm_detector),
    SmartWeatherDetector(-1, 0, R.drawable.smart_unknown),
    SmartSocket(-1, 0, R.drawable.smart_unknown),
    SmartSwitch(-1, R.string.text_switch, R.drawable.smart_unknown),
    SmartLock(-1, 0, R.drawable.smart_unknown),
    SmartPatioDoor(-1, 0, R.drawable.smart_unknown),
    SmartBalconyDoor(-1, 0, R.drawable.smart_unknown),
    SmartMonorailCurtain(-1, 0, R.drawable.smart_unknown),
    SmartDoubleTrackCurtain(-1, 0, R.drawable.smart_unknown),
    Unknown(0, 0, R.drawable.smart_unknown);

    public final int code;
    public final int nameRes;
    public final int imageRes;

    ZoneType(int code, int nameRes, int imageRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.imageRes = imageRes;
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

    public int getImageRes() {
        return imageRes;
    }

    public int getIconRes() {
        return imageRes;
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
