/*
 * Shows the devices behind a share code and adds them to the current user's account. onCreate
 * reads the code from the "code" extra and fetches its detail. It lists devices already in the
 * local registry first, under their local names, and new devices after them, then titles the
 * screen from the sharer's name. The OK button submits the code with the user id; on success it
 * posts SharedDevicesAddedEvent and closes the screen. Both requests show progress while they run,
 * are bound to the activity's lifetime, and show a toast on error.
 */
package com.fenmedex.app.activity.share;

import app.api.DeviceAuthApi;

import activity.ToolbarActivity;

import app.binding.ActivityAddSharedDeviceBinding;

import app.storage.AppRegistry;

import app.device.profile.DeviceHandlerRegistry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.deepLink.AppDeepLink;
import com.fenmedex.app.user.UserAuthStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import event.SharedDevicesAddedEvent;

import util.EventBus;

import ui.ToastUtils2;

@AppDeepLink
public class AddSharedDevicesActivity extends ToolbarActivity {

    /**
     * Set once in onCreate and used by both requests; it is null if the intent has no "code"
     * extra.
     */
    public String shareCode;

    @Override
    public void onToolbarInit() {
        // The light-status-bar flag gives dark status icons, which suits the transparent color set
        // next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void submitShare() {
        // On error the toast shows the message and the screen stays open, so the user can press OK
        // again.
        DeviceAuthApi.addAuthDevice(UserAuthStore.getInstance().getUserId(), shareCode)
                .doOnSubscribe(it -> showProgress()).doFinally(this::dismissProgress).to(bindUntilDestroy())
                .subscribe(it -> {
                    // The event is posted before finish, so listeners can refresh their device
                    // lists.
                    EventBus.getInstance().post(new SharedDevicesAddedEvent());
                    finish();
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddSharedDeviceBinding binding =
                ActivityAddSharedDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // The "code" extra is the key that openSharedDevices in the scanner screen writes.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            shareCode = intent.getStringExtra("code");
        } else {
            shareCode = getIntent().getStringExtra("code");
        }


        binding.buttonOk.setOnClickListener(it -> submitShare());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider_inset);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(drawable));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // A fixed size is declared because rows change only through setNewData, never the list's
        // own bounds.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShareDeviceAdapter shareDeviceAdapter = new ShareDeviceAdapter();
        shareDeviceAdapter.bindToRecyclerView(binding.recyclerView);
        // The list is filled and the title set only after this request succeeds; on failure the
        // list stays empty.
        DeviceAuthApi.getAuthCodeDetail(shareCode)
                .doOnSubscribe(it -> showProgress()).doFinally(this::dismissProgress).to(bindUntilDestroy())
                .subscribe(detail -> {
                    List<Map<String, Object>> sharedDevices = detail.getDevices();

                    // 重组列表，已添加的在前面，没添加的在后面
                    List<Map<String, Object>> addedDevices = new ArrayList<>();
                    List<Map<String, Object>> noAddedDevices = new ArrayList<>();
                    // Each group keeps its server order. For example, shared [A new, B added, C
                    // new] becomes [B, A, C], and this grouping is what getGroupName needs to show
                    // headers.
                    for (int i = 0; i < sharedDevices.size(); i++) {
                        Map<String, Object> shareDevice = sharedDevices.get(i);
                        String sn = (String) shareDevice.get("sn");
                        // The maps from the detail are changed in place: "group" is added, and
                        // "name" is replaced by the local device name when the registry returns
                        // one.
                        if (AppRegistry.DeviceRegistry.hasDevice(sn)) {
                            shareDevice.put("group", getString(R.string.text_devices_that_have_been_added));
                            Device device = AppRegistry.DeviceRegistry.getDevice(sn);
                            if (device != null) {
                                shareDevice.put("name", device.name);
                            }
                            addedDevices.add(shareDevice);
                        } else {
                            shareDevice.put("group", getString(R.string.new_device));
                            noAddedDevices.add(shareDevice);
                        }
                    }
                    List<Map<String, Object>> mergedList = new ArrayList<>();
                    mergedList.addAll(addedDevices);
                    mergedList.addAll(noAddedDevices);

                    // setNewData replaces whatever the adapter held with the merged list.
                    shareDeviceAdapter.setNewData(mergedList);

                    // An empty or null title falls back to the tourist-sharing text; otherwise the
                    // sharer's title fills the format string.
                    if (TextUtils.isEmpty(detail.getTitle())) {
                        setTitle(getString(R.string.sharing_from_tourists));
                    } else {
                        setTitle(String.format(getString(R.string.sharing_from_s), detail.getTitle()));
                    }
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));

    }

    /**
     * Each item is a map with "sn", "name", an Integer "type" and the "group" label added in
     * onCreate.
     */
    public static class ShareDeviceAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        public ShareDeviceAdapter() {
            super(R.layout.activity_share_device_scan_result, null);
        }

        public void bindItem(BaseViewHolder helper, Map<String, Object> item) {
            String sn = (String) item.get("sn");
            String name = (String) item.get("name");
            // The value is unboxed, so every item must carry a non-null Integer "type".
            int type = (Integer) item.get("type");
            helper.setText(R.id.devName, name);
            helper.setText(R.id.devSn, sn);
            TextView groupNameView = helper.getView(R.id.textGroupName);
            // The header is shown only on the first row of each group and is hidden on the rows
            // that follow.
            String groupName = getGroupName(helper.getBindingAdapterPosition());
            if (TextUtils.isEmpty(groupName)) {
                groupNameView.setVisibility(View.GONE);
            } else {
                groupNameView.setVisibility(View.VISIBLE);
                groupNameView.setText(groupName);
            }
            ImageView imageView = helper.getView(R.id.devImage);
            // The icon comes from the handler for the device type; setImageLevel(1) then selects
            // level 1 of that drawable.
            imageView.setImageResource(DeviceHandlerRegistry.getHandler(type).getIconRes());
            imageView.setImageLevel(1);
        }

        /**
         * Returns the label for row 0 and for any row whose group differs from the row before it,
         * and null otherwise. This works only because onCreate keeps each group's rows together.
         * For example, [added, added, new] gives a header, null, then a header.
         */
        public final String getGroupName(int position) {
            Map<String, Object> item = getItem(position);
            if (position == 0) {
                return (String) item.get("group");
            }
            Map<String, Object> lastItem = getItem(position - 1);
            if (TextUtils.equals((String) item.get("group"), (String) lastItem.get("group"))) {
                return null;
            } else {
                return (String) item.get("group");
            }
        }

        @Override
        public void convert(BaseViewHolder helper, Map<String, Object> item) {
            // All binding is delegated to bindItem.
            bindItem(helper, item);
        }

    }
}
