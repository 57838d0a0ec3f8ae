/*
 * Carries a request's Status plus an optional message and code.
 */
package com.renneno.jiedan.data.net

data class NetworkState(val status: Status, var msg: String? = null, val code: Int? = null) {
    companion object
}
