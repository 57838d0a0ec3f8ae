/*
 * Holds one order for the UI. Its immutable constructor fields sit alongside a few mutable,
 * data-binding-observable UI fields: the shop remark draft, the print count and the dispatch mode.
 * Most computed properties turn status, dispatchMode, returnStatus and the money fields into
 * display text or visibility flags. Only constructor fields go through Parcel, and writeToParcel
 * and the private Parcel constructor must handle them in the same order. Body properties go back
 * to their defaults after unparcelling. Equality and hashing use orderNo alone, so two instances
 * of the same order match in sets and maps.
 */
package com.renneno.jiedan.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.renneno.jiedan.BR
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.DispatchStatus
import com.renneno.jiedan.constants.OrderStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * equals and hashCode are overridden below, so the data class's generated versions of them are not
 * used. copy, toString and componentN still cover only the constructor parameters, not the body
 * properties.
 */
data class OrderItem(
    val distanceCharge: Float,
    val weightCharge: Float,
    val dispatchName: String?,
    val dispatchOrderId: String?,
    val weight: Float,
    val paidTime: Date?,
    val orderNo: String,
    val productPrice: Float,
    val dispatchPrice: Float,
    val productNum: Int,
    val status: OrderStatus,
    val isPay: Int,
    val userId: Long,
    val shopId: Long,
    val shopName: String?,
    val dispatchId: String?,
    val dispatchStatus: DispatchStatus?,
    val consigneeName: String,
    val consigneeContact: String,
    val consigneeAddress: String,
    val paymentMode: String,
    val dispatchTime: Date?,
    val distance: Float,
    val porderId: Long,
    val staffId: Long,
    val orderType: Int,
    val refundMoney: Float,
    val dispatchTel: String,
    val userRemark: String,
    val shopRemark: String,
    val sorts: Int,
    val selfTime: String,
    val choseDay: String,
    val orderLists: List<OrderItemChild>?,
    val returnOrderLists: List<OrderItemChild>?,
    val returnOrderDeleteLists: List<OrderItemChild>?,
    val createTime: Date?,
    val id: String,
    val returnStatus: Int?,
    val reductMoney: Float?,
    val total: Float?,
    val paymentMoney: Float?,
    val marketingDeductionMoney: Float?,
    val deductionIntegralMoney: Float?,
    val userReturnStatus: Int?,
) : BaseObservable(), Parcelable {

    /**
     * Editable shop remark. The setter fires a binding change on every assignment, even when the
     * value is unchanged.
     */
    @get:Bindable
    var myShopRemark: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.myShopRemark)
        }

    /**
     * For example, productPrice 20.0 plus dispatchPrice 5.0 gives 25.0. totalLabel falls back to
     * this value.
     */
    val amount get() = productPrice + dispatchPrice


    val consigneeText get() = "$consigneeName $consigneeContact"

    /**
     * False when reductMoney is null, zero or negative.
     */
    val hasReductMoney: Boolean get() {
        if (reductMoney != null && reductMoney > 0 ) return true
        return false
    }
    val hasShopRemark: Boolean get() = !TextUtils.isEmpty(shopRemark)
    /**
     * True when the remark can be edited or one already exists, so the remark area shows either an
     * editor or the saved text.
     */
    @get:Bindable
    val hasShopRemarkLayout: Boolean
        get() = myShopRemarkEditable || hasShopRemark

    // 仅在特定订单状态下可编辑商家备注
    val myShopRemarkEditable: Boolean get() {
        when (status) {
            OrderStatus.TYPE_2,
            OrderStatus.TYPE_3 -> return true
            else -> {}
        }
        return false
    }

    /**
     * A null returnStatus and any value other than 0 disable the button.
     */
    val returnButtonEnable: Boolean get() = returnStatus != null && returnStatus == 0

    val returnButtonLabel: String get() {
        return when {
            // A null status and any value other than 0 or 1 both get the same error label.
            returnStatus == null -> "退换货参数错误"
            returnStatus == 0 -> "退换货"
            returnStatus == 1 -> "已退换货"
            else -> "退换货参数错误"
        }
    }

    @get:Bindable
    var isPrint: Boolean = false

    @get:Bindable
    val selfLabel: String
        get() {
            // With no paidTime the day part is empty, so the result is a leading space followed by
            // selfTime.
            val dayLabel = paidTime?.let {
                // When choseDay matches this literal, the paid time moves forward 86,400,000 ms,
                // so a payment at 23:30 formats as the next calendar day. Any other choseDay keeps
                // the paid day.
                val date = if (choseDay == "明天") {
                    Date(it.time + 24 * 60 * 60 * 1000)
                } else {
                    it
                }
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
            } ?: ""
            return "$dayLabel $selfTime"
        }

    val totalLabel: String get() {
        // paymentMoney is used only when it is present and positive. For example, productNum 3,
        // paymentMoney 0 and amount 25.0 produce the count 3 followed by ￥25.00.
        paymentMoney?.also {
            if (it > 0) {
                return String.format("%d商品 ￥%.2f", productNum, it)
            } else {
                return String.format("%d商品 ￥%.2f", productNum, amount)
            }
        }
        return String.format("%d商品 ￥%.2f", productNum, amount)
    }

    val userReturnStatusText: String? get() {
        // Only the value 2 yields a message. Every other value, including null, gives null.
        if (userReturnStatus == 2) {
            return "已申请退换,请尽快处理"
        }
        return null
    }

    // 是否第三方配送
    val visibilityDispatch: Boolean get() = dispatchMode != DispatchMode.MY_DELIVERY

    // 详情自定义配送是否显示
    val visibilityDispatchInOrderDetail: Boolean get() {
        return when (status) {
            OrderStatus.TYPE_3,
            OrderStatus.TYPE_5,
            OrderStatus.TYPE_7 -> {
                // Outside TYPE_3, TYPE_5 and TYPE_7 this is always false. Inside them it needs
                // both a non-blank dispatchOrderId and third-party mode.
                !dispatchOrderId.isNullOrBlank() && dispatchMode == DispatchMode.THIRD_DELIVERY
            }

            else -> false
        }
    }

    // 是否显示配送人信息
    val visibilityDispatchPersonInfo: Boolean get() {
        // A null dispatchMode hides the info, since null is not THIRD_DELIVERY.
        return dispatchMode == DispatchMode.THIRD_DELIVERY && !dispatchName.isNullOrBlank()
    }

    // 配送电话是否显示
    val visibilityDispatchPhone: Boolean get() {
        return when (status) {
            // For TYPE_5 the phone shows only with third-party delivery. TYPE_7 shows it for any
            // mode, including null.
            OrderStatus.TYPE_5 -> dispatchMode == DispatchMode.THIRD_DELIVERY
            OrderStatus.TYPE_7 -> true
            else -> false
        }
    }

    // 是否显示打印标签
    val visibilityPrint: Boolean get() = status == OrderStatus.TYPE_2

    // 是否自己配送
    val visibilitySelf: Boolean get() = dispatchMode == DispatchMode.MY_DELIVERY

    val visibilityUserRemark: Boolean get() = !TextUtils.isEmpty(userRemark)

    /**
     * The listener lives only in memory and is not parcelled, so an unparcelled copy has none
     * until one is set again.
     */
    fun getOnDispatchModeChangeListener(): OnDispatchModeChangeListener? = onDispatchModeChangeListener

    fun setOnDispatchModeChangeListener(listener: OnDispatchModeChangeListener?) {
        onDispatchModeChangeListener = listener
    }

    /**
     * Not a constructor field, so it starts null and is neither parcelled nor part of equality.
     * visibilityDispatch treats null as third-party, while visibilitySelf treats it as not
     * self-delivery.
     */
    var dispatchMode: DispatchMode? = null
        set(value) {
            field = value
            // Every assignment calls the listener, even when the value is the same. Assignments
            // made before a listener is registered notify nobody.
            onDispatchModeChangeListener?.onDispatchModeChange()
        }

    @get:Bindable
    var printNum: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.printNum)
            // printNumLabel reads printNum, so both ids are notified and views bound to either one
            // refresh.
            notifyPropertyChanged(BR.printNumLabel)
        }

    @get:Bindable
    var printNumLabel: Int?
        get() = printNum
        set(value) {
            // Writing the label goes to printNum, whose setter already notifies both ids. The next
            // line then notifies the label id a second time.
            printNum = value
            notifyPropertyChanged(BR.printNumLabel)
        }

    /**
     * Plain counter starting at 1 with no binding notification. Like the other body properties, it
     * is not parcelled.
     */
    var localPrintNum = 1

    private var onDispatchModeChangeListener: OnDispatchModeChangeListener? = null

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Reads values in exactly the order writeToParcel writes them. Each nullable number or enum
     * comes after an int flag, where non-zero means a value follows. Enums are rebuilt from their
     * names with valueOf. Non-null strings use !!, so a null read at one of those positions
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readSerializable() as Date?,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        OrderStatus.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) DispatchStatus.valueOf(parcel.readString()!!) else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            val list = mutableListOf<OrderItemChild>()
            // Counts down from the written size, so a size of 0 yields an empty list, which stays
            // distinct from the null case marked by a zero flag. Children are read with
            // OrderItem's class loader.
            var size = parcel.readInt()
            while (size != 0) {
                list.add(parcel.readParcelable(OrderItem::class.java.classLoader)!!)
                size--
            }
            list
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val list = mutableListOf<OrderItemChild>()
            var size = parcel.readInt()
            while (size != 0) {
                list.add(parcel.readParcelable(OrderItem::class.java.classLoader)!!)
                size--
            }
            list
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val list = mutableListOf<OrderItemChild>()
            var size = parcel.readInt()
            while (size != 0) {
                list.add(parcel.readParcelable(OrderItem::class.java.classLoader)!!)
                size--
            }
            list
        } else {
            null
        },
        parcel.readSerializable() as Date?,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    /**
     * Each nullable number or enum gets a 1/0 presence flag first, and each list writes its flag,
     * then its size, then each child. A field added here needs the matching read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(distanceCharge)
        parcel.writeFloat(weightCharge)
        parcel.writeString(dispatchName)
        parcel.writeString(dispatchOrderId)
        parcel.writeFloat(weight)
        // Dates go through Java serialization. writeSerializable accepts null, so dates need no
        // presence flag.
        parcel.writeSerializable(paidTime)
        parcel.writeString(orderNo)
        parcel.writeFloat(productPrice)
        parcel.writeFloat(dispatchPrice)
        parcel.writeInt(productNum)
        parcel.writeString(status.name)
        parcel.writeInt(isPay)
        parcel.writeLong(userId)
        parcel.writeLong(shopId)
        parcel.writeString(shopName)
        parcel.writeString(dispatchId)
        if (dispatchStatus != null) {
            parcel.writeInt(1)
            parcel.writeString(dispatchStatus.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(consigneeName)
        parcel.writeString(consigneeContact)
        parcel.writeString(consigneeAddress)
        parcel.writeString(paymentMode)
        parcel.writeSerializable(dispatchTime)
        parcel.writeFloat(distance)
        parcel.writeLong(porderId)
        parcel.writeLong(staffId)
        parcel.writeInt(orderType)
        parcel.writeFloat(refundMoney)
        parcel.writeString(dispatchTel)
        parcel.writeString(userRemark)
        parcel.writeString(shopRemark)
        parcel.writeInt(sorts)
        parcel.writeString(selfTime)
        parcel.writeString(choseDay)
        if (orderLists != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderLists.size)
            orderLists.forEach { parcel.writeParcelable(it,flags) }
        } else {
            parcel.writeInt(0)
        }
        if (returnOrderLists != null) {
            parcel.writeInt(1)
            parcel.writeInt(returnOrderLists.size)
            returnOrderLists.forEach { parcel.writeParcelable(it,flags) }
        } else {
            parcel.writeInt(0)
        }
        if (returnOrderDeleteLists != null) {
            parcel.writeInt(1)
            parcel.writeInt(returnOrderDeleteLists.size)
            returnOrderDeleteLists.forEach { parcel.writeParcelable(it,flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(createTime)
        parcel.writeString(id)
        if (returnStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(returnStatus)
        } else {
            parcel.writeInt(0)
        }
        if (reductMoney != null) {
            parcel.writeInt(1)
            parcel.writeFloat(reductMoney)
        } else {
            parcel.writeInt(0)
        }
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeFloat(total)
        } else {
            parcel.writeInt(0)
        }
        if (paymentMoney != null) {
            parcel.writeInt(1)
            parcel.writeFloat(paymentMoney)
        } else {
            parcel.writeInt(0)
        }
        if (marketingDeductionMoney != null) {
            parcel.writeInt(1)
            parcel.writeFloat(marketingDeductionMoney)
        } else {
            parcel.writeInt(0)
        }
        if (deductionIntegralMoney != null) {
            parcel.writeInt(1)
            parcel.writeFloat(deductionIntegralMoney)
        } else {
            parcel.writeInt(0)
        }
        if (userReturnStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(userReturnStatus)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun equals(other: Any?): Boolean {
        // The same orderNo means equal. Otherwise the superclass equals decides.
        return if (other is OrderItem && this.orderNo == other.orderNo) {
            true
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashing only orderNo gives instances with the same orderNo the same hash, which keeps
     * hashing consistent with equals.
     */
    override fun hashCode(): Int = orderNo.hashCode()

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
        // up by that name.
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderItem> {
            override fun createFromParcel(parcel: Parcel): OrderItem = OrderItem(parcel)
            override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Called with no arguments from the dispatchMode setter, so the receiver must read
     * dispatchMode itself to get the new value.
     */
    interface OnDispatchModeChangeListener {
        fun onDispatchModeChange()
    }
}
