/*
 * Drives a live-view screen for one network camera passed in the launching Intent: it connects,
 * decodes incoming video onto a TextureView, plays or sends 8 kHz audio, and switches between live
 * view and playback of recordings listed by day. The connection result arrives through Online or
 * Offline, and success starts the live video callback; the same decode-and-optional-mux callback
 * is registered again whenever the screen returns from playback to live. Recording and snapshots
 * follow storageType: phone storage muxes live frames into a private cache file and then copies it
 * into MediaStore, while card storage only asks the camera to record or snap. Portrait and
 * landscape layouts are rebuilt in place on configuration changes, and fields such as
 * playBackMode, selectedFileIndex, playBackProgress and the chronometer base carry the state
 * across. The recording AtomicBoolean is also the lock that keeps muxer writes apart from closing
 * the muxer.
 */
package com.fenmedex.app.device.c1Camera;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import activity.ToolbarActivity;

import app.log.Logger2;

import app.camera.DeviceDetailFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.C1CameraUtils;
import com.fenmedex.app.utils.http.exception.HttpNoConnectionException;
import com.pritarel.Camera;
import com.pritarel.Muxing;
import com.pritarel.glVideoDecodec;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.CommonUtils;
import app.util.DeviceStateChecker;

import util.SinglePermissionRequester;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

import helper.ActivityHelper;

/**
 * Passed as the camera's online/offline callback in both connect and reconnect, and set as the
 * surface listener of each layout's TextureView, so one instance receives both the connection
 * result and the decoder's output surface.
 */
public class ActivityAppPetDeviceC1Camera extends ToolbarActivity implements Camera.onOffLineCallback, TextureView.SurfaceTextureListener {
    private TextureView textureView;

    private ImageView buttonVide0;
    private ImageView buttonPicture;
    private ImageView buttonCamera;
    private ImageButton buttonVoice;

    private LinearLayout layoutSetLand;

    private TextView textHighQualityLand;

    private TextView textMidQualityLand;

    private TextView textLowQualityLand;

    private ImageButton buttonEnlarge;

    private ImageButton imageNarrowLand;

    private Button buttonCenterLand;
    private ImageView flippingImage;
    private ImageView recvVoiceImage;

    private Chronometer chronometer;
    private ConstraintLayout layoutLiveSet;
    private ImageButton imageLive;

    private ImageView imageTop;
    private ImageView imageLeft;
    private ImageView imageBottom;
    private ImageView imageRight;

    private LinearLayout layoutLive;
    private LinearLayout layoutBackPlay;
    private ImageView buttonPlayBack;

    private RecyclerView recyclerView;
    /**
     * Flipped by both center-button handlers; while false, the quality bar and flip icon stay
     * hidden until the next tap.
     */
    private boolean controlsVisible = true; //面板可见标记
    private Button buttonSelectDate;

    private Camera camera;
    private String logTag = "=PetLiveView=";
    private Device device;
    /**
     * Created in onCreate and nulled in onDestroy; live frames and playback frames both go into
     * this one decoder, whose output Surface is swapped by the TextureView callbacks.
     */
    private glVideoDecodec decoder = null;

    /**
     * Shared by live listening and playback audio; the listen and talk handlers start and stop it,
     * and onDestroy releases it.
     */
    private AudioTrack audioTrack = null;

    /**
     * Stays null until the microphone permission is granted, so the talk toggle does nothing
     * before that.
     */
    private AudioRecord audioRecord = null;

    private SoundPool soundPool;
    /**
     * Maps the id a caller passes to playShutterSound to the SoundPool id returned by load; key 1,
     * the capture sound, is the only entry.
     */
    private HashMap soundIdMap;

    /**
     * True while a recording runs on either storage; it is also the monitor that guards muxing, so
     * a frame write and stopRecordAndSaveFile never use the muxer at the same time.
     */
    private AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * Set true during card recording so the live callback skips local muxing; left false during
     * phone recording so each live frame is muxed.
     */
    private AtomicBoolean savePaused = new AtomicBoolean(false);

    /**
     * Non-null only between startLocalRecord and stopRecordAndSaveFile; read and cleared under the
     * recording lock.
     */
    private Muxing muxing;
    /**
     * The Surface currently handed to the decoder, kept so it can be released when the texture is
     * resized or destroyed.
     */
    private Surface decoderSurface;
    private int storageType;  //0.手机存储  1.tf存储
    /**
     * Set by queryDeviceInfo after connecting when the card's total capacity is above zero;
     * decides whether the erase-card option appears in the menu.
     */
    private boolean hasSdCard = false;
    /**
     * Replaced by the camera's value after connecting; refreshQualityUi highlights a view only for
     * 1, 3 or 5.
     */
    private int quality = 3;   //1 高   3 中  5 低
    /**
     * Holds 0 or 1; read from the camera after connecting and toggled by flipClick.
     */
    private int flipState = 0;
    private boolean unusedFlag = false;
    /**
     * Names built by refreshFileList for the chosen day, kept so the portrait layout can refill a
     * newly created adapter after rotation.
     */
    private ArrayList fileNames = new ArrayList();

    private FileListAdapter fileAdapter;
    /**
     * True while the playback panel is shown; both layout builders and both center toggles read it
     * to choose which controls appear.
     */
    private boolean playBackMode = false;
    /**
     * Day whose recordings are listed; null until playback is first opened or a date is picked,
     * and set to 00:00:00 of that day.
     */
    private Calendar calendar;
    /**
     * Start position handed to playBackVideoStart when playback restarts after a rotation; each
     * playback frame stores current / 1000 here, so current 65000 stores 65, and a fresh file tap
     * resets it to 0.
     */
    private int playBackProgress = 0;
    /**
     * Index into the adapter's data of the file being played, or -1 for none; layout rebuilds
     * restart playback only when it is not -1.
     */
    private int selectedFileIndex = -1;

    /**
     * Runs on each chronometer tick and enforces a one-hour limit measured from the chronometer's
     * base, which startRecordTimer sets to the start time and the view lookups carry across
     * rotations.
     */
    private final Chronometer.OnChronometerTickListener timeTickListener = new Chronometer.OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer meter) {
            // 录制超过一小时自动停止
            if (camera != null && chronometer != null
                    && SystemClock.elapsedRealtime() - chronometer.getBase() > 3600000) {
                // Phone storage: close the muxer and publish the file; stopRecordAndSaveFile
                // clears recording first, which stopRecordTimer requires before it hides the
                // timer.
                if (storageType == 0) {
                    stopRecordAndSaveFile();
                    stopRecordTimer();
                    return;
                }
                // Card storage: the camera holds the file, so only the stop request and the local
                // flags are needed; recording is cleared before stopRecordTimer for the same
                // reason.
                camera.videoRecordingStop((code) -> {
                    Log.i(logTag, "停止录制视频:" + code);
                });
                buttonVide0.setSelected(false);
                recording.set(false);
                savePaused.set(false);
                stopRecordTimer();
            }
        }
    };

/**
 * Lists the playback file names for the chosen day and marks the selected row by showing its play
 * icon; rows are inflated from view_recycler_item_camera_file with text1 and image_play.
 */
final class FileListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * -1 means no row shows the play icon.
         */
        private int selectedPosition = -1;


        public FileListAdapter() {
            // Starts with no data; rows arrive later through setNewData.
            super(R.layout.view_recycler_item_camera_file, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            bindItem(holder, s);
        }

        public void bindItem(@NonNull BaseViewHolder holder, String path) {

            holder.setText(R.id.text1, path);
            // Compares each row's adapter position with selectedPosition, so only the matching row
            // shows the icon and recycled rows are hidden again.
            holder.getView(R.id.image_play).setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
        }

        private void notifySelectionChanged(int newPosition) {
           selectedPosition = newPosition;
            // Rebinds every row because both the previously selected row and the new one must be
            // redrawn.
            notifyDataSetChanged();
        }

    }



    /**
     * Each launcher forwards the grant result to its callback; audio is requested in onCreate,
     * while the record and screenshot launchers are used only for phone storage.
     */
    private final SinglePermissionRequester audioPermissionLauncher =
            new SinglePermissionRequester(this, this::onAudioPermission);
    private final SinglePermissionRequester recordPermissionLauncher =
            new SinglePermissionRequester(this, this::onRecordVideoPermission);

    private final SinglePermissionRequester screenshotPermissionLauncher =
            new SinglePermissionRequester(this, this::onScreenshotPermission);

    /**
     * Created with the looper of the thread that builds the activity; it runs the delayed
     * reconnect and the delayed playback start, both removed in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * Counts reconnect attempts for the life of the activity; Online stops scheduling retries once
     * it reaches 2.
     */
    private int retryCount = 0;


    private final Runnable retryConnectTask = new Runnable() {
        @Override
        public void run() {
            // Counted when the retry runs, not when it is scheduled, so failures seen with count 0
            // and with count 1 each schedule a retry and the third failure shows the error.
            retryCount ++;
            if (camera != null) {
                // Uses the same user name and device password as the first connect in initDevice,
                // with this activity as the callback again, so the result returns to Online.
                camera.reconnect("admin", device.password, 0, ActivityAppPetDeviceC1Camera.this);
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only warns; the connection attempt still goes ahead without a network.
        if (!isNetworkAvailable()) {
            ToastUtils2.show(ActivityAppPetDeviceC1Camera.this, new HttpNoConnectionException().getLocalizedMessage());
        }
        // Must run before setupPortraitLayout, which reads device for the title and camera for the
        // audio state.
        initDevice();
        setupPortraitLayout();
        // Output at 8000 Hz with channel mask 4 (mono) and encoding 2 (16-bit PCM), sized to the
        // minimum buffer for that format; it is created stopped and played only when listening
        // starts.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, 4, 2, AudioTrack.getMinBufferSize(8000, 4, 2), AudioTrack.MODE_STREAM);
        // The TextureView's surface callback, which starts this decoder, arrives once the view is
        // attached after onCreate.
        decoder = new glVideoDecodec();
        initSound();
        // The microphone recorder is built in onAudioPermission only on a grant; without it the
        // talk button stays inert.
        audioPermissionLauncher.request(Manifest.permission.RECORD_AUDIO, this.getString(R.string.permission_audio_use_to_talk, getString(R.string.app_name)));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       final int itemId = item.getItemId();
        // select_info_op opens the bottom-sheet menu; other items fall through to the toolbar
        // handling.
        if (itemId == R.id.select_info_op) {
            showMoreMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posted one second after a file row is tapped; starts that row's file from playBackProgress
     * and feeds its frames and audio into the shared decoder and AudioTrack.
     */
    private Runnable playBackStarter = new Runnable() {
        @Override
        public void run() {
            // Moves the play icon to the chosen row before the stream starts.
            fileAdapter.notifySelectionChanged(selectedFileIndex);
            String fileName = (String) (fileAdapter.getData()).get(selectedFileIndex);
            camera.playBackVideoStart(fileName, playBackProgress, (result, frame, total, current, flag) -> {
                // Dismisses the progress shown by fileItemClick on the first callback, whether it
                // reports success or failure.
                dismissProgress();
                if (result == 0) {
                    // Playback frames are decoded with timestamp 0 rather than a stream time.
                    decoder.videoDecodec(frame, 0L);
                    // Remembers how far playback got so a layout rebuild can restart from there.
                    playBackProgress = (int) (current / 1000L);
                    Logger2.debugObject(logTag + " 回放current:" + current + "  total :" + total);
                    // Reaching total only logs the end; the stream is not stopped here.
                    if (total == current) {
                        Logger2.debug(logTag, " 回放结束");
                    }
                } else {
                    ToastUtils2.show(getActivity2(), "播放回放视频失败:" + result);
                }
            }, (audio, timestamp) -> {
                if (audioTrack != null) {
                    audioTrack.write(audio, 0, audio.length);
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending reconnect or playback start first, since both use camera, which is
        // released and nulled below.
        handler.removeCallbacksAndMessages(null);
        // AudioTrack.stop is called only while playing; release then frees the track in any state.
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        }
        audioTrack.release();
        audioTrack = null;
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
        // Live frames stop before the muxer is closed, so nothing more is written to the local
        // recording while it is saved.
        camera.stopRecvVideo();
        // A phone-storage recording still running is saved to MediaStore on exit; a card recording
        // stays with the camera.
        if (recording.get() && storageType == 0) {
            stopRecordAndSaveFile();
        }
        camera.stopRecvAudio();
        camera.stopSendAudio();
        camera.disconnect();
        camera.unRegisterListener();
        camera.release();
        camera = null;
        decoder.videoDecodecStop();
        decoder = null;
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Reads the device from the launching Intent, looks up its storage choice and connects; the
     * result comes back later through Online or Offline.
     */
    private void initDevice() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        SharedPreferences sharedPreferences = this.getSharedPreferences("UserStoragePreferences", MODE_PRIVATE);
        // The preference key joins the user id and the device id, so each user keeps a separate
        // storage choice per device; a missing key gives 0, phone storage.
        String did = UserAuthStore.getInstance().getUserId() + device.id;
        storageType = sharedPreferences.getInt(did, 0);
        Log.d(logTag, " path:" + storageType + " key:" + did);
        camera = new Camera(device.id);
        camera.connect("admin", device.password, 0, this);
    }



    /**
     * Posts to the UI thread before touching views, and also clears any progress left from a
     * playback start.
     */
    @Override
    public void Offline(Camera cam) {
        runOnUiThread(() -> {
            dismissProgress();
            ToastUtils2.show(ActivityAppPetDeviceC1Camera.this, "设备离线");
        });

    }

    /**
     * Handles each connection result on the UI thread: a failing error code schedules a retry or
     * shows the error, and success starts the live stream and reads the camera's settings.
     */
    @Override
    public void Online(Camera cam, int errorCode) {

        runOnUiThread(() -> {
            try {
                // Throws CameraException for a failing code; the catch returns before any stream
                // is started.
                C1CameraUtils.checkErrorCode(errorCode);
            } catch (C1CameraUtils.CameraException e) {
                // With retryCount 0 or 1 a retry is posted after 1000 ms; from 2 on the message is
                // shown instead.
                if(retryCount<2){
                    handler.postDelayed(retryConnectTask,1000);
                }else{
                    ToastUtils2.show(ActivityAppPetDeviceC1Camera.this, e.getLocalizedMessage());
                }
                return;
            }

            // getRawOffset leaves out daylight saving; an offset of 28800000 ms gives 28800000 /
            // 60000 = 480 minutes sent to the camera.
            int ms = TimeZone.getDefault().getRawOffset();
            int min = ms / 60000;  // 转换为分钟
            cam.setTimezone(min, (result) -> {

            });
            // Each live frame goes to the decoder, and also to the local muxer only while a
            // phone-storage recording runs, that is recording set and savePaused clear.
            cam.startRecvVideo((data, ts, isIFrame) -> {
                decoder.videoDecodec(data, ts);
                if (recording.get() && !savePaused.get()) {
                    // muxing is checked again under the recording lock because
                    // stopRecordAndSaveFile closes and nulls it under the same lock, so a write
                    // cannot overlap the close.
                    synchronized (recording) {
                        if (muxing != null) {
                            muxing.write(data, false);
                        }
                    }
                }
            });

            // Maps the camera's boolean to the 0/1 form that flipClick toggles.
            camera.getFlipping((result) -> {
                this.flipState = result ? 1 : 0;
            });

            cam.queryDeviceInfo((total, current, intArg3, intArg4, intArg5, intArg6, strArg1, strArg2, strArg3) -> {
                // A card counts as present when its total capacity is above zero.
                ActivityAppPetDeviceC1Camera.this.hasSdCard = total > 0;
                Logger2.debugObject("camera sd card total:" + total + " current:" + current);
            });
            // Read synchronously right after connecting and shown at once by refreshQualityUi.
            quality = camera.getVideoQuality();
            Log.i(logTag, "获取视频质量结果：" + quality);
            refreshQualityUi();

        });

    }

    /**
     * Wraps the new texture in a Surface, keeps it for later release and starts decoding onto it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface sur = new Surface(surface);
        decoderSurface = sur;
        decoder.videoDecodecStart(sur);
    }

    /**
     * Restarts decoding on a fresh Surface for the resized texture, releasing the previous Surface
     * only after the decoder has stopped using it.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        decoder.videoDecodecStop();
        if (decoderSurface != null) {
            decoderSurface.release();
        }
        final Surface sur = new Surface(surface);
        decoderSurface = sur;
        decoder.videoDecodecStart(sur);
    }

    /**
     * Returning true tells the framework that the TextureView releases the SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // decoder is null here if onDestroy has already run.
        if (decoder != null) {
            decoder.videoDecodecStop();
        }
        if (decoderSurface != null) {
            decoderSurface.release();
            decoderSurface = null;
        }
        return true;

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Only requests landscape; the layout swap itself happens in onConfigurationChanged.
     */
    private final View.OnClickListener fullScreenClick = v -> {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    };

    /**
     * Starts or stops recording by recording and storageType. Starting on phone storage first asks
     * for write permission with P as the limit and continues in onRecordVideoPermission; starting
     * on card storage asks the camera to record and sets savePaused so live frames are not muxed
     * locally.
     */
    private final View.OnClickListener recordToggleClick = v -> {
        CommonUtils.debounceClick(buttonVide0);
        if (camera != null) {
            if (!recording.get()) {
                if (storageType == 0) {
                    recordPermissionLauncher.requestUpToSdk(Build.VERSION_CODES.P,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            getString(R.string.permission_write_external_use_to_edit_picture, getString(R.string.app_name)));
                } else {
                    camera.videoRecordingStart((code) -> {
                        Log.i(logTag, "开始录制视频:" + code);
                    });
                    recording.set(true);
                    savePaused.set(true);
                    startRecordTimer();
                    buttonVide0.setSelected(true);
                }
            } else if (storageType == 0) {
                // Stopping a phone recording closes the muxer and saves the file; recording is
                // false afterwards, so stopRecordTimer then hides the timer.
                stopRecordAndSaveFile();
                stopRecordTimer();
            } else {
                // Stopping a card recording clears both flags before stopRecordTimer, which acts
                // only when recording is false.
                camera.videoRecordingStop((code) -> {
                    Log.i(logTag, "停止录制视频:" + code);
                });
                buttonVide0.setSelected(false);
                savePaused.set(false);

                recording.set(false);
                stopRecordTimer();
            }

        }

    };

    /**
     * 录像权限回调
     */
    private void onRecordVideoPermission(boolean aBoolean) {
        if (!aBoolean) {
            // 权限被拒绝，则弹出提示条
            Toast.makeText(this, R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }
        // startLocalRecord must come first: it sets recording to true, which startRecordTimer
        // checks before starting the timer.
        startLocalRecord();
        startRecordTimer();
        buttonVide0.setSelected(true);
    }

    /**
     * Snapshots need the live stream running. Phone storage grabs the view's bitmap after the
     * permission check in onScreenshotPermission; card storage asks the camera to take the shot
     * and plays the shutter sound when it answers.
     */
    private final View.OnClickListener screenshotClick = v -> {
        CommonUtils.debounceClick(buttonVide0);
        if (camera != null && camera.isRecvVideoOn()) {

            if (storageType == 0) {
                screenshotPermissionLauncher.requestUpToSdk(Build.VERSION_CODES.P,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getString(R.string.permission_write_external_use_to_edit_picture, getString(R.string.app_name)));
            } else {
                camera.screenShot((code) -> {
                    // The camera answers through a callback, so the sound is started on the UI
                    // thread.
                    this.runOnUiThread(() -> {
                        if (DeviceStateChecker.isSoundEnabled()) {
                            playShutterSound(1, 0);
                        }
                    });

                });
            }


        } else {
            Toast.makeText(this, this.getString(R.string.text_video_not_turn_on), Toast.LENGTH_LONG).show();
        }

    };

    /**
     * Plays a loaded sound at the music stream's current volume ratio, e.g. current 6 of max 15
     * plays both channels at 0.4; id must be a key in soundIdMap, where 1 is the only key loaded.
     */
    public void playShutterSound(int id, int loop) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        if (audioManager == null) {
            return;
        }

        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volume = currentVolume / maxVolume;
        // Priority 1, loop count from the caller (0 plays once) and rate 1f for normal speed.
        soundPool.play((Integer) soundIdMap.get(id),
                volume, volume, 1, loop, 1f);

    }

    /**
     * Keeps talking and listening apart: starting to talk stops incoming audio and the AudioTrack,
     * and stopping resumes listening if the listen icon is still selected. Nothing happens until
     * audioRecord exists, that is after the microphone permission was granted.
     */
    private final View.OnClickListener voiceToggleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtils.debounceClick(buttonVide0);
            if (audioRecord != null) {
                if (!buttonVoice.isSelected()) {
                    buttonVoice.setSelected(true);
                    if (camera.isRecvAudioOn()) {
                        Log.i(logTag, "停止监听声音");
                        camera.stopRecvAudio();
                    }
                    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.stop();
                    }

                    // Starts the microphone only if it is not already recording, so repeated taps
                    // do not restart it.
                    if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.startRecording();
                    }
                    Log.i(logTag, "开始讲话");
                    // The camera calls this to fill each outgoing buffer: it is read from the
                    // microphone and its full length is reported back.
                    camera.startSendAudio((buffer) -> {
                        Log.d(logTag, "send audio data length: " + buffer.length);
                        if (audioRecord != null) {
                            audioRecord.read(buffer, 0, buffer.length);
                        }
                        return buffer.length;
                    });

                } else {
                    Log.i(logTag, "停止讲话");
                    camera.stopSendAudio();
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                    buttonVoice.setSelected(false);
                    //这里毕竟是停止发送音频，接收音频的获取还需要维护
                    if (recvVoiceImage.isSelected()) {
                        // Playback and reception restart only when the listen icon shows that
                        // listening was on.
                        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                            audioTrack.play();
                        }
                        Log.i(logTag, "开始监听声音");
                        camera.startRecvAudio((audio, timestamp) -> {
                            if (audioTrack != null) {
                                audioTrack.write(audio, 0, audio.length);
                            }
                        });
                    }
                }
            }
        }
    };


    private final View.OnClickListener flipClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtils.debounceClick(flippingImage);
            // Toggles 0 and 1, since (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0; the local value changes
            // before the camera confirms.
            flipState = (flipState + 1) % 2;
            camera.setFlipping(flipState, (res) -> {
                Logger2.debugObject("camera set flipping:" + (res ? "true" : "false"));
            });
        }
    };

    private final View.OnClickListener playBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtils.debounceClick(buttonVide0);
            // The gallery is refused only while a phone-storage recording runs; a card recording
            // does not block it.
            if (recording.get() && storageType == 0) {
                ToastUtils2.show(ActivityAppPetDeviceC1Camera.this, getString(R.string.text_video_record_unable_view));
            } else {
                Intent intent = new Intent();
                intent.setClass(ActivityAppPetDeviceC1Camera.this, ActivityAppPetCameraGallery.class);
                intent.putExtra("uuid", device.id);
                startActivity(intent);
            }

        }
    };

    private final View.OnClickListener ptzUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The four pan/tilt handlers differ only in the first argument; each passes 4 as the
            // second.
            camera.setPtz(1, 4);

        }
    };
    private final View.OnClickListener ptzLeftClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            camera.setPtz(6, 4);
        }
    };
    private final View.OnClickListener ptzDownClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            camera.setPtz(2, 4);
        }
    };
    private final View.OnClickListener ptzRightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            camera.setPtz(3, 4);
        }
    };


    private void initSound() {
        // Allows a single stream at a time on the music stream.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIdMap = new HashMap();
        // Key 1 is what both shutter calls pass to playShutterSound.
        soundIdMap.put(1, soundPool.load(this, R.raw.capture_screen_sound, 1));
    }

    private final View.OnClickListener portraitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };
    /**
     * Each quality handler highlights its own view, stores 1, 3 or 5 in quality and sends it to
     * the camera; the highlight is set before the camera answers.
     */
    private final View.OnClickListener highQualityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            textHighQualityLand.setSelected(true);
            textMidQualityLand.setSelected(false);
            textLowQualityLand.setSelected(false);
            ActivityAppPetDeviceC1Camera.this.quality = 1;
            setVideoQuality(quality);
        }
    };
    private final View.OnClickListener midQualityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            textHighQualityLand.setSelected(false);
            textMidQualityLand.setSelected(true);
            textLowQualityLand.setSelected(false);
            ActivityAppPetDeviceC1Camera.this.quality = 3;
            setVideoQuality(quality);
        }
    };
    private final View.OnClickListener lowQualityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            textHighQualityLand.setSelected(false);
            textMidQualityLand.setSelected(false);
            textLowQualityLand.setSelected(true);
            ActivityAppPetDeviceC1Camera.this.quality = 5;
            setVideoQuality(quality);
        }
    };

    private final View.OnClickListener centerToggleLandClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides or shows the overlay controls; when shown again in playback mode the live
            // settings stay invisible and the back-to-live icon replaces flip and talk.
            if (controlsVisible) {
                controlsVisible = false;
                layoutSetLand.setVisibility(View.GONE);
                buttonVoice.setVisibility(View.GONE);
                flippingImage.setVisibility(View.GONE);
            } else {
                controlsVisible = true;
                layoutSetLand.setVisibility(View.VISIBLE);
                if (playBackMode) {
                    layoutLiveSet.setVisibility(View.INVISIBLE);
                    imageLive.setVisibility(View.VISIBLE);
                    flippingImage.setVisibility(View.GONE);
                    buttonVoice.setVisibility(View.GONE);
                } else {
                    layoutLiveSet.setVisibility(View.VISIBLE);
                    imageLive.setVisibility(View.GONE);
                    flippingImage.setVisibility(View.VISIBLE);
                    buttonVoice.setVisibility(View.VISIBLE);
                }


            }
        }
    };
    /**
     * Portrait counterpart that leaves buttonVoice untouched.
     */
    private final View.OnClickListener centerTogglePortraitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (controlsVisible) {
                controlsVisible = false;
                layoutSetLand.setVisibility(View.GONE);
                flippingImage.setVisibility(View.GONE);
                flippingImage.setVisibility(View.GONE);
            } else {
                controlsVisible = true;
                layoutSetLand.setVisibility(View.VISIBLE);
                if (playBackMode) {
                    layoutLiveSet.setVisibility(View.INVISIBLE);
                    imageLive.setVisibility(View.VISIBLE);
                    flippingImage.setVisibility(View.GONE);
                } else {
                    layoutLiveSet.setVisibility(View.VISIBLE);
                    imageLive.setVisibility(View.GONE);
                    flippingImage.setVisibility(View.VISIBLE);
                }


            }
        }
    };

    /**
     * Starting to listen stops any talking first, then plays the AudioTrack and feeds it from the
     * camera's audio callback; stopping reverses this and clears the icon.
     */
    private final View.OnClickListener listenClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (audioTrack == null) {
                return;
            }
            if (!recvVoiceImage.isSelected()) {
                recvVoiceImage.setSelected(true);
                if (buttonVoice.isSelected()) {
                    Log.i(logTag, "停止讲话");
                    camera.stopSendAudio();
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                    buttonVoice.setSelected(false);
                }

                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play();
                }
                Log.i(logTag, "开始监听声音");
                // The callback checks audioTrack again because onDestroy nulls it.
                camera.startRecvAudio((audio, timestamp) -> {
                    if (audioTrack != null) {
                        audioTrack.write(audio, 0, audio.length);
                    }
                });

            } else {
                Log.i(logTag, "停止监听声音");
                camera.stopRecvAudio();
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                recvVoiceImage.setSelected(false);
            }

        }
    };

    /**
     * Landscape return from playback to live: stops playback, clears the selection and registers
     * the same decode-and-mux live callback used in Online.
     */
    private final View.OnClickListener liveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playBackMode = false;
            camera.playBackVideoStop();
            selectedFileIndex = -1;
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.VISIBLE);
            imageLive.setVisibility(View.GONE);
            flippingImage.setVisibility(View.VISIBLE);
            buttonVoice.setVisibility(View.VISIBLE);
            // The live callback has to be registered again because entering playback stopped the
            // live stream.
            camera.startRecvVideo((data, ts, frameType) -> {
                decoder.videoDecodec(data, ts);

                if (recording.get() && !savePaused.get()) {
                    synchronized (recording) {
                        if (muxing != null) {
                            muxing.write(data, false);
                        }
                    }
                }
            });
            refreshQualityUi();

        }
    };

    /**
     * Portrait return to live, which also swaps the playback panel for the live panel before
     * restarting the live stream.
     */
    private final View.OnClickListener backPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playBackMode = false;
            camera.playBackVideoStop();
            selectedFileIndex = -1;
            layoutBackPlay.setVisibility(View.GONE);
            layoutLive.setVisibility(View.VISIBLE);
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.VISIBLE);
            imageLive.setVisibility(View.GONE);
            flippingImage.setVisibility(View.VISIBLE);
            buttonVoice.setVisibility(View.VISIBLE);
            camera.startRecvVideo((data, ts, frameType) -> {
                decoder.videoDecodec(data, ts);

                if (recording.get() && !savePaused.get()) {
                    synchronized (recording) {
                        if (muxing != null) {
                            muxing.write(data, false);
                        }
                    }
                }
            });
            refreshQualityUi();
        }
    };

    /**
     * Enters playback: talking, listening and the live stream are stopped so the shared AudioTrack
     * and decoder receive only playback data, then the file list for calendar's day is fetched.
     */
    private final View.OnClickListener playBackButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playBackMode = true;
            if (camera.isSendAudioOn()) {
                Log.i(logTag, "停止讲话");
                camera.stopSendAudio();
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                buttonVoice.setSelected(false);
            }
            if (camera.isRecvAudioOn()) {
                Log.i(logTag, "停止监听声音");
                camera.stopRecvAudio();
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                recvVoiceImage.setSelected(false);
            }

            if (camera.isRecvVideoOn()) {
                camera.stopRecvVideo();
            }
            layoutLive.setVisibility(View.GONE);
            layoutBackPlay.setVisibility(View.VISIBLE);
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.INVISIBLE);
            imageLive.setVisibility(View.VISIBLE);
            flippingImage.setVisibility(View.GONE);
            // The first entry defaults to today at 00:00:00; later entries reuse the last chosen
            // day.
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
            // Selection is reset because the list is about to be replaced.
            selectedFileIndex = -1;
            fileAdapter.notifySelectionChanged(-1);
            refreshFileList();
        }
    };

    private final View.OnClickListener dateButtonClick = view -> {
        pickDate();
    };

    /**
     * Stops any running playback, resets the position to 0 and starts the chosen file after 1000
     * ms through playBackStarter; the progress shown here is dismissed by the first playback
     * callback.
     */
    private final BaseQuickAdapter.OnItemClickListener fileItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ActivityAppPetDeviceC1Camera.this.showProgress();
            camera.playBackVideoStop();
            playBackProgress = 0;
            selectedFileIndex = position;
            handler.postDelayed(playBackStarter, 1000);

        }
    };


    /**
     * Builds the bottom-sheet menu each time it opens, so the erase option reflects hasSdCard at
     * that moment.
     */
    private void showMoreMenu() {
        @SuppressLint("InflateParams") final View container = View.inflate(this, R.layout.view_pop_menu_device_camera, null);
        final TextView deviceInfo = container.findViewById(R.id.textDeviceInfo);
        final TextView storageLocation = container.findViewById(R.id.textStorageLocation);
        final TextView eraseTfCard = container.findViewById(R.id.text_erase_tf_card);
        final TextView cancel = container.findViewById(R.id.textCancel);

        eraseTfCard.setVisibility(hasSdCard ? View.VISIBLE : View.GONE);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(container);
        dialog.show();

        deviceInfo.setOnClickListener(v -> {

            this.openDeviceInfo();
            dialog.dismiss();

        });

        storageLocation.setOnClickListener(v -> {
            dialog.dismiss();
            // Reads the current record type first so the settings screen opens showing it; type 1
            // is passed as true, and the result returns under request 162.
            camera.getVideoRecordType(type -> {
                Logger2.debugObject("tf-card record type:" + type);
                Intent tfAutoRecord = new Intent(this.getActivity2(), ActivityCameraC1Settings.class);
                tfAutoRecord.putExtra("tfAutoRecord", type == 1);
                startActivityForResult(tfAutoRecord, 162);
            });

        });

        eraseTfCard.setOnClickListener(v -> {
            dialog.dismiss();
            // Formatting runs only after the user confirms; code 0 counts as success.
            new AlertDialog.Builder(this.getActivity2())
                    .setMessage(R.string.text_sure_erase_tf_card)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (di, w) -> camera.formatSdcard((code) -> {
                        Logger2.debugObject("camera format sdcard: " + code);
                        ToastUtils.showLong(getString(code == 0 ? R.string.text_erase_successful : R.string.text_erase_failed));
                    })).show();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 打开设备信息页面
     */
    private void openDeviceInfo() {
        // Opens DeviceDetailFragment in a container activity with a light toolbar; a changed name
        // comes back in onActivityResult under request 161.
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        Intent intent = SimpleContainerActivity.startWithTitleRes(this, DeviceDetailFragment.class, args, R.string.title_device_info);
        intent.putExtra("is_light_toolbar", true);
        startActivityForResult(intent, 161);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        // 161 carries a new device name from the detail screen; 162 carries the auto-record
        // choice, sent to the camera as 1 or 0.
        if (requestCode == 161) {
            device.name = data.getStringExtra("name");
            setTitleFromDevice();

        } else if (requestCode == 162) {
            boolean tfAutoRecord = data.getBooleanExtra("tfAutoRecord", false);
            int videoRecordType = tfAutoRecord ? 1 : 0;
            camera.setVideoRecordType(videoRecordType, (result) -> {

            });
        }
    }


    @Override
    public void onBackPressed() {
        // While recording, leaving waits for confirmation: OK stops and saves the same way as the
        // record button and then finishes, and Cancel keeps the screen open.
        if (recording.get()) {
            //提示正在保存录制的视频
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_tips)
                    .setMessage(R.string.text_recording_save_and_exit)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (di, w) -> {
                        di.dismiss();
                        if (storageType == 0) {
                            stopRecordAndSaveFile();
                            stopRecordTimer();
                        } else {
                            camera.videoRecordingStop((code) -> {
                                Log.i(logTag, "停止录制视频:" + code);
                            });
                            buttonVide0.setSelected(false);

                            savePaused.set(false);
                            recording.set(false);
                            stopRecordTimer();
                        }
                        finish();
                    }).show();

        } else { // 退出
            finish();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Picks the layout from the resources' current configuration; an orientation other than
        // landscape or portrait leaves the layout unchanged.
        Configuration cfg = this.getResources().getConfiguration(); // 获取设置的配置信息
        Log.d(logTag, " cfg=====" + cfg);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setupLandscapeLayout();

        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupPortraitLayout();
        }


    }

    /**
     * Replaces the whole view tree, so views are looked up and listeners bound again before the
     * mode's controls are restored; in playback mode the selected file restarts from
     * playBackProgress.
     */
    private void setupLandscapeLayout() {
        // Keeps the screen on while the camera view is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_app_pet_c1_camera_live_view_land_scape);
        findLandscapeViews();
        bindLandscapeListeners();
        initLayoutExtras();
        ActivityHelper.setup(this);
        // The file adapter is not rebuilt here; the one made by the portrait layout supplies the
        // selected file name.
        if (playBackMode) {
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.INVISIBLE);
            imageLive.setVisibility(View.VISIBLE);
            flippingImage.setVisibility(View.GONE);
            buttonVoice.setVisibility(View.GONE);
            if (selectedFileIndex != -1) {
                String fileName = fileAdapter.getData().get(selectedFileIndex);
                camera.playBackVideoStart(fileName, playBackProgress, (result, frame, total, current, flag) -> {
                    dismissProgress();
                    if (result == 0) {
                        decoder.videoDecodec(frame, 0);
                        playBackProgress = (int) (current / 1000L);
                        Logger2.debugObject(logTag + " 回放current:" + current + "  total :" + total);
                        if (total == current) {
                            Logger2.debug(logTag, " 回放结束");
                        }
                    } else {
                        ToastUtils2.show(getActivity2(), "播放回放视频失败:" + result);

                    }
                }, (audio, timestamp) -> {
                    if (audioTrack != null) {
                        audioTrack.write(audio, 0, audio.length);
                    }
                });
            }
        } else {
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.VISIBLE);
            imageLive.setVisibility(View.GONE);
            flippingImage.setVisibility(View.VISIBLE);
            buttonVoice.setVisibility(View.VISIBLE);
            // The new views have to be synced with the existing quality and audio state.
            refreshQualityUi();
            recvVoiceImage.setSelected(camera.isRecvAudioOn());
            buttonVoice.setSelected(camera.isSendAudioOn());
        }
    }

    /**
     * Also called from onCreate; rebuilds views, binds listeners and creates a new file adapter,
     * and in playback mode refills it from fileNames, restores the selection and date label and
     * restarts the selected file.
     */
    private void setupPortraitLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_app_pet_c1_camera_live_view);
        findPortraitViews();
        bindPortraitListeners();
        setTitleFromDevice();

        ActivityHelper.setup(this);
        // A new adapter is made on each portrait rebuild because the old RecyclerView went away
        // with the previous view tree.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileListAdapter();
        fileAdapter.bindToRecyclerView(recyclerView);
        fileAdapter.setOnItemClickListener(fileItemClick);
        if (playBackMode) {
            layoutLive.setVisibility(View.GONE);
            layoutBackPlay.setVisibility(View.VISIBLE);
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.INVISIBLE);
            imageLive.setVisibility(View.VISIBLE);
            flippingImage.setVisibility(View.GONE);
            fileAdapter.setNewData(fileNames);
            fileAdapter.notifySelectionChanged(selectedFileIndex);
            // calendar is set whenever playBackMode is true, since playBackButtonClick assigns it
            // before entering playback.
            final String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
            buttonSelectDate.setText(date);
            if (selectedFileIndex != -1) {
                String fileName = fileAdapter.getData().get(selectedFileIndex);
                camera.playBackVideoStart(fileName, playBackProgress, (result, frame, total, current, flag) -> {
                    dismissProgress();
                    if (result == 0) {
                        decoder.videoDecodec(frame, 0);
                        playBackProgress = (int) (current / 1000L);
                        Logger2.debugObject(logTag + " 回放current:" + current + "  total :" + total);
                        if (total == current) {
                            Logger2.debug(logTag, " 回放结束");
                        }
                    } else {
                        ToastUtils2.show(getActivity2(), "播放回放视频失败:" + result);

                    }
                }, (audio, timestamp) -> {
                    if (audioTrack != null) {
                        audioTrack.write(audio, 0, audio.length);
                    }
                });
            }
        } else {
            layoutLive.setVisibility(View.VISIBLE);
            layoutBackPlay.setVisibility(View.GONE);
            layoutSetLand.setVisibility(View.VISIBLE);
            layoutLiveSet.setVisibility(View.VISIBLE);
            imageLive.setVisibility(View.GONE);
            flippingImage.setVisibility(View.VISIBLE);
            refreshQualityUi();
            recvVoiceImage.setSelected(camera.isRecvAudioOn());
            buttonVoice.setSelected(camera.isSendAudioOn());
        }

    }

    /**
     * Captures the old chronometer's base before the field points at the new layout's view, so a
     * running recording keeps its elapsed time.
     */
    private void findLandscapeViews() {
        long originBaseTime = 0;
        if (chronometer != null) {
            originBaseTime = chronometer.getBase();
        }
        textureView = findViewById(R.id.textureView);
        imageNarrowLand = findViewById(R.id.imageNarrowLand);
        textHighQualityLand = findViewById(R.id.textHighQualityLand);
        textMidQualityLand = findViewById(R.id.textMidQualityLand);
        textLowQualityLand = findViewById(R.id.textLowQualityLand);
        buttonCenterLand = findViewById(R.id.buttonCenterLand);
        layoutSetLand = findViewById(R.id.layoutSetLand);
        buttonVoice = findViewById(R.id.buttonVoice);
        buttonCamera = findViewById(R.id.buttonCamera);
        buttonVide0 = findViewById(R.id.buttonVideo);
        chronometer = findViewById(R.id.chronometer);
        flippingImage = findViewById(R.id.imageFlipping);
        recvVoiceImage = findViewById(R.id.imageRecvVoice);
        layoutLiveSet = findViewById(R.id.layoutLiveSet);
        imageLive = findViewById(R.id.imageLive);
        if (recording.get()) {
            chronometer.setVisibility(View.VISIBLE);
            // Reusing the base keeps the displayed time and the one-hour check continuous across
            // the rotation.
            chronometer.setBase(originBaseTime);
            chronometer.start();
        }
    }

    private void findPortraitViews() {
        // This has the same base carry-over as the landscape path. Both chronometers get the
        // one-hour tick listener.
        long originBaseTime = 0;
        if (chronometer != null) {
            originBaseTime = chronometer.getBase();
        }
        textureView = findViewById(R.id.textureView);
        buttonEnlarge = findViewById(R.id.buttonEnlarge);
        buttonVide0 = findViewById(R.id.buttonVideo);
        buttonVoice = findViewById(R.id.buttonVoice);
        buttonCamera = findViewById(R.id.buttonCamera);
        buttonPicture = findViewById(R.id.buttonPicture);
        chronometer = findViewById(R.id.chronometer);
        textHighQualityLand = findViewById(R.id.textHighQualityLand);
        textMidQualityLand = findViewById(R.id.textMidQualityLand);
        textLowQualityLand = findViewById(R.id.textLowQualityLand);
        layoutSetLand = findViewById(R.id.layoutSetLand);
        buttonCenterLand = findViewById(R.id.buttonCenterLand);
        imageTop = findViewById(R.id.imageTop);
        imageLeft = findViewById(R.id.imageLeft);
        imageRight = findViewById(R.id.imageRight);
        imageBottom = findViewById(R.id.imageBottom);
        flippingImage = findViewById(R.id.imageFlipping);
        recvVoiceImage = findViewById(R.id.imageRecvVoice);
        buttonPlayBack = findViewById(R.id.buttonPlayBack);
        buttonSelectDate = findViewById(R.id.button_select_date);
        layoutLive = findViewById(R.id.layout_live);
        layoutBackPlay = findViewById(R.id.layout_back_play);
        recyclerView = findViewById(R.id.recycler_view);
        layoutLiveSet = findViewById(R.id.layoutLiveSet);
        imageLive = findViewById(R.id.imageLive);
        if (recording.get()) {
            chronometer.setVisibility(View.VISIBLE);
            chronometer.setBase(originBaseTime);
            chronometer.start();
        }
    }

    /**
     * Binds the landscape controls; the TextureView listener is set on each new layout so the
     * decoder gets the new view's surface.
     */
    private void bindLandscapeListeners() {
        imageNarrowLand.setOnClickListener(portraitClick);
        textHighQualityLand.setOnClickListener(highQualityClick);
        textMidQualityLand.setOnClickListener(midQualityClick);
        textLowQualityLand.setOnClickListener(lowQualityClick);
        buttonCenterLand.setOnClickListener(centerToggleLandClick);
        chronometer.setOnChronometerTickListener(timeTickListener);
        textureView.setSurfaceTextureListener(this);
        buttonVide0.setOnClickListener(recordToggleClick);
        buttonCamera.setOnClickListener(screenshotClick);
        buttonVoice.setOnClickListener(voiceToggleClick);
        flippingImage.setOnClickListener(flipClick);
        recvVoiceImage.setOnClickListener(listenClick);
        imageLive.setOnClickListener(liveClick);
    }

    /**
     * Portrait binding adds the pan/tilt arrows, gallery, playback and date controls, and maps
     * imageLive to backPlayClick rather than liveClick.
     */
    private void bindPortraitListeners() {
        buttonEnlarge.setOnClickListener(fullScreenClick);
        buttonVide0.setOnClickListener(recordToggleClick);
        buttonVoice.setOnClickListener(voiceToggleClick);
        buttonCamera.setOnClickListener(screenshotClick);
        buttonPicture.setOnClickListener(playBackClick);
        chronometer.setOnChronometerTickListener(timeTickListener);
        textureView.setSurfaceTextureListener(this);
        textHighQualityLand.setOnClickListener(highQualityClick);
        textMidQualityLand.setOnClickListener(midQualityClick);
        textLowQualityLand.setOnClickListener(lowQualityClick);
        buttonCenterLand.setOnClickListener(centerTogglePortraitClick);
        imageLeft.setOnClickListener(ptzLeftClick);
        imageTop.setOnClickListener(ptzUpClick);
        imageRight.setOnClickListener(ptzRightClick);
        imageBottom.setOnClickListener(ptzDownClick);
        flippingImage.setOnClickListener(flipClick);
        recvVoiceImage.setOnClickListener(listenClick);
        buttonPlayBack.setOnClickListener(playBackButtonClick);
        buttonSelectDate.setOnClickListener(dateButtonClick);
        imageLive.setOnClickListener(backPlayClick);
    }

    private void initLayoutExtras() {
    }

    /**
     * Sets recording before the muxer exists; the frame callback checks muxing for null under the
     * lock, so frames arriving in between are skipped.
     */
    private void startLocalRecord() {
        recording.set(true);
        // A fixed file in private app storage, deleted and recreated so each recording starts
        // empty.
        String path = getFilesDir().getAbsolutePath() + "/cache_video.mp4";
        File src = new File(path);
        if (src.exists()) {
            src.delete();
        }
        try {
            src.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Opened on the same path that the save step reads later.
        muxing = new Muxing();
        muxing.open(path, false);
    }

    /**
     * Closes the muxer under the recording lock, clears the recording state, then registers a
     * MediaStore video entry and copies the cache file into it on an IO thread.
     */
    private void stopRecordAndSaveFile() {
        synchronized (recording) {
            if (muxing != null) {
                muxing.close();
                muxing = null;
            }
        }
        buttonVide0.setSelected(false);
        // Cleared before the existence check, so recording ends even when no file was produced.
        recording.set(false);
        final String localPath = getFilesDir().getAbsolutePath() + "/cache_video.mp4";
        File src = new File(localPath);

        if (!src.exists()) {
            ToastUtils2.show(getActivity2(), "录制视频异常 FileNotFoundException");

            return;
        }
        final String fileName = C1CameraUtils.buildFileName(0);
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // From Q on, the entry is placed by RELATIVE_PATH under Movies/PetCamApp/<device id>;
        // earlier versions need the directory created and an absolute DATA path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/PetCamApp/" + device.id);
        } else {
            File targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/PetCamApp/" + device.id);
            FileUtils.createOrExistsDir(targetFile);
            File savedFile = new File(targetFile, fileName);
            values.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
        }
        Uri saveFile = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the entry could not be created, and the cache file is left in place.
        if (saveFile == null) {
            return;
        }
        // Copies on Schedulers.io in 1024-byte chunks and deletes the cache file only after both
        // streams close; an exception skips the delete and is printed by the error handler.
        Observable.just(1).map((m) -> {
            try (OutputStream os1 = resolver.openOutputStream(saveFile);
                 FileInputStream is = new FileInputStream(src)) {
                //读写文件
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    os1.write(buf, 0, len);
                }
            }
            //删除临时文件
            src.delete();
            return m;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(this.bindUntilDestroy()).subscribe(m -> {
        }, Throwable::printStackTrace);

    }

    /**
     * Acts only while recording is true; the base is set to now so the elapsed time and the
     * one-hour check start from zero.
     */
    private void startRecordTimer() {
        if (recording.get()) {

            chronometer.setVisibility(View.VISIBLE);
            //设置开始记时时间
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            recording.set(true);
        }
    }

    /**
     * Acts only once recording is false, so callers clear the flag first; resetting the base
     * leaves the idle chronometer at zero.
     */
    private void stopRecordTimer() {
        if (!recording.get()) {
            chronometer.setVisibility(View.INVISIBLE);
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
            recording.set(false);
        }
    }

    /**
     * The parameter shadows the field; each caller passes the field's current value.
     */
    private void setVideoQuality(int quality) {
        camera.setQuality(quality, (result) -> {
            Log.i(logTag, "设置视频质量结果：" + quality + ":" + result);
        });

    }

    /**
     * Maps 5, 3 and 1 onto the low, mid and high views; any other value leaves all three
     * unselected.
     */
    private void refreshQualityUi() {
        textLowQualityLand.setSelected(quality == 5);
        textMidQualityLand.setSelected(quality == 3);
        textHighQualityLand.setSelected(quality == 1);
    }


    /**
     * True as soon as any known network reports connected; a null manager or list gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager m = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (m != null) {
            NetworkInfo[] info = m.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo i : info) {
                    if (i.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * 刷新文件列表
     */
    private void refreshFileList() {
        // Labels the date button, then asks the camera for the files of calendar's day by passing
        // its time in whole epoch seconds (milliseconds / 1000, remainder dropped).
        final String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());

        buttonSelectDate.setText(date);
        long second = calendar.getTimeInMillis() / 1000;
        camera.getVideoFiletime(second, (result, list) -> runOnUiThread(() -> {
            // Result 1 means the card is unusable and 0 rebuilds the list; any other result leaves
            // the list as it was.
            if (result == 1) {
                ToastUtils2.show(getActivity2(), "SD卡不可用");
            } else if (result == 0) {
                fileNames.clear();    //清理掉左右数据
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Camera.fileTimeInfo fileInfo = list.get(i);
                        // videofiletime is in seconds, hence * 1000L; the name uses the phone's
                        // time zone in the pattern yyyy_MM_dd_HH_mm_ss plus .mp4, and this string
                        // is what playBackVideoStart later receives.
                        Date d1 = new Date(fileInfo.videofiletime * 1000L);
                        String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(d1);
                        String fileName = time + ".mp4";
                        Logger2.debugObject(logTag + " fileName:" + fileName);
                        fileNames.add(fileName);
                    }

                }
                // Creates the adapter if the list arrives before one exists.
                if (fileAdapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    fileAdapter = new FileListAdapter();
                    fileAdapter.bindToRecyclerView(recyclerView);
                    fileAdapter.setNewData(fileNames);
                } else {
                    fileAdapter.setNewData(fileNames);
                }

            }

        }));
    }

    /**
     * 设置标题
     */
    private void setTitleFromDevice() {
        setTitle(device.name);
    }

    private void onAudioPermission(boolean aBoolean) {
        if (!aBoolean) {
            Toast.makeText(this, R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }
        // Input at 8000 Hz from the microphone with channel mask 16 (mono) and encoding 2 (16-bit
        // PCM), the same rate and sample size as the AudioTrack.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, 16, 2,
                AudioRecord.getMinBufferSize(8000, 16, 2));

    }

    private void onScreenshotPermission(boolean aBoolean) {
        if (!aBoolean) {
            // 权限被拒绝，则弹出提示条
            Toast.makeText(this, R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }
        // Registers an image entry in MediaStore (Pictures/PetCamApp/<device id> by RELATIVE_PATH
        // from Q, an absolute DATA path before) and writes the TextureView's current frame into it
        // as JPEG at quality 100.
        String fileName = C1CameraUtils.buildFileName(1);
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PetCamApp/" + device.id);
        } else {
            File targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/PetCamApp/" + device.id);
            FileUtils.createOrExistsDir(targetFile);
            File savedFile = new File(targetFile, fileName);
            values.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try {
            OutputStream os1 = resolver.openOutputStream(uri);
            // The shutter sound plays only after the image was written and the stream closed.
            if (os1 != null) {
                Bitmap bitmap = textureView.getBitmap();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os1);
                os1.close();
                if (DeviceStateChecker.isSoundEnabled()){
                    playShutterSound(1, 0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void pickDate() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }

        // The dialog opens on today rather than on the day picked before.
        final Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            // GregorianCalendar(year, month, day) has its time fields at zero, so the listing
            // starts at midnight; month is zero-based, as the picker reports it.
            this.calendar = new GregorianCalendar(year, month, dayOfMonth);
            refreshFileList();
            selectedFileIndex = -1;
            fileAdapter.notifySelectionChanged(-1);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        // The allowed range runs from ten years ago up to now.
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        DatePicker picker = dialog.getDatePicker();
        picker.setMaxDate(maxDate.getTimeInMillis());
        picker.setMinDate(minDate.getTimeInMillis());
        dialog.show();
    }

}
