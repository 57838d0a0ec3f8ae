package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import androidx.arch.core.util.Function

import com.renneno.jiedan.data.net.item.Iteming

// Maps an item to its network state
class OrderDetailViewModelSpecialInlinedSwitchMapClosure2<I, O> : Function<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O {
        return (input as Iteming<*>).networkState as O
    }
}
