/*
 * Checks a camera's firmware against the newest version a web service reports, shows whether an
 * upgrade is available, and can tell the camera to upgrade. onViewCreated binds the buttons and
 * then calls initArgsAndAnimators, which reads the Device argument, builds two pulsing animators
 * and starts checkVersion. checkVersion and startUpgrade each open their own Camera connection and
 * wrap its connect callback in a Maybe, through ConnectForInfoCallback or
 * ConnectForUpgradeCallback. latestVersion is written by checkVersion, used in the upgrade button
 * text, and handed back to the host activity by the back button.
 */
package com.fenmedex.app.device.c1Camera;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDeviceUpgradeBinding;
import com.pritarel.Camera;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Locale;

import network.HttpApi;

import ui.ToastUtils2;

public class CameraUpgradeFragment extends BaseFragment {

    /**
     * Read from the "device" argument; its address and password are used for every connection, so
     * it must be set before checkVersion or startUpgrade runs.
     */
    public Device device;

    public FragmentDeviceUpgradeBinding binding;

    /**
     * loadingAnimator pulses the checking image and updatingAnimator the updating image; each runs
     * until end() is called.
     */
    public ObjectAnimator loadingAnimator;
    public ObjectAnimator updatingAnimator;

    /**
     * Becomes "V" plus a number once checkVersion succeeds; until then it is empty, and the back
     * button returns it empty.
     */
    public String latestVersion = "";

    private void bindListeners() {
        binding.buttonUpgrade.setOnClickListener(this::onUpgradeClick);
        binding.buttonBack.setOnClickListener(this::returnVersionResult);
    }

    /**
     * Formats the device type with Locale.ROOT so the number is written in ASCII digits whatever
     * the phone's locale; the Maybe carries the server's JSON answer.
     */
    private Maybe<JsonNode> fetchLatestVersion(Camera camera) {
        String url = String.format(
                Locale.ROOT,
                "http://www.khjtecapp.com/smart-camera-ucenter/checkDevVer?deviceType=%d",
                camera.getDevcieType()
        );
        return HttpApi.client.get(url, null, null);
    }

    /**
     * Succeeds with only the sysver value and ignores the other fields the camera reports; it
     * emits only when the camera calls back.
     */
    private Maybe<Integer> queryFirmwareVersion(Camera camera) {
        return Maybe.create(emitter -> {
            camera.queryDeviceInfo((t2, t4, t5, ts, alerr, sysver, adver, paltype, soctype) -> emitter.onSuccess(sysver));
        });
    }

    private void initArgsAndAnimators() {
        Bundle args = getArguments();
        // Without arguments nothing is set up: device stays null, no animator exists and no check
        // starts.
        if (args == null) return;
        device = args.getParcelable("device");

        // Alpha goes 1 → 0.2 → 1 over 2000 ms and repeats without end, until checkVersion's
        // success path or startUpgrade's doFinally ends it.
        loadingAnimator = ObjectAnimator.ofFloat(binding.imageChecking, "alpha", 1f, 0.2f, 1f)
                .setDuration(2000);
        loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        loadingAnimator.setRepeatCount(Animation.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());

        updatingAnimator = ObjectAnimator.ofFloat(binding.imageUpdating, "alpha", 1f, 0.2f, 1f)
                .setDuration(2000);
        updatingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        updatingAnimator.setRepeatCount(Animation.INFINITE);
        updatingAnimator.setInterpolator(new LinearInterpolator());

        loadingAnimator.start();
        checkVersion();
    }

    private void showUpgradeAvailable(String currentVersion, String updateLog) {
        binding.layoutVersion.setVisibility(View.VISIBLE);
        binding.layoutUpdating.setVisibility(View.GONE);
        binding.textAlreadyLatest.setVisibility(View.GONE);

        binding.textLatestVersion.setVisibility(View.VISIBLE);
        binding.textUpdateLog.setVisibility(View.VISIBLE);
        binding.buttonUpgrade.setVisibility(View.VISIBLE);

        binding.textCurrentVersion.setText(String.format(getString(R.string.text_current_version), currentVersion));
        binding.textLatestVersion.setText(String.format(getString(R.string.text_latest_version), latestVersion));

        // checkVersion passes an empty log, so in that flow the log view is shown but keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(updateLog)) {
            binding.textUpdateLog.setText(String.format("%s\n%s", getString(R.string.text_update_log), updateLog));
        }

        binding.buttonUpgrade.setText(
                String.format(
                        getString(R.string.text_update_to_the_latest_version),
                        latestVersion
                )
        );
    }

    private void showLatestVersion(String currentVersion) {
        binding.layoutVersion.setVisibility(View.VISIBLE);
        binding.layoutUpdating.setVisibility(View.GONE);
        binding.textAlreadyLatest.setVisibility(View.VISIBLE);

        // The upgrade button's visibility is left as it was.
        binding.textLatestVersion.setVisibility(View.GONE);
        binding.textUpdateLog.setVisibility(View.GONE);
        binding.textCurrentVersion.setText(String.format(getString(R.string.text_current_version), currentVersion));
    }

    private void returnVersionResult(View v) {
        Intent intent = new Intent();
        intent.putExtra("version", latestVersion);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    private void onUpgradeClick(View v) {
        startUpgrade();
    }

    private void showUpgrading() {
        binding.layoutChecking.setVisibility(View.GONE);
        binding.layoutVersion.setVisibility(View.GONE);
        binding.layoutUpdating.setVisibility(View.VISIBLE);
        updatingAnimator.start();
        loadingAnimator.start();
        binding.buttonUpgrade.setVisibility(View.VISIBLE);
        // Disabled so a second tap cannot start another upgrade; startUpgrade's doFinally enables
        // it again.
        binding.buttonUpgrade.setEnabled(false);
        binding.buttonUpgrade.setText(getString(R.string.text_updating_upgrade));
    }

    public final void checkVersion() {
        // A fresh Camera for each check; doFinally disconnects and releases it whether the chain
        // succeeds, fails or is disposed.
        Camera camera = new Camera(device.address);
        // Succeeds with the connected camera when the callback reports Online with an accepted
        // code, and otherwise fails with the offline message that the error handler shows as a
        // toast. The zip then needs both the device query and the server JSON, and its cast
        // requires the server answer to be a JSON object.
        Maybe.<Camera>create(emitter -> {
            String pwd = device.password;
            camera.connect("admin", pwd, 0, new ConnectForInfoCallback(this, emitter));
        })
                // attach the firmware version reported by the device to the server's answer
                .flatMap(cam -> Maybe.zip(
                        queryFirmwareVersion(cam),
                        fetchLatestVersion(cam),
                        (extra, post) -> ((ObjectNode) post).put("f_w", extra)
                ))
                .doFinally(() -> {
                    camera.disconnect();
                    camera.unRegisterListener();
                    camera.release();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(scopeProvider())
                .subscribe(result -> {
                    if (result.has("f_w")) {
                        int firmwareVersion = result.path("f_w").asInt();
                        // Jackson's asText gives "" for a missing field and "null" for a JSON
                        // null, which is why both count as having no server version.
                        String version = result.path("version").asText();

                        int latest;
                        if (TextUtils.isEmpty(version) || "null".equals(version)) {
                            // With no server version, latest equals the installed firmware, so the
                            // device is reported as up to date.
                            latest = firmwareVersion;
                        } else {
                            // Only the last dot-separated segment is compared, so "1.2.37" gives
                            // 37. A non-numeric last segment shows a toast and leaves the
                            // checking layout visible.
                            String[] lv = version.split("\\.");
                            try {
                                latest = Integer.parseInt(lv[lv.length - 1]);
                            } catch (NumberFormatException e) {
                                ToastUtils2.showToast(getActivity(), e.getLocalizedMessage());
                                return;
                            }
                        }
                        // For example, firmwareVersion = 37 gives "V37".
                        String currentVersion = String.format(Locale.getDefault(), "V%d", firmwareVersion);
                        this.latestVersion = String.format(Locale.getDefault(), "V%d", latest);

                        loadingAnimator.end();

                        binding.layoutChecking.setVisibility(View.GONE);

                        // For example, firmware 37 against "1.2.40" gives 37 < 40 and offers an
                        // upgrade to V40, while "1.2.37" or "1.2.36" reports it as already the
                        // latest.
                        if (firmwareVersion >= latest) {
                            // 无更新
                            showLatestVersion(currentVersion);
                        } else {
                            // 有更新
                            showUpgradeAvailable(currentVersion, "");
                        }
                    }
                }, throwable -> ToastUtils2.showToast(getActivity(), throwable.getLocalizedMessage()));
    }

    public final void startUpgrade() {
        Camera camera = new Camera(device.address);
        // A connection separate from checkVersion's. doOnSubscribe switches to the updating layout
        // as soon as the chain is subscribed, before the connection succeeds.
        Maybe.<Camera>create(emitter -> {
            String pwd = device.password;
            camera.connect("admin", pwd, 0, new ConnectForUpgradeCallback(this, emitter));
        })
                .flatMap(cam -> Maybe.<Integer>create(emitter -> {
                    // Asks the camera to upgrade and succeeds with the Integer its callback
                    // delivers; the subscriber ignores that value.
                    camera.notifyUpgrade(emitter::onSuccess);
                }))
                .doOnSubscribe(d -> showUpgrading())
                .doFinally(() -> {
                    // Whatever the outcome, this stops both animations and restores the button
                    // that showUpgrading disabled, using the latestVersion text.
                    loadingAnimator.end();
                    updatingAnimator.end();
                    binding.buttonUpgrade.setEnabled(true);
                    binding.buttonUpgrade.setText(
                            String.format(
                                    getString(R.string.text_update_to_the_latest_version),
                                    latestVersion
                            ));
                    camera.release();
                })
                .to(scopeProvider())
                .subscribe(
                        v -> {
                        },
                        throwable -> ToastUtils2.showToast(getActivity(), throwable.getLocalizedMessage()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentDeviceUpgradeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners go first. initArgsAndAnimators needs the binding from onCreateView, and it
        // starts the version check at once.
        bindListeners();
        initArgsAndAnimators();
    }
}
