/*
 * Shows short, centered toasts built from a rounded dark TextView. show is the entry point: it
 * drops calls made within two seconds of the last accepted one, cancels the previous toast, and
 * runs showToast on the main thread directly or through a posted ToastRunnable. On API 25 and
 * below, showToast swaps the toast's inner handler, found by reflection in init, for a
 * ToastHandler that logs exceptions instead of letting them escape. If building or showing fails,
 * a plain system toast is tried instead.
 */
package com.sy.adsdk.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * 广告浮窗 Toast 帮助类
 */
object ToastHelper {

    private const val TAG = "AdToast"

    /** 上次 Toast 显示时间 */
    var lastShowTime: Long = 0

    /** 记录上一个 Toast 对象，避免重复堆积 */
    var lastToast: WeakReference<Toast>? = null

    //反射字段相关
    var toastTnField: Field? = null
    var toastHandlerField: Field? = null

    /**
     * 限制弹出频率、取消上一个 Toast，并在主线程弹出
     */
    fun show(context: Context, message: String) {
        runCatching {
            // 控制频率：间隔太短不弹
            val now = System.currentTimeMillis()
            // If the last accepted call was at 10,000 ms and this one is at 11,500 ms, the gap is
            // 1,500 < 2000, so the call is ignored. Ignored calls leave lastShowTime unchanged, so
            // they don't extend the window.
            if (now - lastShowTime < 2000L) {
                Logger2.logTagged(TAG, "Toast 显示过于频繁，已忽略")
                return
            }
            // This is stamped before showing, so a toast that then fails to show still starts the
            // two-second window.
            lastShowTime = now

            // 取消上一个 Toast，防止堆积
            cancelLast()

            // 主线程弹出
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToast(context, message, Toast.LENGTH_SHORT)
            } else {
                // Off the main thread, both creating and showing the toast are posted, because a
                // Toast needs a Looper thread.
                Handler(Looper.getMainLooper()).post(ToastRunnable(context, message))
            }
        }
    }

    /**
     * 内部统一弹出逻辑，包含：防崩溃、修复 Handler、异常处理
     */
    fun showToast(context: Context, message: String, duration: Int) {
        try {
            val toast = createToast(context, message, duration)
            // 适配旧版本 Android 7.1 及以下的崩溃问题
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                // The handler is swapped before show(), so the swapped handler receives the show
                // and hide messages.
                hookHandler(toast)
            }
            toast.show()
            // The reference is stored only after show succeeds. The next show call cancels this
            // toast through cancelLast, and the weak reference doesn't keep the toast alive.
            lastToast = WeakReference(toast)
        } catch (t: Throwable) {
            Logger2.logTagged(TAG, "显示 Toast 失败: ${t.message}")
            // 兜底系统 Toast
            try {
                Toast.makeText(context, message, duration).show()
            } catch (e: Throwable) {
                Logger2.logTagged(TAG, "系统 Toast 也失败: ${e.message}")
            }
        }
    }

    /**
     * 创建美化后的浮窗提示视图
     */
    fun createToast(context: Context, message: String, duration: Int): Toast {
        val toast = Toast(context)
        val textView = TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(
                SdkUtils.dpToPx(16),
                SdkUtils.dpToPx(8),
                SdkUtils.dpToPx(16),
                SdkUtils.dpToPx(8)
            )
            // 美化背景
            val drawable = GradientDrawable().apply {
                // An alpha of 220 out of 255 gives a mostly opaque black background.
                setColor(Color.argb(220, 0, 0, 0))
                cornerRadius = SdkUtils.dpToPxFloat(10f)
            }
            setBackgroundDrawable(drawable)
        }

        toast.view = textView
        toast.duration = duration
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }

    /**
     * 反射修复 Toast Handler 空指针崩溃（仅 Android 7.1 及以下）
     */
    fun hookHandler(toast: Toast) {
        runCatching {
            // If init failed to resolve either field, it stays null and the toast is left
            // unhooked.
            val tnField = toastTnField ?: return
            val tn = tnField.get(toast)
            val handlerField = toastHandlerField ?: return
            val oldHandler = handlerField.get(tn) as? Handler ?: return
            handlerField.set(tn, ToastHandler(oldHandler))
        }.onFailure { e ->
            Logger2.logTagged(TAG, "修复 Toast 崩溃失败: ${e.message}")
        }
    }

    /**
     * 取消上一个 Toast
     */
    fun cancelLast() {
        try {
            lastToast?.get()?.cancel()
        } catch (e: Throwable) {
            Logger2.logTagged(TAG, "取消 Toast 失败: ${e.message}")
        } finally {
            // The reference is cleared even when cancel throws or the toast was already collected.
            lastToast = null
        }
    }

    /**
     * 在主线程弹出 Toast 的 Runnable
     */
    private class ToastRunnable(
        private val context: Context,
        private val message: String
    ) : Runnable {
        override fun run() {
            showToast(context, message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * 安全 Handler，捕获消息分发与处理中的异常
     */
    class ToastHandler(val originalHandler: Handler) :
        Handler(Looper.myLooper()!!) {
        /**
         * super.dispatchMessage runs the message's callback or calls handleMessage below, so
         * exceptions from either path are logged here.
         */
        override fun dispatchMessage(msg: Message) {
            runCatching {
                super.dispatchMessage(msg)
            }.onFailure { e ->
                Logger2.logTagged(TAG, "Toast Handler 分发消息异常: ${e.message}")
            }
        }

        override fun handleMessage(msg: Message) {
            runCatching {
                // The original handler keeps its behavior, but any exception it throws is logged
                // instead of crashing.
                originalHandler.handleMessage(msg)
            }.onFailure { e ->
                Logger2.logTagged(TAG, "Toast Handler 处理消息异常: ${e.message}")
            }
        }
    }

    // 反射字段初始化
    init {
        try {
            // Both private fields are resolved once per process. Any failure leaves them null,
            // which turns hookHandler into a no-op.
            val tnField = Toast::class.java.getDeclaredField("mTN")
            toastTnField = tnField
            tnField.isAccessible = true

            val handlerField = tnField.type.getDeclaredField("mHandler")
            toastHandlerField = handlerField
            handlerField.isAccessible = true
        } catch (ignored: Throwable) {
        }
    }
}
