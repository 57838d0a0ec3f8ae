package com.renneno.jiedan.ui.main.home.orderManage.orderDetail

import androidx.lifecycle.Observer

import com.renneno.jiedan.data.net.NetworkState

class OrderDetailViewModelClosure(val id: Int, val capture: Any) : Observer<NetworkState> {
    override fun onChanged(it: NetworkState?) {
        when(id){
            0 -> (capture as OrderDetailViewModel)._networkState.value = it
            1 -> (capture as OrderDetailViewModel)._networkState.value = it
            2 -> (capture as OrderDetailViewModel)._networkState.value = it
            3 -> (capture as OrderDetailViewModel)._networkState.value = it
            4 -> (capture as OrderDetailViewModel)._networkState.value = it
            5 -> (capture as OrderDetailViewModel)._networkState.value = it
            6 -> (capture as OrderDetailViewModel)._networkState.value = it
            7 -> (capture as OrderDetailViewModel)._networkState.value = it
            8 -> (capture as OrderDetailViewModel)._networkState.value = it
            9 -> (capture as OrderDetailViewModel)._networkState.value = it
            else -> throw NullPointerException()
        }
    }
}
