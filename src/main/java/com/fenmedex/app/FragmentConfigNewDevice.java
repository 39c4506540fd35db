/*
 * Runs the screen where the user enters Wi-Fi credentials and starts or stops provisioning of a
 * new device. onStart fills the SSID from the current connection, or shows a blocking prompt when
 * Wi-Fi is not connected. The config button toggles between startConfig and stopConfig through the
 * configuring flag. startConfig chooses between two paths based on the switch: an
 * EsptouchConfigTask that runs an EsptouchTask off the UI thread, or the static WifiConfigHolder
 * worker. It also binds LocalDiscoverService, locks the inputs and shows progress; stopConfig
 * undoes each step, and onPause calls it when the screen leaves the foreground.
 */
package com.fenmedex.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.util.DensityUtil;
import com.fenmedex.app.util.KeyboardUtil;
import com.fenmedex.app.util.PhoneUtils;
import com.fenmedex.app.util.wifi.WifiConfigHolder;
import com.fenmedex.app.util.wifi.WifiHelper;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FragmentConfigNewDevice extends Fragment {

    /**
     * Assigned by the background task under its lock and read by stopConfig on the UI thread to
     * interrupt a running search.
     */
    private IEsptouchTask esptouch;
    private EsptouchConfigTask configTask;

    /**
     * Decides what the config button does: false starts a run, true stops it.
     */
    private boolean configuring;//配网状态

    /**
     * Mirrors the switch, and stopConfig reads it again to pick which path to stop; that holds
     * because the switch is unclickable during a run.
     */
    private boolean esptouchMode;//配网模式:esptouch、配网模式

    private WifiSettingsAction wifiSettingsAction = new WifiSettingsAction();
    private Context context;
    private static final String ResultBroadcastFilter = "OnItemConfiged";
    private List<String> scanResults = new ArrayList<>();
    private LocalDiscoverService.LocalBinder discoverBinder;
    private ServiceConnection serviceConnection;
    private BroadcastReceiver resultReceiver;
    private EditText ssidEditText;

    /**
     * Status lines cycled under the progress bar every 10 seconds; while this is null, only the
     * initial configuring message is shown.
     */
    private String[] timerMessages;
    private int timerIndex;
    private Handler timerHandler;
    @BindView(R.id.inputLayoutSSID)
    TextInputLayout mInputLayoutSSID;

    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.switchChoose)
    SwitchCompat mSwitchChoose;
    @BindView(R.id.buttonConfig)
    Button mButtonConfig;
    @BindView(R.id.progressBarConfig)
    ProgressBar mProgressBarConfig;
    @BindView(R.id.timer)
    TextView mTimer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_new_device, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();

        WifiHelper wifiHelper = new WifiHelper(context);
        // The SSID field is filled and made read-only only when Wi-Fi is on and connected;
        // startConfig later reads the BSSID from this same current connection.
        if (wifiHelper.isWifiEnabled() && isWifiConnected()) {
            String currentName = wifiHelper.getSsid();
            String preName;
            // the SSID may be reported wrapped in quotes
            if (currentName.contains("\"")) {
                // Drops the first and last characters, e.g. a reported value of Lab in quotes has
                // length 5 and becomes substring(1, 4), which is Lab.
                preName = currentName.substring(1, currentName.length() - 1);
            } else {
                preName = currentName;
            }
            PhoneUtils.setText(mInputLayoutSSID, preName);
            // Removing the key listener blocks typing into the SSID field while it stays visible.
            ssidEditText.setKeyListener(null);

        }

        // The dialog cannot be cancelled, so the user has to press OK, which calls
        // openWifiSettings.
        if (!isWifiConnected()) {

            new AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(getResources().getString(R.string.msg_error_wifi_not_open))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wifiSettingsAction.openWifiSettings();
                        }
                    })
                    .show();
        }
    }

    /**
     * Called from onActivityCreated, after ButterKnife has bound the views, so mInputLayoutSSID is
     * set; the ssidEditText taken here is then used by onStart, startConfig and stopConfig.
     */
    private void setupViews() {
        DensityUtil.init(getActivity());

        ssidEditText = mInputLayoutSSID.getEditText();

        if (mSwitchChoose != null) {
            // The mode is read once from the switch's current state and then kept in step by the
            // listener.
            esptouchMode = mSwitchChoose.isChecked();
            mSwitchChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    esptouchMode = isChecked;
                }
            });
        }
    }

    private void startConfig() {
        // The SSID is trimmed, but the password is taken exactly as typed, so spaces in it are
        // kept.
        String ssidString = ssidEditText.getText().toString().trim();
        String wifiPassword = mPassword.getText().toString();
        String wifiBssid = new WifiHelper(context).getBssid();

        clearResults();
        bindDiscoverService();

        if (esptouchMode) {
            configTask = new EsptouchConfigTask();
            String ssid;

            try {
                // The SSID's bytes in the platform default charset are reread one byte per char as
                // ISO-8859-1, so each char carries one raw byte; a character encoded in two bytes
                // becomes two chars.
                ssid = new String(ssidString.getBytes(), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ssid = wifiBssid;
            }

            configTask.execute(ssid, wifiBssid, wifiPassword);
        } else {
            // The other path puts the SSID bytes and the password in the static WifiConfigHolder
            // fields before start(); stop() first ends any earlier run, and running is set to true
            // before the new start.
            WifiConfigHolder.ssid = ssidString.getBytes();
            Logger.d("--------------------------jdoe ConfigWireless---------------------------", new Object[0]);
            WifiConfigHolder.password = wifiPassword;
            //打印SSID
            logBytes(WifiConfigHolder.ssid);
            WifiConfigHolder.getInstance().stop();

            WifiConfigHolder.running = true;
            //配网线程开始
            WifiConfigHolder.getInstance().start();
        }
        configuring = true;

        mButtonConfig.setText(R.string.common_button_stop_config);

        // Inputs are locked while a run is active. stopConfig unlocks the switch, the SSID and the password.
        mSwitchChoose.setClickable(false);
        ssidEditText.setFocusable(false);
        mPassword.setFocusable(false);
        mPassword.setFocusableInTouchMode(false);

        mProgressBarConfig.setVisibility(View.VISIBLE);
        mTimer.setVisibility(View.VISIBLE);
        mTimer.setText(R.string.common_message_configuring);
        // Each run restarts the message cycle at the first entry; the Handler is created on the UI
        // thread, so the runnable updates mTimer there.
        timerIndex = 0;
        timerHandler = new Handler();
        final Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                mTimer.setText(timerMessages[timerIndex]);
                // Wraps the index, e.g. with three messages it goes 0, 1, 2, 0, and each step
                // reposts itself 10000 ms later until stopConfig clears the handler.
                timerIndex = (timerIndex + 1) % timerMessages.length;
                timerHandler.postDelayed(this, 10000);
            }
        };
        if (timerMessages != null) {
            timerHandler.postDelayed(timerRunnable, 10000);
        }
    }


    /**
     * Called from the button and from onPause, so it also runs when no configuration is active.
     */
    private void stopConfig() {

        if (timerHandler != null) {
            // Removing every callback stops the self-reposting timer runnable, and nulling the
            // handler lets the next start create a fresh one.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }

        if (esptouchMode) {
            // Only a task not yet FINISHED is cancelled; cancel(true) interrupts the task's
            // thread, the EsptouchTask is interrupted as well, and configTask is left null.
            if (configTask != null && configTask.getStatus() != AsyncTask.Status.FINISHED) {
                configTask.cancel(true);
                configTask = null;
                if (esptouch != null) {
                    esptouch.interrupt();
                }
            }
            if (configTask == null) {
                Logger.d("--------------------asyncTask3 is null----------------------", new Object[0]);
            }

        } else {
            WifiConfigHolder.getInstance().stop();
            WifiConfigHolder.running = false;
        }

        configuring = false;

        mButtonConfig.setText(R.string.common_button_start_config);
        mSwitchChoose.setClickable(true);
        // Focus is restored, but the key listener removed in onStart stays removed, so an SSID
        // filled from the current connection remains untypeable.
        ssidEditText.setFocusable(true);
        ssidEditText.setFocusableInTouchMode(true);
        mPassword.setFocusable(true);
        mPassword.setFocusableInTouchMode(true);
        unbindDiscoverService();

        mTimer.setVisibility(View.GONE);
        mProgressBarConfig.setVisibility(View.GONE);
    }

    private void logBytes(byte[] tmpBytes) {
        for (byte by : tmpBytes) {
            // Masking with 0xFF turns a signed byte into 0..255, e.g. -1 becomes 255 and prints as
            // FF; values below 16 get a leading zero, so 10 prints as 0A.
            int b = by & 0xFF;
            String hex = Integer.toHexString(b);

            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            Logger.i("hex.toUpperCase() = " + hex.toUpperCase());
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause ends any running configuration, cancels the timer and
        // unbinds the service whenever the fragment leaves the foreground.
        stopConfig();
        super.onPause();


    }

    private boolean isWifiConnected() {
        WifiHelper wifiHelper = new WifiHelper(context);
        int wifiState = wifiHelper.getConnectionState();
        // Any connection state other than 0 counts as connected, but only while Wi-Fi is also
        // enabled.
        return wifiHelper.isWifiEnabled() && wifiState != 0;
    }


    public class WifiSettingsAction {
        void openWifiSettings() {
        }
    }

    private void clearResults() {
        scanResults.clear();
    }

    private void bindDiscoverService() {
        // The result receiver is registered only once the service connects, and only when
        // resultReceiver is non-null; discoverBinder is cleared again on disconnect.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.i("onServiceDisconnected");
                discoverBinder = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.i("onServiceConnected");
                discoverBinder = (LocalDiscoverService.LocalBinder) service;
                IntentFilter filter = new IntentFilter();
                filter.addAction(ResultBroadcastFilter);
                if (resultReceiver != null) {
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                            .registerReceiver(resultReceiver, filter);
                }
            }
        };
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while this binding
        // lasts.
        context.bindService(new Intent(context, LocalDiscoverService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void unbindDiscoverService() {
        if (discoverBinder != null) {
            discoverBinder = null;
        }
        // serviceConnection is nulled after unbinding, so a later stopConfig skips unbindService.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(resultReceiver);
    }

    @OnClick(R.id.buttonConfig)
    public void onClick() {
        KeyboardUtil.hide(getActivity());
        // While a run is active, the same button stops it. Otherwise an empty password first asks
        // for confirmation: OK starts the run, and Cancel leaves everything idle.
        if (!configuring) {
            if (TextUtils.isEmpty(mPassword.getText().toString())) {
                new AlertDialog.Builder(context)
                        .setTitle(getResources().getString(R.string.dialog_title_warning))
                        .setMessage(getString(R.string.msg_warning_wifi_password_empty))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startConfig();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } else {
                startConfig();
            }
        } else {
            stopConfig();
        }
    }


    private class EsptouchConfigTask extends AsyncTask<String, Void, List<IEsptouchResult>> {

        /**
         * Guards reading the parameters together with assigning the shared esptouch field.
         */
        private final Object lock = new Object();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            // Runs on a worker thread, and onPostExecute passes the returned list to
            // onEsptouchResult on the UI thread.
            return runEsptouch(params);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            onEsptouchResult(result);
        }


        protected void onEsptouchResult(List<IEsptouchResult> result) {
        }


        protected List<IEsptouchResult> runEsptouch(String... params) {
            Logger.d("=======================jdoe EsptouchAsyncTask3=================================", new Object[0]);
            String apSsid = null;
            synchronized (lock) {
                String apBssid;
                String apPassword;
                // The parameters arrive in the order startConfig passed to execute: SSID, BSSID,
                // password.
                apSsid = params[0];
                apBssid = params[1];
                apPassword = params[2];

                esptouch = new EsptouchTask(apSsid, apBssid, apPassword, false, Integer.MAX_VALUE, context);
            }
            // The search call runs outside the lock on the task's background thread, so stopConfig
            // can interrupt esptouch meanwhile.
            return esptouch.executeForResults(100);
        }
    }
}
