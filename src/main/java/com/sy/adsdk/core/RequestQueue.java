/*
 * Schedules image requests so that a key with an unfinished active request makes later requests
 * for it wait. submitRequest with pending=true parks a request in pendingRequests while that key's
 * active request is unfinished. Otherwise the request becomes the active one for its key and joins
 * requestDeque, from which one request per call goes to the shared executor. resubmitPending
 * clears a key's active entry and submits its parked requests again. cancelRequest marks the
 * active request cancelled and drops the key's pending list.
 */
package com.sy.adsdk.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 请求队列类
 * 管理所有图片请求的队列和优先级调度
 */
public class RequestQueue {
    /**
     * 正在执行的请求列表
     */
    public final Map<String, BitmapRequest> activeRequests =
            Collections.synchronizedMap(new HashMap<>());

    /**
     * 等待执行的请求列表
     */
    public final Map<String, CopyOnWriteArrayList<BitmapRequest>> pendingRequests =
            new ConcurrentHashMap<>();

    /**
     * Requests wait here before going to the executor; each submitRequest call adds one request
     * and takes out one.
     */
    public final Deque<BitmapRequest> requestDeque = new ArrayDeque<>();

    public RequestContext networkClient;

    public ImageCache callbackHandler;

    public RequestQueue(RequestContext context, ImageCache callbackHandler){
        this.networkClient = context;
        this.callbackHandler = callbackHandler;
    }

    public ImageCache getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Only type and url are set here; every other option keeps its default, such as NORMAL
     * priority.
     */
    public RequestBuilder newNetworkRequest(String url) {
        RequestBuilder builder = new RequestBuilder(networkClient, this);
        ImageRequestOptions options = builder.options;
        options.type = ImageRequestOptions.RequestType.NETWORK;
        options.url = url;
        return builder;
    }

    public void resubmitPending(String key) {
        try {
            // The active entry is removed first. The parked requests are then resubmitted with
            // pending=false, each becoming active in turn, and the last one stays in
            // activeRequests.
            activeRequests.remove(key);
            //获取到前一次的请求
            if (!pendingRequests.containsKey(key)) return;
            List<BitmapRequest> pendingList = pendingRequests.get(key);
            List<BitmapRequest> resubmitList = new ArrayList<>();
            if (pendingList != null && pendingList.size() > 0){
                if (Logger2.enabled){
                    Logger2.instance.log("\u524d\u4e00\u6b21\u7f51\u7edc\u8bf7\u6c42" + key + "\u7ed3\u675f\uff0c\u5f00\u59cb\u6267\u884cpending request");
                }
                for (BitmapRequest requestKey : pendingList) {
                    submitRequest(requestKey, false);
                    resubmitList.add(requestKey);
                }
                // Only the requests just resubmitted are removed. Iterating a CopyOnWriteArrayList
                // walks a snapshot, so requests added meanwhile stay pending.
                pendingList.removeAll(resubmitList);
            }
        } catch (Throwable e) {
            Logger2.instance.logThrowable(e);
        }
    }

    public void submitRequest(BitmapRequest request, boolean pending) {
        try{
            if (Logger2.enabled) {
                ImageRequestOptions options = request.request;
                Logger2.instance.log("submitRequest key=" + request.key + ", id=" + (options != null ? options.createdTime : 0L));
            }
            // With pending=true and a live active request for the same key, the new request is
            // added to that key's pending list. If the active one is unfinished, the method
            // returns and the request waits; if it is finished, the request is taken back out and
            // submitted normally.
            if (pending) {
                if (activeRequests.containsKey(request.key)) {
                    BitmapRequest key = activeRequests.get(request.key);
                    if (key != null) {
                        CopyOnWriteArrayList<BitmapRequest> pendingList = pendingRequests.get(request.key);
                        if (pendingList == null) {
                            pendingList = new CopyOnWriteArrayList<>();
                        }
                        pendingList.add(request);
                        pendingRequests.put(request.key, pendingList);
                        if(!key.finished) {
                            if (Logger2.enabled){
                                Logger2.instance.log("\u524d\u4e00\u6b21\u7f51\u7edc\u52a0\u8f7d" + key.key + "\u672a\u5b8c\u6210\uff0c\u8fdb\u5165pending\u5217\u8868\u7b49\u5f85");
                            }
                            return;
                        } else {
                            pendingList.remove(request);
                        }
                    }
                }
            }
            // The newest request for a key replaces any earlier active entry for that key.
            activeRequests.put(request.key, request);

            requestDeque.add(request);
            if (!requestDeque.isEmpty()) {
                // A copy is sorted by BitmapRequest's natural order, and only its first element is
                // submitted and removed from the deque. For example, with two requests queued, one
                // stays until the next submitRequest call.
                List<BitmapRequest> list = new ArrayList<>(requestDeque);
                Collections.sort(list);
                for (BitmapRequest req : list) {
                    if (ThreadPoolHelper.getExecutor() != null) {
                        ThreadPoolHelper.getExecutor().submit(req);
                    }
                    requestDeque.remove(req);
                    break;
                }
            }
        } catch (Throwable e){
            Logger2.instance.logThrowable(e);
        }
    }

    public void cancelRequest(String key) {
        try {
            BitmapRequest activeRequest = activeRequests.get(key);
            if (activeRequest != null){
                try {
                    activeRequest.cancelled = true;
                    // Failures in these steps are only logged, so the pending list below is still
                    // dropped.
                    activeRequest.engine.resubmitPending(activeRequest.key);
                    activeRequest.target.removeCallback(activeRequest);
                } catch(Throwable e){
                    Logger2.instance.logThrowable(e);
                }
            }
            if (pendingRequests.containsKey(key)){
                pendingRequests.remove(key);
            }
        } catch (Exception e) {
            Logger2.instance.logThrowable(e);
        }
    }
}
