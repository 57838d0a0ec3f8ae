package com.renneno.jiedan.data.net

data class NetworkState(val status: Status, var msg: String? = null) {
    companion object
}
