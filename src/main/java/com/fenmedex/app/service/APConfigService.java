/*
 * Sends Wi-Fi credentials and a server address to a device over TCP and broadcasts the device's
 * replies within the app. A bound client sets the SSID and password through ConfigBinder. From one
 * second after creation, retryTask runs every five seconds and starts a TcpServerThread each time;
 * that thread builds a JSON message and, under the service lock, replaces any earlier
 * TcpClientThread with a new one. The client connects, sends the message, broadcasts status 0,
 * then broadcasts status 1 with a DeviceInfo for each JSON object it reads. The first reply sets
 * received and stops the retries; onDestroy cancels them and closes the current connection.
 */
package com.fenmedex.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;
import log.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;

import config.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class APConfigService extends Service {

    // 绑定服务
    private ConfigBinder binder;
    private HandlerThread handlerThread;
    /**
     * Empty until setWifiConfig runs. Until then each retry thread returns without connecting,
     * while retryTask keeps rescheduling.
     */
    private String ssid = "";
    private String password = "";
    // TCP Client
    private TcpClientThread tcpClient;
    // Handler
    private final Handler handler = new Handler();
    /**
     * Written by client threads and read by the retry task and server threads, hence volatile. It
     * is never reset, so one reply ends retrying for the life of this service instance.
     */
    private volatile boolean received = false;
    // Set in onDestroy, guarded by the service lock, so that no connection is opened afterwards.
    private boolean destroyed = false;
    // 每隔5秒重试一次，直到收到设备回复
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            new TcpServerThread().start();

            // Only a client thread reading a reply sets this, so rescheduling stops at the first
            // tick after a reply arrives.
            if (!received) {
                // 延迟重复执行
                handler.postDelayed(retryTask, 5 * 1000);
            }
        }
    };

    /**
     * Both status senders use the action configStatusChange through LocalBroadcastManager, so only
     * receivers inside this app get them. Status 0 means connected and message written; status 1
     * comes from sendStatusWithData, once per reply.
     */
    private void sendStatus(int status) {
        Intent intent = new Intent();
        intent.setAction("configStatusChange");
        intent.putExtra("status", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendStatusWithData(int status, DeviceInfo data) {
        Intent intent = new Intent();
        intent.setAction("configStatusChange");
        intent.putExtra("status", status);
        // DeviceInfo travels as a Serializable extra.
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public class ConfigBinder extends Binder {
        /**
         * May be called at any time. The next retry reads the new values, but a connection already
         * open keeps the message it was built with.
         */
        public void setWifiConfig(String ssid, String password) {
            APConfigService.this.ssid = ssid;
            APConfigService.this.password = password;
            DebugLog.info("APConfigService ssid:" + APConfigService.this.ssid);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null once onDestroy has cleared binder.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.info("onCreate");

        // 实例化中间人对象
        binder = new ConfigBinder();

        // 启动后先启动线程
        handlerThread = new HandlerThread("APConfigService");
        handlerThread.start();

        handler.postDelayed(retryTask, 1000);
    }

    @Override
    public void onDestroy() {
        // 切断绑定
        binder = null;
        // 取消所有任务
        handler.removeCallbacksAndMessages(null);
        // 关闭TCP连接
        synchronized (this) {
            destroyed = true;
            if (tcpClient != null) {
                // closeAll comes before interrupt because closing the socket makes a blocked read
                // throw and ends the client's loop; interrupting alone does not unblock socket
                // I/O.
                tcpClient.closeAll();
                tcpClient.interrupt();
                tcpClient = null;
            }
        }
        // 关闭线程
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        // 关闭service
        super.onDestroy();
    }

    /**
     * Builds the message off the main thread and swaps in a fresh client. Its early returns leave
     * the retry schedule to retryTask alone.
     */
    public class TcpServerThread extends Thread {
        @Override
        public void run() {
            // 先检测配网是否成功，成功了则不需要再发起tcp连接
            if (received) {
                return;
            }

            // 如果ssid无数据直接返回即可
            if (TextUtils.isEmpty(ssid)) {
                return;
            }

            DebugLog.debugObject("APConfigService TcpServerThread start");

            // 生成的配网数据，使用JSON 格式
            String serverAddressDomain = ServerConfig.getServerAddress();
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("obj_ssid", ssid);
                jObj.put("obj_pwd", password);
                jObj.put("server", serverAddressDomain);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // For example, ssid "home", password "pw" and server "s" give
            // {"obj_ssid":"home","obj_pwd":"pw","server":"s"}.
            String message = jObj.toString();

            DebugLog.debugObject("APConfigService send message:" + message);

            // 这里直接请求
            synchronized (APConfigService.this) {
                // Checked again under the lock, because onDestroy or a reply may have arrived
                // while the message was being built.
                if (destroyed || received) {
                    return;
                }
                if (tcpClient != null) {
                    // Each retry closes the earlier connection, so at most one client keeps its
                    // socket; the old client's read throws and its thread ends.
                    tcpClient.closeAll();
                }

                tcpClient = new TcpClientThread(message);
                tcpClient.start();
            }
        }
    }

    /**
     * Owns one socket for one attempt: connect, write the message, then read replies until the
     * stream ends, the 30-second read timeout fires or closeAll closes the socket. The finally
     * block releases whatever was opened.
     */
    public class TcpClientThread extends Thread {
        public String message;
        public Socket socket;
        public InputStream input;
        public OutputStream output;
        /**
         * Guarded by this object's lock together with socket, so closeAll and the connect step in
         * run see each other's writes.
         */
        private boolean closed = false;

        public TcpClientThread(String message) {
            this.message = message;
        }

        public synchronized void closeAll() {
            closed = true;
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Writes msg in the platform's default encoding. A write failure is only logged, and run
         * still broadcasts status 0.
         */
        public final void sendMessage(String msg) {
            try {
                output.write(msg.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                // The hotspot's address; the "device.ap" setting (host:port) points it at a device stand-in.
                String[] address = System.getProperty("device.ap", "192.168.4.1:10101").split(":");
                // The connect has no timeout set here and runs outside the lock, so closeAll can
                // run while it waits.
                Socket s = new Socket(address[0], Integer.parseInt(address[1]));
                synchronized (this) {
                    socket = s;
                    // closeAll ran while connecting; the finally block closes the socket.
                    if (closed) {
                        return;
                    }
                }
                // A read that waits 30 s with no data throws SocketTimeoutException, an
                // IOException, which ends the loop.
                socket.setSoTimeout(30 * 1000);
                input = socket.getInputStream();
                output = socket.getOutputStream();
                // 发送message数据
                sendMessage(message);
                // 发送配网中状态
                sendStatus(0);
                byte[] bytes = new byte[1024];
                StringBuilder pending = new StringBuilder();
                // Counts the objects in pending that have already been broadcast, so a reparse
                // after an incomplete tail does not send them twice.
                int delivered = 0;

                int len;
                while ((len = input.read(bytes, 0, bytes.length)) != -1) {
                    // A reply may span several reads and one read may hold several replies, so the
                    // text is collected and each complete JSON object in it is parsed once.
                    pending.append(new String(bytes, 0, len));
                    String inputMessage = pending.toString().trim();
                    DebugLog.debugObject("APConfigService TcpServer receive:" + inputMessage);
                    try {
                        JSONTokener tokener = new JSONTokener(inputMessage);
                        int parsed = 0;
                        // nextClean skips whitespace and returns 0 at the end of the input. back()
                        // puts the character back so that JSONObject sees the opening brace.
                        while (tokener.nextClean() != 0) {
                            tokener.back();
                            JSONObject jsonObj = new JSONObject(tokener);
                            // Example: a read brings {A}{B. A is parsed and broadcast, delivered
                            // becomes 1, and B throws. After the next read completes B, A is
                            // parsed again but skipped, and only B is broadcast.
                            if (parsed++ < delivered) {
                                continue;
                            }
                            delivered++;
                            received = true; // 有数据返回则停止发送逻辑
                            String sn = jsonObj.optString("sn");
                            int type = jsonObj.optInt("type");
                            int subtype = jsonObj.optInt("subtype");
                            DeviceInfo deviceInfo = new DeviceInfo(sn, type, subtype);
                            sendStatusWithData(1, deviceInfo);
                        }
                        // Reached only when all the text parsed, so the buffer and the count start
                        // again empty.
                        pending.setLength(0);
                        delivered = 0;
                    } catch (JSONException e) {
                        // An incomplete reply is kept until the rest of it arrives.
                        e.printStackTrace();
                    }

                }
            } catch (IOException | StringIndexOutOfBoundsException e) {
                // A closed socket, a timeout and a failed connection all end here, and no failure
                // status is broadcast.
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Carried as the data extra of status 1 broadcasts; it is Serializable so it can go into an
     * Intent.
     */
    public static class DeviceInfo implements Serializable {

        /**
         * Milliseconds since boot at construction, from elapsedRealtime, so the value does not
         * jump when the wall clock changes.
         */
        public final Long createdAt;

        public final int type;
        public final String sn;
        public final int subtype;

        public DeviceInfo(String sn, int type, int subtype) {
            this.createdAt = SystemClock.elapsedRealtime();
            this.type = type;
            this.subtype = subtype;
            this.sn = sn;
        }

        public String getDisplayName(Context context) {
            DeviceType dt = DeviceHandlerRegistry.getHandler(this.type);
            // A hidden type shows the serial number instead of the type's title.
            if (dt.isHidden()) {
                return this.sn;
            } else {
                return dt.getTitle(context);
            }
        }

        public String getSn() {
            return this.sn;
        }

        public int getType() {
            return this.type;
        }
    }
}
