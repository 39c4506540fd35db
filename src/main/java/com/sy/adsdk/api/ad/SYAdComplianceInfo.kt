/*
 * Carries eight text fields about an advertised app and implements Parcelable, so an instance can
 * be written into an Android Parcel and rebuilt from it, for example when passed through an
 * Intent.
 */
package com.sy.adsdk.api.ad

import android.os.Parcel
import android.os.Parcelable

data class SYAdComplianceInfo(
    var appName: String,
    var appPkgName: String,
    var appVersion: String,
    var descUrl: String,
    var privacyUrl: String,
    var permissionUrl: String,
    var developer: String,
    var appFiling: String
) : Parcelable {
    /**
     * Reads the eight strings in the same order writeToParcel writes them, and turns any null read
     * into an empty string so the non-null properties always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * The write order must match the read order in the Parcel constructor; reordering either side
     * shifts values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(appPkgName)
        parcel.writeString(appVersion)
        parcel.writeString(descUrl)
        parcel.writeString(privacyUrl)
        parcel.writeString(permissionUrl)
        parcel.writeString(developer)
        parcel.writeString(appFiling)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the class's creator field.
     */
    companion object CREATOR : Parcelable.Creator<SYAdComplianceInfo> {
        override fun createFromParcel(parcel: Parcel): SYAdComplianceInfo {
            return SYAdComplianceInfo(parcel)
        }

        override fun newArray(size: Int): Array<SYAdComplianceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
