/*
 * Drives CustomHorizontalPicker with hand-made touch events under Robolectric on four items
 * starting at index 1. A drag of exactly one item width to the left, ended by ACTION_UP, must move
 * to the next item, report it to the listener and return it from getValue. The same drag ended by
 * ACTION_CANCEL must leave the value where it was.
 */
package com.fenmedex.app.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The temperature/level pickers of the timer and config screens hand back the item the user drags to. */
@RunWith(RobolectricTestRunner.class)
public class CustomHorizontalPickerTest {

    @Test
    public void dragOneItemLeftReportsTheNextValue() {
        CustomHorizontalPicker picker = new CustomHorizontalPicker(RuntimeEnvironment.getApplication());
        picker.setData(Arrays.asList("20", "21", "22", "23"));
        picker.setCurrentIndex(1);
        // Measured and laid out at 600x100 so that the item width is known; x 300 is the
        // horizontal middle where the drag starts.
        picker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 600, 100);
        String[] picked = new String[1];
        picker.setOnValueChangeListener((p, value) -> picked[0] = value);

        long t = SystemClock.uptimeMillis();
        // Read after layout. Starting from "21" at index 1, a move of w to the left lands on index
        // 2, which is "22".
        float w = picker.itemWidth;
        // DOWN, MOVE and UP share the down time t, with event times 50 ms apart, as one gesture.
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 - w, 50, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300 - w, 50, 0));

        // The listener must receive the new value as well as the picker holding it.
        assertEquals("22", picked[0]);
        assertEquals("22", picker.getValue());
    }

    @Test
    public void aCancelledDragKeepsTheValue() {
        CustomHorizontalPicker picker = new CustomHorizontalPicker(RuntimeEnvironment.getApplication());
        picker.setData(Arrays.asList("20", "21", "22", "23"));
        picker.setCurrentIndex(1);

        long t = SystemClock.uptimeMillis();
        float w = picker.itemWidth;
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 - w, 50, 0));
        // CANCEL replaces UP at the same point, so the same drag must not settle on a new item.
        picker.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 300 - w, 50, 0));

        // no value was reported, so the one shown stays the owner's
        assertEquals("21", picker.getValue());
    }
}
