/*
 * Runs a SmartConfigServer on port 12335 from onCreate until onDestroy. Binding is refused, so the
 * service can only be started. A failure to create or start the server is only logged, and the
 * service keeps running.
 */
package com.fenmedex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import log.DebugLog;

public class HttpService extends Service {

    public SmartConfigServer server;

    // 不支持绑定
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // create server
            server = new SmartConfigServer(12335);
            // 启动服务器
            server.start();
            // get port
            DebugLog.info("http server started at port %d", server.getListeningPort());
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("http error:" + e.getLocalizedMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.info("http server onStartCommand");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        DebugLog.info("http server onDestroy");

        // The reference is cleared only when isAlive() returns true. Otherwise the server is kept
        // and stop() is not called.
        if (server != null && server.isAlive()) {
            // 停止服务器
            server.stop();
            // 清空
            server = null;
            DebugLog.info("http server stopped");
        }

        super.onDestroy();
    }

}
