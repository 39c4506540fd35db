/*
 * Every default here except viewLifecycleOwner ends in one of two RxUtils.autoDispose calls. One
 * takes the owner only, with the end event following the owner's state; the other takes the owner
 * plus a fixed event. The names are layered aliases over a few base methods (bindLifecycle,
 * bindUntilEvent, bindUntilDestroy, bindUntilPause, bindToViewLifecycle), so a change to a base
 * reaches every alias that calls it. The implementing screen passes itself as the owner.
 */
package rx;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import util.RxUtils;

/**
 * The lifecycle converters the screens hand to {@code .to(...)}, under every name they call them.
 * Without an event in the name, a subscription ends at the lifecycle event that matches the state
 * it was made in (made in onCreate: onDestroy; in onStart: onStop; in onResume: onPause). The
 * names with Destroy, Pause or Stop end at that event; the View names follow a fragment's view
 * (an activity has no separate view lifecycle).
 */
public interface LifecycleScopes extends LifecycleOwner {

    /**
     * For a fragment this is the view's owner, and Fragment.getViewLifecycleOwner throws
     * IllegalStateException when no view exists, so the View methods below must run between
     * onCreateView and onDestroyView. Any other owner is returned as is.
     */
    default LifecycleOwner viewLifecycleOwner() {
        return this instanceof Fragment ? ((Fragment) this).getViewLifecycleOwner() : this;
    }

    /**
     * Base of the owner-only group: the nineteen names after it, up to autoDisposeUi, all return
     * this, so none of them fixes an event.
     */
    default <T> LifecycleObservable<T> bindLifecycle() {
        return RxUtils.autoDispose(this);
    }

    default <T> LifecycleObservable<T> bindToLifecycle() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> lifecycle() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDispose() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposable() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposeConverter() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> actionAutoDisposeConverter() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> scopedConverter() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> lifecycleConverter() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> bindAutoDispose() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposeLifecycle() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> bindScoped() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> scope() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> scopeProvider() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposeScope() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposableScope() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> disposeScope() {
        return bindLifecycle();
    }

    /**
     * These return the same converter as bindLifecycle and accept any stream kind.
     */
    default <T> LifecycleObservable<T> autoDisposeSingle() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposeObservable() {
        return bindLifecycle();
    }

    default <T> LifecycleObservable<T> autoDisposeUi() {
        return bindLifecycle();
    }

    /**
     * Base of the fixed-event group: the event is used whatever state the owner is in when this
     * runs.
     */
    default <T> LifecycleObservable<T> bindUntilEvent(Lifecycle.Event event) {
        return RxUtils.autoDispose(this, event);
    }

    default <T> LifecycleObservable<T> lifecycleUntil(Lifecycle.Event event) {
        return bindUntilEvent(event);
    }

    default <T> LifecycleObservable<T> autoDisposeUntil(Lifecycle.Event event) {
        return bindUntilEvent(event);
    }

    /**
     * ON_DESTROY is the latest event, so the subscription outlives pauses and stops.
     */
    default <T> LifecycleObservable<T> bindUntilDestroy() {
        return bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    default <T> LifecycleObservable<T> lifecycleUntilDestroy() {
        return bindUntilDestroy();
    }

    default <T> LifecycleObservable<T> bindDestroy() {
        return bindUntilDestroy();
    }

    default <T> LifecycleObservable<T> autoDisposeOnDestroy() {
        return bindUntilDestroy();
    }

    default <T> LifecycleObservable<T> bindToLifecycleUntilDestroy() {
        return bindUntilDestroy();
    }

    default <T> LifecycleObservable<T> bindUntilPause() {
        return bindUntilEvent(Lifecycle.Event.ON_PAUSE);
    }

    default <T> LifecycleObservable<T> autoDisposeOnPause() {
        return bindUntilPause();
    }

    /**
     * The resume-named aliases end at ON_PAUSE, the event that closes the resumed state.
     */
    default <T> LifecycleObservable<T> bindToResume() {
        return bindUntilPause();
    }

    default <T> LifecycleObservable<T> bindResumeLifecycle() {
        return bindUntilPause();
    }

    default <T> LifecycleObservable<T> resumeScope() {
        return bindUntilPause();
    }

    default <T> LifecycleObservable<T> resumeLifecycleScope() {
        return bindUntilPause();
    }

    /**
     * The only name that ends at ON_STOP; it calls the base directly.
     */
    default <T> LifecycleObservable<T> autoDisposeOnStop() {
        return bindUntilEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * For a fragment, the view's owner replaces the fragment, so the subscription follows the
     * view's lifecycle instead of the fragment's own; for an activity this equals bindLifecycle.
     */
    default <T> LifecycleObservable<T> bindToViewLifecycle() {
        return RxUtils.autoDispose(viewLifecycleOwner());
    }

    default <T> LifecycleObservable<T> bindViewLifecycle() {
        return bindToViewLifecycle();
    }

    default <T> LifecycleObservable<T> bindToView() {
        return bindToViewLifecycle();
    }

    default <T> LifecycleObservable<T> viewScope() {
        return bindToViewLifecycle();
    }

    default <T> LifecycleObservable<T> viewLifecycleScope() {
        return bindToViewLifecycle();
    }

    default <T> LifecycleObservable<T> viewDisposeScope() {
        return bindToViewLifecycle();
    }

    default <T> LifecycleObservable<T> viewLifecycleConverter() {
        return bindToViewLifecycle();
    }

    /**
     * Fixed ON_DESTROY on the view owner: for a fragment that is onDestroyView, and for an
     * activity it matches bindUntilDestroy.
     */
    default <T> LifecycleObservable<T> autoDisposeOnDestroyView() {
        return RxUtils.autoDispose(viewLifecycleOwner(), Lifecycle.Event.ON_DESTROY);
    }
}
