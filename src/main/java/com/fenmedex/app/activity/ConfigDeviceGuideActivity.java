/*
 * Shows a step-by-step setup guide for one device type and setup method, both taken from the
 * launching Intent. onCreate inflates the layout, checks that every required child view exists,
 * builds the binding, wires the checkbox and two buttons to callback objects, and then calls
 * updateGuide. updateGuide re-reads the Intent extras and fills in the image, message and checkbox
 * text for the current step from the ConfigDeviceType arrays of the chosen method. onNewIntent
 * swaps in the new Intent before calling updateGuide again, so a relaunch with another guide_index
 * moves the same screen to that step. The public fields hold what updateGuide derives, for code
 * that is handed this activity.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.ConfigDeviceGuideCheckListener;
import callbacks.ConfigDeviceGuideClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import app.binding.ActivityConfigDeviceGuideBinding;
import com.fenmedex.app.adapter.ConfigDeviceType;
import com.fenmedex.app.adapter.NetworkMethod;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import ui.ActivityStyler;
import views.ViewFinder;

public class ConfigDeviceGuideActivity extends BaseActivity {

    /**
     * Passed to ActivityStyler.apply, and is also the value networkMethod has until updateGuide
     * overwrites it.
     */
    public static final int DEFAULT_VALUE = 0;

    public ActivityConfigDeviceGuideBinding binding;
    public int networkMethod = DEFAULT_VALUE;
    /**
     * Zero-based step of the guide; it indexes the image, message and checkbox-text arrays of the
     * chosen method.
     */
    public int guideIndex = 0;
    public int deviceType;
    /**
     * Number of images for the current method. It is only updated when that array is non-empty, so
     * otherwise it keeps the value from an earlier call (0 at first).
     */
    public int guideCount;
    public String ssid;
    public String password;
    public String bssid;

    @Override
    public void initToolbar() {
        // Passes no toolbar, whereas the selection activities hand over binding.toolbar.
        ActivityStyler.apply(this, DEFAULT_VALUE, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root only becomes visible once setContentView is given
        // the binding root.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_config_device_guide, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.button_change;
        // Each lookup first stores its id in missingId, so the chain stops at the first absent
        // view and the exception below names that one. For example, a layout without button_next
        // reports button_next even if later views are also missing.
        ImageButton buttonChange = (ImageButton) ViewFinder.findChildViewById(contentView, R.id.button_change);
        if (buttonChange != null) {
            missingId = R.id.button_next;
            Button buttonNext = (Button) ViewFinder.findChildViewById(contentView, R.id.button_next);
            if (buttonNext != null) {
                missingId = R.id.check_box;
                CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(contentView, R.id.check_box);
                if (checkBox != null) {
                    missingId = R.id.image_anim;
                    ImageView imageAnim = (ImageView) ViewFinder.findChildViewById(contentView, R.id.image_anim);
                    if (imageAnim != null) {
                        missingId = R.id.layout_button;
                        LinearLayout layoutButton = (LinearLayout) ViewFinder.findChildViewById(contentView, R.id.layout_button);
                        if (layoutButton != null) {
                            missingId = R.id.text_message;
                            TextView textMessage = (TextView) ViewFinder.findChildViewById(contentView, R.id.text_message);
                            if (textMessage != null) {
                                missingId = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(contentView, R.id.toolbar);
                                if (toolbar != null) {
                                    // The binding is built only when all seven views were found;
                                    // the cast assumes the layout root is a LinearLayout.
                                    binding = new ActivityConfigDeviceGuideBinding((LinearLayout) contentView, buttonChange, buttonNext, checkBox,
                                            imageAnim, layoutButton, textMessage, toolbar);
                                    setContentView(binding.getRoot());

                                    binding.checkBox.setOnCheckedChangeListener(new ConfigDeviceGuideCheckListener(this));

                                    // Both buttons share one listener class and are told apart
                                    // only by the int passed: 0 here, 1 for buttonChange.
                                    binding.buttonNext.setOnClickListener(new ConfigDeviceGuideClickListener(this, 0));

                                    binding.buttonChange.setOnClickListener(new ConfigDeviceGuideClickListener(this, 1));

                                    // Must come after binding is assigned, because updateGuide
                                    // writes into the bound views.
                                    updateGuide();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form for the message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before updateGuide, which reads getIntent(); without it the old
        // extras would be shown again.
        setIntent(intent);
        updateGuide();
    }

    public final void updateGuide() {
        Intent intent = getIntent();

        // -1 marks a device type or method that was not passed, and guide_index defaults to the
        // first step; the string extras are null when absent.
        deviceType = intent.getIntExtra("configDeviceType", -1);
        networkMethod = intent.getIntExtra("networkMethod", -1);
        guideIndex = intent.getIntExtra("guide_index", 0);
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        bssid = intent.getStringExtra("bssid");

        // Every refresh starts with the checkbox cleared, so each step has to be confirmed again.
        binding.checkBox.setChecked(false);

        final ConfigDeviceType config = ConfigDeviceType.fromValue(deviceType);
        // For an unknown type the method returns here, leaving title, image and texts as they were
        // and starting no animation.
        if (config == null) {
            return;
        }

        // No method was passed in, fall back to the device type's default
        if (networkMethod == -1) {
            // An explicit method in the extras is kept as is; only a missing one falls back to the
            // type's default.
            networkMethod = config.getDefaultNetworkMethod().value;
        }

        // The change button is shown only when the type supports both smart and AP setup.
        binding.buttonChange.setVisibility(
                config.getSupportedNetworkMethod() == NetworkMethod.SmartAndAp ? View.VISIBLE : View.GONE);

        // All four branches do the same work with their own method's arrays: set the title, then
        // the image (which also sets guideCount), message and checkbox text at guideIndex,
        // skipping any array that is null or empty. Any method value other than AP, QrCode and
        // Wired falls to the smart branch.
        if (networkMethod == NetworkMethod.AP.value) {
            setTitle(R.string.title_ap_config);

            Integer[] icons = config.getApImages();
            if (icons != null && icons.length > 0) {
                guideCount = icons.length;
                // guideIndex must be below the length of each non-empty array it indexes.
                binding.imageAnim.setImageResource(icons[guideIndex]);
            }

            String[] guideTexts = config.getApMessages();
            if (guideTexts != null && guideTexts.length > 0) {
                binding.textMessage.setText(guideTexts[guideIndex]);
            }

            String[] checkBoxTexts = config.getApCheckTexts();
            if (checkBoxTexts != null && checkBoxTexts.length > 0) {
                binding.checkBox.setText(checkBoxTexts[guideIndex]);
            }
            // Label example: with 3 images, guideIndex 0 or 1 gets the second string and
            // guideIndex 2 (the last step) gets the first. Null images also get the first, and so
            // does an empty array, since 0 >= -1.
            binding.buttonNext.setText((icons == null || guideIndex >= icons.length - 1) ? "准备完毕" : "下一步");

        } else if (networkMethod == NetworkMethod.QrCode.value) {
            setTitle(R.string.title_scan_config);

            Integer[] icons = config.getQrCodeImages();
            if (icons != null && icons.length > 0) {
                guideCount = icons.length;
                binding.imageAnim.setImageResource(icons[guideIndex]);
            }

            String[] guideTexts = config.getQrCodeMessages();
            if (guideTexts != null && guideTexts.length > 0) {
                binding.textMessage.setText(guideTexts[guideIndex]);
            }

            String[] checkBoxTexts = config.getQrCodeCheckTexts();
            if (checkBoxTexts != null && checkBoxTexts.length > 0) {
                binding.checkBox.setText(checkBoxTexts[guideIndex]);
            }

            binding.buttonNext.setText((icons == null || guideIndex >= icons.length - 1) ? "准备完毕" : "下一步");
        } else if (networkMethod == NetworkMethod.Wired.value) {
            // The title here is a literal string rather than a string resource as in the other
            // branches.
            setTitle("有线配网");

            Integer[] icons = config.getWiredImages();
            if (icons != null && icons.length > 0) {
                guideCount = icons.length;
                binding.imageAnim.setImageResource(icons[guideIndex]);
            }

            String[] guideTexts = config.getWiredMessages();
            if (guideTexts != null && guideTexts.length > 0) {
                binding.textMessage.setText(guideTexts[guideIndex]);
            }

            String[] checkBoxTexts = config.getWiredCheckTexts();
            if (checkBoxTexts != null && checkBoxTexts.length > 0) {
                binding.checkBox.setText(checkBoxTexts[guideIndex]);
            }

            binding.buttonNext.setText((icons == null || guideIndex >= icons.length - 1) ? "准备完毕" : "下一步");

        } else {
            // Reached for the smart method and for any value the branches above do not match.
            setTitle(R.string.title_smart_config);

            Integer[] icons = config.getSmartImages();
            if (icons != null && icons.length > 0) {
                guideCount = icons.length;
                binding.imageAnim.setImageResource(icons[guideIndex]);
            }

            String[] guideTexts = config.getSmartMessages();
            if (guideTexts != null && guideTexts.length > 0) {
                binding.textMessage.setText(guideTexts[guideIndex]);
            }

            String[] checkBoxTexts = config.getSmartCheckTexts();
            if (checkBoxTexts != null && checkBoxTexts.length > 0) {
                binding.checkBox.setText(checkBoxTexts[guideIndex]);
            }

            binding.buttonNext.setText((icons == null || guideIndex >= icons.length - 1) ? "准备完毕" : "下一步");

        }

        // Runs after the step image is set; only an AnimationDrawable is started, and a still
        // image is left as is.
        Drawable drawable = binding.imageAnim.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
