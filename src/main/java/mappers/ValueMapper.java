package mappers;

import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530TimerDetail;

import io.reactivex.rxjava3.functions.Function;

/**
 * A KP01C1530 timer's setting as its label, by index: 0 the mode's name, 1 the fan speed's name
 * (from the names the caller passed; "" for none), 2 the power setting.
 */
public final class ValueMapper implements Function<Integer, String> {

    public final ActivityDeviceFreshAirSystemKP01C1530TimerDetail activity;
    public final int index;

    public ValueMapper(ActivityDeviceFreshAirSystemKP01C1530TimerDetail activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public String apply(Integer value) {
        switch (index) {
            case 0:
                return name(activity.modeArray, value);
            case 1:
                return name(activity.fanArray, value);
            default:
                return activity.powerText(value);
        }
    }

    public static String name(String[] names, int value) {
        return value >= 0 && value < names.length ? names[value] : "";
    }
}
