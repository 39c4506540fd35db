/*
 * Holds download settings and makes them Parcelable by hand. writeToParcel and createFromParcel
 * must keep the same field order, with each Boolean stored as one byte: 1 for true and 0 for
 * false.
 */
package com.sy.adsdk.core

import android.os.Parcel
import android.os.Parcelable

/**
 * 下载配置
 */
data class SYDownloadConfig(
    var maxRunningTask: Int = 3,
    var cacheDir: String? = null,
    var maxValidity: Int = 14,
    var maxCacheSize: Long = 1024L * 1024 * 1024,
    var enableValidation: Boolean = true,
    var retryCount: Int = 3,
    var allowShowNotify: Boolean = true,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxRunningTask)
        parcel.writeString(cacheDir)
        parcel.writeInt(maxValidity)
        parcel.writeLong(maxCacheSize)
        parcel.writeByte(if (enableValidation) 1 else 0)
        parcel.writeInt(retryCount)
        parcel.writeByte(if (allowShowNotify) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SYDownloadConfig> {
        override fun createFromParcel(parcel: Parcel): SYDownloadConfig {
            // Values are read by position in the constructor's order, which matches the write
            // order above; a new field has to go at the same position in both.
            return SYDownloadConfig(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<SYDownloadConfig?> {
            return arrayOfNulls(size)
        }
    }
}
