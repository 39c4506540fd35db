/*
 * Lazily creates one main-thread Handler and one bounded worker pool for the image loader, and
 * shares both. The pool sizes are fixed from the processor count when the class loads, and
 * postToMain sends work to the main looper.
 */
package com.sy.adsdk.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {

    public static volatile Handler mainHandler;

    public static volatile ExecutorService executor;

    // 核心线程数 - 根据可用处理器数量动态计算
    public static final int corePoolSize;
    public static final int maxPoolSize;

    // 静态初始化块，避免运行时重复计算
    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();

        // 核心线程数为CPU核心数减一，最少2个，最多4个
        corePoolSize = Math.max(2, Math.min(availableProcessors - 1, 4));
        // For example, 8 processors allow at most 17 threads.
        maxPoolSize = availableProcessors * 2 + 1;
    }

    /**
     * 获取主线程Handler
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadPoolHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * 获取线程池执行器
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (executor == null) {
                    // Threads beyond the core count start only once 64 tasks are queued, and they
                    // end after 30 idle seconds. When the queue is full and the pool is at its
                    // maximum, the oldest queued task is discarded to make room.
                    executor = new ThreadPoolExecutor(
                            corePoolSize, // 核心线程数
                            maxPoolSize, // 最大线程数
                            30, // 非核心线程延迟
                            TimeUnit.SECONDS, // 延迟单位
                            new LinkedBlockingQueue<>(64), // 任务队列（有界防OOM）
                            new NamedThreadFactory("SyImageLoader", 1),
                            new ThreadPoolExecutor.DiscardOldestPolicy() // 丢弃最老任务
                    );
                }
            }
        }
        return executor;
    }

    /**
     * 在主线程执行任务
     */
    public static void postToMain(Runnable runnable) {
        if (getMainHandler() != null) {
            getMainHandler().post(runnable);
        }
    }

}
