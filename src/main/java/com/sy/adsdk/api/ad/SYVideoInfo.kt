/*
 * Holds a video URL and duration; subclasses implement the reporting hooks for playback start,
 * pause, resume, error, finish and progress.
 */
package com.sy.adsdk.api.ad

abstract class SYVideoInfo {

    var videoUrl: String = ""

    var videoDuration: Int = 0


    abstract fun reportVideoStart()

    abstract fun reportVideoPause(currentPosition: Long)

    abstract fun reportVideoContinue(currentPosition: Long)

    abstract fun reportVideoError(msg: String)

    abstract fun reportVideoFinish()

    abstract fun reportVideoProgress(currentPosition: Long, duration: Long)
}
