/*
 * Bottom-sheet fragment for one sub-device of a device, picked by index. It polls the parent
 * device every 4 s and on demand, takes the entry at index from "subdev_status" and passes it to
 * onSubDeviceStatus. The constructor packs device, index and the initial status text into
 * arguments, and onCreate reads them back. onResume starts polling and keeps its trigger subject
 * in pollSubject. After sendSettings writes a command, it pushes into that subject so that a fresh
 * status is fetched.
 */
package com.fenmedex.app.component;

import util.DensityUtils;
import utils.JsonHelper;
import common.ObservableTransformers;

import ui.ToastUtils2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.util.DevicePasswordErrorDialog;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import api.DeviceApi2;

import log.AppLog;

import crash.CrashReporter;

public class SubDeviceBSDialogFragment extends BaseBSDialogFragment {
    public Device device;
    public int index;
    public JsonNode status = JsonHelper.emptyNode();

    /**
     * Set in onResume. sendSettings pushes into it after each write, so it relies on onResume
     * having run.
     */
    public PublishSubject pollSubject;

    public SubDeviceBSDialogFragment() {
    }

    /**
     * Values go into arguments because a recreated fragment is built with the no-arg constructor
     * and only its arguments survive.
     */
    public SubDeviceBSDialogFragment(Device device, int index, String status) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("device", device);
        args.putString("status", status);

        setArguments(args);
    }

    /**
     * Merges manual triggers with timer ticks (the first at 0 ms, then every 4000 ms) and drops
     * ticks while the fragment is hidden. switchMapMaybe discards an in-flight query when a newer
     * trigger arrives, and a failed query is toasted and completed, so the outer stream is not
     * terminated. Responses with the same JSON text as the previous one are suppressed before
     * being delivered on the main thread.
     */
    private PublishSubject startPolling()
    {
        var command = JsonHelper.newObjectNode().put("subdev_index", -1);
        var subject = PublishSubject.create();
        Observable.merge(
                        subject,
                        Observable.interval(0, 4000, TimeUnit.MILLISECONDS)
                )
                .filter(v -> !isHidden())
                .switchMapMaybe(t ->
                        DeviceApi2.queryDeviceStatus(device.id, command)
                                .doOnError(error -> ToastUtils2.showInFragment(this, error.getLocalizedMessage()))
                                .onErrorComplete()
                )
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((a, b) -> TextUtils.equals(a.toString(), b.toString()))
                .compose(ObservableTransformers.toMainThread())
                .to(autoDisposeObservable())
                .subscribe(
                        res -> {
                            AppLog.debug("fragment kp5c3 subdev rsp:" + res);
                            try
                            {
                                // Caught here so that an exception in the hook does not end the
                                // subscription.
                                handleStatus(res);
                            } catch (Exception ex)
                            {
                                AppLog.error("Error:refreshStatus");
                                ToastUtils2.showInFragment(this, ex.getLocalizedMessage());
                                ex.printStackTrace();
                                CrashReporter.report(ex);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                        }
                );
        return subject;
    }

    private void handleStatus(JsonNode res)
    {
        // Jackson's path returns a missing node rather than null, so an absent key or an index
        // past the end leaves status as a missing node.
        var subDeviceStatus = res.path("subdev_status");
        if (subDeviceStatus != null)
        {
            status = subDeviceStatus.path(index);
            try
            {
                onSubDeviceStatus(status);
            } catch (Exception ex)
            {
                ex.printStackTrace();
                ToastUtils2.show(getActivity(), ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Hook for subclasses, empty by default; it receives the entry at index from each accepted
     * poll or settings response.
     */
    public void onSubDeviceStatus(JsonNode subDevice) {

    }

    /**
     * Mutates the caller's command by adding the sub-device index and the device password. The
     * response is handled like a poll result. Success or failure both trigger an immediate re-poll
     * through pollSubject, and a wrong password opens the password-error dialog instead of a
     * toast.
     */
    public void sendSettings(ObjectNode command) {
        command.put("subdev_index", index);
        command.put("p_w", device.password);

        DeviceApi2.setDeviceStatus(device.id, device.password, command)
                .doFinally(() -> pollSubject.onNext(0L))
                .to(autoDisposeSingle())
                .subscribe(
                        this::handleStatus,
                        throwable -> {
                            if (throwable instanceof DeviceInvalidPasswordException) {
                                DevicePasswordErrorDialog.show(requireActivity().getSupportFragmentManager(), device);
                            } else {
                                throwable.printStackTrace();
                                ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                            }
                        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Null when the no-arg constructor was used without arguments, leaving device null and
        // index 0.
        if (args != null)
        {
            device = args.getParcelable("device");
            index = args.getInt("index");

            String statusValue = args.getString("status");
            try
            {
                // Unparseable status text falls back to an empty node.
                status = JsonHelper.parse(statusValue);
            }
            catch (JsonProcessingException e)
            {
                e.printStackTrace();
                status = JsonHelper.emptyNode();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Starts a new polling stream on each resume.
        pollSubject = startPolling();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The sheet's collapsed height is 140 dp, converted to pixels.
        setPeekHeight(DensityUtils.dp2px(140));
    }
}
