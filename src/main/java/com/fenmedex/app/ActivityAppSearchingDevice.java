/*
 * Drives one device-provisioning attempt. On creation it reads the Wi-Fi SSID, password and BSSID
 * from the launching intent, starts a 180-second countdown that reveals hint texts at set times,
 * and binds LocalDiscoverService. It then either hands the credentials to wifi.WifiConfigHolder or
 * runs an Esptouch broadcast on a background AsyncTask. A result arrives as an "OnItemConfiged"
 * local broadcast with a non-empty serial, which opens ActivityAppDeviceConfigDone. Confirming the
 * exit dialog also goes through stopSearching, which cancels the task and unbinds the service.
 */
package com.fenmedex.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.wifi;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ActivityAppSearchingDevice extends BaseActivity {
    @BindView(R.id.tips3)
    TextView tips3;
    @BindView(R.id.tips1)
    TextView tips1;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.countDown)
    TextView countDown;

    private Handler handler = null;

    /**
     * Set when the discover service connects and cleared in releaseService; only whether it is
     * present is used here.
     */
    private LocalDiscoverService.LocalBinder discoverBinder = null;
    /**
     * Non-null while a binding is held. releaseService unbinds only when it is non-null and then
     * clears it, so repeated releases unbind once.
     */
    private ServiceConnection serviceConnection = null;

    private SearchCountDownTimer countDownTimer;
    /**
     * The Esptouch library task, created on the background thread in runEsptouch. Kept here so
     * stopSearching can interrupt its blocking executeForResults call.
     */
    private IEsptouchTask espTouchTask;
    /**
     * Set only in the Esptouch branch of startConfig. Reset to null when stopSearching cancels an
     * unfinished run.
     */
    private EsptouchTask searchTask;
    private boolean isSearching;

    private String apSsid;
    private String password;
    private String bssid;
    /**
     * Read from the "hideWifi" extra (default false) and passed to the Esptouch library
     * constructor together with the SSID.
     */
    private boolean hideWifi;
    @BindView(R.id.tips2)
    TextView tips2;

    /**
     * Registered only after LocalDiscoverService connects, so results arrive only while bound.
     * Each broadcast carries a DiscoveredDevice under "data"; when the serial is empty, nothing
     * happens and the search keeps running.
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalDiscoverService.DiscoveredDevice dev = (LocalDiscoverService.DiscoveredDevice) intent.getSerializableExtra("data");
            if (!dev.sn.isEmpty()) {
                Intent resultIntent = new Intent(ActivityAppSearchingDevice.this, ActivityAppDeviceConfigDone.class);
                resultIntent.putExtra("apSsid", apSsid);
                resultIntent.putExtra("password", password);
                resultIntent.putExtra("bssid", bssid);
                resultIntent.putExtra("sn", dev.sn);
                // Stopping before leaving unbinds the service and unregisters this receiver, so a
                // later broadcast cannot open a second result screen.
                stopSearching();
                startActivity(resultIntent);
                finish();
            }
        }
    };

    /**
     * Main-thread handler used to post the countdown start; initToolbar first clears anything
     * still queued on it.
     */
    final Handler uiHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_searching_device);
        ButterKnife.bind(this);
        // initToolbar also starts the countdown and the configuration, so both begin as soon as
        // the views are bound.
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void initToolbar() {
        StatusBarUtil.setColor(this, R.color.theme_color_primary);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
        // The navigation arrow asks for confirmation, the same as the back key, instead of leaving
        // at once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        // 倒计时
        uiHandler.removeCallbacksAndMessages(null);
        // The timer is built in a posted runnable, so it starts after onCreate returns, while
        // startConfig below runs straight away.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // 180000 ms in total with 1000 ms ticks gives a 180-second countdown with one
                // onTick per second.
                countDownTimer = new SearchCountDownTimer(180000, 1000);
                countDownTimer.start();
            }
        });
        // 开始配置
        startConfig();
    }

    private void showExitDialog() {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(ActivityAppSearchingDevice.this).inflate(R.layout.activity_app_search_device_dialog, null);
        TextView confirm = (TextView) ll.findViewById(R.id.confirm);
        TextView cancel = (TextView) ll.findViewById(R.id.cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAppSearchingDevice.this);
        builder.setView(ll);
        // show() builds and displays the dialog; the returned dialog is kept so the cancel button
        // can dismiss it.
        final AlertDialog dialog = builder.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stops the search and unbinds the service before the activity
                // finishes.
                stopSearching();
                finish();
            }
        });
    }

    /**
     * Stores the credentials in fields, because resultReceiver later forwards them to the result
     * screen. The discover service is bound before either branch sends anything.
     */
    private void startConfig() {
        Intent intent = getIntent();
        apSsid = intent.getStringExtra("apSsid");
        password = intent.getStringExtra("password");
        bssid = intent.getStringExtra("bssid");
        hideWifi = intent.getBooleanExtra("hideWifi", false);
        // Defaults to false, so without a "nomalMode" extra the Esptouch branch runs.
        final boolean nomalMode_notLGdevice = intent.getBooleanExtra("nomalMode", false);
        // 绑定本地发现服务
        bindDiscoverService();

        if (nomalMode_notLGdevice) {
            Log.i("nomalMode", "---" + nomalMode_notLGdevice);
            // getBytes() uses the platform default charset, so the stored bytes depend on the
            // device's encoding.
            wifi.WifiConfigHolder.ssidBytes = apSsid.getBytes();
            Logger.d("--------------------------zhixing ConfigWireless---------------------------", new Object[0]);
            wifi.WifiConfigHolder.password = password;

            printHex(wifi.WifiConfigHolder.ssidBytes);
            // ssidBytes and password are static fields on WifiConfigHolder, set above before
            // start() is called on the shared instance.
            wifi.WifiConfigHolder.instance().start();
            wifi.WifiConfigHolder.configured = true;

            wifi.WifiConfigHolder.instance().stop();

        } else {
            searchTask = new EsptouchTask();
            // 编码失败时沿用 bssid
            String isoSsid = this.bssid;
            try {
                // Re-decodes the default-charset bytes as ISO-8859-1, which maps each byte to one
                // char of the same value. For example, the UTF-8 "é" (0xC3 0xA9) becomes the two
                // chars U+00C3 and U+00A9.
                isoSsid = new String(apSsid.getBytes(), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Raised just before execute; stopSearching clears it again.
            isSearching = true;
            // runEsptouch reads the three strings in this order: SSID, BSSID, password.
            searchTask.execute(new String[]{isoSsid, this.bssid, password});
        }
    }

    /**
     * Logs each byte of aa as two upper-case hex digits, one log line per byte. The & 0xFF turns a
     * negative byte such as -1 into 255, shown as FF, and single digits get a leading zero, so 10
     * is logged as 0A.
     */
    private void printHex(byte[] aa) {

        for(int i=0;i<aa.length;i++){
         String hex = Integer.toHexString(aa[i] & 0xFF);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }

       Logger.i("hex.toUpperCase() = "+ hex.toUpperCase());}
    }

    /**
     * Ticks on the main thread and reveals the hint texts by time remaining. Hints are only ever
     * made visible here and never hidden again.
     */
    private class SearchCountDownTimer extends CountDownTimer {

        SearchCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 179500 ms remaining shows as 179.
            int second = (int) (millisUntilFinished / 1000);
            // More than 175 s remaining means within the first five seconds of the 180-second run.
            if (millisUntilFinished > 175000) {
                tips1.setVisibility(View.VISIBLE);
            }
            // Below 60 s remaining, that is, the last minute.
            if (millisUntilFinished < 60000) {
                tips3.setVisibility(View.VISIBLE);
            }
            // An open window from 155 s down to 125 s remaining, that is, 25 to 55 seconds into
            // the run.
            if (millisUntilFinished > 125000 && millisUntilFinished < 155000) {
                tips2.setVisibility(View.VISIBLE);
            }
            // The format string is filled with an empty prefix, the whole seconds and the unit
            // text for seconds.
            countDown.setText(getString(R.string.text_transform_string_int_string_null, "", second, getString(R.string.common_unit_seconds)));

        }

        @Override
        public void onFinish() {
            // When the 180 seconds have run out, the warning screen is started.
            Intent intent = new Intent();
            intent.setClass(ActivityAppSearchingDevice.this, ActivityAppDeviceConfigWarning.class);
            startActivity(intent);

        }
    }

    /**
     * Raw AsyncTask. doInBackground receives the String array from startConfig and runs the
     * library search off the main thread; onPostExecute passes the result list to
     * onEsptouchResult, whose body is empty.
     */
    private class EsptouchTask extends AsyncTask {

        private final Object lock = new Object();

        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        protected void onPostExecute(Object o) {
            onEsptouchResult((List) o);
        }

        @Override
        protected void onPreExecute() {

        }

        protected List<IEsptouchResult> runEsptouch(String... args) {
            Logger.d("=======================zhixing EsptouchAsyncTask3=================================", new Object[0]);
            synchronized (lock) {
                String apSsid = args[0];
                String apBssid = args[1];
                String apPassword = args[2];
                // The library task is stored in the outer field rather than a local, so
                // stopSearching on the main thread can reach it.
                espTouchTask = new com.espressif.iot.esptouch.EsptouchTask(apSsid, apBssid, apPassword, hideWifi, Integer.MAX_VALUE, ActivityAppSearchingDevice.this);
            }
            // Blocks the background thread until the library returns or is interrupted from
            // stopSearching.
            return espTouchTask.executeForResults(100);
        }

        protected void onEsptouchResult(List<IEsptouchResult> results) {

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because startConfig passes a String[], which varargs hands through as
            // the same array.
            return runEsptouch((String[]) params);
        }
    }

    /**
     * 停止绑定。
     */
    private void stopSearching() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Only an unfinished task is cancelled. cancel(true) interrupts the worker thread, and
        // interrupt() on the library task ends its blocking call.
        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
            searchTask.cancel(true);
            searchTask = null;
            espTouchTask.interrupt();
        }

        isSearching = false;

        // releaseService unbinds and unregisters resultReceiver, so no result is delivered after
        // stopping.
        releaseService();
    }

    private void bindDiscoverService() {
        // BIND_AUTO_CREATE creates the service if needed. The receiver is registered only in
        // onServiceConnected, once the binder is available.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                discoverBinder = (LocalDiscoverService.LocalBinder) iBinder;

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("OnItemConfiged");
                // Uses the application-wide LocalBroadcastManager; releaseService unregisters on
                // the same instance.
                LocalBroadcastManager.getInstance(MyApplication.getInstance()).registerReceiver(resultReceiver, intentFilter);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                serviceConnection = null;
            }
        };

        bindService(new Intent(this, LocalDiscoverService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each step checks or clears its own field, so the calls from the receiver, the exit dialog
     * and onDestroy do not unbind twice.
     */
    private void releaseService() {
        if (discoverBinder != null) {
            discoverBinder = null;
        }

        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(resultReceiver);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from starting the warning screen after
        // this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopSearching();
        animationView.playAnimation();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key shows the same confirmation as the toolbar arrow.
        showExitDialog();
    }
}
