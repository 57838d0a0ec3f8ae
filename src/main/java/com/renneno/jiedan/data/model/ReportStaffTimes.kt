/*
 * Holds one staff member's shop record (sign-in and sign-out times, order and return counts, money
 * totals, audit fields and verify status) and makes it a Parcelable so Android can pass it between
 * components. writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together. Nullable numbers are
 * written as a presence flag (1 or 0), followed by the value only when it is present.
 */
package com.renneno.jiedan.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ReportStaffTimes(
    val merchantId: String?,
    val shopId: String?,
    val staffId: String?,
    val signInTime: Date?,
    val signOutTime: Date?,
    val orderNum: Long?,  // 使用 Long 类型
    val orderMoney: Float?, // 使用 Float 类型
    val returnNum: Long?, // 使用 Long 类型
    val refundMoney: Float?, // 使用 Float 类型
    val updateUser: String?,
    val updateTime: Date?,
    val createUser: String?,
    val createTime: Date?,
    val resourceId: String?,
    val verifyStatus: Int?, // 使用 Int 类型
    val id: String?,
    val version: Int? // 使用 Int 类型
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.writeString(shopId)
        parcel.writeString(staffId)
        // writeSerializable accepts null, and readSerializable gives null back, so the Date fields
        // need no presence flag.
        parcel.writeSerializable(signInTime)
        parcel.writeSerializable(signOutTime)
        // A flag comes before the value. For example, orderNum = 5 writes 1 and then 5L, while
        // null writes only 0, so the reader must check the flag before reading the long.
        if (orderNum != null) {
            parcel.writeInt(1)
            parcel.writeLong(orderNum)
        } else {
            parcel.writeInt(0)
        }
        if (orderMoney != null) {
            parcel.writeInt(1)
            parcel.writeFloat(orderMoney)
        } else {
            parcel.writeInt(0)
        }
        if (returnNum != null) {
            parcel.writeInt(1)
            parcel.writeLong(returnNum)
        } else {
            parcel.writeInt(0)
        }
        if (refundMoney != null) {
            parcel.writeInt(1)
            parcel.writeFloat(refundMoney)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(updateUser)
        parcel.writeSerializable(updateTime)
        parcel.writeString(createUser)
        parcel.writeSerializable(createTime)
        parcel.writeString(resourceId)
        // verifyStatus sits between resourceId and id in the stream. Moving this write without
        // moving its read in createFromParcel would shift every later field.
        if (verifyStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(verifyStatus)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        if (version != null) {
            parcel.writeInt(1)
            parcel.writeInt(version)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because none of the contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportStaffTimes> = object : Parcelable.Creator<ReportStaffTimes> {
            // Reads the fields by position. Each readInt() != 0 consumes the presence flag, and
            // only then reads the value, matching the order used by writeToParcel.
            override fun createFromParcel(parcel: Parcel): ReportStaffTimes {
                return ReportStaffTimes(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            // Returns a null-filled array of the requested size, which Parcel uses when it reads
            // typed arrays.
            override fun newArray(size: Int): Array<ReportStaffTimes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
