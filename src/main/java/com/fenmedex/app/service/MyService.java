/*
 * A lifecycle-aware Android service that can be both started and bound, and that owns a background
 * HandlerThread. onCreate builds the thread and its Handler, and onDestroy tears them down, so
 * work posted through handler runs off the main thread only between those two calls. Every bind
 * gets the same LocalBinder, which has no members of its own.
 */
package com.fenmedex.app.service;

import logging.AppLogger;
import logging.AppLoggerFactory;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

public class MyService extends LifecycleService {

    public static final AppLogger LOG = AppLoggerFactory.getLogger(MyService.class);

    /**
     * One instance is shared by all clients, and onBind returns it every time.
     */
    public final LocalBinder binder = new LocalBinder();

    // 定义Handler用于异步处理消息
    public Handler handler = null;
    // 定义HandlerThread用于异步处理消息
    public HandlerThread handlerThread = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Lets LifecycleService advance its lifecycle; its return value is ignored in favour of
        // binder.
        super.onBind(intent);
        LOG.info("onBind");
        return binder;
    }

    /**
     * getLooper blocks until the started thread has prepared its looper, so the Handler is never
     * built without one.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LOG.info("onCreate");
        // 创建HandlerThread
        handlerThread = new HandlerThread(getClass().getSimpleName());
        // 启动HandlerThread
        handlerThread.start();
        // 获取HandlerThread的Looper创建Handler
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        LOG.info("onDestroy");
        // Pending callbacks are dropped before the looper quits, so nothing queued runs after the
        // service is gone.
        if (handler != null) {
            // 移除所有消息
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (handlerThread != null) {
            // 停止HandlerThread
            handlerThread.quit();
            handlerThread = null;
        }

        // Called last, so observers see ON_DESTROY only after the thread has stopped.
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LOG.info("onRebind");
        super.onRebind(intent);
    }

    /**
     * Returning true makes the system call onRebind when new clients bind after all earlier
     * clients unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LOG.info("onUnbind");
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LOG.info("onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // may carry a null intent.
        return START_STICKY;
    }

    public class LocalBinder extends Binder {
    }
}
