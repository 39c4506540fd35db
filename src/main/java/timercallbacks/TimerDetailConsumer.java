package timercallbacks;

import com.fenmedex.app.device.freshAirSystem.k01c0500.ActivityDeviceFreshAirSystemK01C0500TimerDetail;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a setting of the K01C0500 timer detail, by index: 0 and 1 turn the fan row on or off (from
 * power and mode, or from power alone), 2 fan, 3 time, 4 weekdays, 5 power, 6 turns the mode row on
 * or off, 7 mode.
 */
public class TimerDetailConsumer implements Consumer<Object> {

    public final ActivityDeviceFreshAirSystemK01C0500TimerDetail activity;
    public final int index;

    public TimerDetailConsumer(ActivityDeviceFreshAirSystemK01C0500TimerDetail activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        switch (index) {
            case 0:
            case 1:
                activity.setGroupEnabled(activity.binding.layoutFan, (Boolean) value);
                break;
            case 2:
                activity.binding.textFan.setText((String) value);
                break;
            case 3:
                activity.binding.textTime.setText((String) value);
                break;
            case 4:
                activity.binding.textWeek.setText((String) value);
                break;
            case 5:
                activity.binding.textPower.setText((String) value);
                break;
            case 6:
                activity.setGroupEnabled(activity.binding.layoutMode, (Boolean) value);
                break;
            case 7:
                activity.binding.textMode.setText((String) value);
                break;
            default:
                break;
        }
    }
}
