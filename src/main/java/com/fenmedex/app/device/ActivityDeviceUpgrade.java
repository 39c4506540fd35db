/*
 * Runs the upgrade screen for one device passed in the intent, switching it among three view
 * states: an upgrading panel with pulsing views, a panel offering a newer version, and a "no new
 * version" panel. onCreate binds every view by hand, fails fast if one is missing, creates the
 * shared pulse animators and then starts one of two startup chains chosen by device.type. Those
 * chains report results to numbered UpgradeConsumer and UpgradeFunction callbacks, which get this
 * activity and can reach its public fields and show methods. checkUpdate polls on a fixed
 * 10-second interval and stops on a matching result, a timeout or destruction of the activity.
 */
package com.fenmedex.app.device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import api.DeviceApi;

import callbacks.CameraTask;
import callbacks.CheckAnimatorAction;
import callbacks.StaticFunctions;
import callbacks.StaticOperators;
import callbacks.UpgradeClickListener;
import callbacks.UpgradeConsumer;
import callbacks.UpgradeFunction;

import com.fenmedex.app.AnimatorConsumer;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.user.UserManager;
import com.pritarel.Camera;
import com.torvelia.code.fenmedex.R;

import databinding.ActivityDeviceUpgradeBinding;

import autodispose2.ObservableSubscribeProxy;


import java.util.Objects;
import java.util.concurrent.TimeUnit;

import navigation.ActivityNavigator;

import helper.LifecycleTransformers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.viewbinding.ViewBindings;

/**
 * State lives in public fields so the numbered callback classes, which receive this activity, can
 * read and write it; every show method and the animators depend on onCreate having filled binding
 * first.
 */
public class ActivityDeviceUpgrade extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Read by showLatestVersion instead of being passed in, so it must hold the new version before
     * that call; if it is still the empty default, the version labels are formatted with an empty
     * string.
     */
    public String latestVersion = "";

    /**
     * Filled from the "device" intent extra; its type selects the startup chain and its id feeds
     * either the Camera or the device query.
     */
    public Device device;

    /**
     * Built in onCreate; the show methods dereference it without checks, so calling them before
     * onCreate finishes throws a NullPointerException.
     */
    public ActivityDeviceUpgradeBinding binding;

    /**
     * Pulses imageLogo and progressAnimator pulses textUpdateSuccessTips; both are built in
     * onCreate and started only by showUpgrading, and nothing in this class stops them.
     */
    public ObjectAnimator logoAnimator;

    public ObjectAnimator progressAnimator;

    /**
     * Hides the check and version panels, shows the upgrading panel and starts both pulses; the
     * upgrade button stays visible but disabled with the "updating" label, so it cannot start a
     * second upgrade while one runs.
     */
    public final void showUpgrading(){
        this.binding.layoutCheckUpdate.setVisibility(View.GONE);
        this.binding.layoutVersion.setVisibility(View.GONE);
        this.binding.layoutUpgrading.setVisibility(View.VISIBLE);

        progressAnimator.start();
        logoAnimator.start();

        this.binding.buttonUpgrade.setVisibility(View.VISIBLE);
        this.binding.buttonUpgrade.setEnabled(false);
        this.binding.buttonUpgrade.setText(getString(R.string.text_updating_upgrade));
    }

    /**
     * The current version comes from the parameter but the new version comes from the
     * latestVersion field, which fills both textVersionNew and the button label.
     */
    public final void showLatestVersion(String currentVersion, String updateLog){
        this.binding.layoutVersion.setVisibility(View.VISIBLE);
        this.binding.layoutUpgrading.setVisibility(View.GONE);
        this.binding.textNoNewVersion.setVisibility(View.GONE);

        this.binding.textVersionNew.setVisibility(View.VISIBLE);
        this.binding.textUpdateLog.setVisibility(View.VISIBLE);
        this.binding.buttonUpgrade.setVisibility(View.VISIBLE);

        this.binding.textVersion.setText(String.format(getString(R.string.text_current_version), currentVersion));
        this.binding.textVersionNew.setText(String.format(getString(R.string.text_latest_version), latestVersion));
        // With a null or empty log the text view is still made visible above but keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(updateLog))
            this.binding.textUpdateLog.setText(String.format("%s\n%s", getString(R.string.text_update_log), updateLog));
        this.binding.buttonUpgrade.setText(String.format(getString(R.string.text_update_to_the_latest_version), latestVersion));
    }

    /**
     * Unlike showLatestVersion this leaves buttonUpgrade and layoutCheckUpdate as they are, so
     * their visibility is whatever the earlier state set.
     */
    public final void showNoNewVersion(String currentVersion){
        this.binding.layoutVersion.setVisibility(View.VISIBLE);
        this.binding.layoutUpgrading.setVisibility(View.GONE);
        this.binding.textNoNewVersion.setVisibility(View.VISIBLE);

        this.binding.textVersionNew.setVisibility(View.GONE);
        this.binding.textUpdateLog.setVisibility(View.GONE);

        this.binding.textVersion.setText(String.format(getString(R.string.text_current_version), currentVersion));
    }

    /**
     * interval(1, 10, SECONDS) first ticks at 1 s and then every 10 s, so checks run at 1, 11, 21
     * s and so on on the computation scheduler. Each tick passes through UpgradeFunction 1 and 2;
     * the filter drops ticks that fail UPGRADE_DONE_CHECK, and takeUntil emits the first item
     * matching UPGRADE_RESULT_CHECK and then completes, ending the polling.
     */
    public final void checkUpdate(){
        TimeUnit unit = TimeUnit.SECONDS;
        Observable observable = Observable.interval(1L, 10L, unit).flatMap(new UpgradeFunction(this, 1)).map(StaticFunctions.UPGRADE_STATE_CHECK)
                .map(new UpgradeFunction(this, 2)).filter(StaticOperators.UPGRADE_DONE_CHECK)
                .takeUntil(StaticFunctions.UPGRADE_RESULT_CHECK);
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Gives up after 300 seconds without a result
        ((ObservableSubscribeProxy) observable.timeout(300L, unit, scheduler).doOnError(new UpgradeConsumer(this, 7))
                .onErrorReturn(new UpgradeFunction(this, 3))
                .to(LifecycleTransformers.autoDisposeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new UpgradeConsumer(this, 8), new UpgradeConsumer(this, 9));
    }

    @Override
    public void setupToolbar() {
        // Hands this screen's own toolbar to the navigator, unlike screens that pass null.
        ActivityNavigator.applyToolbar(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_upgrade, null, false);
        // Each required view is looked up in turn; the first missing one is reported below
        int id = R.id.button_update_success;
        Button buttonUpdateSuccess = (Button) ViewBindings.findChildViewById(view, R.id.button_update_success);
        if (buttonUpdateSuccess != null) {
            id = R.id.button_upgrade;
            Button buttonUpgrade = (Button) ViewBindings.findChildViewById(view, R.id.button_upgrade);
            if (buttonUpgrade != null) {
                id = R.id.image_logo;
                ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.image_logo);
                if (imageLogo != null) {
                    id = R.id.layout_check_update;
                    LinearLayout layoutCheckUpdate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_check_update);
                    if (layoutCheckUpdate != null) {
                        id = R.id.layout_update;
                        LinearLayout layoutUpdate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_update);
                        if (layoutUpdate != null) {
                            id = R.id.layout_update_success;
                            LinearLayout layoutUpdateSuccess = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_update_success);
                            if (layoutUpdateSuccess != null) {
                                id = R.id.layout_upgrading;
                                LinearLayout layoutUpgrading = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_upgrading);
                                if (layoutUpgrading != null) {
                                    id = R.id.layout_version;
                                    LinearLayout layoutVersion = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_version);
                                    if (layoutVersion != null) {
                                        id = R.id.text_check;
                                        TextView textCheck = (TextView) ViewBindings.findChildViewById(view, R.id.text_check);
                                        if (textCheck != null) {
                                            id = R.id.text_no_new_version;
                                            TextView textNoNewVersion = (TextView) ViewBindings.findChildViewById(view, R.id.text_no_new_version);
                                            if (textNoNewVersion != null) {
                                                id = R.id.text_update_log;
                                                TextView textUpdateLog = (TextView) ViewBindings.findChildViewById(view, R.id.text_update_log);
                                                if (textUpdateLog != null) {
                                                    id = R.id.text_update_success_tips;
                                                    TextView textUpdateSuccessTips = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.text_update_success_tips);
                                                    if (textUpdateSuccessTips != null) {
                                                        id = R.id.text_upgrade;
                                                        TextView textUpgrade = (TextView) ViewBindings.findChildViewById(view, R.id.text_upgrade);
                                                        if (textUpgrade != null) {
                                                            id = R.id.text_version;
                                                            TextView textVersion = (TextView) ViewBindings.findChildViewById(view, R.id.text_version);
                                                            if (textVersion != null) {
                                                                id = R.id.text_version_new;
                                                                TextView textVersionNew = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.text_version_new);
                                                                if (textVersionNew != null) {
                                                                    id = R.id.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        // The inflated root is cast to LinearLayout, so the
                                                                        // layout's top element must be one or this line
                                                                        // throws ClassCastException.
                                                                        this.binding = new ActivityDeviceUpgradeBinding((LinearLayout) view,
                                                                                buttonUpdateSuccess, buttonUpgrade, imageLogo,
                                                                                layoutCheckUpdate, layoutUpdate, layoutUpdateSuccess,
                                                                                layoutUpgrading, layoutVersion, textCheck,
                                                                                textNoNewVersion, textUpdateLog, textUpdateSuccessTips,
                                                                                textUpgrade, textVersion, textVersionNew, toolbar);
                                                                        setContentView(this.binding.getRoot());

                                                                        // One listener class serves both buttons; the second
                                                                        // argument picks its behavior, 0 for the upgrade
                                                                        // button and 1 for the success button.
                                                                        this.binding.buttonUpgrade.setOnClickListener(new UpgradeClickListener(this, 0));

                                                                        this.binding.buttonUpdateSuccess.setOnClickListener(new UpgradeClickListener(this, 1));

                                                                        // device.type is read right below, so a missing
                                                                        // "device" extra throws a NullPointerException
                                                                        // there.
                                                                        this.device = getIntent().getParcelableExtra("device");

                                                                        // The keyframes fade alpha 1 → 0.2 → 1 over 2000 ms;
                                                                        // because each cycle already ends at 1, REVERSE with
                                                                        // INFINITE repeats gives a steady pulse every 2
                                                                        // seconds.
                                                                        this.logoAnimator = ObjectAnimator.ofFloat(this.binding.imageLogo, "alpha", 1.0F, 0.2F, 1.0F).setDuration(2000);
                                                                        this.logoAnimator.setRepeatMode(ValueAnimator.REVERSE);
                                                                        this.logoAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                                                        this.logoAnimator.setInterpolator(new LinearInterpolator());

                                                                        this.progressAnimator = ObjectAnimator.ofFloat(this.binding.textUpdateSuccessTips, "alpha", 1.0F, 0.2F, 1.0F).setDuration(2000);
                                                                        this.progressAnimator.setRepeatMode(ValueAnimator.REVERSE);
                                                                        this.progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                                                        this.progressAnimator.setInterpolator(new LinearInterpolator());

                                                                        // For type 64 the callable from CameraTask 0 runs on
                                                                        // subscribe, after consumer 2 has run. Its result is
                                                                        // mapped by UpgradeFunction 0. doFinally runs
                                                                        // CameraTask 1 with the same Camera once the Maybe
                                                                        // succeeds, fails, completes empty or is disposed.
                                                                        // Results are moved to the main thread before
                                                                        // consumers 3 and 4. No subscribeOn appears here, so
                                                                        // the callable runs on the subscribing thread.
                                                                        if (device.type == 64) {
                                                                            Camera camera = new Camera(this.device.id);
                                                                            CameraTask start = new CameraTask(this, camera, 0);
                                                                            Maybe.fromCallable(start).doOnSubscribe(new UpgradeConsumer(this, 2))
                                                                                    .map(new UpgradeFunction(this, 0))
                                                                                    .doFinally(new CameraTask(this, camera, 1)).observeOn(AndroidSchedulers.mainThread())
                                                                                    .to(LifecycleTransformers.autoDispose(this))
                                                                                    .subscribe(new UpgradeConsumer(this, 3), new UpgradeConsumer(this, 4));
                                                                        } else {
                                                                            // This third pulse is local: only the
                                                                            // AnimatorConsumer and the CheckAnimatorAction hold
                                                                            // it, so it exists only for this query.
                                                                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.binding.textCheck, "alpha", 1.0F, 0.2F, 1.0F).setDuration(2000);
                                                                            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                                                                            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                                                            objectAnimator.setInterpolator(new LinearInterpolator());
                                                                            // The query asks for a one-element id array with the
                                                                            // current user id. doOnSubscribe sits above retry,
                                                                            // so each of up to 3 resubscriptions (4 attempts in
                                                                            // all) runs it again. doFinally sits below retry and
                                                                            // runs once, after the final outcome or disposal.
                                                                            DeviceApi.queryDevices(new String[]{device.id},
                                                                                    UserManager.Holder.INSTANCE.getUserId())
                                                                                    .doOnSubscribe(new AnimatorConsumer(this, objectAnimator))
                                                                                    .retry(3L).doFinally(new CheckAnimatorAction(objectAnimator))
                                                                                    .to(bindLifecycle())
                                                                                    .subscribe(new UpgradeConsumer(this, 0), new UpgradeConsumer(this, 1));
                                                                        }
                                                                        // Returning here is the only way past the throw
                                                                        // below; any null lookup falls out of the nested
                                                                        // ifs.
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last view tried, which is the first one missing; getResourceName
        // gives the full "package:id/name" form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
