/*
 * Holds one shop SKU record, and adds fields that a data-binding layout can watch: a selection
 * flag, a stock count and a shelf status, plus price and stock text made ready for display.
 * Setting storeNum also updates storeNumLabel, so views bound to the label refresh too.
 */
package com.renneno.jiedan.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.renneno.jiedan.BR

data class ProductSkuStorage(
    val bannerList: List<String>,
    val banners: String,
    val barCode: String,
    val brandId: Long,
    val brandName: String,
    val cateId: Long,
    val categoryName: String,
    val createTime: String,
    val createUser: String,
    val deleteStatus: Int,
    val id: Long,
    val imageUrl: String,
    val appImageUrl: String,
    val merchantId: Long,
    val merchantName: String,
    val price: Float,
    val productCode: String,
    val productDesc: String,
    val productId: Long,
    val productName: String,
    val productRemark: String,
    val provenance: String,
    val resourceId:String,
    val shelfName: String,
    val shopId: Long,
    val shopName: String,
    val shopPrice: Float,
    val skuId: Long,
    val sortOrder: Int,
    val specs: String,
    val status: Int,
    val storePrice: Float,
    val tags: String,
    val targetNum: Int,
    val title: String,
    val unit: String,
    val updateTime: String,
    val updateUser: String,
    val verifyStatus: Int,
    val version: Int,
    val weight: Double
) : BaseObservable() {

    /**
     * Properties declared in the class body are not part of the data class's equals, hashCode or
     * copy, so a copied record starts unchecked with null stock and status.
     */
    @get:Bindable
     var checked = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    @get:Bindable
    var storeNum: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.storeNum)
            // storeNumLabel has no setter of its own, so this notification is what makes its bound
            // text update.
            notifyPropertyChanged(BR.storeNumLabel)
        }

    @get:Bindable
    var upperLowerStatus: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.upperLowerStatus)
        }

    val priceLabel: String
        get() {
            // Rounds to two decimals after a yuan sign, so a price of 12.5 shows as "￥12.50".
            return String.format("￥%.2f",price)
        }
    val shopPriceLabel: String
        get() {
            return String.format("￥%.2f",shopPrice)
        }
    val storeNumLabel: String
        get() {
            // A null storeNum is formatted as the text "null".
            return String.format("%d",storeNum)
        }
}
