/*
 * Second step of linking a sub-device. It works the same way as the first step: ticking the
 * checkbox sets `checkedState`, its observer enables `buttonNext`, and the click opens the search
 * screen with the same arguments and a light toolbar.
 */
package com.fenmedex.app.device.kp1c1800;

import rx.ValueHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.component.BaseFragment;
import app.binding.RelationDeviceReadyBinding;

public class KP1C1800RelationDeviceReady2 extends BaseFragment {

    /**
     * Follows the checkbox. While false, `buttonNext` is disabled through the observer.
     */
    public final ValueHolder<Boolean> checkedState = ValueHolder.create(false);

    public RelationDeviceReadyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RelationDeviceReadyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription comes before the listener, so no checkbox change is missed.
        observeCheckedState();
        bindListeners();
    }

    private void bindListeners() {

        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkedState.set(isChecked));

        binding.buttonNext.setOnClickListener(v -> {
            // Passing `getArguments()` along keeps the "device" entry available to the search
            // fragment, which needs its id for polling.
            Intent intent = SimpleContainerActivity.startWithTitleRes(requireContext(), KP1C1800SearchDeviceFragment.class, getArguments(), R.string.title_search_device);
            intent.putExtra("is_light_toolbar", true);
            startActivity(intent);
        });

    }

    private void observeCheckedState() {
        checkedState
                .observe()
                .to(autoDispose())
                .subscribe(b -> binding.buttonNext.setEnabled(b));
    }

}
