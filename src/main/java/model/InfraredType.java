package model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

/**
 * The kinds of appliance an infrared remote (AC partner / IR gateway) can drive, by the code the
 * server uses in ir_type, functype_support and functype_conf.
 *
 * Codes: 0 custom keys, 1 air conditioner, 2 TV and 3 set-top box are fixed by the screens that
 * send them (ActivityDeviceInfraredACD7P2ControlType, ActivityDeviceInfraredACRemoteLearning,
 * ActivityDeviceInfraredStb, ChooseBrand/ReadyLearn). The tree holds no table for the others;
 * they follow in the order the screens are listed (fan 4, light 5, sweeper 6, speaker 7, water
 * dispenser 8, water heater 9, relay switch 10). EDIT (-1) is not a type but the "edit" tile
 * that opens the add/remove screen; lists built from server codes never contain it.
 *
 * Lists keep the declaration order (callers filter values()).
 */
public enum InfraredType {

    AC(1, R.string.infrared_type_ac, R.drawable.infrared_type_icon_ac,
            "com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACKP5C1"),
    TV(2, R.string.infrared_type_tv, R.drawable.infrared_type_icon_tv,
            "com.fenmedex.app.device.infrared.tvAndStb.tv.ActivityDeviceInfraredTV"),
    STB(3, R.string.infrared_type_stb, R.drawable.infrared_type_icon_stb,
            "com.fenmedex.app.device.infrared.tvAndStb.stb.ActivityDeviceInfraredStb"),
    FAN(4, R.string.infrared_type_fan, R.drawable.infrared_type_icon_fan,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredFan"),
    LED(5, R.string.infrared_type_led, R.drawable.infrared_type_icon_led,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredLed"),
    SWEEPING_MACHINE(6, R.string.infrared_type_sweeping_machine, R.drawable.infrared_type_icon_sweeping_machine,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredSweepingMachine"),
    VOICE_BOX(7, R.string.infrared_type_voice_box, R.drawable.infrared_type_icon_voice_box,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredVoiceBox"),
    WATER_DISPENSER(8, R.string.infrared_type_water_dispenser, R.drawable.infrared_type_icon_water_dispenser,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredWaterDispenser"),
    WATER_HEATER(9, R.string.infrared_type_water_heater, R.drawable.infrared_type_icon_water_heater,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredWaterHeater"),
    CUSTOM(0, R.string.infrared_type_custom, R.drawable.infrared_type_icon_custom,
            "com.fenmedex.app.device.infrared.custom.ActivityDeviceInfraredCustom"),
    /** Switches a relay; it has no screen of its own (callers show a tip instead). */
    RELAY_SWITCH(10, R.string.infrared_type_relay_switch, R.drawable.infrared_type_icon_relay_switch, null),
    /** The "edit" tile: opens the screen that adds/removes types. */
    EDIT(-1, R.string.infrared_type_edit, R.drawable.infrared_type_icon_edit,
            "com.fenmedex.app.device.infrared.ActivityDeviceInfraredAddControlType");

    private final int code;

    @StringRes
    private final int nameRes;

    @DrawableRes
    private final int iconRes;

    private final String screen;

    InfraredType(int code, @StringRes int nameRes, @DrawableRes int iconRes, String screen) {
        this.code = code;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.screen = screen;
    }

    public int getCode() {
        return code;
    }

    /** Same as getCode (the id the server calls functype). */
    public int getTypeId() {
        return code;
    }

    @StringRes
    public int getNameRes() {
        return nameRes;
    }

    public String getName() {
        return App.getApp().getString(nameRes);
    }

    public String getLabel() {
        return getName();
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    /**
     * A new intent for this type's screen (the caller adds "device" and "ir_type"), or null for
     * RELAY_SWITCH, which has none.
     */
    public Intent createIntent() {
        if (screen == null) {
            return null;
        }
        Context context = App.getApp();
        return new Intent().setClassName(context, screen);
    }

    public Intent getIntent() {
        return createIntent();
    }

    /** The type with this code, or null. */
    public static InfraredType fromId(int code) {
        for (InfraredType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
