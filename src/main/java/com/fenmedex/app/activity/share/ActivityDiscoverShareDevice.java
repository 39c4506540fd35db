/*
 * Shows a share code and its QR image for the devices or group passed in, and lets the user
 * refresh or share it. startCountdown requests a new code and runs a 60-second countdown on the
 * refresh button, keeping the button disabled until the countdown ends. fetchShareCode asks for a
 * code tied to the current user id, then shows the code, builds the share URL from it and loads
 * the QR image from that URL. shareLink passes the latest URL to CommonUtils.shareContent.
 */
package com.fenmedex.app.activity.share;

import app.api.DeviceAuthApi;

import activity.ToolbarActivity;

import app.binding.ShareDeviceBinding2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;

import util.ImageLoader;
import util.RxUtils;

import ui.ToastUtils2;

/**
 * 分享界面
 */
public class ActivityDiscoverShareDevice extends ToolbarActivity{

    public ShareDeviceBinding2 binding;

    /**
     * Null until the first code arrives, so sharing before then passes null.
     */
    public String shareUrl;

    /**
     * An Integer, so an absent "groupId" extra leaves it null rather than using the -1 default.
     */
    public Integer groupId;

    public String[] devices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ShareDeviceBinding2.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindListeners();
        initData();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void bindListeners() {
        //设置分享按钮
        binding.sharedButton.setOnClickListener(v -> {
            shareLink();
        });

        //设置刷新按钮
        binding.refreshButton.setOnClickListener(v->{
            startCountdown();
        });
    }

    private void initData(){
        Intent intent=getIntent();

        // Without a "devices" extra the request is sent with an empty device array.
        devices=intent.hasExtra("devices")? intent.getStringArrayExtra("devices"):new String[0];
        groupId=intent.hasExtra("groupId")?intent.getIntExtra("groupId",-1):null;


        startCountdown();
    }

    public final void fetchShareCode(){
        DeviceAuthApi.getAuthCode(UserAuthStore.getInstance().getUserId(),groupId, devices ==null? new String[0]:devices)
                .to(this.bindUntilDestroy())
                .subscribe((result)->{
                    binding.qrCodeText.setText(result);
                    // The code is appended as the "code" query value, and the QR image is loaded
                    // from this URL at size 500.
                    shareUrl="https://m.devicelink.example/link/app/share?code=" + result;
                    ImageLoader.loadImage(binding.sharedQrImage, shareUrl, 500);

                },error -> ToastUtils2.show(ActivityDiscoverShareDevice.this, error.getLocalizedMessage()));
    }

    public final void startCountdown(){
        fetchShareCode();

        //设置倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(aLong -> aLong< 60)
                .map(aLong -> (60-aLong) +"s")
                .onErrorResumeWith(Observable.empty())
                .compose(RxUtils.ioToMainTransformer())
                .doOnSubscribe(disposable -> {
                    binding.refreshButton.setEnabled(false);
                })
                .doFinally(() -> {
                    binding.refreshButton.setText(getString(R.string.renovate));
                    binding.refreshButton.setEnabled(true);
                })
                .to(this.bindUntilDestroy())
                .subscribe(result -> {
                    binding.refreshButton.setText(result);
                });
    }

    public final void shareLink(){
        CommonUtils.shareContent(this,null,null,shareUrl,null);
    }
}
