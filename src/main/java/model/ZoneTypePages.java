package model;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

/**
 * The kinds of ZigBee sensor the KP5C3 infrared gateway can pair, as offered by its "add
 * sub-device" grid, each with the guide pages shown before the search. showZoneType is the IAS
 * zone type of the sensor (the codes the gateway reports as "zonetype": 13 motion, 21 door, 40
 * smoke, 42 water leak, 43 gas, 44 emergency button). Every kind pairs the same way (hold the
 * sensor's pairing key until its light flashes, then search), so each has two pages: prepare and
 * pair.
 *
 * Grids list the kinds in declaration order.
 */
public enum ZoneTypePages {

    DOOR(21, R.string.smart_gate, R.drawable.smart_door_detector),
    INFRARED(13, R.string.infrared_sensor, R.drawable.smart_infrared_detector),
    SMOKE(40, R.string.smoke_sensor, R.drawable.smart_smoke_detector),
    GAS(43, R.string.gas_sensor, R.drawable.smart_ch4_detector),
    WATER(42, R.string.flooding_sensor, R.drawable.smart_drawn_detector),
    SOS(44, R.string.distress_sensor, R.drawable.smart_sos_detector);

    private final int showZoneType;

    @StringRes
    private final int title;

    @DrawableRes
    private final int iconRes;

    ZoneTypePages(int showZoneType, @StringRes int title, @DrawableRes int iconRes) {
        this.showZoneType = showZoneType;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getShowZoneType() {
        return showZoneType;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    /** The picture of each guide page: the sensor, then the sensor again for the pairing step. */
    public Integer[] getIcons() {
        return new Integer[]{iconRes, iconRes};
    }

    /** The heading of each guide page (as many as getIcons). */
    public String[] getTitles() {
        Context context = App.getApp();
        return new String[]{context.getString(R.string.text_gateway_guide_prepare_title),
                context.getString(R.string.text_gateway_guide_pair_title)};
    }

    /** The text of each guide page (as many as getIcons). */
    public String[] getDescriptions() {
        Context context = App.getApp();
        return new String[]{context.getString(R.string.text_gateway_guide_prepare, context.getString(title)),
                context.getString(R.string.text_gateway_guide_pair)};
    }

    /** The kind with this zone type, or null. */
    public static ZoneTypePages fromType(int showZoneType) {
        for (ZoneTypePages page : values()) {
            if (page.showZoneType == showZoneType) {
                return page;
            }
        }
        return null;
    }
}
