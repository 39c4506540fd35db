/*
 * Tracks ad views for exposure and for video autoplay, grouping them by the string of each view's
 * unwrapped context. trackView builds a TrackedRecord, adds it to the list for that context,
 * registers view-tree listeners and starts a main-thread loop. The loop runs checkViewsShown and
 * reposts itself every 100 ms while that check returns true. A record is reported once it has
 * stayed visible past its height threshold for limitDuration of accumulated time, or once its
 * TrackableView or skipCheck says it was shown. Scroll, layout and attach events separately choose
 * the exposed player view nearest the vertical screen center, and detaching a view drops its
 * listeners and record.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class ViewExposureTracker {

    companion object {
        /**
         * The SYNCHRONIZED mode builds a single tracker on first access, even when several threads
         * touch instance at once.
         */
        private val lazyInstance: Lazy<ViewExposureTracker> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ViewExposureTracker()
        }

        /**
         * Delegates to lazyInstance, so every read returns the same tracker object.
         */
        val instance: ViewExposureTracker by lazyInstance
    }

    /**
     * Per-view tracking state; equals and hashCode use only the constructor properties, so the
     * callbacks and flags declared in the body do not affect list removal or the prePlayableRecord
     * comparisons.
     */
    class TrackedRecord(
        var codeId: String = "",
        var limitDuration: Long = 1000,
        var heightPercent: Float = 0.5f,
        var stayDuration: Long = 0,
        var hasReported: Boolean = false,
        var target: View? = null,
        var modelKey: String? = "",
    ) {
        /**
         * Zero means the view is not in a visible streak; otherwise it holds the elapsedRealtime
         * of the last visible check.
         */
        var lastCheckTime: Long = 0 // 用于记录上次曝光状态
        var onExposed: (() -> Unit)? = null
        /**
         * Set when findPlayable finds a Callback in the view's subtree as the record is created;
         * only such records compete in checkVideoPlay.
         */
        var hasPlayer: Boolean = false
        var isSplash: Boolean = false
        /**
         * For targets that are not TrackableView, a true result marks the record reported without
         * waiting for visibility.
         */
        var skipCheck: (() -> Boolean)? = null
        /**
         * isNewLogic records are timed by track() and skipped by checkViewsShown, unless track()
         * threw and set hasFailed, which hands them back to the polling loop.
         */
        var hasFailed: Boolean = false
        var isNewLogic: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is TrackedRecord &&
                codeId == other.codeId &&
                limitDuration == other.limitDuration &&
                heightPercent == other.heightPercent &&
                stayDuration == other.stayDuration &&
                hasReported == other.hasReported &&
                target == other.target &&
                modelKey == other.modelKey
        }

        override fun hashCode(): Int {
            var result = codeId.hashCode()
            result = 31 * result + limitDuration.hashCode()
            result = 31 * result + heightPercent.hashCode()
            result = 31 * result + stayDuration.hashCode()
            result = 31 * result + (if (hasReported) 1 else 0)
            result = 31 * result + (target?.hashCode() ?: 0)
            result = 31 * result + (modelKey.hashCode())
            return result
        }

        override fun toString(): String {
            return "TrackedRecord(codeId=$codeId, limitDuration=$limitDuration, heightPercent=$heightPercent, stayDuration=$stayDuration, hasReported=$hasReported, target=$target, modelKey=$modelKey)"
        }
    }

    /**
     * Keys are the toString of the unwrapped context, so all views under one context share a list;
     * copy-on-write lists let checks keep iterating while listeners remove records.
     */
    private val trackedViews = Collections.synchronizedMap(HashMap<String, CopyOnWriteArrayList<TrackedRecord>>()) // 用于存储当前需要检查的 View

    private val handler = Handler(Looper.getMainLooper()) // 用于延迟任务的 handler
    /**
     * Prefixes the info log lines written by this tracker.
     */
    var tag = "host"

    /**
     * isCheckingShow blocks re-entry into checkViewsShown; hasUnshown holds the polling loop's
     * last result and, while true, stops startTracking from posting another run.
     */
    var isHandlerRunning = false
    var isCheckingShow = false
    var hasUnshown = false
    /**
     * Optional; when it is set and returns false, checkViewsShown returns false at once, which
     * ends the polling loop.
     */
    lateinit var appForegroundChecker: (() -> Boolean)

    /**
     * The record whose player last received onSuccess; it receives onFailure when another record
     * wins.
     */
    private var prePlayableRecord: TrackedRecord? = null
    private var isVideoChecking = false

    // Plays the playable record closest to the vertical screen center and pauses the previous one.
    private fun checkVideoPlay(view: View) {
        // The lock is reentrant, so isVideoChecking is what drops a nested call made on the same
        // thread, for example from a player callback.
        synchronized(this) {
            if (isVideoChecking) {
                return
            }

            try {
                isVideoChecking = true

                // Only records stored under the same context key as the event's view are
                // considered.
                val listenerKey = unwrapContext(view.context).toString()
                val trackedList = trackedViews[listenerKey] ?: return

                var minDistance = Double.MAX_VALUE
                var targetRecord: TrackedRecord? = null

                // Walking backwards with a strict comparison means the most recently added record
                // wins when two distances are equal.
                for (i in trackedList.indices.reversed()) {
                    val record = trackedList[i]
                    val v = record.target ?: continue
                    if (!record.hasPlayer) continue
                    // At least half the view's height must be visible and its window must have
                    // focus; splash sizing is not applied here.
                    if (!isViewExposed(v, 0.5f, false)) continue

                    val location = IntArray(2)
                    v.getLocationOnScreen(location)
                    val viewCenterX = location[0] + v.width / 2f
                    val viewCenterY = location[1] + v.height / 2f

                    val screenCenterX = Resources.getSystem().displayMetrics.widthPixels / 2f
                    val screenCenterY = Resources.getSystem().displayMetrics.heightPixels / 2f
                    // Only vertical distance counts: on a 2400 px tall screen a view centered at
                    // y=900 scores 300 and beats one centered at y=1600, which scores 400.
                    val distance = abs(screenCenterY - viewCenterY).toDouble()

                    if (distance < minDistance) {
                        minDistance = distance
                        targetRecord = record
                    }
                }

                if (Logger2.enabled && targetRecord != null && targetRecord.hasPlayer) {
                    Logger2.instance.logInfo("$tag checkVideoViewPlay1 minDistance=$minDistance, targetRecord=$targetRecord")
                    Logger2.instance.logInfo("$tag checkVideoViewPlay2 mPrePlayableRecord=$prePlayableRecord")
                }

                // If the winning view is already playing, nothing changes; otherwise the previous
                // player gets onFailure and is cleared, while the finally block still resets
                // isVideoChecking.
                if (prePlayableRecord?.hasPlayer == true) {
                    if (targetRecord != null && prePlayableRecord?.target == targetRecord.target) {
                        Logger2.instance.logInfo("$tag checkVideoViewPlay3 \u540c\u4e00\u4e2aview\u4e0d\u505a\u5904\u7406")
                        return
                    }
                    val preVideoView = findPlayable(prePlayableRecord?.target)
                    if (preVideoView is Callback) {
                        preVideoView.onFailure()
                    }
                    prePlayableRecord = null
                }
                // When no exposed player was found, the previous one has already been stopped and
                // nothing replaces it.
                if (targetRecord?.hasPlayer == true) {
                    val videoView = findPlayable(targetRecord.target)
                    Logger2.instance.logInfo("$tag playable = $videoView")
                    if (videoView is Callback) {
                        videoView.onSuccess()
                    }
                    prePlayableRecord = targetRecord
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            } finally {
                isVideoChecking = false
            }
        }
    }

    /**
     * Depth-first in child order, checking the view itself first; returns the first Callback
     * found, or null when there is none or an error occurs.
     */
    private fun findPlayable(view: View?): Callback? {
        return try {
            if (view == null) return null
            if (view is Callback) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val result = findPlayable(child)
                    if (result != null) return result
                }
            }
            null
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            null
        }
    }

    /** 剥解 PluginContext */
    private fun unwrapContext(context: Context): Context {
        // Calls getOriginContext by reflection only when the class has exactly this name, so
        // wrapped and unwrapped contexts map to one key; any failure or non-Context result falls
        // back to the given context.
        return try {
            val clazz = context.javaClass
            if (clazz.name == "com.sy.adsdk.plugin.runtime.PluginContext") {
                val method = clazz.getDeclaredMethod("getOriginContext")
                val origin = method.invoke(context)
                if (origin is Context) return origin
            }
            context
        } catch (_: Throwable) {
            context
        }
    }

    /** 启动定时任务 */
    fun startTracking() {
        Logger2.instance.logInfo("$tag tryStartTracking mTrackedViews.size=${trackedViews.size}, mCheckShowing=$isCheckingShow, mHandlerRunning=$isHandlerRunning, mHasUnShow=$hasUnshown")
        // A new run is posted only when no check is in progress and the last loop result was
        // false; when that result is true, the loop has already reposted itself.
        if (isCheckingShow == false && hasUnshown == false) {
            handler.post(checkRunnable)
        }
    }

    /**
     * Each run checks every record once and reposts while the check returns true; a false result
     * stops the loop until startTracking posts it again.
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            try {
                isHandlerRunning = true
                hasUnshown = checkViewsShown()
                if (hasUnshown) {
                    handler.postDelayed(this, 100) // 保持每 100ms 检查一次
                }
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            } finally {
                isHandlerRunning = false
            }
        }
    }

    /**
     * Layout and attach events re-run video selection, scroll also runs an exposure check, and
     * regaining window focus restarts polling; detach removes all of them.
     */
    private fun registerViewListeners(targetView: View) {

        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkVideoPlay(targetView)
            }
        }
        targetView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                checkViewsShown()
                checkVideoPlay(targetView)
            }
        }
        targetView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                Logger2.instance.logInfo("$tag OnWindowFocusChange view=$targetView")
                startTracking()
            }
        }
        targetView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)

        targetView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { checkVideoPlay(targetView) }
            override fun onViewDetachedFromWindow(v: View) {
                try {
                    // Unregistering first makes this cleanup run once for this registration.
                    v.removeOnAttachStateChangeListener(this)
                    val key = unwrapContext(v.context).toString()
                    val arrayList = trackedViews[key]

                    val vto = v.viewTreeObserver
                    vto.removeOnWindowFocusChangeListener(focusListener)
                    vto.removeOnScrollChangedListener(scrollListener)
                    vto.removeOnGlobalLayoutListener(globalLayoutListener)

                    var removeRecord: TrackedRecord? = null
                    // If several records point at this view, only the last one in the list is
                    // removed.
                    arrayList?.forEach {
                        if (it.target === v) {
                            removeRecord = it
                        }
                    }
                    val record = removeRecord
                    if (record != null) {
                        Logger2.instance.logInfo("$tag detached remove $record")
                        arrayList?.remove(record)
                        if (record == prePlayableRecord) prePlayableRecord = null
                    }
                    // The map entry is dropped once its list is empty, and also when no list
                    // existed for the key.
                    if (arrayList.isNullOrEmpty()) {
                        // Clean up
                        trackedViews.remove(key)
                    }
                } catch (e: Throwable) {
                    Logger2.instance.logThrowable(e)
                }
            }
        })
    }

    /**
     * Recurses up the parent chain: the view and each ViewGroup ancestor must be attached, VISIBLE
     * and have alpha above 0.01, and the walk ends at the first parent that is not a ViewGroup.
     */
    fun isViewVisible(view: View): Boolean {
        return view.isAttachedToWindow &&
            view.visibility == View.VISIBLE &&
            view.alpha > 0.01f &&
            (view.parent as? ViewGroup)?.let { isViewVisible(it) } ?: true
    }

    /**
     * Requires visibility and window focus; a threshold of zero or less passes at once, otherwise
     * the on-screen rect must cover that fraction of the height and the full width.
     */
    fun isViewExposed(view: View, visibleHeightPercent: Float, isSplash: Boolean): Boolean {
        try {
            if (!isViewVisible(view)) return false
            if (!view.hasWindowFocus()) {
                return false
            }
            if (visibleHeightPercent <= 0) return true

            val rect = Rect()
            if (!view.getGlobalVisibleRect(rect)) return false

            var viewHeight = view.height.toFloat()
            if (viewHeight <= 0) return false

            var viewWidth = view.width.toFloat()
            if (isSplash) {
                // 开屏按整屏尺寸（去掉状态栏）计算
                viewWidth = ScreenUtils.getScreenWidth(view.context).toFloat()
                // For example, a 2400 px screen with a 100 px status bar gives a divisor of 2300,
                // so at 0.5 the visible rect must be 1150 px tall and as wide as the screen.
                viewHeight = (ScreenUtils.getScreenHeight(view.context) - ScreenUtils.getStatusBarHeight(view.context)).toFloat()
            }

            val displayHeight = rect.height().toFloat()
            // For example, a 400 px tall view with 250 px on screen gives 0.625, which passes the
            // default 0.5 if the whole width is visible.
            val percent = displayHeight / viewHeight

            return percent >= visibleHeightPercent && rect.width() >= viewWidth
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            return false
        }
    }

    /**
     * Returns true while polling must continue, that is when a record is unreported, an error
     * occurred or a check is already running; returns false when everything is reported or
     * appForegroundChecker returns false.
     */
    @Synchronized
    private fun checkViewsShown(): Boolean {
        if (isCheckingShow) {    // 防止无限递归。
            return true
        }

        if (::appForegroundChecker.isInitialized == true && appForegroundChecker() == false) {
            Logger2.instance.logInfo("$tag checkViewsShow AppForeground false")
            return false
        }
        isCheckingShow = true

        var mAnyUnReported = false
        try {
            val currentTime = SystemClock.elapsedRealtime() // 获取当前时间戳 (已开机时间)
            for ((_, value) in trackedViews) {
                for (record in value) {
                    val target = record.target
                    if (target == null) continue
                    // These records are left to track() unless it threw.
                    if (record.isNewLogic && record.hasFailed == false) continue

                    // TrackableView.isAdShowed or skipCheck can mark the record reported without
                    // timing; on that path onExposed is not called.
                    if (record.hasReported == false) {
                        if (target is TrackableView) {
                            record.hasReported = target.isAdShowed()
                        } else {
                            record.skipCheck?.let {
                                record.hasReported = it()
                            }
                        }
                    }

                    if (record.hasReported == true) continue
                    val nowVisible = isViewVisible(target) && isViewExposed(target, record.heightPercent, record.isSplash)
                    if (nowVisible) {
                        // Streaks build up across polls: with 100 ms polls and a 1000 ms limit,
                        // the first visible poll only stores the time and about ten more reach the
                        // limit; any invisible poll resets both values.
                        if (record.lastCheckTime == 0L) {
                            // 刚好进入曝光，记录 lastCheckTime
                            record.lastCheckTime = currentTime
                        } else {
                            // 累计连续停留时长
                            record.stayDuration += currentTime - record.lastCheckTime
                            record.lastCheckTime = currentTime
                        }

                        // onExposed fires at most once per record, because hasReported then stays
                        // true and later passes skip the record.
                        if (record.hasReported == false && record.stayDuration >= record.limitDuration) {
                            // 触发曝光回调
                            record.onExposed?.invoke()
                            record.hasReported = true
                        } else {
                            mAnyUnReported = true
                        }
                    } else {
                        mAnyUnReported = true
                        // 不再可见，重置计时
                        record.lastCheckTime = 0
                        record.stayDuration = 0
                    }
                    if (target.isAttachedToWindow && Logger2.enabled) {
                        Logger2.instance.logInfo("$tag checkViewsShow record=$record")
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            // Returning true on an error keeps the polling loop alive.
            return true
        } finally {
            isCheckingShow = false
        }

        return mAnyUnReported
    }

    /**
     * Used for isNewLogic records: posts a ViewTrackTask after limitDuration once the view is
     * attached, through ViewAttachWaiter if it is not attached yet; a failure sets hasFailed so
     * checkViewsShown times the record instead.
     */
    private fun track(record: TrackedRecord) {
        val target = record.target ?: return
        try {
            if (Logger2.enabled) {
                Logger2.instance.logInfo("$tag track view newlogic codeId=${record.codeId}, duration=${record.limitDuration}, heightPercent=${record.heightPercent}, splash=${record.isSplash}")
            }
            if (target.isAttachedToWindow) {
                handler.postDelayed(ViewTrackTask(this, record), record.limitDuration)
            } else {
                val listener = ViewAttachWaiter(target, this, record)
                // self lets the waiter unregister itself on its first attach or detach callback.
                listener.self = listener
                target.addOnAttachStateChangeListener(listener)
            }
        } catch (e: Throwable) {
            record.hasFailed = true
        }
    }

    /**
     * addOnAttachStateChangeListener() 和 postDelayed() 的适用场景：
     * addOnAttachStateChangeListener(): 当 View 还没有被绘制到屏幕，或者没有窗口 (window) 时，监听其 attach 到窗口的事件。
     * postDelayed(): 当 View 已经在屏幕上显示并且已经有 window，直接延迟执行某些逻辑。
     */
    fun trackView(
        view: View, // view who impression
        modelKey: String?, // the ad data who binding
        codeId: String = "",
        reportDuration: Long = 1000,
        heightPercent: Float = 0.5f, //曝光阈值(高度百分比)
        isSplash: Boolean = false,
        onExposed: (() -> Unit)? = null,
        skipCheck: (() -> Boolean)? = null,
        isNewLogic: Boolean = false,
    ) {
        try {
            // Records are grouped under this key in the same way as in checkVideoPlay and the
            // detach cleanup.
            val listenerKey = unwrapContext(view.context).toString()
            var trackedViews = trackedViews[listenerKey] // array
            if (Logger2.enabled) {
                Logger2.instance.logInfo("$tag track view=$view, modelKey=$modelKey, context=${view.context}, key=$listenerKey, duration=$reportDuration, heightPercent=$heightPercent, listsize=${trackedViews?.size}, newLogic=$isNewLogic")
                Logger2.instance.logInfo("$tag mTrackedViews = ${this.trackedViews}")
            }
            // 避免重复view
            var isOldView = false
            val removeList = arrayListOf<TrackedRecord>()
            // An empty list found under the key is replaced by a new one stored in the map.
            if (trackedViews.isNullOrEmpty()) { // 保证后续操作安全
                trackedViews = CopyOnWriteArrayList()
                this.trackedViews[listenerKey] = trackedViews
            } else {
                if (Logger2.enabled) {
                    trackedViews.forEach {
                        Logger2.instance.logInfo("$tag track it=$it")
                    }
                }
                // The return inside this inline lambda leaves trackView, so ad data whose modelKey
                // is already tracked in this context is ignored, while a record for the same view
                // with other data is replaced.
                trackedViews.forEach {
                    if (it.modelKey == modelKey) {
                        return
                    }
                    if (it.target == view) { // 视为同一 view，准备移除
                        removeList.add(it)
                        if (prePlayableRecord == it) prePlayableRecord = null
                        isOldView = true
                    }
                }
            }

            val record = TrackedRecord()
            record.target = view
            record.onExposed = onExposed
            record.modelKey = modelKey
            record.codeId = codeId
            record.limitDuration = reportDuration
            record.heightPercent = heightPercent
            // Evaluated only here, when the record is created.
            record.hasPlayer = findPlayable(view) != null
            record.isSplash = isSplash
            record.skipCheck = skipCheck
            record.isNewLogic = isNewLogic
            record.hasFailed = false
            if (isOldView && removeList.isNotEmpty()) {
                trackedViews.removeAll(removeList)
                removeList.clear()
            }
            trackedViews.add(record)
            // A replaced record's view still holds its earlier listeners, so listeners are
            // registered only for a view that is new to the list.
            if (isOldView == false) {
                registerViewListeners(view)
            }
            if (isNewLogic) {
                track(record)
            }

            // Polling starts even for isNewLogic records, which the loop skips unless they failed.
            startTracking()
        } catch (e: Throwable) {
        }
    }

    /**
     * One-shot attach listener: the first attach schedules a ViewTrackTask after limitDuration,
     * and a detach that comes first only unregisters it.
     */
    private class ViewAttachWaiter(
        private val targetView: View,
        private val tracker: ViewExposureTracker,
        private val record: TrackedRecord,
    ) : View.OnAttachStateChangeListener {

        var self: View.OnAttachStateChangeListener? = null

        override fun onViewAttachedToWindow(v: View) {
            self?.let { targetView.removeOnAttachStateChangeListener(it) }
            tracker.handler.postDelayed(ViewTrackTask(tracker, record), record.limitDuration)
        }

        override fun onViewDetachedFromWindow(v: View) {
            self?.let { targetView.removeOnAttachStateChangeListener(it) }
        }
    }

}
