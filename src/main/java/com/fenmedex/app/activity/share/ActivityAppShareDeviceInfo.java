/*
 * Manages who one device, named by the "sn" extra, is shared with. Each onResume calls
 * loadShareUsers, which fetches the "authto" array, turns each entry into a ShareUser through
 * parseShareUser, and replaces the list. A row's unbind icon opens a confirmation. Confirming
 * calls cancelShare and removes the row at once, and a failed cancel reloads the list. The QR icon
 * opens ActivityDiscoverShareDevice for this single device.
 */
package com.fenmedex.app.activity.share;

import app.api.DeviceAuthApi;

import activity.ToolbarActivity;

import app.binding.AppShareDeviceInfoBinding;
import app.binding.ShareDeviceEmptyBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.ToastUtils2;

/**
 * 共享设备管理
 */
public class ActivityAppShareDeviceInfo extends ToolbarActivity {

    public AppShareDeviceInfoBinding binding;

    public ShareUserAdapter adapter;

    /**
     * Set from the "sn" extra in initView and used both to load the share list and as the only
     * device passed to the QR share screen.
     */
    public String deviceSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AppShareDeviceInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindListeners();
        initView();

    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume, not just once in onCreate, refreshes the list whenever the screen
        // comes back to the front.
        loadShareUsers();
    }

    private void bindListeners() {
        binding.imageQrCode.setOnClickListener(v -> openShareDevice());
        binding.imagePhone.setOnClickListener(v->onEmptyClick());
    }

    private void initView() {
        Intent intent=getIntent();
        deviceSn=intent.getStringExtra("sn");
        String deviceName = intent.getStringExtra("dev_name");
        // The title changes only when a device name is supplied; otherwise the screen keeps its
        // default title.
        if(!TextUtils.isEmpty(deviceName)){
            setTitle(MessageFormat.format("{0}共享管理", deviceName));
        }

        binding.textQrShareMsg.setText(MessageFormat.format("{0}App扫描此二维码添加设备", getString(R.string.app_name)));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter=new ShareUserAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        //设置空视图
        ShareDeviceEmptyBinding emptyBinding = ShareDeviceEmptyBinding.inflate(LayoutInflater.from(this));
        emptyBinding.textMessage.setText(getString(R.string.notsharedpeople));
        // The empty view is shown whenever setNewData receives an empty list, such as when the
        // device has no shares.
        adapter.setEmptyView(emptyBinding.getRoot());

        //取消共享
        adapter.setOnItemChildClickListener((adapter, view,position) -> {
            new AlertDialog.Builder(this)
                    .setMessage("该操作将停止共享本设备给当前好友，是否继续本操作！")
                    .setNegativeButton(getString(R.string.button_cancel), null)
                    .setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
                        // The row is read when the user confirms, using the position captured when
                        // the icon was tapped.
                        ShareUser shareInfo=this.adapter.getData().get(position);
                        cancelShare(ShareUser.getSn(shareInfo),ShareUser.getUserId(shareInfo));
                        this.adapter.remove(position);
                    })
                    .show();
        });
    }

    public final ShareUser parseShareUser(JsonNode data){
        // A missing user_type defaults to 5, which the switch maps to the guest icon and label.
        // Values other than 2, 3, 5 and 7 keep the help icon and the unknown-user text.
        int userType = data.path("user_type").asInt(5);
        String phone = data.path("phone").asText("");
        String sn = data.path("sn").asText();
        // This raw destination user id becomes ShareUser.userId and is what cancelShare sends to
        // revoke access.
        String total = data.path("dst_user_id_raw").asText();

        //时间戳的单位为10位
        long timestamp= data.path("time").asLong();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The server time is in seconds and Date expects milliseconds, so it is multiplied by
        // 1000; for example, 60 becomes 60000 ms.
        String time= sdf.format(new Date(timestamp*1000));

        int iconRes=R.drawable.ic_help_70dp;
        String user=getString(R.string.common_text_unknown);

        switch (userType){
            case 2:
                iconRes=R.drawable.share_icon_phone;
                // Phone users are labelled with their number, which is empty when the "phone"
                // field is missing.
                user=phone;
                break;
            case 3:
                iconRes=R.drawable.share_icon_qq;
                user=getString(R.string.text_qq_users);
                break;
            case 5:
                iconRes=R.drawable.share_icon_guest;
                user=getString(R.string.text_tourist);
                break;
            case 7:
                iconRes=R.drawable.share_icon_wechat;
                user=getString(R.string.text_wechat_users);
                break;
        }

        return new ShareUser(sn, total, user, iconRes, time);
    }

    public final void onEmptyClick() {

    }

    public final void openShareDevice(){
        Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
        // Sends a one-element device array and no "groupId", so the share screen's groupId stays
        // null.
        intent.putExtra("devices", new String[]{deviceSn});
        startActivity(intent);
    }

    public final void loadShareUsers(){
        DeviceAuthApi.getUserAuthDevices(deviceSn)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindLifecycle())
                .subscribe((result)->{
                    // A missing "authto" node has size 0, so the list is cleared and the empty
                    // view appears.
                    JsonNode parantNode = result.path("authto");

                    List<ShareUser> list = new ArrayList<>();
                    for (int i = 0; i < parantNode.size(); i++) {
                        list.add(parseShareUser(parantNode.path(i)));
                    }
                    adapter.setNewData(list);

                },(error -> ToastUtils2.show(this,error.getLocalizedMessage())));
    }

    public final void cancelShare(String sn, String userId){
        // On success the result is ignored, because the caller has already removed the row. On
        // error the list is loaded again, which brings the row back.
        DeviceAuthApi.removeAuthToDevices(sn,userId)
                .to(bindLifecycle())
                .subscribe((data)->{

                },error ->{
                    ToastUtils2.show(this,error.getLocalizedMessage());
                    loadShareUsers();
                });

    }


    /**
     * Immutable row model built by parseShareUser; the static getters take the instance to read.
     */
    public static class ShareUser{
        public final String sn;
        public final String userId;
        public final String label;
        public final int iconRes;
        public final String time;

        public ShareUser(String sn,String userId, String label, int iconRes, String time) {
            this.sn=sn;
            this.userId=userId;
            this.label = label;
            this.iconRes = iconRes;
            this.time = time;
        }

        public static String getSn(ShareUser user){
            return user.sn;
        }

        public static String getUserId(ShareUser user) {
            return user.userId;
        }

        public static String getLabel(ShareUser user) {
            return user.label;
        }

        public static int getIconRes(ShareUser user) {
            return user.iconRes;
        }

        public static String getTime(ShareUser user) {
            return user.time;
        }

    }

    public static class ShareUserAdapter extends BaseQuickAdapter<ShareUser, BaseViewHolder> {
        public ShareUserAdapter() {
            super(R.layout.view_recycler_item_share_info, null);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, ShareUser shareInfo) {
            //取消共享按钮
            viewHolder.addOnClickListener(R.id.image_unbind);

            //用户图标
            ImageView imageView = viewHolder.getView(R.id.image);
            imageView.setImageResource(ShareUser.getIconRes(shareInfo));
            //用户id
            viewHolder.setText(R.id.text_user, ShareUser.getLabel(shareInfo));
            //分享时间
            viewHolder.setText(R.id.text_time, ShareUser.getTime(shareInfo));
        }

    }

}
