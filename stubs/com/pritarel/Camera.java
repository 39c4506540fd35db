/*
 * Stand-in for the camera P2P SDK's Camera (a connection to a network camera, a device; the SDK's
 * Camera class is not in the tree and not served by any registry). No camera can be reached: a
 * connect is answered Offline, a LAN search finds no camera, and a request made without a
 * connection gets no answer. Answers come on the main thread, after the call returns, as the
 * camera's would.
 */
package com.pritarel;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class Camera {

    public interface onOffLineCallback {
        void Online(Camera camera, int errorCode);

        void Offline(Camera camera);
    }

    /** Answer with a result code (0 = success) or a value. */
    public interface successCallbackI {
        void success(int result);
    }

    public interface resultCallbackI {
        void result(boolean success);
    }

    public interface deviceInfoCallbackI {
        void deviceInfo(int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9);
    }

    public interface macIpCallbackI {
        void macIp(int result, String mac, String ip);
    }

    public interface videoDataCallbackI {
        void videoData(byte[] data, long timestamp, int frameType);
    }

    public interface audioDataCallbackI {
        void audioData(byte[] data, long timestamp);
    }

    /** Fills the buffer with audio to send and answers how much it filled. */
    public interface sendAudioCallbackI {
        int audioData(byte[] buffer);
    }

    public interface playBackCallbackI {
        void playBack(int result, byte[] frame, long total, long current, int flag);
    }

    public interface fileTimeCallbackI {
        void fileTime(int result, List<fileTimeInfo> files);
    }

    public interface searchDeviceCallbackI {
        void found(searchDeviceInfo[] devices);
    }

    public static class searchDeviceInfo {
        public String UID;
    }

    public static class fileTimeInfo {
        /** Start of the recording, in seconds since the epoch. */
        public long videofiletime;
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String uid;

    public Camera(String uid) {
        this.uid = uid;
    }

    public static void searchDevice(searchDeviceCallbackI callback) {
        mainHandler.post(() -> callback.found(new searchDeviceInfo[0]));
    }

    public void connect(String user, String password, int channel, onOffLineCallback callback) {
        mainHandler.post(() -> callback.Offline(this));
    }

    public void reconnect(String user, String password, int channel, onOffLineCallback callback) {
        connect(user, password, channel, callback);
    }

    public void disconnect() {
    }

    public void release() {
    }

    public void unRegisterListener() {
    }

    public int getDevcieType() {
        return 0;
    }

    public int getVideoQuality() {
        return 0;
    }

    public boolean isRecvAudioOn() {
        return false;
    }

    public boolean isRecvVideoOn() {
        return false;
    }

    public boolean isSendAudioOn() {
        return false;
    }

    public void setPtz(int direction, int step) {
    }

    public void queryDeviceInfo(deviceInfoCallbackI callback) {
    }

    public void getMacIp(macIpCallbackI callback) {
    }

    public void changePassword(String oldPassword, String newPassword, resultCallbackI callback) {
    }

    public void notifyUpgrade(successCallbackI callback) {
    }

    public void formatSdcard(successCallbackI callback) {
    }

    public void getFlipping(resultCallbackI callback) {
    }

    public void setFlipping(int flip, resultCallbackI callback) {
    }

    public void setQuality(int quality, successCallbackI callback) {
    }

    public void getVideoRecordType(successCallbackI callback) {
    }

    public void setVideoRecordType(int type, successCallbackI callback) {
    }

    public void setTimezone(int minutes, successCallbackI callback) {
    }

    public void getVideoFiletime(long daySeconds, fileTimeCallbackI callback) {
    }

    public void startRecvVideo(videoDataCallbackI callback) {
    }

    public void stopRecvVideo() {
    }

    public void startRecvAudio(audioDataCallbackI callback) {
    }

    public void stopRecvAudio() {
    }

    public void startSendAudio(sendAudioCallbackI callback) {
    }

    public void stopSendAudio() {
    }

    public void playBackVideoStart(String fileName, int startSecond, playBackCallbackI callback,
                                   audioDataCallbackI audioCallback) {
    }

    public void playBackVideoStop() {
    }

    public void videoRecordingStart(successCallbackI callback) {
    }

    public void videoRecordingStop(successCallbackI callback) {
    }

    public void screenShot(successCallbackI callback) {
    }
}
