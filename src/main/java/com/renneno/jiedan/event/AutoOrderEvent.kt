package com.renneno.jiedan.event

import com.renneno.jiedan.data.model.OrderItem

/**
 * @Name  AutoOrderEvent
 * @Description 自动打单事件bean
 */

data class AutoOrderEvent(
    val orderList:List<OrderItem>
)
