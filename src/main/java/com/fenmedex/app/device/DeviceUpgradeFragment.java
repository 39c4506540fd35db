/*
 * Checks and runs a firmware upgrade for one device. initViews reads the device, builds two
 * looping fade animators and calls checkUpgradeStatus. That method asks the server for the
 * device's status and shows the up-to-date view for 0, the upgrade-available view for 1, or starts
 * polling for 2. The upgrade button also starts pollUpgradeProgress, which repeatedly calls
 * startUpgrade until the device reports status 0, treats 3 and 4 as errors and stops after five
 * minutes. The finish button hands latestVersion back to the calling activity.
 */
package com.fenmedex.app.device;

import ui.ToastUtils2;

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

import androidx.lifecycle.Lifecycle;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDeviceUpgradeBinding;
import com.fenmedex.app.exception.UnclassifiedException;
import com.fenmedex.app.user.UserManager;
import com.fenmedex.app.utils.JSONRpc.exception.RequestTimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import api.DeviceApi2;
import app.api.DeviceApi;

import log.AppLog;

public class DeviceUpgradeFragment extends BaseFragment {
    public FragmentDeviceUpgradeBinding binding;
    public Device device;
    public ObjectAnimator updatingAnimator;
    public ObjectAnimator checkingAnimator;
    /**
     * Filled from upgrade_version when the status is 1 or 2, stays empty otherwise, and is
     * returned as the "version" extra by onFinishClick.
     */
    public String latestVersion = "";

    private void bindClickListeners() {
        binding.upgradeButton.setOnClickListener(this::onUpgradeClick);
        binding.finishButton.setOnClickListener(this::onFinishClick);
    }

    /**
     * The animators must exist before checkUpgradeStatus runs, because its doOnSubscribe starts
     * checkingAnimator.
     */
    private void initViews() {
        var args = getArguments();
        if (args == null) {
            return;
        }
        device = args.getParcelable("device");

        checkingAnimator = ObjectAnimator
                .ofFloat(binding.checkingIcon, "alpha", 1f, 0.2f, 1f)
                .setDuration(2000);
        checkingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        checkingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        checkingAnimator.setInterpolator(new LinearInterpolator());

        updatingAnimator = ObjectAnimator
                .ofFloat(binding.updatingIcon, "alpha", 1f, 0.2f, 1f)
                .setDuration(2000);
        updatingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        updatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        updatingAnimator.setInterpolator(new LinearInterpolator());

        checkUpgradeStatus();
    }

    /**
     * retry(3) resubscribes up to three more times, and each attempt reruns doOnSubscribe, showing
     * the checking layout and restarting both animations. The local text animator ends in
     * doFinally, and checkingAnimator is ended in both the success and the error handler.
     */
    public final void checkUpgradeStatus() {
        ObjectAnimator animator = ObjectAnimator
                                          .ofFloat(binding.checkingText, "alpha", 1f, 0.2f, 1f)
                                          .setDuration(2000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        DeviceApi2.getUpgradeStatus(
                        new String[]{device.id},
                        UserManager.getInstance().getUserId())
                .doOnSubscribe(disposable -> {
                    binding.checkingLayout.setVisibility(View.VISIBLE);
                    binding.upgradeLayout.setVisibility(View.GONE);
                    binding.updatingLayout.setVisibility(View.GONE);
                    checkingAnimator.start();
                    animator.start();
                })
                .retry(3L)
                .doFinally(animator::end)
                .to(autoDispose())
                .subscribe(respond -> {
                    checkingAnimator.end();
                    binding.checkingLayout.setVisibility(View.GONE);

                    var res = respond.path(device.id);
                    // The response is keyed by device id. A missing status reads as -1, and any
                    // value other than 0, 1 or 2 leaves all three layouts hidden.
                    int status = res.path("upgrade_status").asInt(-1);
                    String fw = res.path("fw").asText("");

                    switch (status) {
                        case 0 -> showUpToDate(fw);
                        case 1 -> {
                            latestVersion = res.path("upgrade_version").asText("");
                            String msg = res.path("upgrade_msg").asText("");
                            showUpgradeAvailable(fw, msg);
                        }
                        case 2 -> {
                            latestVersion = res.path("upgrade_version").asText("");
                            pollUpgradeProgress();
                        }
                    }
                }, e -> {
                    checkingAnimator.end();
                    ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    e.printStackTrace();
                });
    }

    /**
     * The update log text is replaced only when msg is non-empty; otherwise it keeps its previous
     * text.
     */
    public final void showUpgradeAvailable(String fw, String msg) {
        binding.upgradeLayout.setVisibility(View.VISIBLE);
        binding.updatingLayout.setVisibility(View.GONE);

        binding.upToDateText.setVisibility(View.GONE);
        binding.latestVersionText.setVisibility(View.VISIBLE);
        binding.updateLogText.setVisibility(View.VISIBLE);
        binding.upgradeButton.setVisibility(View.VISIBLE);

        binding.currentVersionText.setText(String.format(getString(R.string.text_current_version), fw));
        binding.latestVersionText.setText(String.format(getString(R.string.text_latest_version), latestVersion));
        if (!TextUtils.isEmpty(msg)) {
            binding.updateLogText.setText(String.format("%s\n%s", getString(R.string.text_update_log), msg));
        }
        binding.upgradeButton.setText(String.format(getString(R.string.text_update_to_the_latest_version), latestVersion));
    }

    /**
     * The upgrade button's visibility is not changed here, so it keeps whatever state it had.
     */
    public final void showUpToDate(String fw) {
        binding.upgradeLayout.setVisibility(View.VISIBLE);
        binding.updatingLayout.setVisibility(View.GONE);

        binding.upToDateText.setVisibility(View.VISIBLE);
        binding.latestVersionText.setVisibility(View.GONE);
        binding.updateLogText.setVisibility(View.GONE);

        binding.currentVersionText.setText(String.format(getString(R.string.text_current_version), fw));
    }

    public final void onFinishClick(View v) {
        var data = new Intent();
        data.putExtra("version", latestVersion);
        // RESULT_OK is set whether or not an upgrade happened; latestVersion may be empty.
        requireActivity().setResult(Activity.RESULT_OK, data);
        requireActivity().finish();
    }

    public final void onUpgradeClick(View v) {
        pollUpgradeProgress();
    }

    public final void pollUpgradeProgress() {
        // The first tick comes after 1 second, then one every 10 seconds. switchMapMaybe drops a
        // still-pending request when the next tick arrives, and onErrorComplete turns a failed
        // call into a skipped tick.
        Observable.interval(1L, 10L, TimeUnit.SECONDS)
                .switchMapMaybe(x -> DeviceApi
                                             .startUpgrade(device.id, device.password)
                                             .onErrorComplete()
                )
                .map(x -> {
                    AppLog.print("dev_upgrade info:" + x);
                    // The status is read from info[0]; asInt() returns 0 when the field is
                    // missing, and 0 counts as finished.
                    return x.path("info").path(0).path("upgrade_status").asInt();
                })
                .map((status) -> {
                    if (status == 3) {
                        throw new UnclassifiedException(getString(R.string.text_upgrade_failed));
                    }
                    if (status == 4) {
                        throw new UnclassifiedException(getString(R.string.text_upgrade_file_not_exist));
                    } else {
                        return status;
                    }
                })
                .takeUntil(status -> status == 0)
                .filter(status -> status == 0)
                .timeout(60 * 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showUpgrading())
                .doFinally(() -> {
                    // Runs on success, error or disposal, so the animators stop and the button is
                    // re-enabled with its original label in every case.
                    checkingAnimator.end();
                    updatingAnimator.end();
                    binding.upgradeButton.setEnabled(true);
                    binding.upgradeButton.setText(String.format(getString(R.string.text_update_to_the_latest_version), latestVersion));
                })
                .to(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                .subscribe(x -> {
                    // Success swaps the progress layout for the success layout and fades the
                    // message in over 1.5 seconds after a 1.5 second delay.
                    binding.successLayout.setVisibility(View.VISIBLE);
                    binding.progressLayout.setVisibility(View.GONE);
                    binding.successText.setText(String.format(
                            "%s\n%s%s",
                            getString(R.string.text_upgrade_success),
                            getString(R.string.text_updated_latest_version),
                            latestVersion));
                    ObjectAnimator animator = ObjectAnimator
                                                      .ofFloat(binding.successText, "alpha", 0f, 1f)
                                                      .setDuration(1500);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(0);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setStartDelay(1500);
                    animator.start();
                }, e -> {
                    // A timeout is shown with the message of RequestTimeoutException; errors for
                    // status 3 or 4 are shown with their own texts.
                    if (e instanceof TimeoutException) {
                        ToastUtils2.show(getActivity(), new RequestTimeoutException().getLocalizedMessage());
                    } else {
                        ToastUtils2.show(getActivity(), e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Runs when polling starts. The button is disabled with an "updating" label so it cannot start
     * a second poll while one is active.
     */
    public final void showUpgrading() {
        binding.checkingLayout.setVisibility(View.GONE);
        binding.upgradeLayout.setVisibility(View.GONE);
        binding.updatingLayout.setVisibility(View.VISIBLE);
        updatingAnimator.start();
        checkingAnimator.start();
        binding.upgradeButton.setVisibility(View.VISIBLE);
        binding.upgradeButton.setEnabled(false);
        binding.upgradeButton.setText(getString(R.string.text_updating_upgrade));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceUpgradeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are bound before initViews, which starts the status request right away.
        super.onViewCreated(view, savedInstanceState);

        bindClickListeners();

        initViews();
    }
}
