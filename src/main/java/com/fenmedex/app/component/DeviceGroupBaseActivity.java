/*
 * Group control screen that fetches group status through GroupRepository in onPostCreate and again
 * on every onResume; a fresh start therefore issues two requests, and there is no periodic
 * refresh. Each result goes to onStatusUpdated, first raw and then flattened, and only its "info"
 * part is kept in lastStatus. The group is read from the "group" Intent extra in onCreate, before
 * either fetch.
 */
package com.fenmedex.app.component;

import utils.JsonHelper;

import ui.ToastUtils2;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Group;

import api.GroupRepository;

import log.AppLog;

import crash.CrashReporter;

/**
 * 设备组控制基类：请求并刷新群组状态。
 */
public abstract class DeviceGroupBaseActivity extends BaseActivity {
    // ---------------------- 状态数据 ----------------------
    public Group group;
    public JsonNode lastStatus = JsonHelper.emptyNode();
    public int clickSoundId;
    public SoundPool soundPool;

  /**
     * 功能：刷新组设备状态。
     * 1. 请求群组状态；
     * 2. 成功 → 调用 handleGroupStatus；
     * 3. 失败 → 统一 Toast 显示错误。
     */
    private void refreshGroupStatus() {
        // Lifetime follows autoDisposeScope. Errors end only this request, and the next onResume
        // issues a new one.
        GroupRepository.getGroupStatus(group.id).to(autoDisposeScope()).subscribe(
                this::handleGroupStatus,
                e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                }
        );
    }

    // 处理群设备状态更新
    private void handleGroupStatus(JsonNode status) {
        // A node with no fields is skipped before the hook runs.
        if (status.size() == 0) {
            AppLog.info("\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        try {
            onStatusUpdated(status);
            // Same double call as the raw hook above. If the raw call throws, the flattened call
            // is skipped.
            onStatusUpdated(JsonHelper.flatten(status));
        } catch (Exception e) {
            AppLog.error("Error:refreshStatus");
            ToastUtils2.show(this, e.getLocalizedMessage());
            e.printStackTrace();
            CrashReporter.report(e);
        }
        // Without an "info" field, lastStatus keeps its previous value.
        if (status.has("info")) {
            lastStatus = status.path("info");
        }
    }

    // 初始化声音播放设置
    private void initSound() {
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        clickSoundId = loadSound(R.raw.click);
    }

    public final Handler handler = new Handler();

  /**
     * 功能：取消刷新任务。
     */
    private void cancelRefresh() {
        // The null token removes every pending callback and message on handler; onPause calls
        // this.
        handler.removeCallbacksAndMessages(null);
    }

  /**
     * 功能：加载群信息。
     */
    public final void loadGroup() {
        group = getIntent().getParcelableExtra("group");
    }

    // 加载音效资源
    public int loadSound(int resId) {
        return soundPool.load(this, resId, 1);
    }

    // 组状态更新回调
    public void onStatusUpdated(JsonNode status) {
    }


    // 创建Activity并初始化数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadGroup();
        initSound();

        setResult(RESULT_OK, getIntent());

    }

    @Override
    public void onDestroy() {
        if (soundPool != null) {
            // Nulling after release means a second call to onDestroy skips release.
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        cancelRefresh();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshGroupStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGroupStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
