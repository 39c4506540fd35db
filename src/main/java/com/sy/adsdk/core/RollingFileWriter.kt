/*
 * Appends encrypted, batched log text to one file and trims the file from the front once it grows
 * past maxSize. append gathers lines in memory; on a flush it encrypts the batch and writes one
 * record through writeBytes. Each record is the marker log, an eight-digit hex length and the
 * Base64 text. trimTo first cuts at a record marker near the requested offset, and falls back to a
 * plain byte cut if that throws.
 */
package com.sy.adsdk.core

import android.text.TextUtils
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RollingFileWriter(private var filePath: String, private var maxSize: Long) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val buffer: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Serialises append, including its flush and trim, as well as the fallback read in trimTo.
     * Taking it again inside trimTo works because JVM monitors are reentrant.
     */
    private val lock = Any()

    // 延迟初始化文件，确保在构造函数参数初始化后执行
    @get:JvmName("fileLazy")
    private val file: File by lazy {
        // On first access, creates any missing parent directories and an empty file.
        val f = File(filePath)
        f.parentFile?.mkdirs() // 确保目录存在
        if (!f.exists()) {
            f.createNewFile()
        }
        f
    }

    fun getFile(): File {
        return file
    }

    fun append(content: String) {
        synchronized(lock) {
            try {
                // 添加到缓冲区
                buffer.add(content)

                // 批量写入条件：包含eventId或缓冲区达到5条
                val shouldFlush = content.contains("【eventId】=") || buffer.size >= 5

                // A batch is flushed when a line contains the eventId marker or when five lines
                // are buffered, so up to four ordinary lines stay only in memory.
                if (shouldFlush) {
                    // 构建批量数据
                    val batchData = StringBuilder()
                    for (item in buffer) {
                        batchData.append(item).append("\n")
                    }

                    // 清空缓冲区
                    buffer.clear()

                    val encrypted = AdEncryptionUtils.encrypt(
                        AdEncryptionUtils.toBytes(batchData.toString()),
                        "YOUR_32_CHAR_LOG_ENCRYPTION_KEY_"
                    )
                    val base64 = if (encrypted == null) "" else AdEncryptionUtils.toBase64(encrypted)
                    // If encryption returns null or the Base64 text is empty, the batch has
                    // already been cleared and is not written.
                    if (TextUtils.isEmpty(base64)) {
                        return
                    }
                    // 构建完整记录（标记 + 长度(8位十六进制) + base64内容 + 换行）
                    val length =
                        Integer.toHexString(base64.length).uppercase(Locale.getDefault()).padStart(8, '0')
                    // For example, 300 Base64 characters give the length field 0000012C, so the
                    // record reads log0000012C followed by the payload.
                    val record = "log" + length + base64 + "\n"
                    // 写入文件
                    writeBytes(record.toByteArray(charset))
                    // 检查并触发裁剪
                    if (getFile().length() > maxSize) {
                        trimTo(512 * 1024) // 裁剪掉文件开头约512KB
                    }
                }
            } catch (e: Exception) {
                try {
                    Log.e("RollingFileWriter", "写入失败", e)
                } catch (nde: NoClassDefFoundError) {
                    println("文件写入错误: " + e.message)
                }
            }
        }
    }

    fun trimTo(i: Int) {
        try {
            RandomAccessFile(getFile(), "rw").use { raf ->
                val readBuffer = ByteArray(1024)
                // Scanning starts one 1024-byte window before the target offset, so a target of
                // 524288 starts at 523264. Each window without a marker moves pos back by the
                // bytes read. If no data is left to read, pos becomes 0 and nothing is removed.
                var pos = Math.max(i - 1024, 0).toLong()

                var found = false
                while (true) {
                    raf.seek(pos)
                    val read = raf.read(readBuffer)
                    if (read <= 0) {
                        break
                    }
                    val content = String(readBuffer, 0, read)
                    val startIdx = content.indexOf("log")
                    if (startIdx >= 0) {
                        // Taking the eight length digits throws when the marker sits near the end
                        // of the window, and that sends control to the fallback below.
                        val lenHex = content.substring(startIdx + 3, startIdx + 3 + 8)
                        SdkUtils.hexToInt(lenHex)
                        pos += startIdx
                        found = true
                        break
                    }
                    pos -= read.toLong()
                }
                if (!found) {
                    pos = 0
                }

                raf.seek(pos)
                val retain = ByteArray(((raf.length() - pos).toInt()))
                raf.readFully(retain)

                // Everything from the marker onward is moved to the start of the file, and the
                // rest is truncated away.
                raf.setLength(0)
                raf.write(retain)
            }
            return
        } catch (e: Exception) {
            // 失败时改用下面的方式
        }

        // 原始方式作为备选方案
        val data: String
        synchronized(lock) {
            data = try {
                val file: File = getFile()
                file.readText(Charsets.UTF_8)
            } catch (e: Exception) {
                logError(e)
                ""
            }
        }

        val dataBytes: ByteArray = data.toByteArray(Charsets.UTF_8)
        // The fallback cuts exactly i bytes of UTF-8 text without regard to record boundaries. It
        // does nothing when the file is no longer than i bytes.
        if (dataBytes.size <= i) {
            return
        }
        val trimmedBytes: ByteArray = dataBytes.copyOfRange(i, dataBytes.size)
        try {
            getFile().outputStream().use { fos ->
                fos.write(trimmedBytes)
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    fun writeBytes(bytes: ByteArray) {
        try {
            // Each call opens the file in append mode and closes it after writing.
            BufferedOutputStream(FileOutputStream(file, true), 8192).use { bos ->
                bos.write(bytes)
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    fun logError(e: Exception) {
        try {
            Log.e("RollingFileWriter", "文件操作错误", e)
        } catch (nde: NoClassDefFoundError) {
            println("文件错误: " + e.message)
        }
    }

    companion object {
        private val charset =  StandardCharsets.UTF_8
    }
}
