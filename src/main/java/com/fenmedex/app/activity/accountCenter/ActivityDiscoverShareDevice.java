/*
 * Requests a sharing auth code for a set of devices and then polls on a timer. onCreate checks
 * seven required views, wires the shared and refresh buttons, reads the "devices" and "groupId"
 * extras into fields and calls loadAuthCode. loadAuthCode sends the user id, an optional group id
 * and the device list to the "get_auth_code" call of "device_auth_mgr". It hands the mapped reply
 * to AuthCodeSuccessHandler and errors to a DiscoverShareHandler. It also starts a once-per-second
 * timer whose ticks pass through a retry policy and error mapping on a background scheduler into
 * further DiscoverShareHandler instances, with both chains bound to the activity lifecycle.
 */
package com.fenmedex.app.activity.accountCenter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.user.ShareUserProvider;
import com.torvelia.code.fenmedex.R;

import accountshare.DiscoverShareHandler;

import api.ApiClientHolder;

import bindings.DiscoverShareBinding;

import callbacks.AuthCodeSuccessHandler;
import callbacks.ClickListenerFactory;
import callbacks.DiscoverShareErrorHandler;
import callbacks.ShareTabClickListener;

import checks.NullChecks;

import errors.ErrorLogger;

import java.util.concurrent.TimeUnit;

import lifecycle.RxLifecycleHost;

import operators.AuthCodeObservable;

import policies.ShareRetryPolicy;

import reactive.Deferred;
import reactive.Streams;

import schedulers.AppSchedulers;

import streams.ShareDeviceFlow;
import streams.ShareDeviceObservable;
import streams.ShareErrorMapper;
import streams.ShareNonNullObservable;
import streams.ShareTimer;
import streams.StreamPolicy;
import streams.TimerObservable;

import util.JsonNodes;

import views.ViewBinder;

public class ActivityDiscoverShareDevice extends BaseActivity {
    public static final int DEFAULT_DISCOVER_FLAG = 0;
    /**
     * Serial numbers from the "devices" extra; an empty array when the extra is absent.
     */
    public String[] devices;
    /**
     * Null when no "groupId" extra was given, in which case the request omits "group_id".
     */
    public Integer groupId;
    public String pendingCode;
    public DiscoverShareBinding binding;

    @Override
    public final void setupStatusBar() {
        // The light-icon flag requires API 23; older devices get a half-transparent bar colour
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
    }

    public final void loadAuthCode() {
        // Guards against a null field so the request always carries a devices array, even an empty
        // one.
        String[] sns = devices != null ? devices : new String[0];
        String userId = ShareUserProvider.Holder.INSTANCE.getUserId();
        Integer groupId = this.groupId;
        // request auth_code
        ObjectNode request = JsonNodes.newObjectNode();
        request.put("user_id", userId);
        // e.g. a launch without "groupId" leaves this null, and the request holds only "user_id"
        // and "devices".
        if (groupId != null) {
            request.put("group_id", groupId);
        }
        request.set("devices", JsonNodes.toArrayNode(sns));

        Deferred requestAuthCode = ApiClientHolder.INSTANCE.call("device_auth_mgr", "get_auth_code", request);
        // The numeric argument chooses how this DiscoverShareErrorHandler acts; the polling chain
        // below uses a different one.
        DiscoverShareErrorHandler resultMapper = new DiscoverShareErrorHandler(19);
        AuthCodeObservable authCodeObservable = new AuthCodeObservable<>(requestAuthCode, resultMapper);
        ((RxLifecycleHost) getLifecycleBinder()).bind(authCodeObservable)
                .subscribe(new AuthCodeSuccessHandler(this, 6), new DiscoverShareHandler(this, 2));

        // poll once per second
        TimerObservable queryPendingCode = Streams.interval(0L, 1L, TimeUnit.SECONDS);
        // The interval above fires its first tick immediately rather than after one second, and
        // each tick passes through this retry policy.
        ShareRetryPolicy retryPolicy = new ShareRetryPolicy(5);
        ShareTimer limitedQuery = new ShareTimer<>(queryPendingCode, retryPolicy);
        DiscoverShareErrorHandler queryMapper = new DiscoverShareErrorHandler(3);
        // requireNonNull throws with "source is null" if the composed stream is null; runOn moves
        // the polling work to the background scheduler.
        ShareNonNullObservable checkedQuery = NullChecks.requireNonNull(new ShareErrorMapper<>(limitedQuery, queryMapper)
                .withPolicy(StreamPolicy.DEFAULT).runOn(AppSchedulers.BACKGROUND), "source is null");
        DiscoverShareHandler queryHandler = new DiscoverShareHandler(this, 0);
        ShareDeviceObservable requestConnectionObservable = new ShareDeviceObservable<>(checkedQuery, queryHandler);
        ErrorLogger errorLogger = new ErrorLogger(this, 3);
        // ErrorLogger wraps the polling stream, and bindFlow ties it to the activity lifecycle as
        // bind does for the auth code request.
        ShareDeviceFlow requestConnectionFlow = new ShareDeviceFlow<>(requestConnectionObservable, errorLogger);
        ((RxLifecycleHost) getLifecycleBinder()).bindFlow(requestConnectionFlow).subscribe(new DiscoverShareHandler(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_discover_share_device, null, false);
        // id follows each lookup, so the exception at the end names the first missing view.
        int id = R.id.QRC_code;
        TextView qrcCode = (TextView) ViewBinder.findChildViewById(view, R.id.QRC_code);
        if (qrcCode != null) {
            id = R.id.refresh;
            MaterialButton refresh = (MaterialButton) ViewBinder.findChildViewById(view, R.id.refresh);
            if (refresh != null) {
                id = R.id.shared;
                MaterialButton shared = (MaterialButton) ViewBinder.findChildViewById(view, R.id.shared);
                if (shared != null) {
                    id = R.id.shared_QRCode;
                    ImageView sharedQrCode = (ImageView) ViewBinder.findChildViewById(view, R.id.shared_QRCode);
                    if (sharedQrCode != null) {
                        id = R.id.text1;
                        TextView text1 = (TextView) ViewBinder.findChildViewById(view, R.id.text1);
                        if (text1 != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBinder.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                id = R.id.view_center;
                                Guideline viewCenter = (Guideline) ViewBinder.findChildViewById(view, R.id.view_center);
                                if (viewCenter != null) {
                                    // Content is set only once all seven views exist.
                                    setContentView((binding = new DiscoverShareBinding((LinearLayout) view, qrcCode,
                                            refresh, shared, sharedQrCode, text1, toolbar, viewCenter, 13)).getRoot());

                                    ((MaterialButton) binding.shared).setOnClickListener(new ShareTabClickListener(this, 4));
                                    ((MaterialButton) binding.refresh).setOnClickListener(new ClickListenerFactory(this, 11));

                                    final var intent = getIntent();
                                    // The extras are read before loadAuthCode, which needs devices
                                    // and groupId.
                                    devices = intent.hasExtra("devices") ? intent.getStringArrayExtra("devices") : new String[0];
                                    // hasExtra is checked first, so -1 is only the fallback
                                    // getIntExtra requires; any value that is present, -1
                                    // included, becomes a non-null groupId.
                                    groupId = intent.hasExtra("groupId") ? intent.getIntExtra("groupId", -1) : null;

                                    loadAuthCode();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
