package ui;

import android.animation.ValueAnimator;

/**
 * Pauses and resumes an endless rotation (e.g. a fan ring) without stopping its animator: while
 * paused, every frame puts the animator back to the play time it had when pause() was called, so
 * the view stays at that angle; resume() lets the time run on from there.
 */
public class RotateAnimationController implements ValueAnimator.AnimatorUpdateListener {

    private boolean paused;

    private long playTime;

    /** True while this listener puts the time back: the animator calls it again from there. */
    private boolean restoring;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (restoring) {
            return;
        }
        if (paused) {
            restoring = true;
            animation.setCurrentPlayTime(playTime);
            restoring = false;
        } else {
            playTime = animation.getCurrentPlayTime();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
