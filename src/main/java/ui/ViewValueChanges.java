package ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;

/**
 * Long-press stepping of a button (e.g. the +/- of a temperature): while the button is held
 * after a long press, a Change with delta 1, 2, 3, ... (enabled/done false) is emitted every
 * STEP_MS; when the finger lifts, the last delta is emitted once more with enabled/done true, so a
 * caller can show every step and send only the final value. A plain click is not reported here
 * (it stays with the view's click listener).
 */
public final class ViewValueChanges {

    public static final long STEP_MS = 150;

    /** One step of a long press. */
    public static final class Change {
        /** Steps taken since the long press began (1 for the first). */
        public final int delta;
        /** True only for the last report, when the button is released. */
        public final boolean enabled;
        /** Same as enabled. */
        public final boolean done;
        /** The delta as text. */
        public final String text;

        public Change(int delta, boolean enabled) {
            this.delta = delta;
            this.enabled = enabled;
            this.done = enabled;
            this.text = String.valueOf(delta);
        }
    }

    private final View view;

    private ViewValueChanges(View view) {
        this.view = view;
    }

    public static ViewValueChanges of(View view) {
        return new ViewValueChanges(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    public Observable<Change> changes() {
        return Observable.create(emitter -> {
            final Handler handler = new Handler(Looper.getMainLooper());
            final int[] delta = {0};
            final boolean[] pressing = {false};
            final Runnable step = new Runnable() {
                @Override
                public void run() {
                    if (!pressing[0]) {
                        return;
                    }
                    delta[0]++;
                    emitter.onNext(new Change(delta[0], false));
                    handler.postDelayed(this, STEP_MS);
                }
            };
            view.setOnLongClickListener(v -> {
                pressing[0] = true;
                delta[0] = 0;
                step.run();
                return true;
            });
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressing[0]) {
                    pressing[0] = false;
                    handler.removeCallbacks(step);
                    emitter.onNext(new Change(delta[0], true));
                }
                return false;
            });
            emitter.setCancellable(() -> {
                pressing[0] = false;
                handler.removeCallbacks(step);
                view.setOnLongClickListener(null);
                view.setOnTouchListener(null);
            });
        });
    }

    public Observable<Change> observe() {
        return changes();
    }
}
