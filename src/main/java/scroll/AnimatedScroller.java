/*
 * A Scroller whose scrolls always run for its own duration field, in milliseconds and 800 by
 * default, whatever duration a caller passes.
 */
package scroll;

import android.content.Context;
import android.widget.Scroller;

public class AnimatedScroller extends Scroller {
    public int duration = 800;

    public AnimatedScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is not used; this.duration is passed on, so setDuration is the
        // only way to change scroll length.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
