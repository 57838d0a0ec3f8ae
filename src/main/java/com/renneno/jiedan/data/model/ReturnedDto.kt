/*
 * Carries a return's id, return price, composed items and optional shop remark.
 */
package com.renneno.jiedan.data.model

data class ReturnedDto(
    val id: String,
    val return_price: Float,
    val composes: List<Composes>,
    val shop_remark: String? = null
)
