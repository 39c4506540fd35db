package u7;

import android.widget.TextView;

import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530TimerDetail;

import i7.TimerDetailBinding2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a KP01C1530 timer's setting, by index: the texts of 0 mode, 1 fan, 2 time, 3 week,
 * 4 power; 5 and 6 whether the mode and fan rows can be set (dimmed when not).
 */
public final class ValueObserver implements Consumer<Object> {

    public final ActivityDeviceFreshAirSystemKP01C1530TimerDetail activity;
    public final int index;

    public ValueObserver(ActivityDeviceFreshAirSystemKP01C1530TimerDetail activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        TimerDetailBinding2 b = activity.binding;
        TextView[] texts = {b.textMode, b.textFan, b.textTime, b.textWeek, b.textPower};
        if (index < texts.length) {
            texts[index].setText((String) value);
        } else {
            activity.setGroupEnabled(index == 5 ? b.layoutMode : b.layoutFan, (Boolean) value);
        }
    }
}
