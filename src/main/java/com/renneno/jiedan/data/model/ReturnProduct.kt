/*
 * Holds an order number and its returned product entries, both nullable.
 */
package com.renneno.jiedan.data.model

data class ReturnProduct(
    val orderNo: String?,
    val productInfo: List<ReturnProductInfo>?
)
