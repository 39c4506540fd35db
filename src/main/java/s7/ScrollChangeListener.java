package s7;

import androidx.core.widget.NestedScrollView;

import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;

import util.DensityUtils;

/**
 * As the chart list scrolls, the large readings at the top fade out over the first 70% of 74 dp
 * (the sibling screens' head collapse distance, 174 to 100 dp), and come back as it returns.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    public final ActivityDeviceFreshAirSystemKP01C1530 activity;

    public ScrollChangeListener(ActivityDeviceFreshAirSystemKP01C1530 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float distance = DensityUtils.dp(174) - DensityUtils.dp(100);
        activity.binding.layoutDataStatus.setAlpha(1 - Math.min(1f, scrollY / (distance * 0.7f)));
    }
}
