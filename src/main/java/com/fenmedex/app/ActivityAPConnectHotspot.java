/*
 * Tells the user which device hotspot to join, building its name from the last six characters of a
 * 12-character serial passed as the "sn" extra, and wires the connect and next buttons to
 * HotspotClickListener. A process-wide lifecycle observer requests fine location permission
 * whenever the app returns to the foreground while this activity is at least started. onCreate
 * adds that observer and onDestroy must remove it.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;
import functions.ConstantFunction;
import helpers.PermissionRequester;
import layouts.ActivityApConnectHotspotBinding;
import logging.LogHelper;
import ui.ToolbarHelper;
import views.ViewFinder;

public class ActivityAPConnectHotspot extends BaseActivity {

    public static final int DEFAULT_VALUE = RESULT_CANCELED;

    public ActivityApConnectHotspotBinding binding;
    public AlertDialog dialog;

    public final PermissionRequester permissionRequester = new PermissionRequester(this, new ConstantFunction(this));


    @Override
    public void setupStatusBar() {
        ToolbarHelper.setTranslucent(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_ap_connect_hotspot, null, false);
        // id tracks the view being looked up, so the exception after the nested ifs names the
        // first missing one; for example, a layout without text_hotspot stops with id equal to
        // R.id.text_hotspot.
        int id = R.id.button_connect;
        Button buttonConnect = (Button) ViewFinder.findChildViewById(view, R.id.button_connect);
        if (buttonConnect != null) {
            id = R.id.button_next;
            Button buttonNext = (Button) ViewFinder.findChildViewById(view, R.id.button_next);
            if (buttonNext != null) {
                id = R.id.text_hotspot;
                TextView textHotspot = (TextView) ViewFinder.findChildViewById(view, R.id.text_hotspot);
                if (textHotspot != null) {
                    id = R.id.text_message;
                    TextView textMessage = (TextView) ViewFinder.findChildViewById(view, R.id.text_message);
                    if (textMessage != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            binding = new ActivityApConnectHotspotBinding((LinearLayout) view, buttonConnect, buttonNext,
                                    textHotspot, textMessage, toolbar);
                            setContentView(binding.getRoot());

                            // 监听app生命周期，请求定位权限
                            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
                            // The same listener class serves both buttons and is told apart by its
                            // second argument: 0 here and 1 for the next button.
                            binding.buttonConnect.setOnClickListener(new HotspotClickListener(this, 0));

                            binding.buttonNext.setOnClickListener(new HotspotClickListener(this, 1));

                            String sn = getIntent().getStringExtra("sn");

                            // TextUtils.isEmpty is true for null, so a missing extra, an empty
                            // string or any length other than 12 falls back to the generic tip
                            // text.
                            if (!TextUtils.isEmpty(sn) && sn.length() == 12) {

                                // substring(6, 12) keeps characters 6 through 11, the last six;
                                // for example, the serial ABCDEF123456 yields the suffix 123456,
                                // which is inserted after the fixed prefix.
                                String hotspotSSID = String.format("iKERF/iEN_%s", sn.substring(6, 12));

                                binding.textHotspot.setText(hotspotSSID);
                                binding.textMessage.setText(getString(R.string.text_ap_config_device_hotsport, hotspotSSID));
                            } else {
                                binding.textMessage.setText(R.string.text_ap_config_tips_1);
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // ProcessLifecycleOwner lives for the whole process, so without this removal it would keep
        // holding the observer, and through it this activity, after destruction.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        super.onDestroy();
    }

    public final void requestLocationPermission() {
        permissionRequester.request(28, Integer.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", null);
    }

    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(LifecycleOwner owner) {
            LogHelper.d("切换到前台 status:" + owner.getLifecycle().getCurrentState().toString());
            // The process-level onResume fires for the app as a whole, so this check on the
            // activity's own lifecycle keeps the request from being made while this screen is only
            // created or already stopped behind another screen.
            if (ActivityAPConnectHotspot.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                requestLocationPermission();
            }
        }
    };
}
