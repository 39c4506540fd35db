/*
 * Shows whether the device's "cn_open" flag is on. It reads the device from the fragment
 * arguments, polls the server on a timer and writes each changed flag into the `state` holder. The
 * holder's observer is the only code that sets the open or closed label. Both subscriptions go
 * through `autoDispose`, so they are tied to the fragment's lifecycle.
 */
package com.fenmedex.app.device.kp1c1800;

import rx.ValueHolder;

import ui.MessageToast;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import app.binding.FragmentKp1c1800HeatingModeBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import app.api.DeviceApi;

public class KP1C1800HeatingModeFragment extends BaseFragment {

    /**
     * Last known open flag. It starts false, so the label reads closed until the first poll
     * answers.
     */
    public final ValueHolder<Boolean> state = ValueHolder.create(false);

    public FragmentKp1c1800HeatingModeBinding binding;

    public Device device;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKp1c1800HeatingModeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    private void bindData() {

        Bundle arguments = getArguments();
        // Without arguments there is no device id, so neither the frame animation nor the polling
        // is started.
        if (arguments == null) {
            return;
        }
        device = arguments.getParcelable("device");

        ((AnimationDrawable) binding.imageView.getDrawable()).start();

        state.observe()
                .to(autoDispose())
                .subscribe(n -> binding.textCnMode.setText(getString(n ? R.string.text_open : R.string.text_close)));

        // 轮询设备状态
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .switchMapMaybe(ignore -> DeviceApi.getWithDefaults(device.id)
                        .doOnError(throwable -> MessageToast.show(getActivity(), throwable.getLocalizedMessage()))
                        .onErrorComplete()
                )
                .filter(n -> n.size() != 0)
                .distinctUntilChanged((a, b) -> a.toString().equals(b.toString()))
                .to(autoDispose())
                .subscribe(payload -> {
                    // Reached only for non-empty payloads whose text differs from the previous
                    // one. A failed request is shown as a toast and then completes empty, so the
                    // next four-second tick still fires. `switchMapMaybe` drops any request still
                    // pending when the next tick arrives. A payload without "cn_open" counts as
                    // closed.
                    boolean s = payload.path("cn_open").asBoolean(false);
                    state.set(s);
                }, throwable -> {
                    // Fires only if the interval stream itself fails, because request errors are
                    // already swallowed upstream; after this, polling stops.
                    MessageToast.show(getActivity(), throwable.getLocalizedMessage());
        });
    }

}
