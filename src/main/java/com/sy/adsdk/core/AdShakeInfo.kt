/*
 * Holds the peak acceleration measured on the x, y and z axes and is Parcelable, so it can travel
 * inside an Intent or Bundle.
 */
package com.sy.adsdk.core

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>摇一摇信息</p>
 *
 */
class AdShakeInfo() : Parcelable {

    // x方向的最大加速度
    var maxAccX: Float = 0f

    // y方向的最大加速度
    var maxAccY: Float = 0f

    // z方向的最大加速度
    var maxAccZ: Float = 0f

    /**
     * Reads in the same x, y, z order that writeToParcel writes; changing one order without the
     * other silently swaps the axes.
     */
    constructor(parcel: Parcel) : this() {
        maxAccX = parcel.readFloat()
        maxAccY = parcel.readFloat()
        maxAccZ = parcel.readFloat()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(maxAccX)
        dest.writeFloat(maxAccY)
        dest.writeFloat(maxAccZ)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AdShakeInfoCreator : Parcelable.Creator<AdShakeInfo> {
        override fun createFromParcel(parcel: Parcel): AdShakeInfo {
            return AdShakeInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdShakeInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "AdShakeInfo(maxAccX=$maxAccX, maxAccY=$maxAccY, maxAccZ=$maxAccZ)"
    }

    companion object {

        @JvmField
        val CREATOR = AdShakeInfoCreator()

    }


}
