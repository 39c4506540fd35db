/*
 * Waits for a sub-device to pair. It polls the parent device every four seconds and collects each
 * new "subset_sn" into a list shown by a `ListView`. `initView` has to run first: it reads the
 * device whose id the poll uses, and it creates the list and adapter that the poll callback
 * changes. While nothing has been found, a rotating icon and a frame animation run; the first
 * serial found hides the icon and changes the label.
 */
package com.fenmedex.app.device.kp1c1800;

import rx.Transformers;

import ui.MessageToast;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseFragment;
import app.binding.Kp1c1800SearchDeviceBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.api.DeviceApi;

public class KP1C1800SearchDeviceFragment extends BaseFragment {

    public Kp1c1800SearchDeviceBinding binding;

    /**
     * Raw list backing `adapter`. It holds each found serial once and is changed in place,
     * followed by `notifyDataSetChanged`.
     */
    public ArrayList subsetSnList;

    public ArrayAdapter adapter;

    public Device device;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = Kp1c1800SearchDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // `device` stays null when there are no arguments.
            device = arguments.getParcelable("device");
        }

        // One full turn every 1500 ms at constant speed, repeated without end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.imageSearch, "rotation", 0f, 360f);
        anim.setDuration(1500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();

        ((AnimationDrawable) binding.imageView.getDrawable()).start();

        subsetSnList = new ArrayList<>();

        // Each row inflates `view_recycler_item_sub_device` and writes the element's text into
        // `text_name`.
        adapter = new ArrayAdapter<>(requireContext(), R.layout.view_recycler_item_sub_device, R.id.text_name, subsetSnList);

        binding.listView.setAdapter(adapter);

        pollSubDevices();
    }

    public final void pollSubDevices() {
        // Polls at once, then every four seconds. `switchMapMaybe` drops a request still pending
        // at the next tick, and a failed request is toasted and turned into an empty result so
        // polling continues. Payloads whose "subset_sn" is missing or equals the twelve-zero
        // placeholder are dropped, as are payloads whose text matches the previous one.
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .switchMapMaybe(ignore -> DeviceApi.getWithDefaults(device.id)
                        .doOnError(throwable -> MessageToast.show(getActivity(), throwable.getLocalizedMessage()))
                        .onErrorComplete()
                )
                .filter(n -> !"000000000000".equals(n.path("subset_sn").asText("000000000000")))
                .distinctUntilChanged((a, b) -> a.toString().equals(b.toString()))
                .compose(Transformers.common())
                .to(autoDispose())
                .subscribe(payload -> {
                    String s = payload.path("subset_sn").asText();

                    // A payload can differ elsewhere while carrying the same serial, so this check
                    // keeps the list free of repeats.
                    if (!subsetSnList.contains(s)) {
                        subsetSnList.add(s);
                        adapter.notifyDataSetChanged();
                    }

                    // True once any serial has been added. The switch from searching to found
                    // therefore happens on the first hit and then holds.
                    if (subsetSnList.size() > 0) {
                        binding.imageSearch.setVisibility(View.GONE);
                        binding.textSearch.setText(R.string.text_associated_device);
                    }
                }, throwable -> {
                    // Reached only if the stream itself fails; request errors were already handled
                    // above.
                    MessageToast.show(getActivity(), throwable.getLocalizedMessage());
        });
    }

}
