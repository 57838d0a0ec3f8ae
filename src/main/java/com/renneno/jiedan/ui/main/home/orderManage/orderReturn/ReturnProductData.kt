/*
 * Holds the editable state of an order return: kept lines of the original order (LocalSource),
 * newly added products (Product) and original lines that were removed. addOne and subOne change
 * quantities and list membership, and each change that goes through calls calcPrice. calcPrice
 * recomputes the new total and the difference from oldOrderTotalPrice, then notifies data binding.
 * handleReturnedDtoData turns the current state into Source and Target lists for submission. The
 * companion object keeps one shared instance, so row view models and screens edit the same data.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderReturn

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableArrayList
import com.renneno.jiedan.BR
import com.renneno.jiedan.data.model.LocalBase
import com.renneno.jiedan.data.model.LocalSource
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.data.model.Source
import com.renneno.jiedan.data.model.Target
import com.renneno.jiedan.utils.ToastUtils
import java.math.BigDecimal

class ReturnProductData : BaseObservable() {

    @Bindable
    var isModify = false                                                // 订单详情页面是否做了修改

    @Bindable
    val localList = ObservableArrayList<LocalBase>()                    // 展示存储的集合

    /**
     * Original lines that subOne took out of localList; each is submitted as a Source with its
     * whole original quantity.
     */
    val deletedList = mutableListOf<LocalSource>()                      // 删除的商品集合

    /**
     * Filled only by handleReturnedDtoData.
     */
    val sourceList = mutableListOf<Source>()

    val targetList = mutableListOf<Target>()

    var oldOrderTotalPrice: BigDecimal = BigDecimal.ZERO                // 原始订单总价

    var moneyOffPrice: BigDecimal = BigDecimal.ZERO                     // 原始订单已优惠的总价

    /**
     * Copied as a Float onto every item by calcPrice and addOne.
     */
    var moneyOffRatio: BigDecimal = BigDecimal.ZERO                     // 原始订单已优惠的比例

    @Bindable
    var newOrderTotalPrice: BigDecimal = BigDecimal.ZERO                // 现订单总价

    @Bindable
    var partPrice: BigDecimal = BigDecimal("0")                         // 差价

    @get:Bindable
    val partPriceText: String
        get() = "￥${partPrice.setScale(2, BigDecimal.ROUND_HALF_UP)}"  // 差价文本

    @Bindable
    var returnMoneyText = ""                                            // 退款输入框

    @Bindable
    var returnMoneyMin: BigDecimal = BigDecimal.ZERO                    // 金额最小值

    @Bindable
    var returnMoneyMax: BigDecimal = BigDecimal.ZERO                      // 金额最大值

    /**
     * 处理退货数据 将其整理成提交接口所需要的数据格式
     */
    fun handleReturnedDtoData() {
        // Clearing first means repeated calls rebuild the lists instead of appending duplicates.
        sourceList.clear()
        targetList.clear()

        /**
         * Source
         * FROM 数据
         * 两大类
         * 1. 还剩余的商品，数量(原始数量 - 商品当前数量 > 0 )
         * 2. 被删除的商品(数量为原始数量)
         *
         * Target 数据
         * 列表中的 Product 商品
         */
        //part1
        for (basicBean in localList) {
            if (basicBean is LocalSource) {
                // For example, 3 originally and 1 kept gives a Source returning 2; a difference of
                // 0 submits nothing.
                val diff = basicBean.origin.num - basicBean.localNum
                if (diff > 0) {
                    sourceList.add(Source(basicBean.origin.id!!, diff))
                }
                // Skips the Product check for an item already handled as a LocalSource.
                continue
            }
            if (basicBean is Product) {
                targetList.add(Target(basicBean.skuId!!, basicBean.shopId!!, basicBean.localNum))
            }
        }

        //part2
        for (del in deletedList) {
            // Deleted lines are no longer in localList, so part1 never counts them twice.
            sourceList.add(Source(del.origin.id!!, del.origin.num))
        }
    }

    /**
     * 计算总价
     */
    fun calcPrice() {
        var tmp = BigDecimal.ZERO
        localList.forEach {
            it.moneyOffRatio = moneyOffRatio.toFloat()
            // Going through toString keeps the decimal form of the price; 2 × 9.9 gives 19.8.
            tmp = tmp.add(BigDecimal.valueOf(it.localNum.toLong()).multiply(BigDecimal(it.originPrice.toString())))
        }
        newOrderTotalPrice = tmp
        notifyPropertyChanged(BR.newOrderTotalPrice)
        partPrice = oldOrderTotalPrice.subtract(newOrderTotalPrice)
        // partPriceText reads the partPrice just assigned, so notifying it refreshes the shown
        // difference.
        notifyPropertyChanged(BR.partPriceText)
        notifyPropertyChanged(BR.returnMoneyMin)
        notifyPropertyChanged(BR.returnMoneyMax)   // 底部栏的最低退款金额文本随 returnMoneyMax 重绘

        // Any typed refund amount is cleared after every recalculation.
        returnMoneyText = ""
        notifyPropertyChanged(BR.returnMoneyText)
    }

    /**
     * 添加一个item (适用于点击"+"按钮和点击"商品"进行添加的情况)
     * 1. 商品单价必须小于等于差价
     * 2. 已退商品的数量不能大于原始订单中该商品的数量
     * 3. 其他商品: 已在列表中则数量+1, 否则加入列表
     */
    fun addOne(item: LocalBase, fromProductUi: Boolean) {
        // Set before validation, so a rejected add still marks the order as modified.
        isModify = true

        item.moneyOffRatio = moneyOffRatio.toFloat()

        // With a difference of 30 and a unit price of 35, the result is −5 and the add is
        // rejected.
        if (partPrice.subtract(BigDecimal(item.originPrice.toString())).toDouble() < 0) {
            ToastUtils.textShort("操作失败:当前商品的单价必须小于等于差价")
            return
        }
        if (item is LocalSource) {  //已退商品
            // A kept line can't go above its original quantity.
            if (item.origin.num == item.localNum) {
                ToastUtils.textShort("操作失败:商品数量不能大于原始订单中该商品的数量")
            } else {
                item.localNum++
                calcPrice()
            }
        } else {
            // Membership uses equals, so an equal Product already in the list is incremented.
            if (localList.indexOf(item) != -1) {//列表包含数据，数量+1
                item.localNum++
                calcPrice()
            } else {
                item.localNum = 1
                localList.add(item)
                calcPrice()
            }
            if (fromProductUi) {
                ToastUtils.textShort("商品数量+1")
            }
        }
    }

    /**
     * 减少一个item (适用于点击"-"按钮和点击"商品"进行减少的情况)
     */
    fun subOne(item: LocalBase, fromProductUi: Boolean) {
        isModify = true
        if (item is LocalSource) {
            // At quantity 1 the line leaves the list and moves to deletedList rather than reaching
            // 0.
            if (item.localNum > 1) {
                item.localNum--
            } else {
                localList.remove(item)
                deletedList.add(item)
            }
            calcPrice()
        } else if (localList.indexOf(item) != -1) {
            if (item.localNum > 1) {
                item.localNum--
                calcPrice()
            } else {
                item.localNum = 0
                localList.remove(item)
                calcPrice()
            }
            if (fromProductUi) {
                ToastUtils.textShort("商品数量-1")
            }
        }

    }

    companion object {
        /**
         * After setInstance(null), the next getInstance call creates a fresh instance.
         */
        var sInstance: ReturnProductData? = null //可空单例变量

        // 首次使用时创建
        fun getInstance(): ReturnProductData = sInstance ?: ReturnProductData().also { sInstance = it }

        fun setInstance(instance: ReturnProductData?) {
            sInstance = instance
        }
    }
}
