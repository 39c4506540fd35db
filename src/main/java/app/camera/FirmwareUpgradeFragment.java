/*
 * Checks a camera's installed firmware against the newest release and lets the user start an
 * upgrade. onCreateView inflates the binding; onViewCreated then wires the buttons and reads the
 * device from the arguments, which starts the logo pulse and checkForUpdate. That check connects
 * to the camera and, in parallel, reads its firmware number and fetches release info over HTTP. It
 * then shows either the up-to-date panel or the update-available panel, and stores latestVersion,
 * which the upgrade button label and the result intent reuse. startUpgrade reconnects and asks the
 * camera to upgrade, keeping the upgrading panel up until that stream ends.
 */
package app.camera;

import activity.HudFragment;

import app.binding.DeviceUpgradeBinding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.pritarel.Camera;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

import java.util.Locale;

import util.HttpClientHolder;

import ui.ToastUtils2;

public class FirmwareUpgradeFragment extends HudFragment {

    /**
     * Empty until a check completes; finishWithResult returns it as is, so an earlier finish
     * reports an empty string.
     */
    public String latestVersion = "";
    public DeviceUpgradeBinding binding;
    public Device device;
    public ObjectAnimator firstPulseAnimator;
    public ObjectAnimator secondPulseAnimator;

    private void bindListeners() {
        this.binding.buttonUpgrade.setOnClickListener(view -> FirmwareUpgradeFragment.this.onUpdateClicked(view));
        this.binding.buttonUpdateSuccess.setOnClickListener(view -> finishWithResult(view));
    }

    private Maybe<JsonNode> requestLatestVersion(Camera camera) {
        // Locale.ROOT keeps the device type in ASCII digits. checkForUpdate reads the "version"
        // field from the JSON reply.
        String url = String.format(Locale.ROOT, "http://www.khjtecapp.com/smart-camera-ucenter/checkDevVer?deviceType=%d", camera.getDevcieType());
        return HttpClientHolder.instance.request(url, null, null);
    }

    private Maybe<Integer> queryDeviceInfo(final Camera camera) {
        // Emits only the CabQualityL argument of the callback, which checkForUpdate treats as the
        // installed firmware number; every other value passed to the callback is dropped.
        return Maybe.create(emitter -> camera.queryDeviceInfo((type, systemVersion, LedSwitch, ViewQuality, CabQualityH, CabQualityL, channel_num, bright, night_shot) -> emitter.onSuccess(CabQualityL)));
    }

    private void initFromArguments() {
        final Bundle args = getArguments();
        // Without arguments there is no device, so neither the animation nor the check starts.
        if (args == null) {
            return;
        }

        this.device = (Device) args.getParcelable("device");

        // Fades the logo from full to 20% opacity and back every two seconds, repeating until
        // end() is called. The text animator below is built the same way but starts only in
        // showUpgrading.
        this.firstPulseAnimator = ObjectAnimator.ofFloat(this.binding.imageLogo, "alpha",
                1.0f, 0.2f, 1.0f)
                .setDuration(2000);
        this.firstPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.firstPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.firstPulseAnimator.setInterpolator(new LinearInterpolator());

        this.secondPulseAnimator = ObjectAnimator.ofFloat(this.binding.textUpgrade, "alpha",
                1.0f, 0.2f, 1.0f)
                .setDuration(2000);
        this.secondPulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.secondPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.secondPulseAnimator.setInterpolator(new LinearInterpolator());

        this.firstPulseAnimator.start();
        checkForUpdate();
    }

    /**
     * Reads latestVersion for both the new-version text and the button label, so that field must
     * be set before this runs, as checkForUpdate does.
     */
    private void showUpdateAvailable(final String fromVer, final String updateLog) {
        binding.layoutVersion.setVisibility(View.VISIBLE);
        binding.layoutUpgrading.setVisibility(View.GONE);

        binding.textNoNewVersion.setVisibility(View.GONE);

        binding.textVersionNew.setVisibility(View.VISIBLE);
        binding.textUpdateLog.setVisibility(View.VISIBLE);
        binding.buttonUpgrade.setVisibility(View.VISIBLE);

        binding.textVersion.setText(String.format(getString(R.string.text_current_version), fromVer));
        binding.textVersionNew.setText(String.format(getString(R.string.text_latest_version), latestVersion));

        // An empty log still leaves the update log view visible, with whatever text it already
        // had.
        if (!TextUtils.isEmpty(updateLog)) {
            binding.textUpdateLog.setText(String.format("%s\n%s", getString(R.string.text_update_log), updateLog));
        }

        binding.buttonUpgrade.setText(String.format(getString(R.string.text_update_to_the_latest_version), latestVersion));
    }

    private void showUpToDate(final String version) {
        binding.layoutVersion.setVisibility(View.VISIBLE);
        binding.layoutUpgrading.setVisibility(View.GONE);

        binding.textNoNewVersion.setVisibility(View.VISIBLE);

        binding.textVersionNew.setVisibility(View.GONE);
        binding.textUpdateLog.setVisibility(View.GONE);

        binding.textVersion.setText(String.format(getString(R.string.text_current_version), version));

    }

    /**
     * Hands latestVersion back to the launching activity under "version" with RESULT_OK, then
     * closes that activity.
     */
    private void finishWithResult(View v) {
        Intent intent = new Intent();
        intent.putExtra("version", this.latestVersion);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    private void onUpdateClicked(View v) {
        startUpgrade();
    }

    /**
     * The upgrade button is disabled so it cannot be pressed again mid-upgrade; startUpgrade's
     * doFinally enables it again.
     */
    private void showUpgrading() {
        binding.layoutCheckUpdate.setVisibility(View.GONE);
        binding.layoutVersion.setVisibility(View.GONE);
        binding.layoutUpgrading.setVisibility(View.VISIBLE);
        secondPulseAnimator.start();
        this.firstPulseAnimator.start();
        binding.buttonUpgrade.setVisibility(View.VISIBLE);
        binding.buttonUpgrade.setEnabled(false);
        binding.buttonUpgrade.setText(getString(R.string.text_updating_upgrade));
    }

    //    check for newer version
    public final void checkForUpdate() {
        // A fresh Camera is created for each check and is disconnected and released in doFinally.
        Camera camera = new Camera(device.id);
        // The connect callback emits the camera once it reports online with an accepted code, or
        // fails with the offline message. Any error, that message included, ends as a toast.
        Maybe.create((MaybeOnSubscribe<Camera>) emitter -> camera.connect("admin", FirmwareUpgradeFragment.this.device.password, 0, new CheckConnectCallback(FirmwareUpgradeFragment.this, emitter)))
                .flatMap(dev -> Maybe.zip(queryDeviceInfo(dev), requestLatestVersion(dev), (version, response) -> {
                    ((ObjectNode) response).put("f_w", version);
                    // zip waits for both the firmware number and the release info, then stores the
                    // number in the JSON object under "f_w"; the cast requires the reply to be an
                    // object node.
                    return ((ObjectNode) response);
                }))
                .doFinally(() -> {
                    // Runs after success, error or disposal, so every outcome closes the
                    // connection.
                    camera.disconnect();
                    camera.unRegisterListener();
                    camera.release();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(lifecycle())
                .subscribe(response -> {
                    // A reply without the firmware number changes nothing on screen.
                    if (!response.has("f_w")) {
                        return;
                    }

                    int f_w = response.path("f_w").asInt();
                    String v = response.path("version").asText();
                    int latest = f_w;
                    // The newest release number is the last dot-separated part of "version". For
                    // f_w 12 and "1.0.15", latest is 15, so V12 and V15 are shown and an update is
                    // offered. An empty, "null" or non-numeric last part keeps latest equal to
                    // f_w, which reads as up to date.
                    if (!TextUtils.isEmpty(v) && !"null".equals(v)) {
                        String[] spls = v.split("\\.");
                        if (spls.length > 0) {
                            try {
                                latest = Integer.parseInt(spls[spls.length - 1]);
                            } catch (NumberFormatException e) {
                                latest = f_w;
                            }
                        }
                    }

                    final String fromVer = String.format(Locale.getDefault(), "V%d", f_w);

                    latestVersion = String.format(Locale.getDefault(), "V%d", latest);
                    // end() stops the pulse at its final value, full opacity.
                    firstPulseAnimator.end();
                    binding.layoutCheckUpdate.setVisibility(View.GONE);
                    // An installed number equal to or above the latest counts as current.
                    if (f_w >= latest) {
                        showUpToDate(fromVer);
                        return;
                    }

                    String updateLog = "";

                    showUpdateAvailable(fromVer, updateLog);
                }, throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
    }

    public final void startUpgrade() {
        // This Camera is the one notifyUpgrade is called on and the one released at the end.
        Camera camera = new Camera(this.device.id);
        // doOnSubscribe shows the upgrading panel as soon as the subscription starts, before the
        // connection is made. The success value from notifyUpgrade is not used.
        Maybe.create((MaybeOnSubscribe<Camera>) emitter -> {
            String password = FirmwareUpgradeFragment.this.device.password;
            camera.connect("admin", password, 0, new UpgradeConnectCallback(FirmwareUpgradeFragment.this, emitter));
        })
                .flatMap((camera1) -> Maybe.create(emitter -> camera.notifyUpgrade(new SuccessForwarder(emitter))))
                .doOnSubscribe(disposable -> showUpgrading())
                .doFinally(() -> {
                    // Runs when the upgrade request completes, fails or is disposed. It stops both
                    // pulses and restores the upgrade button with latestVersion in its label.
                    FirmwareUpgradeFragment.this.firstPulseAnimator.end();
                    FirmwareUpgradeFragment.this.secondPulseAnimator.end();
                    binding.buttonUpgrade.setEnabled(true);
                    binding.buttonUpgrade.setText(String.format(getString(R.string.text_update_to_the_latest_version), latestVersion));
                    camera.release();
                })
                .to(lifecycle())
                .subscribe(response -> {
                }, throwable -> ToastUtils2.show(getActivity(), throwable.getLocalizedMessage()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, because every later step uses it.
        this.binding = DeviceUpgradeBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set first, then the arguments are read; reading them starts the check.
        bindListeners();
        initFromArguments();
    }
}
