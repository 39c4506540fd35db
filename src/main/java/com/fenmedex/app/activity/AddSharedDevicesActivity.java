/*
 * Shows the devices offered by a sharing auth code. onCreate inflates the layout and checks its
 * required views. It then reads the code from the launch intent and sends it as "auth_code" to the
 * "get_auth_code_detail" call of "device_auth_mgr". The reply goes through a result mapper and
 * then through subscribe-time and completion handlers, and is bound to the activity lifecycle.
 * Results reach a handler that also receives the list adapter, and errors go to a separate
 * handler. SharedDeviceScanAdapter renders each entry as a map with "sn", "name", "type" and
 * "group" keys, and prints a group title only where the group changes.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.deepLink.AppDeepLink;
import com.torvelia.code.fenmedex.R;

import actions.NoOps;
import api.ApiClientHolder;
import callbacks.ClickListenerFactory;
import callbacks.ShareDeviceResultHandler;
import compat.ResourceHelper;
import device.DeviceIconResolver;
import lifecycle.RxLifecycleHost;
import operators.AuthCodeObservable;
import operators.CompletionObservable;
import operators.ShareObservable;
import reactive.Deferred;
import requests.AuthCodeResultMapper;
import sharedevice.AddSharedErrorHandler;
import sharedevice.AddSharedFinallyHandler;
import sharedevice.AddSharedSubscribeHandler;
import util.JsonNodes;
import views.ViewBinder;

import java.util.Map;
import java.util.Objects;

/**
 * Marks the activity as a deep-link target; both launch paths in onCreate read the auth code from
 * the same "code" extra.
 */
@AppDeepLink
public class AddSharedDevicesActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read from the launch intent in onCreate and sent unchanged as "auth_code"; a missing extra
     * puts a JSON null into the request.
     */
    public String authCode;

    @Override
    public final void setupStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so those devices get dark icons
        // over a transparent bar, while older ones fall back to a half-transparent bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on
            // the decor view are cleared here.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_shared_device, null, false);
        // id always holds the view being looked up, so a failed lookup lets the exception at the
        // end name that view; e.g. if button_ok exists but recycler_view does not, the message
        // reports recycler_view.
        int id = R.id.button_ok;
        View buttonOk = (Button) ViewBinder.findChildViewById(view, R.id.button_ok);
        if (buttonOk != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.toolbar;
                if ((MaterialToolbar) ViewBinder.findChildViewById(view, R.id.toolbar) != null) {
                    // Content is set only after all three required views are found.
                    setContentView((LinearLayout) view);

                    Intent intent = getIntent();
                    if (intent.getBooleanExtra("is_deep_link_flag", false)) {
                        this.authCode = intent.getStringExtra("code");
                    } else {
                        this.authCode = getIntent().getStringExtra("code");
                    }
                    buttonOk.setOnClickListener(new ClickListenerFactory(this, 7));

                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                    Object lock = ResourceHelper.LOCK;
                    Drawable drawable = ResourceHelper.DrawableLoader.getDrawable(this, R.drawable.list_divider_inset);
                    // Fails with a NullPointerException here if the divider drawable cannot be
                    // loaded, instead of passing null to setDrawable.
                    Objects.requireNonNull(drawable);
                    dividerItemDecoration.setDrawable(drawable);
                    recyclerView.addItemDecoration(dividerItemDecoration);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    BaseQuickAdapter<Map<String, Object>, BaseViewHolder> adapter = new SharedDeviceScanAdapter();
                    // The adapter starts with no rows; this same instance is later handed to
                    // ShareDeviceResultHandler together with this activity.
                    adapter.bindToRecyclerView(recyclerView);

                    String authCode = this.authCode;
                    ObjectNode request = JsonNodes.newObjectNode();
                    request.put("auth_code", authCode);
                    // The detail request is wrapped step by step, adding a result mapper, then
                    // subscribe and completion handlers, before the single subscription at the
                    // end.
                    Deferred requestAuthCodeDetail = ApiClientHolder.INSTANCE.call("device_auth_mgr", "get_auth_code_detail", request);
                    AuthCodeResultMapper resultMapper = new AuthCodeResultMapper(0);
                    AuthCodeObservable mappedObservable = new AuthCodeObservable<>(requestAuthCodeDetail, resultMapper);
                    AddSharedSubscribeHandler subscribeHandler = new AddSharedSubscribeHandler(this, 0);
                    NoOps.NoOpAction noOp;
                    // The same no-op action fills both trailing slots of ShareObservable.
                    ShareObservable shareObservable = new ShareObservable<>(mappedObservable, subscribeHandler, noOp = NoOps.NO_OP, noOp);
                    AddSharedFinallyHandler finallyHandler = new AddSharedFinallyHandler(this, 0);
                    CompletionObservable requestConnectionObservable = new CompletionObservable<>(shareObservable, finallyHandler);
                    ((RxLifecycleHost) getLifecycleBinder()).bind(requestConnectionObservable)
                            .subscribe(new ShareDeviceResultHandler(1, this, adapter), new AddSharedErrorHandler(this, 0));
                    // Returning here means the exception below is reached only when a required
                    // view lookup failed.
                    return;
                }
            }
        }
        // getResourceName turns the id of the first missing view into its full resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing null as the data list makes BaseQuickAdapter start with an empty list of row maps.
     */
    public static final class SharedDeviceScanAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        public SharedDeviceScanAdapter() {
            super(R.layout.activity_share_device_scan_result, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, Map<String, Object> data) {
            final String dev_sn = (String) data.get("sn");
            final String dev_name = (String) data.get("name");
            // This is an unboxing cast, so "type" must hold an Integer; a missing entry throws a
            // NullPointerException.
            final int dev_type = (int) data.get("type");

            holder.setText(R.id.devName, dev_name);
            holder.setText(R.id.devSn, dev_sn);

            final TextView textGroupName = holder.getView(R.id.textGroupName);

            // The current and previous rows are read back by adapter position so that their groups
            // can be compared.
            int pos = holder.getBindingAdapterPosition();
            var me = getItem(pos);
            String groupName;
            // Example: rows with groups A, A, B show a title on rows 0 and 2 only, because row 1
            // matches row 0 and gets null.
            if (pos == 0) {
                // first item always show
                groupName = (String) me.get("group");
            } else {
                Map<String, Object> previous = getItem(pos - 1);
                // TextUtils.equals treats two null groups as equal, so consecutive ungrouped rows
                // show no title.
                if (TextUtils.equals((String) me.get("group"), (String) previous.get("group"))) {
                    groupName = null;
                } else {
                    groupName = (String) me.get("group");
                }
            }
            // Null and empty group names both hide the title. Visibility is set on every bind
            // because recycled holders keep whatever state their last row left.
            if (TextUtils.isEmpty(groupName)) {
                textGroupName.setVisibility(View.GONE);
            } else {
                textGroupName.setVisibility(View.VISIBLE);
                textGroupName.setText(groupName);
            }

            final ImageView devImage = holder.getView(R.id.devImage);
            // The icon depends only on the numeric type. The level is set after the resource so
            // that it applies to the drawable just installed.
            devImage.setImageResource(DeviceIconResolver.of(dev_type).getIconRes());
            devImage.setImageLevel(1);
        }
    }
}
