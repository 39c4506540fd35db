package timercallbacks;

import com.fenmedex.app.device.freshAirSystem.k01c0500.ActivityDeviceFreshAirSystemK01C0500TimerDetail;

import io.reactivex.rxjava3.functions.Function;

/**
 * A setting of the K01C0500 timer detail as its text, by index: 0 the fan speed's name, 1 the
 * power choice, 2 the mode's name. A position outside the names (-1: none yet) shows nothing.
 */
public class TimerDetailMapper implements Function<Integer, String> {

    public final ActivityDeviceFreshAirSystemK01C0500TimerDetail activity;
    public final int index;

    public TimerDetailMapper(ActivityDeviceFreshAirSystemK01C0500TimerDetail activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public String apply(Integer value) {
        switch (index) {
            case 0:
                return nameAt(activity.fanNames, value);
            case 1:
                return activity.getPowerText(value);
            default:
                return nameAt(activity.modeNames, value);
        }
    }

    private static String nameAt(String[] names, int position) {
        return names != null && position >= 0 && position < names.length ? names[position] : "";
    }
}
