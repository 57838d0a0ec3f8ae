package com.renneno.jiedan.ui.custom

import android.widget.Button
import com.renneno.jiedan.data.model.OrderItem

interface OnOrderDetailButtonListener {
    /**
     * 接单
     *
     * @param btn 接单按钮
     * @param item 订单数据
     */
    fun onReceiptButtonClick(btn: Button, item: OrderItem)

    /**
     * 拒单
     *
     * @param btn 拒单按钮
     * @param item 订单数据
     */
    fun onRefuseButtonClick(btn: Button, item: OrderItem)

    /**
     * 接单并呼叫
     */
    fun onReceiptAndCallClick(btn: Button, item: OrderItem)

    /**
     * 配送
     *
     * @param btn 配送
     * @param item 订单数据
     */
    fun onDeliveryButtonClick(btn: Button, item: OrderItem)

    /**
     * 确认收货
     *
     * @param btn 确认收货
     * @param item 订单数据
     */
    fun onConfirmReceiptButtonClick(btn: Button, item: OrderItem)

    /**
     * 取货
     *
     * @param btn 取货
     * @param item 订单数据
     */
    fun onPickingButtonClick(btn: Button, item: OrderItem)

    /**
     * 取货并且创建第三方配送订单
     *
     * @param btn 取货
     * @param item 订单数据
     */
    fun onPickingAndCallButtonClick(btn: Button, item: OrderItem)

    /**
     * 重复呼叫配送
     *
     * @param btn 重复呼叫配送
     * @param item 订单数据
     */
    fun onRepeatButtonClick(btn: Button, item: OrderItem)

    /**
     * 退换
     *
     * @param btn 退换
     * @param item 订单数据
     */
    fun onChangingOrRefundingClick(btn: Button, item: OrderItem)

    /**
     * 打印小票
     */
    fun onPrintButtonClick(btn: Button, item: OrderItem)
}
