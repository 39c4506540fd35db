/*
 * Keeps the set of cameras seen in the latest device search and turns each change into an event.
 * startDiscovery subscribes to C1CameraUtils.observeDevices and feeds every result array to
 * handleSearchResult on an io thread. That method updates discoveredDevices by UID and pushes add
 * or remove events into discoveryEvents. stopDiscovery disposes the subscription so discovery can
 * be started again.
 */
package app.camera;

import log.DebugLog;

import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CameraDiscovery {

    /**
     * The subclass tells whether the device appeared in a search or dropped out of it.
     */
    public static abstract class DiscoveryEvent {
        public Camera.searchDeviceInfo deviceInfo;
        public DiscoveryEvent(Camera.searchDeviceInfo deviceInfo){
            this.deviceInfo = deviceInfo;
        }
    }

    public static class DeviceAddedEvent extends DiscoveryEvent {
        public DeviceAddedEvent(Camera.searchDeviceInfo deviceInfo){
            super(deviceInfo);
        }
    }

    public static class DeviceRemovedEvent extends DiscoveryEvent {
        public DeviceRemovedEvent(Camera.searchDeviceInfo deviceInfo){
            super(deviceInfo);
        }
    }

    /**
     * Non-null while searching; startDiscovery treats it as the already-started flag.
     */
    public Disposable subscription;

    /**
     * Subscribers get only events emitted after they subscribe, so read getDiscoveredDevices for
     * the current set.
     */
    public PublishSubject discoveryEvents = PublishSubject.create();
    /**
     * Maps each UID to the first record seen for that device; later records for a known UID do not
     * replace it.
     */
    public final ConcurrentHashMap discoveredDevices = new ConcurrentHashMap();

    /**
     * Example: known {A, B} and result [B, C] emit an add for C, then a remove for A, leaving {B,
     * C}. Null entries are skipped, and an empty array removes every known device.
     */
    public final void handleSearchResult(Camera.searchDeviceInfo[] searchDeviceInfos) {
        List mSearchResult = Arrays.asList(searchDeviceInfos);
        // 添加新通知的设备
        for (Camera.searchDeviceInfo deviceInfo : searchDeviceInfos) {

            if (deviceInfo == null) {
                continue;
            }
            DebugLog.debugObject("Camera Discover handleResult:" + ((Camera.searchDeviceInfo) deviceInfo).UID);
            if (!discoveredDevices.containsKey(((Camera.searchDeviceInfo) deviceInfo).UID) ) {
                DebugLog.debugObject("Camera Discover add:" + ((Camera.searchDeviceInfo) deviceInfo).UID);

                discoveredDevices.put(((Camera.searchDeviceInfo) deviceInfo).UID, (Camera.searchDeviceInfo) deviceInfo);
                discoveryEvents.onNext(new DeviceAddedEvent(deviceInfo));
            }
        }

        // 移除已离线设备
        Iterator<ConcurrentHashMap.Entry<String, Camera.searchDeviceInfo>> it = discoveredDevices.entrySet().iterator();
        while (it.hasNext()) {
            ConcurrentHashMap.Entry<String, Camera.searchDeviceInfo> entry = it.next();
            int i = 0;
            for (; i < mSearchResult.size(); i++) {
                if (mSearchResult.get(i) != null && ((Camera.searchDeviceInfo) mSearchResult.get(i)).UID.equals(entry.getKey())) {
                    break;
                }
            }

            // 设备已离线
            if (i == mSearchResult.size()) {
                DebugLog.debugObject("Camera Discover remove:" + ((Camera.searchDeviceInfo) entry.getValue()).UID);
                discoveredDevices.remove(entry.getKey());

                discoveryEvents.onNext(new DeviceRemovedEvent((Camera.searchDeviceInfo) entry.getValue()));
            }
        }
    }

    public List getDiscoveredDevices() {
        return new ArrayList(discoveredDevices.values());
    }

    public Observable getDiscoveryEvents() {
        return discoveryEvents;
    }

    public void startDiscovery() {
        if (subscription != null) {
            // already started
            return;
        }

        // On a search error one empty array is delivered, which clears all devices, and then the
        // stream ends. subscription stays set, so stopDiscovery must run before discovery can
        // restart.
        subscription = C1CameraUtils.observeDevices()
                .onErrorReturnItem(new Camera.searchDeviceInfo[]{})
                .observeOn(Schedulers.io())
                .subscribe(this::handleSearchResult, Throwable::printStackTrace);
    }

    public void stopDiscovery() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }
}
