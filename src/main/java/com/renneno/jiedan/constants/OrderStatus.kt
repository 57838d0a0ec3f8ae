/*
 * Lists the order statuses with display names and sparse codes from 0 to 21. A status is parcelled
 * as its constant name and rebuilt with valueOf, so statusName and statusCode come from the enum
 * itself.
 */
package com.renneno.jiedan.constants

import android.os.Parcel
import android.os.Parcelable

enum class OrderStatus private constructor(statusName: String, statusCode: Int) : Parcelable {
    TYPE_0("未发现", 0),
    TYPE_1("未支付", 1),
    TYPE_2("已支付", 2),
    TYPE_3("已接单", 3),
    TYPE_5("待配送", 5),
    TYPE_7("配送中", 7),
    TYPE_8("已送达", 8),
    TYPE_10("订单完成", 10),
    TYPE_11("系统取消", 11),
    TYPE_12("商家取消", 12),
    TYPE_13("客户取消", 13),
    TYPE_16("已退货", 16),
    TYPE_17("退换货", 17),
    TYPE_18("用户删除", 18),
    TYPE_19("待评价", 19),
    TYPE_21("待取货", 21);

    val statusName: String
    val statusCode: Int

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so the reading side must have a constant of the same name.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(source: Parcel): OrderStatus {
            // An unknown name makes valueOf throw IllegalArgumentException, and a null string
            // fails at !!.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls<OrderStatus>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = Creator()
    }

    init {
        this.statusName = statusName
        this.statusCode = statusCode
    }
}
