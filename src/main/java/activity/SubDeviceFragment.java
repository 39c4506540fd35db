/*
 * Shows one sub-device of a composite device in a bottom sheet and keeps its status current. The
 * device, the sub-device index and an initial status JSON travel in the fragment arguments and are
 * read back in onCreate. From onResume, a cloud poll runs every 4 seconds, or on demand through
 * statusSubject, while the fragment is not hidden. Each reply's subdev_status entry at subdevIndex
 * becomes lastStatus and is passed to onStatusUpdated. sendSubdevCommand tags a command with the
 * index and password, applies the reply the same way and then forces a fresh poll.
 */
package activity;

import app.api.DeviceApi;

import app.log.Logger2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import app.util.DeviceDialogs;

import util.JsonUtils;
import util.RxUtils;
import util.DensityUtils;

import ui.ToastUtils2;

import crash.CrashReporter;

/**
 * 复合设备底部滑动框基类
 */
public abstract class SubDeviceFragment extends BottomSheetFragment {
    public Device device;
    public int subdevIndex;

    public JsonNode lastStatus = JsonUtils.nullNode();

    public PublishSubject statusSubject;

    /**
     * Needed so the framework can recreate the fragment; state then comes from the arguments.
     */
    public SubDeviceFragment() {
    }

    /**
     * Values go into the argument bundle, not fields, so they survive recreation through the empty
     * constructor.
     */
    public SubDeviceFragment(Device device, int index, String status) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("device", device);
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults: a null device and index 0.
        Bundle args = getArguments();
        if (args != null) {
            this.device = args.getParcelable("device");
            this.subdevIndex = args.getInt("index");
            try {
                // An unparsable status falls back to a null node.
                this.lastStatus = JsonUtils.parse(args.getString("status"));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                this.lastStatus = JsonUtils.nullNode();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        statusSubject = startStatusPolling();
    }

    private PublishSubject startStatusPolling() {
        // One request body, built once and sent unchanged with every poll.
        ObjectNode data = JsonUtils.newObjectNode().put("subdev_index", -1);

        PublishSubject<Long> subject = PublishSubject.create();

        // Merges on-demand pushes with a timer that fires at once and then every 4 seconds.
        // switchMapMaybe drops an unfinished request on the next tick, and errors are toasted and
        // completed so polling continues. Replies with the same text as the previous one are
        // dropped.
        Observable.merge(subject, Observable.interval(0, 4000, TimeUnit.MILLISECONDS))
                // 页面隐藏时停止轮询
                .filter(v -> !isHidden())
                .switchMapMaybe(v -> DeviceApi.sendGet(device.id, data)
                        .doOnError(e -> ToastUtils2.showInFragment(this, e.getLocalizedMessage()))
                        .onErrorComplete())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((a, b) -> TextUtils.equals(a.toString(), b.toString()))
                .compose(RxUtils.ioToMainTransformer())
                .to(lifecycle())
                .subscribe(rep -> {
                            Logger2.debugObject("fragment kp5c3 subdev rsp:" + rep);
                            try {
                                onSubdevStatus(rep);
                            } catch (Exception e) {
                                Logger2.error("Error:refreshStatus");
                                ToastUtils2.showInFragment(this, e.getLocalizedMessage());
                                e.printStackTrace();
                                CrashReporter.report(e);
                            }
                        },
                        e -> {
                            e.printStackTrace();
                            ToastUtils2.show(this.getActivity(), e.getLocalizedMessage());
                        });

        return subject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setOffset(DensityUtils.dpToPx(140));
    }

    private void onSubdevStatus(JsonNode rep) {
        JsonNode payload = rep.path("subdev_status");
        if (payload != null) {
            // Picks this sub-device's entry. Example: subdev_status [a, b, c] with subdevIndex 1
            // passes b. A non-array or out-of-range index yields a missing node, which is still
            // passed on.
            JsonNode targetState = payload.path(subdevIndex);
            // Set before the hook, so lastStatus holds the entry even if the hook throws.
            lastStatus = targetState;
            try {
                onStatusUpdated(targetState);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.show(getActivity(), e.getLocalizedMessage());
            }
        }
    }

    public void onStatusUpdated(JsonNode status) {
    }

    /**
     * Mutates the caller's node with the index and password. doFinally pushes into statusSubject
     * after success or failure, so a fresh poll follows every command; statusSubject is set in
     * onResume, so this expects the fragment to have been resumed. Password errors open the
     * password dialog, and other errors are toasted.
     */
    public void sendSubdevCommand(ObjectNode payload) {
        payload.put("subdev_index", subdevIndex);
        payload.put("p_w", device.password);

        DeviceApi.setDeviceConfig(device.id, device.password, payload)
                .doFinally(() -> statusSubject.onNext(0L))
                .to(lifecycleUntilDestroy())
                .subscribe(this::onSubdevStatus,
                        e -> {
                            if (e instanceof DeviceInvalidPasswordException) {
                                DeviceDialogs.showPasswordError(requireActivity().getSupportFragmentManager(), device);
                            } else {
                                e.printStackTrace();
                                ToastUtils2.show(requireActivity(), e.getLocalizedMessage());
                            }
                        });
    }
}
