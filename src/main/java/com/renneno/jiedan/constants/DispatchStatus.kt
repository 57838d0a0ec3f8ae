/*
 * Lists the dispatch statuses with display names and sparse codes 1, 2, 3, 6, 8 and 10. Only the
 * constant's name goes into a Parcel, and the Creator restores the constant with valueOf.
 */
package com.renneno.jiedan.constants

import android.os.Parcel
import android.os.Parcelable

enum class DispatchStatus private constructor(statusName: String, statusCode: Int) : Parcelable {
    STATUS_1("等待接单", 1),
    STATUS_2("接单", 2),  // 接单
    STATUS_3("配送员取消订单", 3),  // 配送员取消订单
    STATUS_6("已抵达,到达寄件人位置", 6),  // 已抵达,到达寄件人位置
    STATUS_8("配送中", 8),  // 配送中
    STATUS_10("订单完成", 10);

    val statusName: String
    val statusCode: Int

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the code means renaming a constant breaks parcels written
        // under the old name.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<DispatchStatus> {
        override fun createFromParcel(source: Parcel): DispatchStatus {
            // valueOf throws IllegalArgumentException on an unknown name, and !! throws if the
            // string read was null.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<DispatchStatus?> {
            return arrayOfNulls<DispatchStatus>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DispatchStatus> = Creator()
    }

    init {
        this.statusName = statusName
        this.statusCode = statusCode
    }
}
