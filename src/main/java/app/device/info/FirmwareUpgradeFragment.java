/*
 * Drives a device firmware check and upgrade screen. On view creation initView reads the device,
 * builds two pulsing animators and runs checkUpgradeStatus, whose reply selects the up-to-date
 * view, the upgrade offer, or immediate polling. startUpgradePolling, reached from that reply or
 * the upgrade button, calls the upgrade API every ten seconds until the device reports status 0,
 * reports code 3 or 4, or five minutes pass. targetVersion is shared state: set from the check
 * reply, shown in the upgrade texts and returned to the calling activity by onConfirmClick.
 */
package app.device.info;

import app.api.DeviceApi;

import activity.HudFragment;

import app.log.Logger2;

import app.binding.DeviceUpgradeBinding;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.exception.UnclassifiedException;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.RequestTimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ui.ToastUtils2;

public class FirmwareUpgradeFragment extends HudFragment {

    public Device device;
    /**
     * Empty until the check reply reports status 1 or 2; used in button labels, the success text
     * and the activity result.
     */
    public String targetVersion = "";
    /**
     * Pulses the device logo; started in both the checking and upgrading phases and ended when
     * each finishes.
     */
    public ObjectAnimator deviceIconAnimator;
    public ObjectAnimator statusIconAnimator;
    public DeviceUpgradeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DeviceUpgradeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListeners();
        initView();
    }

    private void initView() {
        Bundle variable = getArguments();
        // Without arguments nothing is initialized and no check runs.
        if (variable == null)
            return;
        device = variable.getParcelable("device");

        // Alpha runs 1 to 0.2 to 1 over two seconds and repeats until end is called.
        deviceIconAnimator = ObjectAnimator.ofFloat(binding.imageLogo,
                        "alpha",
                        1f, .2f, 1f)
                .setDuration(2000);
        deviceIconAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        deviceIconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        deviceIconAnimator.setInterpolator(new LinearInterpolator());

        statusIconAnimator = ObjectAnimator.ofFloat(binding.textUpgrade,
                        "alpha",
                        1f, .2f, 1f)
                .setDuration(2000);
        statusIconAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        statusIconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        statusIconAnimator.setInterpolator(new LinearInterpolator());

        checkUpgradeStatus();
    }

    private void setListeners() {
        binding.buttonUpgrade.setOnClickListener(this::onUpgradeClick);
        binding.buttonUpdateSuccess.setOnClickListener(this::onConfirmClick);
    }

    // 查询固件升级状态
    public final void checkUpgradeStatus() {
        // A new local animator per check pulses the checking text; doFinally ends it whatever the
        // outcome.
        ObjectAnimator textAnimator = ObjectAnimator.ofFloat(binding.textCheck,
                        "alpha",
                        1f, .2f, 1f)
                .setDuration(2000);
        textAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        textAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        textAnimator.setInterpolator(new LinearInterpolator());

        // The check is sent for this single device id, and the reply is read with that id as its
        // key.
        DeviceApi.checkUpgrade(new String[]{device.id}, UserAuthStore.getInstance().getUserId())
                .doOnSubscribe(disposable -> {
                    // Runs on each subscription, including each of the up to three retries, so the
                    // checking layout is shown again for every attempt.
                    binding.layoutCheckUpdate.setVisibility(View.VISIBLE);
                    binding.layoutVersion.setVisibility(View.GONE);
                    binding.layoutUpgrading.setVisibility(View.GONE);

                    deviceIconAnimator.start();
                    textAnimator.start();
                })
                .retry(3)
                .doFinally(textAnimator::end)
                .to(lifecycleUntilDestroy())
                .subscribe(jsonNode -> {
                            // When status 2 moves straight into polling, the polling chain's
                            // doOnSubscribe starts this animator again after it is ended here.
                            deviceIconAnimator.end();
                            binding.layoutCheckUpdate.setVisibility(View.GONE);
                            JsonNode upgrade = jsonNode.path(device.id);

                            // A missing status reads as -1 and falls to the default case; with the
                            // check layout hidden and the other two left gone, no version info
                            // appears.
                            int status = upgrade.path("upgrade_status").asInt(-1);
                            String currentVersion = upgrade.path("fw").asText("");
                            // 0 shows the current version, 1 offers the upgrade, and 2 skips the
                            // offer and starts polling at once.
                            switch (status) {
                                case 0:
                                    // 已是最新
                                    this.showUpToDate(currentVersion);
                                    break;
                                case 1:
                                    targetVersion = upgrade.path("upgrade_version").asText("");
                                    this.showUpgradeAvailable(currentVersion, upgrade.path("upgrade_msg").asText(""));
                                    break;
                                case 2:
                                    targetVersion = upgrade.path("upgrade_version").asText("");
                                    this.startUpgradePolling();
                                    break;
                                case -1:
                                default:  // Error
                                    break;
                            }
                        },
                        throwable -> {
                            // After all retries fail the logo stops pulsing and the message is
                            // toasted; the checking layout stays visible.
                            deviceIconAnimator.end();
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                            throwable.printStackTrace();
                        });

    }

    // 提示可更新
    public final void showUpgradeAvailable(String currentVersion, String upgradeMsg) {
        binding.layoutVersion.setVisibility(View.VISIBLE);
        binding.layoutUpgrading.setVisibility(View.GONE);
        binding.textNoNewVersion.setVisibility(View.GONE);

        binding.textVersionNew.setVisibility(View.VISIBLE);
        binding.textUpdateLog.setVisibility(View.VISIBLE);
        binding.buttonUpgrade.setVisibility(View.VISIBLE);

        binding.textVersion.setText(String.format(getString(R.string.text_current_version), currentVersion));
        binding.textVersionNew.setText(String.format(getString(R.string.text_latest_version), targetVersion));
        // With an empty message the update log view stays visible but keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(upgradeMsg)) {
            binding.textUpdateLog.setText(String.format("%s\n%s", getString(R.string.text_update_log), upgradeMsg));
        }

        binding.buttonUpgrade.setText(String.format(getString(R.string.text_update_to_the_latest_version), targetVersion));
    }

    // 提示已是最新
    public final void showUpToDate(String currentVersion) {
        binding.layoutVersion.setVisibility(View.VISIBLE);
        binding.layoutUpgrading.setVisibility(View.GONE);

        binding.textNoNewVersion.setVisibility(View.VISIBLE);
        binding.textVersionNew.setVisibility(View.GONE);
        binding.textUpdateLog.setVisibility(View.GONE);
        binding.textVersion.setText(String.format(getString(R.string.text_current_version), currentVersion));
    }


    /**
     * 更新成功确认
     */
    public final void onConfirmClick(View v) {
        // Returns the version the upgrade aimed at under the "version" extra with RESULT_OK, then
        // closes the host activity.
        Intent intent = new Intent();
        intent.putExtra("version", targetVersion);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * 更新按钮点击
     */
    public final void onUpgradeClick(View v) {
        // Reachable again only after doFinally re-enables the button, since showUpgrading disables
        // it for the run.
        startUpgradePolling();
    }

    /**
     * 开始升级轮询
     */
    public final void startUpgradePolling() {
        // The first upgrade call fires after one second, then every ten; switchMapMaybe drops a
        // call still pending at the next tick, and a failed call completes empty, so that tick is
        // simply skipped.
        Observable.interval(1, 10, TimeUnit.SECONDS)
                .switchMapMaybe(aLong -> DeviceApi.startUpgrade(device.id, device.password).onErrorComplete())
                .map(jsonNode -> {
                    Logger2.debugObject("dev_upgrade info:" + jsonNode);
                    // A missing field reads as -1, so polling continues until the next tick.
                    return jsonNode.path("info").path(0).path("upgrade_status").asInt(-1);
                })
                .map(integer -> {
                    // 升级失败和固件路径不存在直接抛错
                    if (integer == 3) {
                        // The exception ends polling and its message reaches the toast in the
                        // error handler; doFinally then restores the button.
                        throw new UnclassifiedException(getString(R.string.text_upgrade_failed));
                    } else if (integer == 4) {
                        throw new UnclassifiedException(getString(R.string.text_upgrade_file_not_exist));
                    }
                    return integer;
                })
                .takeUntil(integer -> integer == 0)
                .filter(integer -> integer == 0)
                .timeout(5, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showUpgrading())
                .doFinally(() -> {
                    // Runs after success, failure, timeout or disposal, so the button always
                    // leaves its disabled updating state.
                    deviceIconAnimator.end();
                    statusIconAnimator.end();
                    binding.buttonUpgrade.setEnabled(true);
                    binding.buttonUpgrade.setText(String.format(getString(R.string.text_update_to_the_latest_version), targetVersion));
                })
                .to(lifecycleUntil(Lifecycle.Event.ON_DESTROY))
                .subscribe(integer -> {
                            // Reached at most once: takeUntil completes the chain right after the
                            // first 0, and the filter drops every other status.
                            binding.layoutUpdateSuccess.setVisibility(View.VISIBLE);
                            binding.layoutUpdate.setVisibility(View.GONE);
                            binding.textUpdateSuccessTips.setText(String.format("%s\n%s%s", getString(R.string.text_upgrade_success), getString(R.string.text_updated_latest_version), targetVersion));
                            // Fades the success text in over 1.5 s after a 1.5 s delay and plays
                            // once, since the repeat count is 0.
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.textUpdateSuccessTips,
                                            "alpha",
                                            0f, 1f)
                                    .setDuration(1500);
                            objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                            objectAnimator.setRepeatCount(0);
                            objectAnimator.setInterpolator(new LinearInterpolator());
                            objectAnimator.setStartDelay(1500);
                            objectAnimator.start();
                        },
                        throwable -> {
                            // Only status 0 passes the filter, so the five-minute timeout fires
                            // when no success arrives within five minutes of subscribing, and it
                            // is shown as the request-timeout message.
                            if (throwable instanceof TimeoutException) {
                                ToastUtils2.show(getActivity(), new RequestTimeoutException().getLocalizedMessage());
                            } else {
                                ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                            }
                        });
    }

    /**
     * 显示升级中UI
     */
    public final void showUpgrading() {
        // Entered from the polling chain's doOnSubscribe; the button stays visible but disabled,
        // so another tap cannot start a second polling chain while one runs.
        binding.layoutCheckUpdate.setVisibility(View.GONE);
        binding.layoutVersion.setVisibility(View.GONE);
        binding.layoutUpgrading.setVisibility(View.VISIBLE);

        statusIconAnimator.start();
        deviceIconAnimator.start();

        binding.buttonUpgrade.setVisibility(View.VISIBLE);
        binding.buttonUpgrade.setEnabled(false);
        binding.buttonUpgrade.setText(getString(R.string.text_updating_upgrade));
    }

}
