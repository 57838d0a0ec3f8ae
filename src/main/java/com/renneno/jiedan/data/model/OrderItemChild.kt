/*
 * An order line item that data binding can observe and that can be passed between Android
 * components as a Parcel. Its fields map onto the BaseGoodsRow properties, so shared row layouts
 * can show it. Every field except num is fixed at construction. Each change to num notifies
 * BR.num, so bound views refresh. writeToParcel and CREATOR must use the same field order: num is
 * written last and restored after the constructor runs.
 */
package com.renneno.jiedan.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.renneno.jiedan.BR
import java.util.Date

/**
 * 订单中的商品详情
 *
 * @property barCode String? 商品条码
 * @property price Float 商品价格
 * @property orderId String 订单ID
 * @property orderNo String 订单编号
 * @property productId String 商品ID
 * @property productName String 商品名称
 * @property productSkuImage String 商品头图
 * @property shelfNo String? 货架号
 * @property shopId String 商家ID
 * @property skuId String 规格ID
 * @property skuStoreId String 商品库存id
 * @property specs String? 规格属性
 * @property num Int 选取数量
 */
open class OrderItemChild(
    val orderId: String,
    val productId: String,
    val shopId: String,
    val diffMoney: Float,
    val skuId: String,
    val price: Float,
    val productSkuImage: String,
    val productName: String,
    val storePrice: Float,
    val returnNum: Int,
    val orderNo: String,
    val skuStoreId: String,
    val createTime: Date,
    val barCode: String?,
    val id: String?,
    val shelfNo: String?,
    val specs: String?,
) : BaseObservable(), Parcelable, BaseGoodsRow {
    /**
     * The selected count is not a constructor parameter, so it starts at 0 and must be set
     * afterwards; CREATOR does this when it rebuilds an instance from a Parcel.
     */
    var num: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.num)
        }

    /*
    -====================Bindings Start=======================-
     */
    override val hasShelfNo: Boolean
        get() = !TextUtils.isEmpty(shelfNo)

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so layouts can hide the specs row in
     * either case.
     */
    val hasSpecs: Boolean
        get() = !TextUtils.isEmpty(specs)


    /**
     * The barcode is appended with no separator and null becomes empty text. For example, "Milk"
     * with barcode "690123" gives "Milk690123", and "Milk" with a null barcode gives "Milk".
     */
    override val baseNameAndBarCode: String?
        get() = "$baseName${baseBarCode ?: ""}"


    /**
     * The base* properties forward to this item's own fields, so shared row bindings read the same
     * values as the typed fields.
     */
    override val baseNum: Int?
        get() = num

    override val baseName: String?
        get() = productName

    override val basePrice: Float?
        get() = price

    override val baseBarCode: String?
        get() = barCode
    /*
    -====================Bindings End=======================-
     */

    val barCodeText: String
        get() = "${if (barCode?.isNotBlank() == true) "($barCode)" else ""}"


    /**
     * For example, num 3 gives "X3".
     */
    val numLabel: String
        get() = "X$num"

    /**
     * Formats to two decimals using the default locale. For example, 12.5 gives "￥12.50".
     */
    val priceLabel: String
        get() = "￥%.2f".format(price)

    /**
     * A null shelfNo is rendered as the text "null" here; bindings can check hasShelfNo to decide
     * whether to show this label.
     */
    override val shelfNoLabel: String
        get() = "货架号:$shelfNo"

    override val barCodeLabel: String
        get() = "条形码:$barCode"


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Each field must be written in exactly the order createFromParcel reads it. createTime goes
     * through writeSerializable, and num is written last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(productId)
        dest.writeString(shopId)
        dest.writeFloat(diffMoney)
        dest.writeString(skuId)
        dest.writeFloat(price)
        dest.writeString(productSkuImage)
        dest.writeString(productName)
        dest.writeFloat(storePrice)
        dest.writeInt(returnNum)
        dest.writeString(orderNo)
        dest.writeString(skuStoreId)
        dest.writeSerializable(createTime)
        dest.writeString(barCode)
        dest.writeString(id)
        dest.writeString(shelfNo)
        dest.writeString(specs)
        dest.writeInt(num)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderItemChild> {
            // The !! reads expect the non-null constructor fields to have been written as non-null
            // strings; a null there throws. num is read last and applied through its setter, which
            // also sends a change notification.
            override fun createFromParcel(`in`: Parcel): OrderItemChild? {
                return OrderItemChild(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readFloat(),
                    `in`.readString()!!,
                    `in`.readFloat(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readFloat(),
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readSerializable() as Date,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                ).apply { num = `in`.readInt() }
            }

            // Returns an array of nulls that the Parcelable framework fills in.
            override fun newArray(size: Int): Array<OrderItemChild?>? {
                return arrayOfNulls<OrderItemChild>(size)
            }
        }
    }
}
