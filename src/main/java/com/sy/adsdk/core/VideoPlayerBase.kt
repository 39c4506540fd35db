package com.sy.adsdk.core

import android.view.ViewGroup

/**
 * 视频播放器的抽象基类，定义了播放相关的核心能力
 */
abstract class VideoPlayerBase {

    /**
     * 播放器事件监听器
     */
    var listener: PlayerListener? = null

    /**
     * 当前播放器状态（默认初始化为 AdStateOne）
     */
    var playState: PlayState = PlayState.AdStateOne

    /* ===================== 播放状态管理 ===================== */

    /**
     * 加载视频资源
     * @param url 视频地址
     * @param autoPlay 是否自动开始播放
     */
    abstract fun loadVideo(url: String, autoPlay: Boolean)
    /**
     * 开始或继续播放视频
     */
    abstract fun play()

    /**
     * 暂停视频播放
     */
    abstract fun pause()

    /**
     * 恢复播放（用于暂停状态）
     */
    abstract fun resume()

    /**
     * 停止播放并重置状态
     */
    abstract fun stop()

    /**
     * 释放播放器资源
     */
    abstract fun release()

    /* ===================== 交互控制 ===================== */

    /**
     * 设置静音状态
     * @param muted 是否静音
     */
    abstract fun setMuted(muted: Boolean)

    /**
     * 绑定视频渲染视图
     * @param container 视图容器
     * @param alignment 视图对齐方式
     */
    abstract fun bindView(container: ViewGroup?, alignment: VideoTextureView.Alignment?)

    /* ===================== 播放状态查询 ===================== */

    /**
     * 当前播放状态
     * @return true 正在播放，false 非播放状态
     */
    abstract fun isPlaying(): Boolean

    /**
     * 更新播放器状态
     * @param state 新的播放状态
     */
    fun updatePlayState(state: PlayState) {
        Logger2.instance.logInfo("updatePlayState state=${state::class.java.simpleName}")
        // The state is stored before the listener is notified, so a listener that reads playState
        // sees the new value.
        playState = state
        // There is no equality check, so setting the same state again still notifies the listener.
        // Nothing happens if no listener is set.
        listener?.onStateChanged(state)
    }


}
