/*
 * Returns the events write-ahead log file under the app's files directory, creating the parent
 * directory when missing; the file itself is not created here.
 */
package com.sy.adsdk.core

import android.content.Context
import java.io.File

/**
 * WAL 文件路径定位器，统一管理事件 WAL 文件的存放位置。
 * 路径：${context.filesDir}/syad/event/syad_events.wal
 */
object EventWalFileLocator {
    fun getWalFile(context: Context): File {
        val dir = File(context.filesDir, "syad/event")
        if (!dir.exists()) dir.mkdirs()
        return File(dir, "syad_events.wal")
    }
}
