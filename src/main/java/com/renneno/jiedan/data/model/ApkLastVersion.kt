/*
 * Nullable version record that can be passed as an Android Parcelable: writeToParcel flattens it
 * and the Parcel constructor rebuilds it, so both must handle the fields in the same order.
 */
package com.renneno.jiedan.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class ApkLastVersion(
    val id: Int?,
    val sysAppId: Int?,
    val fileName: String?,
    val url: String?,
    val version: String?,
    val uploadingTime: Date?,
    val ip: String?,
    val description: String?
): Parcelable {
    /**
     * Each nullable Int is preceded by a 1/0 presence flag; e.g. id 5 is read as 1 then 5, and a
     * lone 0 means null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()!=0) parcel.readInt() else null,
        if (parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        sysAppId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(fileName)
        parcel.writeString(url)
        parcel.writeString(version)
        // Date goes through Java serialization, so a null uploadingTime is written and read back
        // as null.
        parcel.writeSerializable(uploadingTime)
        parcel.writeString(ip)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApkLastVersion> {
        override fun createFromParcel(parcel: Parcel): ApkLastVersion {
            return ApkLastVersion(parcel)
        }

        override fun newArray(size: Int): Array<ApkLastVersion?> {
            return arrayOfNulls(size)
        }
    }
}
