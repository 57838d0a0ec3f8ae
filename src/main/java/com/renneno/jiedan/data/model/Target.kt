/*
 * Pairs a SKU and shop with a non-null target count.
 */
package com.renneno.jiedan.data.model

data class Target(
    val sku_id: Long,
    val shop_id: String,
    val target_num: Int
)
