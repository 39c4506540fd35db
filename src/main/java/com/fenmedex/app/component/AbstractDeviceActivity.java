package com.fenmedex.app.component;

import activity.BaseDeviceActivity2;

import rx.LifecycleObservable;

/**
 * Device screen base under the name these screens extend (a BaseDeviceActivity2: the device from
 * the intent's "device" extra, toolbar, progress hud). Back and the up arrow go through
 * onBackClick, which by default runs dismissPending and then closes the screen; isPersistent
 * switches the action bar title (off for screens with their own centred title).
 */
public abstract class AbstractDeviceActivity extends BaseDeviceActivity2 {

    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isTitleEnabled() {
        return isPersistent();
    }

    public void setupNavigation() {
    }

    @Override
    public void setupWindow() {
        setupNavigation();
    }

    public void onBackClick() {
        dismissPending();
    }

    public void dismissPending() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    public <T> LifecycleObservable<T> getRequestExecutor() {
        return bindLifecycle();
    }
}
