/*
 * Manages the users a single device is shared with. onCreate checks three required views and
 * stores the "sn" extra. It builds the title from "dev_name" plus the shared-management text, and
 * sets up a list whose adapter has a text header and an empty-state view. onResume fetches the
 * share records for that serial number every time the screen resumes, routes the reply through
 * ShareInfoResultHandler instances and binds it through ShareInfoRequestRunner. DeviceShareAdapter
 * renders each JSON record by its "user_type", and taps on a row's unbind image reach
 * ShareInfoItemClickListener through the adapter's child-click callback.
 */
package com.fenmedex.app.activity.accountCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmedex.app.databinding.ViewShareDeviceEmptyBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import accountshare.ShareInfoItemClickListener;
import accountshare.ShareInfoResultHandler;
import actions.NoOps;
import callbacks.ClickListenerFactory;
import callbacks.ShareInfoClickListener;
import layouts.ShareInfoBinding;
import operators.CompletionObservable;
import operators.ShareObservable;
import reactive.Deferred;
import requests.ShareInfoRequest;
import text.TextBuilders;
import util.ShareInfoRequestRunner;
import views.ViewBinder;

public class ActivityAppShareDeviceInfo extends BaseActivity {
    public static final int DEFAULT_INFO_FLAG = 0;
    public ShareInfoBinding binding;
    /**
     * Set in onCreate, which runs before the first onResume, and sent with every fetch; an absent
     * extra leaves it null.
     */
    public String deviceSn;                               //设备编号
    public DeviceShareAdapter adapter;                    //已分享设备列表

    @Override
    public final void setupStatusBar() {
        // The light status bar flag exists only from API 23; older versions use a half-transparent
        // bar colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_app_share_device_info, null, false);
        // id follows the view being looked up, so the exception below names the first one found
        // missing.
        int id = R.id.AddShareDevice;
        MaterialButton addShareDevice = (MaterialButton) ViewBinder.findChildViewById(view, R.id.AddShareDevice);
        if (addShareDevice != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBinder.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // Content is set only after all three lookups succeed.
                    setContentView((binding = new ShareInfoBinding((LinearLayout) view, addShareDevice, recyclerView,
                            toolbar, 3)).getRoot());

                    ((MaterialButton) binding.addShareDevice).setOnClickListener(new ClickListenerFactory(this, 10));

                    Intent intent = getIntent();
                    deviceSn = intent.getStringExtra("sn");
                    // The title is the device name followed directly by the shared-management
                    // text, with no separator added here.
                    setTitle(TextBuilders.startWith(intent.getStringExtra("dev_name"))
                            .append(getString(R.string.shared_management)).toString());

                    ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                    adapter = new DeviceShareAdapter();
                    adapter.bindToRecyclerView((RecyclerView) binding.recyclerView);
                    // The adapter shows this empty view when it holds no records, with the message
                    // set to the not-shared text.
                    ViewShareDeviceEmptyBinding emptyBinding = ViewShareDeviceEmptyBinding.inflate(LayoutInflater.from(this));
                    ((TextView) emptyBinding.messageText).setText(getString(R.string.notsharedpeople));
                    adapter.setEmptyView(emptyBinding.getRoot());

                    TextView header = new TextView(this);
                    header.setText(R.string.text_shared_users);
                    header.setTextColor(getResources().getColor(R.color.text_color_normal));
                    // getDimension already returns pixels, so the size is applied as
                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                    header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
                    int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.content_padding_horizontal);
                    // Vertical padding is 12 dp converted by SizeUtils.dp2px, e.g. 36 px at
                    // density 3; horizontal padding uses the content dimen on both sides.
                    float paddingVertical = 12;
                    header.setPadding(paddingHorizontal, SizeUtils.dp2px(paddingVertical),
                            getResources().getDimensionPixelSize(R.dimen.content_padding_horizontal), SizeUtils.dp2px(paddingVertical));
                    header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    adapter.setHeaderView(header);
                    // Receives taps on the child views registered in convert, which here is only
                    // the unbind image.
                    adapter.setOnItemChildClickListener(new ShareInfoItemClickListener(this));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Fetching here rather than in onCreate reloads the share list each time the activity
        // returns to the foreground, not only on first creation.
        super.onResume();
        Deferred request = ShareInfoRequest.fetch(deviceSn);
        ShareInfoResultHandler subscribeHandler = new ShareInfoResultHandler(this, 0);
        NoOps.NoOpAction noOp;
        // The same no-op action fills both trailing slots of ShareObservable.
        ShareObservable shareObservable = new ShareObservable<>(request, subscribeHandler, noOp = NoOps.NO_OP, noOp);
        ShareInfoItemClickListener finallyHandler = new ShareInfoItemClickListener(this);
        CompletionObservable observable = new CompletionObservable<>(shareObservable, finallyHandler);
        // Successes go to ShareInfoResultHandler with mode 1, and errors go to
        // ShareInfoClickListener.
        ShareInfoRequestRunner.from(this).bind(observable)
                .subscribe(new ShareInfoResultHandler(this, 1), new ShareInfoClickListener(this, 10));
    }

    /**
     * A non-static inner class, so convert can call the activity's getString for its labels.
     */
    public final class DeviceShareAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public DeviceShareAdapter() {
            super(R.layout.view_app_list_scene_card, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, JsonNode data) {
            JsonNode sharedInfo = data;

            int icon;
            // Only the default branch keeps this label, because each listed user type overwrites
            // it.
            String name = getString(R.string.common_text_unknown);
            // Registers the unbind image for child-click dispatch on every bind, so recycled rows
            // keep routing taps to the listener set in onCreate.
            holder.addOnClickListener(R.id.image_unbind);
            ImageView image = holder.getView(R.id.scen_devImage);
            TextView text = holder.getView(R.id.text1);
            // A record with no "user_type" reads as 5 and shows the guest icon and tourist label;
            // e.g. type 9 falls to the default branch with the help icon and the unknown label.
            switch (sharedInfo.path("user_type").asInt(5)) {
                case 2: {
                    icon = R.drawable.share_icon_phone;
                    // A missing phone gives an empty name rather than the unknown label.
                    name = sharedInfo.path("phone").asText("");
                    break;
                }
                case 7: {
                    icon = R.drawable.share_icon_wechat;
                    name = getString(R.string.text_wechat_users);
                    break;
                }
                case 3: {
                    icon = R.drawable.share_icon_qq;
                    name = getString(R.string.text_qq_users);
                    break;
                }
                case 5: {
                    icon = R.drawable.share_icon_guest;
                    name = getString(R.string.text_tourist);
                    break;
                }
                default: {
                    icon = R.drawable.ic_help_70dp;
                    break;
                }
            }
            image.setImageResource(icon);
            text.setText(name);
        }
    }
}
