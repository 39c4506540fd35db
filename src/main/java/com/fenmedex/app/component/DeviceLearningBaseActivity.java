/*
 * Polls one device's status while the activity is in the foreground and hands each non-empty,
 * changed result to the subclass hook onStatusUpdated. onCreate reads the device from the intent,
 * onPostCreate shows any cached status for it, and onResume starts the loop. Each fetch schedules
 * the next one when it ends, and onPause stops the loop. The resumed flag and the shared handler
 * gate every reschedule, and lastData holds the last delivered status so that repeats can be
 * skipped.
 */
package com.fenmedex.app.component;

import utils.JsonHelper;

import ui.ToastUtils2;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.adapter.Device;

import api.DeviceApi2;

import log.AppLog;

import data.AppContext;

import crash.CrashReporter;

public abstract class DeviceLearningBaseActivity extends AbstractDeviceActivity {

    public Device device;

    /**
     * Starts empty so handleData always has something to compare against; onPostCreate replaces it
     * with the cached status.
     */
    public JsonNode lastData = JsonHelper.emptyNode();

    // 自动刷新机制
    public final Handler handler = new Handler();
    /**
     * Created once in schedulePoll and reused for every post.
     */
    public Runnable pollTask = null;

    private boolean resumed = false;

    /**
     * Drops empty results and results whose JSON text equals lastData's. If onStatusUpdated
     * throws, the error is logged, toasted and reported, and polling goes on.
     */
    private void handleData(JsonNode data)
    {
        if (data.size() == 0)
        {
            AppLog.warn("data:数据为空！");
            return;
        }
        if (data.toString().equals(lastData.toString()))
        {
            AppLog.warn("data:数据未变化！");
            return;
        }
        // Stored before the hook runs, so if handling this status throws, an identical later poll
        // is still skipped.
        lastData = data;
        try
        {
            onStatusUpdated(data);
        }
        catch (Exception e)
        {
            AppLog.error("Error:refreshStatus");
            e.printStackTrace();
            ToastUtils2.show(this, e.getLocalizedMessage());
            CrashReporter.report(e);
        }
    }

    private void fetchStatus()
    {
        // doOnSubscribe drops any pending poll so only one request runs at a time. doFinally
        // schedules the next poll 4000 ms after each request ends while resumed, on success or
        // error, so the real period is 4 s plus request time.
        DeviceApi2.getDeviceStatus(device.id)
                .doOnSubscribe(d -> cancelPoll())
                .doFinally(() -> schedulePoll(4000L))
                .to(lifecycleConverter())
                .subscribe(
                        this::handleData,
                        error -> ToastUtils2.show(getActivity(), error.getLocalizedMessage())
                );
    }

    private void cancelPoll()
    {
        // A null token removes every pending callback and message on this handler, not just
        // pollTask.
        handler.removeCallbacksAndMessages(null);
    }

    public final void schedulePoll(long delayMs)
    {
        // Clearing first keeps at most one poll queued.
        cancelPoll();
        if (pollTask == null)
        {
            pollTask = this::fetchStatus;
        }
        // Nothing is posted while paused or once the activity is finishing or destroyed, so a late
        // doFinally cannot restart polling.
        if (resumed && !isFinishing() && !isDestroyed())
        {
            handler.postDelayed(pollTask, delayMs);
        }
    }

    public void onStatusUpdated(JsonNode status)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must be present, because fetchStatus and onPostCreate read device.id.
        device = getIntent().getParcelableExtra("device");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        resumed = false;
        cancelPoll();
        super.onPause();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // 缓存内数据先显示出来
        lastData = AppContext.statusCache.getOrDefault(device.id, JsonHelper.emptyNode());

        // An empty cache entry shows nothing and waits for the first poll.
        if (lastData.size() > 0)
        {
            onStatusUpdated(lastData);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        resumed = true;
        // A 1 ms delay starts the first fetch almost at once after resuming.
        schedulePoll(1L);
    }
}
