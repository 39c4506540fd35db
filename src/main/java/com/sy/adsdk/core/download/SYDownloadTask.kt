/*
 * Describes one download job, turns it into a DownloadRecord for storage, and carries it between
 * components as a Parcelable. convertToInsertRecord first fills in any missing download id,
 * notification id and destination path on the task itself, then copies the fields across, so later
 * calls reuse the same values. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. compareTo orders tasks by descending priority, and the "apk" suffix
 * decides both the file layout and the key getUniqueKey returns.
 */
package com.sy.adsdk.core.download

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.sy.adsdk.core.AppLifecycleManager
import com.sy.adsdk.core.DownloadRecord
import com.sy.adsdk.core.Logger2
import java.io.File
import java.util.UUID
import com.sy.adsdk.core.AdEncryptionUtils

class SYDownloadTask() : Comparable<SYDownloadTask>, Parcelable {
    var url: String = "" //下载连接
    /**
     * Larger values sort earlier; see compareTo.
     */
    var priority: Int = 5   //优先级
    var status: Int = 1   //任务状态
    var appPkgName: String = ""

    /** The key listeners register under: the app's package, or the url when there is none. */
    @get:JvmName("uniqueKeyValue")
    val uniqueKey: String
        get() = if (appPkgName.isNotEmpty()) appPkgName else url
    var appVersion: String = ""
    var appIcon: String = ""
    var checksum: String = ""
    var allowNetType: Int = 2
    var downloadId: String = ""
    /**
     * Taken when the task object is built, and stored as both createTime and lastModified of the
     * record.
     */
    var createTime: Long = System.currentTimeMillis()
    var filePath: String = ""  //目标文件
    var appName: String = ""
    var suffixType: String = "apk"
    var requestId: String = ""
    /**
     * Travels through the parcel with writeMap but is not copied into the DownloadRecord.
     */
    var headers: MutableMap<String, String> = HashMap()

    var retryCount: Int = 0
    /**
     * totalBytes and downloadedBytes only travel through the parcel; convertToInsertRecord does
     * not copy them.
     */
    var totalBytes: Long = 0
    var downloadedBytes: Long = 0
    var notificationId: Int = 0

    fun convertToInsertRecord(): DownloadRecord {
        if (TextUtils.isEmpty(downloadId)) {
            // 32 hex characters of a random UUID with the dashes removed, followed by the current
            // epoch seconds; a task that already has an id keeps it.
            downloadId = UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis() / 1000
        }
        if (notificationId == 0) {
            // Masking with 0xFFFFFFF keeps the low 28 bits of the millisecond clock, so the Int
            // lies between 0 and 268435455 and is never negative.
            notificationId = (System.currentTimeMillis() and 0xFFFFFFF).toInt()
        }

        if (TextUtils.isEmpty(filePath)) {
            val folderName = "syad"
            val dldFolderName = "dld"
            val appCx = AppLifecycleManager.getAppContext()
            // Without a context the file path stays empty
            if (appCx != null) {
                var fileName: String
                var downloadApkRootDir: File
                // Apk files go to filesDir/syad/apk as <pkg>_<md5(url)>.apk, or as <md5(url)>.apk
                // when there is no package; every other suffix goes to filesDir/syad/dld, named by
                // the url hash alone with no extension.
                if (TextUtils.equals(suffixType, "apk")) {
                    fileName = if (TextUtils.isEmpty(appPkgName)) {
                        AdEncryptionUtils.md5Encode(url) + "." + suffixType
                    } else {
                        appPkgName + "_" + AdEncryptionUtils.md5Encode(url) + "." + suffixType
                    }
                    downloadApkRootDir = File(appCx.filesDir, "$folderName/apk")
                    Logger2.instance.logInfo(
                        "DownloadApkDirectory: ${downloadApkRootDir.absolutePath}, exists=${downloadApkRootDir.exists()}"
                    )
                    // mkdirs also creates syad when it is missing; its result is only logged, and
                    // filePath is set even if creation failed.
                    if (!downloadApkRootDir.exists()) {
                        val created = downloadApkRootDir.mkdirs()
                        Logger2.instance.logInfo("创建成功 $created")
                    }
                    filePath = File(downloadApkRootDir, fileName).absolutePath
                } else {
                    fileName = AdEncryptionUtils.md5Encode(url)
                    downloadApkRootDir = File(appCx.filesDir, "$folderName/${dldFolderName}")
                    if (!downloadApkRootDir.exists()) {
                        downloadApkRootDir.mkdirs()
                    }
                    filePath = File(downloadApkRootDir, fileName).absolutePath
                }
            }
        }
        // lastModified starts out equal to createTime.
        return DownloadRecord().apply {
            this.downloadId = this@SYDownloadTask.downloadId
            this.downloadUrl = this@SYDownloadTask.url
            priority = this@SYDownloadTask.priority
            appName = this@SYDownloadTask.appName
            appPkgName = this@SYDownloadTask.appPkgName
            appVersion = this@SYDownloadTask.appVersion
            appIcon = this@SYDownloadTask.appIcon
            checksum = this@SYDownloadTask.checksum
            lastModified = this@SYDownloadTask.createTime
            createTime = this@SYDownloadTask.createTime
            notificationId = this@SYDownloadTask.notificationId
            status = this@SYDownloadTask.status
            destFilePath = this@SYDownloadTask.filePath
            retryCount = this@SYDownloadTask.retryCount
            allowNetType = this@SYDownloadTask.allowNetType
            requestId = this@SYDownloadTask.requestId
            suffixType = this@SYDownloadTask.suffixType
        }
    }

    /**
     * Uses a different rule from the uniqueKey property: here the suffix, not whether appPkgName
     * is set, picks the key. An apk task with no package therefore returns an empty string, and a
     * non-apk task with a package returns its url.
     */
    fun getUniqueKey(): String {
        if (TextUtils.equals(suffixType, "apk")) {
            return appPkgName
        } else {
            return url
        }
    }

    /**
     * Exact, case-sensitive match, so "APK", or the empty suffix produced when a null is read from
     * a parcel, counts as non-apk.
     */
    fun isDownloadApk(): Boolean {
        return TextUtils.equals(suffixType, "apk")
    }

    /**
     * This field order is the wire format; any new field must be added at the same position in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(priority)
        parcel.writeInt(retryCount)
        parcel.writeInt(status)
        parcel.writeString(appPkgName)
        parcel.writeString(appVersion)
        parcel.writeString(appIcon)
        parcel.writeString(checksum)
        parcel.writeInt(allowNetType)
        parcel.writeString(downloadId)
        parcel.writeLong(createTime)
        parcel.writeLong(totalBytes)
        parcel.writeLong(downloadedBytes)
        parcel.writeString(filePath)
        parcel.writeString(appName)
        parcel.writeString(suffixType)
        parcel.writeInt(notificationId)
        parcel.writeString(requestId)
        parcel.writeMap(headers)
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun compareTo(other: SYDownloadTask): Int {
        // Higher priority sorts first: comparing a priority-8 task with a priority-5 task gives 5
        // - 8 = -3, which places the 8 first.
        return other.priority - this.priority
    }

    /**
     * Null strings read back as empty strings, matching the field defaults.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString() ?: ""
        priority = parcel.readInt()
        retryCount = parcel.readInt()
        status = parcel.readInt()
        appPkgName = parcel.readString() ?: ""
        appVersion = parcel.readString() ?: ""
        appIcon = parcel.readString() ?: ""
        checksum = parcel.readString() ?: ""
        allowNetType = parcel.readInt()
        downloadId = parcel.readString() ?: ""
        createTime = parcel.readLong()
        totalBytes = parcel.readLong()
        downloadedBytes = parcel.readLong()
        filePath = parcel.readString() ?: ""
        appName = parcel.readString() ?: ""
        suffixType = parcel.readString() ?: ""
        notificationId = parcel.readInt()
        requestId = parcel.readString() ?: ""
        // Entries are read into the existing headers map.
        parcel.readMap(headers, HashMap::class.java.classLoader)
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the task from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SYDownloadTask> {
        override fun createFromParcel(parcel: Parcel): SYDownloadTask {
            return SYDownloadTask(parcel)
        }

        override fun newArray(size: Int): Array<SYDownloadTask?> {
            return arrayOfNulls(size)
        }
    }
}
