/*
 * Shows whether the device is open or closed by polling its record every four seconds. pollStatus
 * reads the device from the arguments, starts the frame animation, and binds the label to
 * openState. It then feeds cn_open from each changed response into openState, so the network
 * stream and the label meet only through that holder. Without arguments nothing is started and the
 * screen stays as inflated.
 */
package app.device.ui2;

import activity.HudFragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.DeviceApi;
import app.binding.FragmentKp1c1800HeatingModeBinding;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import ui.ToastUtils2;

import util.StateHolder;

/**
 * 设备开关状态界面
 */
public class DeviceSwitchFragment extends HudFragment {

    public Device device;
    public FragmentKp1c1800HeatingModeBinding binding;

    /**
     * Written by the poll and read by the label subscription; false until a response says
     * otherwise.
     */
    public final StateHolder<Boolean> openState = StateHolder.of(false); //开关状态


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKp1c1800HeatingModeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 状态订阅
        pollStatus();


    }


    private void pollStatus() {//轮询设备状态
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        device = args.getParcelable("device");

        //动图
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.imageView.getDrawable();
        // The image's drawable must be an AnimationDrawable, or the cast above throws.
        animationDrawable.start();

        // Subscribed before polling starts, so the first value the poll writes reaches the label.
        openState.observe().to(lifecycleUntilDestroy())
                .subscribe(enabled -> {
                    binding.textCnMode.setText(enabled ? getString(R.string.text_open) : getString(R.string.text_close));
                });

        // The first tick fires at once and newer ticks drop an unfinished request. A failed
        // request toasts and completes empty, so polling carries on, and responses with no fields
        // are ignored.
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .switchMapMaybe(i -> {
                    return DeviceApi.getWithDefaults(device.id).doOnError(t -> {
                        ToastUtils2.show(getActivity(), t.getLocalizedMessage());
                    }).onErrorComplete();
                })
                .filter(it -> it.size() != 0)
                .distinctUntilChanged((first, second) -> {
                    // Consecutive responses with identical JSON text are skipped, so the label is
                    // only rewritten on change.
                    return first.toString().equals(second.toString());
                })
                .to(lifecycleUntilDestroy())
                .subscribe(json -> {
                            // 开关状态订阅
                            boolean open = json.path("cn_open").asBoolean(false);
                            // A missing cn_open reads as false and is shown as closed.
                            openState.setValue(open);
                        },
                        throwable -> {
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                        });
    }
}
