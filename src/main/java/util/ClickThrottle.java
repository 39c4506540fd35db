/*
 * Calls the listener only on the maxClickCount-th click of a run; a run restarts 1500 ms after its
 * first click, or right after firing.
 */
package util;

import android.os.SystemClock;
import android.view.View;

public class ClickThrottle {

    public static void setThrottledClickListener(View view, int maxClickCount, View.OnClickListener listener) {

        final long[] lastClickTime = {0};
        final int[] clickCount = {0};
        final long continuousClickIntervalThresholdMs = 1500L;

        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            // The window is timed from the run's first click; with 3, clicks at 0, 900 and 1600 ms
            // start over at 1600.
            if ((now - lastClickTime[0]) > continuousClickIntervalThresholdMs || clickCount[0] >= maxClickCount) {
                lastClickTime[0] = now;
                clickCount[0] = 0;
            }

            clickCount[0] += 1;
            if (clickCount[0] >= maxClickCount) {
                listener.onClick(v);
            }
        });
    }
}
