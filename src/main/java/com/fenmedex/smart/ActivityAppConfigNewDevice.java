/*
 * Runs Wi-Fi provisioning for a new device. The user gives the network name, which is filled in
 * and locked when the current SSID can be read, and the password. startConfig writes the SSID
 * bytes and password into SmartConfig's static fields, starts SmartConfig, binds
 * LocalDiscoverService, and starts a ripple animation and a timer. Serials reported back through
 * onDeviceFound appear once each in a success dialog. stopConfig, which also runs in onPause,
 * stops SmartConfig, unbinds the service, unregisters the receiver and restores the idle view; the
 * SSID is sent either as default-charset bytes or as GBK bytes.
 */
package com.fenmedex.smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.textfield.TextInputLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.smart.component.BaseActivity;
import com.fenmedex.smart.component.MyApplication;
import com.fenmedex.smart.service.DeviceDiscoverer;
import com.fenmedex.smart.service.LocalDiscoverService;
import com.fenmedex.smart.util.CommonUtils;
import com.fenmedex.smart.util.ScreenUtils;
import com.fenmedex.smart.util.StatusBarUtils;
import com.fenmedex.smart.util.smartconfig.SmartConfig;
import com.fenmedex.smart.util.smartconfig.WifiSsidReader;
import com.skyfishjy.library.RippleBackground;
import com.torvelia.code.fenmedex.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ActivityAppConfigNewDevice extends BaseActivity {

    // 输出文本布局
    private TextInputLayout ssidLayout;
    // 输入框
    private EditText ssidInput;
    // 密码框
    EditText passwordInput;
    // 是否utf-8
    private CheckBox utfCheckBox;


    /**
     * Set by countBytes to the SSID's GBK byte count; encodeGbkHex sizes its output from it, so
     * startConfig resets it to 0 before each count.
     */
    private int byteLength; //ssid输出字节数
    /**
     * Holds the serials already announced in this run, so each success dialog appears once;
     * startConfig clears it every time.
     */
    private List<String> ignoredSsids = new ArrayList<>();

    // timer
    Handler timerHandler = null;
    int elapsedSeconds;
    final String tips[] = {
            MyApplication.getInstance().getString(R.string.msg_wifi_config_tips_1),
            MyApplication.getInstance().getString(R.string.msg_wifi_config_tips_2),
            MyApplication.getInstance().getString(R.string.msg_wifi_config_tips_3),
            MyApplication.getInstance().getString(R.string.msg_wifi_config_tips_4)
    };


    // 控制按钮 开始或取消
    Button okButton;
    Button cancelButton;


    // 局域网发现服务
    DeviceDiscoverer discoverService = null;

    // 服务链接
    private ServiceConnection serviceConnection = null;

    /**
     * Created together with the activity; releaseResources unregisters it from
     * LocalBroadcastManager.
     */
    BroadcastReceiver wifiReceiver = new ConfigReceiver(this);


    // 转换10进制到16进制
    private static String toHexChar(int i){
        // Maps one hex digit value to its character: 0–9 become digits, 10–15 become A–F, and
        // anything else becomes an empty string. encodeGbkHex only passes 0–15, because it divides
        // a value in 0–255 by 16 and takes the remainder.
        if (i >= 0 && i <= 9){
            return String.valueOf(i);
        }else if (i == 10){
            return "A";
        }else if (i == 11){
            return "B";
        }else if (i == 12){
            return "C";
        }else if (i == 13){
            return "D";
        }else if (i == 14){
            return "E";
        }else if (i == 15){
            return "F";
        }else{
            return "";
        }
    }
    public static byte[] hexStringToBytes(String hexString, byte[] byteHex) throws Exception {

        // The output needs one byte for every two characters; e.g. "3A" needs one byte.
        if (byteHex.length <hexString.length()/2){
            throw new Exception("byte array too small");
        }

        StringBuilder tmp = new StringBuilder(2);
        int newI=0;
        // Consumes two characters per pass (the extra i++ below), parses them as base 16 and
        // writes the result into the caller's array, which is also returned; "3A" gives 58.
        for(int i=0;i< hexString.length(); i++){
            tmp.insert(0, hexString.charAt(i));
            tmp.insert(1, hexString.charAt(i + 1));
            byteHex[newI] = (byte) Integer.parseInt(tmp.toString(), 16);
            tmp.delete(0, 2);
            i++;
            newI++;
        }
        return byteHex;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_config_new_device);

        //设置自定义ToolBar
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getThemeColor(this, R.attr.colorPrimaryDark));
        Toolbar toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);

        ScreenUtils.configure(this);

        // 控件初始化
        ssidLayout = findViewById(R.id.inputLayoutSSID);
        // The SSID field is the EditText inside the TextInputLayout, so text can be set through
        // the layout while the field itself is locked.
        ssidInput = ssidLayout.getEditText();
        passwordInput = findViewById(R.id.password);
        okButton =  findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);

        ImageView centerImage = findViewById(R.id.centerImage);

        utfCheckBox = findViewById(R.id.utf_check);

        passwordInput.setOnEditorActionListener(new SsidEditorActionListener(this));

        okButton.setOnClickListener(new ConfigOkListener(this));

        cancelButton.setOnClickListener(new ConfigCancelListener(this));

        centerImage.setOnClickListener(new ConfigIconListener(this));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // 自动获取 Wifi ssid
        WifiSsidReader reader = new WifiSsidReader(this);
        // Autofill runs only when the SSID can be read and Wi-Fi is connected; it then removes the
        // key listener so the filled-in name is read-only, and otherwise the field stays editable.
        if (reader.isAvailable() && isWifiConnected()) {
            String ssid = reader.getSsid();

             /* 源匹配替换，替换第一个和最后一个字符"*/
            if(ssid.contains("\"")){
                // For example, lab wrapped in quote characters becomes lab.
                ssid = ssid.substring(1,ssid.length()-1);
            }

            // 输出到输入框
            CommonUtils.setInputText(ssidLayout, ssid);
            // 禁用输入框
            ssidInput.setKeyListener(null);
        }

        // Shows a warning that cannot be cancelled and whose OK goes to WifiDialogOkListener; this
        // check runs on every resume.
        if (!isWifiConnected()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(getResources().getString(R.string.msg_error_wifi_not_open))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new WifiDialogOkListener(this))
                    .show();
        }
    }

    /**
     * Resets byteLength and clears the reported-serial list, so a device that answered a previous
     * run is reported again, then binds discovery before SmartConfig is stopped and restarted.
     */
    final void startConfig() {
        //如果编码选择Gbk，统计输入的字符字节数，然后转换器输出固定字节数的字节数组
        //如果选择UTF,用默认方式转换即可
        byteLength=0;
        /* 获取输入的ssid和密码*/
        String ssid = ssidInput.getText().toString().trim();
        String password = passwordInput.getText().toString();

        // 清除已配置名单
        clearIgnoredSsids();

        // 绑定设备发现服务
        bindDiscoverService();

        /* 编码选择*/
        if(utfCheckBox.isChecked()){
            // With UTF-8 checked, String.getBytes uses the default charset. Otherwise countBytes
            // must run before encodeGbkHex, because encodeGbkHex allocates exactly byteLength
            // bytes.
            SmartConfig.ssidBytes=ssid.getBytes();
        }else{
            /*  获取输入的字符所占字节数（汉字占两个字节）
             *  依据获取的字节数，生成新的数组，然后将输入数据进行转码
             *  转换成16进制的字符串 */
            countBytes(ssid);
            SmartConfig.ssidBytes=encodeGbkHex(ssid);
        }


        // The SSID bytes, password and running flag are static fields on SmartConfig, all written
        // here before start() is called.
        SmartConfig.password = password;

        logHex(SmartConfig.ssidBytes);

        /* 停止配置(可能重复停止，不影响)*/
        SmartConfig.getInstance().stop();
        SmartConfig.running = true;

        /* 开始配置*/
        SmartConfig.getInstance().start();

        /*修改界面样式*/
        // 开始动画
        RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        // 隐藏开始文字
        findViewById(R.id.textViewStart).setVisibility(View.GONE);
        // 显示时间文字
        TextView  textViewTimer = findViewById(R.id.timer);
        textViewTimer.setVisibility(View.VISIBLE);

        textViewTimer.setText("");
        // 时间计数器
        elapsedSeconds = 0;
        timerHandler =new Handler();
        // The first timer task runs 10 seconds after start and gets the timer TextView, which was
        // just cleared and made visible.
        timerHandler.postDelayed(new ConfigTimerTask(this, textViewTimer), 10000);
    }

    final void stopConfig() {
        /*停止配置*/
        SmartConfig.getInstance().stop();
        SmartConfig.running = false;

        /*释放连接发现相关资源*/
        releaseResources();

        /* 停止计时器*/
        if (null != timerHandler) {
            // Removing all callbacks drops any pending timer task, so it cannot run after the
            // stop.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        // 停止动画
        RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.stopRippleAnimation();
        // 显示提示文字
        findViewById(R.id.textViewStart).setVisibility(View.VISIBLE);
        // 隐藏计时文字
        findViewById(R.id.timer).setVisibility(View.GONE);
    }

    public void logHex(byte[] array){
        for (byte b : array) {
            // Masking with 0xFF turns a signed byte into 0–255; e.g. -1 becomes 255 and is logged
            // as FF, and 5 is padded to 05.
            String toHex = Integer.toHexString(b & 0xFF);
            if (toHex.length() == 1) {
                toHex = "0" + toHex;
            }
            com.orhanobut.logger.Logger.d("hex.toUpperCase() = " + (toHex.toUpperCase()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen always stops configuration and releases discovery, even when startConfig
     * never ran.
     */
    @Override
    protected void onPause() {
        // 停止配置
        stopConfig();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* 字符串转换成16进制串

       byteLength 在countBytes 中实现
    */
    public byte[] encodeGbkHex(String ssid){
        // The output length comes from byteLength, so countBytes must have run on the same text.
        byte[] result = new byte[byteLength];
        byte[] byteHex = new byte[2];
        byte[] bytes = null;
        try {
            bytes = ssid.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int i, k, m, n;
        String hexStr0 = null;
        String hexStr = null;
        String str = "";

        int len = 0;

        // Each GBK byte is split into high and low hex digits, rejoined and parsed back; e.g. byte
        // -1 gives m = 255 and digits F and F, and parses back to -1, so result ends up holding
        // the GBK bytes unchanged.
        for(i = 0; i< bytes.length;i++){
            m = (bytes[i] >= 0) ? bytes[i]:0x100 + bytes[i];
            n = m / 0x10;
            hexStr0 = toHexChar(n);

            k = m % 0x10;

            hexStr = toHexChar(k);

            hexStr = hexStr0 + hexStr;

            try {
                /* 字符串 转化为字节数组*/
                byteHex = hexStringToBytes(hexStr,byteHex);
            } catch (Exception e) {
                e.printStackTrace();
            }

            result[len] = byteHex[0];

            str = str + hexStr;
            len++;
        }

        logHex(result);

        return result;
    }

    public  void countBytes(String ssidInput ){
        // Adds the number of bytes the input takes in GBK; e.g. "ab" adds
        // 2.
        try {
            byteLength += ssidInput.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private boolean isWifiConnected() {
        // 判断Wifi 是否开启
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Missing connection info counts as IP address 0.
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        // True only when Wi-Fi is enabled and the connection has a non-zero IP address.
        return !(!wifiManager.isWifiEnabled() || ipAddress == 0);
    }

    public void showSuccessDialog(String sn) {

        com.orhanobut.logger.Logger.d("UDP msg,sn=", sn);

        // The message is the serial, a space, then the localized success text.
        String message = String.format("%s %s", sn, getString(R.string.msg_configure_succeed));

        DialogInterface.OnClickListener listener = new ConfigSuccessDialogListener(this);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_tips))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    private void addIgnoredSsid(String ssid) {
        com.orhanobut.logger.Logger.i("add ignored:" + ssid);
        ignoredSsids.add(ssid);
    }

    private void clearIgnoredSsids() {
        ignoredSsids.clear();
    }

    private boolean isIgnoredSsid(String ssid) {
        if (ignoredSsids.contains(ssid)) {
            com.orhanobut.logger.Logger.i("rec ignored:" + ssid);
            com.orhanobut.logger.Logger.i("ignore list:" + ignoredSsids.toString());
            return true;
        }
        return false;
    }



    /*设备发现回调处理
     * 显示配置成功消息
     */
    final void onDeviceFound(String sn) {
        // Null or empty serials are dropped, and a serial already in the list is ignored, so each
        // serial produces one dialog per run.
        if (sn == null || sn.isEmpty()) {
            return;
        }

        if (isIgnoredSsid(sn)) {
            return;
        }

        addIgnoredSsid(sn);
        // 显示配置成功消息
        showSuccessDialog(sn);
    }

    /*绑定设备扫描服务*/
    private void bindDiscoverService() {
        // A new connection is created on each bind; releaseResources unbinds it and clears the
        // field, so a second release skips unbindService.
        serviceConnection = new DiscoverServiceConnection(this);
        Intent i = new Intent(this, LocalDiscoverService.class);
        bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /* 释放连接发现器广播接受器、连接相关的资源 */
    private void releaseResources() {

        if (null != discoverService) {
            // Only drops this reference; the bound service itself is released by unbindService
            // below.
            discoverService = null;
        }

        if (null != serviceConnection) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        LocalBroadcastManager.getInstance(MyApplication.getInstance()).unregisterReceiver(wifiReceiver);
    }
}
