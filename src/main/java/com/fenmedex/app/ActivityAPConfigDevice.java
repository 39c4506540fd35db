/*
 * Runs the timed device-configuration screen. onCreate binds the layout, reads the network name
 * and password from the launching intent, starts a 60-second countdown and three staggered pulsing
 * ring animations, registers a local broadcast receiver for "configStatusChange", and binds
 * APConfigService. Status broadcasts drive the two step labels, and status 1 also starts a polling
 * stream built from the broadcast's ConfigData. If the countdown reaches zero while configDone is
 * false, the screen opens ActivityAppDeviceConfigWarning and finishes itself. onDestroy tears down
 * the pending posts, timer, service binding and receiver that onCreate set up, so those two
 * methods must stay paired.
 */
package com.fenmedex.app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.service.APConfigService;
import com.torvelia.code.fenmedex.R;
import bindings.ActivityApConfigDeviceBinding;
import ui.ToolbarHelper;
import views.ViewFinder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActivityAPConfigDevice extends BaseActivity {
    /**
     * RESULT_CANCELED is 0 in Activity, so this constant equals 0.
     */
    public static final int DEFAULT_VALUE = RESULT_CANCELED;
    public ActivityApConfigDeviceBinding binding;
    /**
     * Handler() with no argument binds to the looper of the creating thread, and activities are
     * constructed on the main thread, so posted work runs there.
     */
    public Handler handler = new Handler();
    /**
     * Read by ConfigCountdown.onFinish; while it is false, an expired countdown leads to the
     * warning screen.
     */
    public boolean configDone = false;

    /**
     * Null until the posted start runnable runs, and reset to null in onDestroy after cancel.
     */
    public ConfigCountdown countdownTimer;
    public APConfigService.ConfigListener configListener;
    /**
     * Kept so onDestroy can unbind the same connection object that was passed to bindService; the
     * null check there guards against unbinding twice.
     */
    public ServiceConnection serviceConnection;
    /**
     * Both come from the launching intent's "ssid" and "ssid_password" extras and are null when
     * those extras are absent.
     */
    public String ssid;
    public String ssidPassword;

    @Override
    public void setupStatusBar() {
        ToolbarHelper.setTranslucent(this, 0, getToolbar());
    }

    /**
     * Back navigation lands here instead of closing the screen. setCancelable(false) means only
     * the two buttons dismiss the dialog: Cancel has a null listener and just closes it, while OK
     * hands control to CancelConfigListener.
     */
    public final void showCancelDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.cancel_searching);
        dialog.setCancelable(false);
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.setPositiveButton(android.R.string.ok, new CancelConfigListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_ap_config_device, null, false);
        // id always holds the resource being looked up, so when any lookup returns null the code
        // falls out of the nested ifs with that id and the exception names exactly the missing
        // view; for example, a layout without image_ring3 stops with id equal to R.id.image_ring3.
        int id = R.id.button_stop;
        Button buttonStop = (Button) ViewFinder.findChildViewById(view, R.id.button_stop);
        if (buttonStop != null) {
            id = R.id.image_ring0;
            ImageView imageRing0 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_ring0);
            if (imageRing0 != null) {
                id = R.id.image_ring1;
                ImageView imageRing1 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_ring1);
                if (imageRing1 != null) {
                    id = R.id.image_ring2;
                    ImageView imageRing2 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_ring2);
                    if (imageRing2 != null) {
                        id = R.id.image_ring3;
                        ImageView imageRing3 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_ring3);
                        if (imageRing3 != null) {
                            id = R.id.image_ring4;
                            ImageView imageRing4 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_ring4);
                            if (imageRing4 != null) {
                                id = R.id.image_ring5;
                                ImageView imageRing5 = (ImageView) ViewFinder.findChildViewById(view, R.id.image_ring5);
                                if (imageRing5 != null) {
                                    id = R.id.text1;
                                    TextView text1 = (TextView) ViewFinder.findChildViewById(view, R.id.text1);
                                    if (text1 != null) {
                                        id = R.id.text2;
                                        TextView text2 = (TextView) ViewFinder.findChildViewById(view, R.id.text2);
                                        if (text2 != null) {
                                            id = R.id.text_count_down;
                                            TextView textCountDown = (TextView) ViewFinder.findChildViewById(view, R.id.text_count_down);
                                            if (textCountDown != null) {
                                                id = R.id.toolbar;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    binding = new ActivityApConfigDeviceBinding((LinearLayout) view, buttonStop,
                                                            imageRing0, imageRing1, imageRing2, imageRing3, imageRing4, imageRing5,
                                                            text1, text2, textCountDown, toolbar);
                                                    // The binding must exist before anything below
                                                    // touches binding fields, including the receiver and
                                                    // countdown callbacks.
                                                    setContentView(binding.getRoot());

                                                    binding.buttonStop.setOnClickListener(new ButtonClickListener(this));

                                                    Intent intent = getIntent();

                                                    this.ssid = intent.getStringExtra("ssid");
                                                    this.ssidPassword = intent.getStringExtra("ssid_password");

                                                    // Posting defers creation of the 60 000 ms timer
                                                    // with 1000 ms ticks until after onCreate returns;
                                                    // if the activity is destroyed first,
                                                    // removeCallbacksAndMessages in onDestroy drops this
                                                    // runnable and no timer is started.
                                                    handler.post(() -> {
                                                        countdownTimer = new ConfigCountdown(60 * 1000, 1000);
                                                        countdownTimer.start();
                                                    });

                                                    // 在不同时间点启动各环的动画
                                                    startRingAnimation(0, binding.imageRing0, binding.imageRing3).start();
                                                    // Each pair animates over 3000 ms, so delays of 0,
                                                    // 1000 and 2000 ms space the three pulses one third
                                                    // of a cycle apart, with a new ring starting every
                                                    // second once all three run.
                                                    startRingAnimation(1000, binding.imageRing1, binding.imageRing4).start();
                                                    startRingAnimation(2000, binding.imageRing2, binding.imageRing5).start();

                                                    // The action string must match the one checked in
                                                    // statusReceiver.onReceive, or every broadcast is
                                                    // ignored.
                                                    IntentFilter filter = new IntentFilter("configStatusChange");
                                                    // 注册广播接收器，接收配置状态
                                                    LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
                                                    // 绑定APConfigService
                                                    serviceConnection = new ConfigServiceConnection(this);
                                                    Intent serviceIntent = new Intent(this, APConfigService.class);
                                                    // BIND_AUTO_CREATE creates APConfigService if it is
                                                    // not running and keeps it alive while this binding
                                                    // exists; the connection callbacks arrive later on
                                                    // the main thread, not during this call.
                                                    bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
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
        // Reached only when a lookup above returned null; getResourceName turns the int id into a
        // readable "package:type/name" string for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds but does not start the set; callers call start(). ringView fades from opaque to
     * invisible while scaling from 1x to 4x, and ringViewClone fades in from 0 to 1 over the same
     * 3000 ms, all four repeating forever. With startDelay 1000, the first cycle begins one second
     * after start(), and the repeats follow without further delay because the set's delay applies
     * once.
     */
    public final AnimatorSet startRingAnimation(int startDelay, View ringView, View ringViewClone) {
        // 透明度动画，从1到0，重复无限次
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ringView, "alpha", 1f, 0f)
                .setDuration(3000);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 缩放动画，从1到4
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ringView, "scaleX", 1f, 4f)
                .setDuration(3000);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ringView, "scaleY", 1f, 4f)
                .setDuration(3000);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 透明度动画，从0到1，重复无限次
        ObjectAnimator alphaAnimatorClone = ObjectAnimator.ofFloat(ringViewClone, "alpha", 0f, 1f)
                .setDuration(3000);
        alphaAnimatorClone.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimatorClone.setRepeatMode(ObjectAnimator.RESTART);

        // 将动画组合在一起
        AnimatorSet animatorSet = new AnimatorSet();
        // with() makes all four animators start together, so the clone's fade-in and the ring's
        // fade-out stay in step on every repeat.
        animatorSet.play(alphaAnimator).with(alphaAnimatorClone).with(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setStartDelay(startDelay);
        return animatorSet;
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable and message on this handler, including the
        // countdown start posted in onCreate.
        handler.removeCallbacksAndMessages(null);

        if (countdownTimer != null) {
            // Cancelling stops further onTick and onFinish calls, so a destroyed activity cannot
            // launch the warning screen or write to its views.
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (configListener != null) {
            configListener = null;
        }

        if (serviceConnection != null) {
            // Releases the binding made with BIND_AUTO_CREATE before super.onDestroy; leaving it
            // bound would leak the service connection past this activity.
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        // Registered unconditionally in onCreate, so it is unregistered unconditionally here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);

        super.onDestroy();
    }

    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getIntExtra defaults to 0, so a broadcast without a "status" extra is treated like
            // status 0; values other than 0 and 1 change nothing.
            if ("configStatusChange".equals(intent.getAction())) {
                int status = intent.getIntExtra("status", 0);
                switch (status) {
                    // Status 0 highlights the first step label at full opacity and dims the second
                    // to 0.4.
                    case 0:
                        binding.text1.setSelected(true);
                        binding.text1.setAlpha(1f);
                        binding.text2.setSelected(false);
                        binding.text2.setAlpha(0.4f);
                        break;
                    case 1:
                        // Status 1 reverses the emphasis: both labels stay selected, the first is
                        // dimmed to 0.4 and the second is shown at full opacity. The data object
                        // from the broadcast is captured by the stream below.
                        APConfigService.ConfigData data = (APConfigService.ConfigData) intent.getSerializableExtra("data");
                        binding.text1.setSelected(true);
                        binding.text1.setAlpha(0.4f);
                        binding.text2.setSelected(true);
                        binding.text2.setAlpha(1f);
                        // interval(1, 5, SECONDS) emits first after one second and then every five
                        // seconds, so attempts happen at about 1 s, 6 s, 11 s and so on. Each tick
                        // is replaced by the same captured data and passed through
                        // ConfigDataFunction; emissions reach ConfigSuccessConsumer and errors
                        // reach ConfigErrorConsumer, and the chain goes through bindToLifecycle()
                        // before subscribing.
                        io.reactivex.rxjava3.core.Observable.interval(1L, 5L, TimeUnit.SECONDS)
                                .map(aLong -> data)
                                .flatMap(ConfigDataFunction.INSTANCE)
                                .to(bindToLifecycle())
                                .subscribe(new ConfigSuccessConsumer(ActivityAPConfigDevice.this, data),
                                        new ConfigErrorConsumer(ActivityAPConfigDevice.this));
                        break;
                }
            }
        }
    };

    /**
     * Declared as an inner class so it can read configDone and binding and call finish on the
     * enclosing activity.
     */
    public class ConfigCountdown extends CountDownTimer {

        public ConfigCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only when configuration was not marked done does expiry open
            // ActivityAppDeviceConfigWarning; the current screen then finishes, so pressing back
            // from the warning does not return here.
            if (!configDone) {
                Intent new_intent = new Intent();
                new_intent.setClass(ActivityAPConfigDevice.this, ActivityAppDeviceConfigWarning.class);
                ActivityAPConfigDevice.this.startActivity(new_intent);
                finish();
            }
        }

        /**
         * 倒计时回调方法
         *
         * @param millisUntilFinished 距倒计时结束的毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 999 ms shows "59s" and 4 200 ms shows "04s"; %02d
            // pads single digits to two places.
            int second = (int) (millisUntilFinished / 1000);
            binding.textCountDown.setText(String.format(Locale.getDefault(), "%02ds", second));
        }
    }
}
