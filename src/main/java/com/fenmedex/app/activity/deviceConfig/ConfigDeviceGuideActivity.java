/*
 * Walks the user through the guide steps for one device type and connection method, then starts
 * that method's configuration screen after the last step. Each step is its own instance of this
 * activity. The next button starts a new intent that carries the same method, device type and
 * Wi-Fi credentials, with guide_index raised by one. refreshGuide reads those extras back, picks
 * the guide for the method and shows that step's image, message and checkbox text. The next button
 * is enabled or disabled by the checkbox's change listener, and refreshGuide unchecks the box on
 * every load.
 */
package com.fenmedex.app.activity.deviceConfig;

import config.ConfigType;
import config.GuideStepInfo;
import config.ConnectionType;

import activity.ToolbarActivity;

import app.binding.ActivityConfigDeviceGuideBinding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.NearbyDeviceActivity;
import com.fenmedex.app.device.c1Camera.ActivityScanCodeConfigNet;

import java.util.Locale;

public class ConfigDeviceGuideActivity extends ToolbarActivity {

    public ActivityConfigDeviceGuideBinding binding;

    /**
     * Holds a ConnectionType code. refreshGuide overwrites it from the "networkMethod" extra,
     * where -1 means the device type's default method.
     */
    public int networkMethod = 0;
    public int configDeviceType;
    /**
     * This is the zero-based index of the step on screen. The same index selects the image, the
     * message and the checkbox text of the current guide.
     */
    public int guideIndex = 0;
    /**
     * This is the number of steps, taken from the length of the guide's image array. It keeps its
     * previous value, which is 0 on a new instance, when the guide has no images; with 0 steps the
     * next button goes straight to the final action.
     */
    public int stepCount;
    public String ssid;
    public String password;
    public String bssid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigDeviceGuideBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The listeners are attached before refreshGuide, so the uncheck that refreshGuide
        // performs goes through the checkbox listener that gates the next button.
        bindListeners();

        refreshGuide();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        refreshGuide();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The Bluetooth screen receives only the SSID and the password.
     */
    public final void startBluetoothConfig() {
        Intent intent = new Intent(this, ActivityBluetoothConfig.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    public final void startApConfigSearch() {
        Intent searchingDevice = new Intent(this, ActivityAPConfigSearchWiFi.class);
        searchingDevice.putExtra("ssid", ssid);
        searchingDevice.putExtra("password", password);
        startActivity(searchingDevice);
    }

    /**
     * Only the Smart path forwards the bssid extra along with the credentials.
     */
    public final void startSmartConfig() {
        Intent searchingDevice = new Intent();
        searchingDevice.setClass(this, ActivityAppSearchingDevice.class);
        searchingDevice.putExtra("ssid", ssid);
        searchingDevice.putExtra("password", password);
        searchingDevice.putExtra("bssid", bssid);
        startActivity(searchingDevice);
    }

    /**
     * Packs the credentials into one string for the scan screen. TYPE is 0 when the password is
     * empty and 1 otherwise. For example, SSID "Home" with password "abc" gives
     * "SSID=Home,PWD=abc,TYPE=1".
     */
    public final void startQrCodeConfig() {
        Intent intent = new Intent(this, ActivityScanCodeConfigNet.class);
        String config = String.format(
                Locale.getDefault(),
                "SSID=%s,PWD=%s,TYPE=%d",
                ssid,
                password,
                TextUtils.isEmpty(password) ? 0 : 1
        );
        intent.putExtra("code", config);
        startActivity(intent);
    }

    /**
     * Runs only after the last guide step. Wired is not listed because the click handler catches
     * it first; any other code starts nothing.
     */
    private void startConfigByMethod() {
        if (this.networkMethod == ConnectionType.Smart.getCode()) {
            startSmartConfig();
        } else if (this.networkMethod == ConnectionType.AP.getCode()) {
            startApConfigSearch();
        } else if (this.networkMethod == ConnectionType.QrCode.getCode()) {
            startQrCodeConfig();
        } else if (this.networkMethod == ConnectionType.Bluetooth.getCode()) {
            startBluetoothConfig();
        }
    }

    /**
     * Rebuilds the screen from the activity's intent extras. When the device type id is unknown it
     * returns after unchecking the box, so the title, image and text are left as they were.
     */
    private void refreshGuide() {

        var intent = getIntent();

        configDeviceType = intent.getIntExtra("configDeviceType", -1);
        networkMethod = intent.getIntExtra("networkMethod", -1);
        guideIndex = intent.getIntExtra("guide_index", 0);
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        bssid = intent.getStringExtra("bssid");

        binding.checkBox.setChecked(false);

        var type = ConfigType.fromId(configDeviceType);

        if (type == null) {
            return;
        }

        // 未指定配网方式时，使用配置类型默认的方式
        if (networkMethod == -1) {
            networkMethod = type.getConnectionType().getCode();
        }

        // The switch button is shown only for device types whose connection mode is SmartAndAp.
        binding.buttonChange.setVisibility(
                type.getConnectionMode() == ConnectionType.SmartAndAp ? View.VISIBLE : View.GONE
        );

        if (networkMethod == ConnectionType.Bluetooth.getCode()) {
            setTitle(R.string.text_bluetooth);

            GuideStepInfo guide = type.getBluetoothGuide();
            if (guide == null) {
                return;
            }

            var images = guide.getImages();
            if (images != null && images.length > 0) {
                stepCount = images.length;
                // guideIndex is used unchecked on the images array, and the same index is used for
                // messages and checkTexts. Each array therefore needs more than guideIndex
                // entries.
                binding.imageAnim.setImageResource(images[guideIndex]);
            }

            var messages = guide.getMessages();
            if (messages != null && messages.length > 0) {
                binding.textMessage.setText(messages[guideIndex]);
            }

            var checkTexts = guide.getCheckTexts();
            if (checkTexts != null && checkTexts.length > 0) {
                binding.checkBox.setText(checkTexts[guideIndex]);
            }

            // With 3 images, index 0 or 1 shows the next-step label because it is below 2, and
            // index 2 shows the ready label. If images is null, the ready label is always shown.
            binding.buttonNext.setText(images != null && guideIndex < images.length - 1 ? "下一步" : "准备完毕");

        } else if (networkMethod == ConnectionType.AP.getCode()) {
            setTitle(R.string.title_ap_config);

            GuideStepInfo guide = type.getApGuide();

            if (guide == null) {
                return;
            }

            var images = guide.getImages();
            if (images != null && images.length > 0) {
                stepCount = images.length;
                binding.imageAnim.setImageResource(images[guideIndex]);
            }

            var messages = guide.getMessages();
            if (messages != null && messages.length > 0) {
                binding.textMessage.setText(messages[guideIndex]);
            }

            var checkTexts = guide.getCheckTexts();
            if (checkTexts != null && checkTexts.length > 0) {
                binding.checkBox.setText(checkTexts[guideIndex]);
            }

            binding.buttonNext.setText(images != null && guideIndex < images.length - 1 ? "下一步" : "准备完毕");
        } else if (networkMethod == ConnectionType.QrCode.getCode()) {
            setTitle(R.string.title_scan_config);

            GuideStepInfo guide = type.getQrCodeGuide();

            if (guide == null) {
                return;
            }

            var images = guide.getImages();
            if (images != null && images.length > 0) {
                stepCount = images.length;
                binding.imageAnim.setImageResource(images[guideIndex]);
            }

            var messages = guide.getMessages();
            if (messages != null && messages.length > 0) {
                binding.textMessage.setText(messages[guideIndex]);
            }

            var checkTexts = guide.getCheckTexts();
            if (checkTexts != null && checkTexts.length > 0) {
                binding.checkBox.setText(checkTexts[guideIndex]);
            }

            binding.buttonNext.setText(images != null && guideIndex < images.length - 1 ? "下一步" : "准备完毕");
        } else if (networkMethod == ConnectionType.Wired.getCode()) {
            setTitle("有线配网");

            GuideStepInfo guide = type.getWiredGuide();

            if (guide == null) {
                return;
            }

            var images = guide.getImages();
            if (images != null && images.length > 0) {
                stepCount = images.length;
                binding.imageAnim.setImageResource(images[guideIndex]);
            }

            var messages = guide.getMessages();
            if (messages != null && messages.length > 0) {
                binding.textMessage.setText(messages[guideIndex]);
            }

            var checkTexts = guide.getCheckTexts();
            if (checkTexts != null && checkTexts.length > 0) {
                binding.checkBox.setText(checkTexts[guideIndex]);
            }

            binding.buttonNext.setText(images != null && guideIndex < images.length - 1 ? "下一步" : "准备完毕");
        } else {
            setTitle(R.string.title_smart_config);

            GuideStepInfo guide = type.getSmartGuide();

            if (guide == null) {
                return;
            }

            var images = guide.getImages();
            if (images != null && images.length > 0) {
                stepCount = images.length;
                binding.imageAnim.setImageResource(images[guideIndex]);
            }

            var messages = guide.getMessages();
            if (messages != null && messages.length > 0) {
                binding.textMessage.setText(messages[guideIndex]);
            }

            var checkTexts = guide.getCheckTexts();
            if (checkTexts != null && checkTexts.length > 0) {
                binding.checkBox.setText(checkTexts[guideIndex]);
            }

            binding.buttonNext.setText(images != null && guideIndex < images.length - 1 ? "下一步" : "准备完毕");
        }

        // The image resource may be a frame animation. It is started explicitly because
        // setImageResource alone does not run it.
        Drawable anim = binding.imageAnim.getDrawable();
        if (anim instanceof AnimationDrawable) {
            ((AnimationDrawable) anim).start();
        }
    }

    private void bindListeners() {
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> binding.buttonNext.setEnabled(isChecked));

        binding.buttonNext.setOnClickListener(v -> {
            // For example, with stepCount 3 and guideIndex 1 another step is opened with index 2.
            // At index 2 the condition fails and the final action runs.
            if (guideIndex < stepCount - 1) {
                int nextIndex = guideIndex + 1;

                // A new activity is opened for each step, so Back returns to the previous step.
                // The credentials are copied forward so the last step still has them.
                Intent intent = new Intent();
                intent.setClass(getActivity2(), ConfigDeviceGuideActivity.class);
                intent.putExtra("networkMethod", networkMethod);
                intent.putExtra("configDeviceType", configDeviceType);
                intent.putExtra("guide_index", nextIndex);
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", password);
                intent.putExtra("bssid", bssid);
                startActivity(intent);
                return;
            }
            // 如果是有线配网，直接跳转到附近设备页面
            if (networkMethod == ConnectionType.Wired.getCode()) {
                startActivity(new Intent(getActivity2(), NearbyDeviceActivity.class));
                return;
            }

            // 按配网方式开始配网
            startConfigByMethod();
        });

        // Switches only between AP and Smart: AP becomes Smart, and any other method becomes AP.
        // guide_index is not passed, so the new guide starts at step 0.
        binding.buttonChange.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ConfigDeviceGuideActivity.class);
            intent.putExtra("configDeviceType", configDeviceType);
            if (networkMethod == ConnectionType.AP.getCode()) {
                intent.putExtra("networkMethod", ConnectionType.Smart.getCode());
            } else {
                intent.putExtra("networkMethod", ConnectionType.AP.getCode());
            }
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", password);
            intent.putExtra("bssid", bssid);
            startActivity(intent);
        });
    }
}
