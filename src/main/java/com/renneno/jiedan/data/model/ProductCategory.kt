/*
 * A category tree node; a null children means no subcategories.
 */
package com.renneno.jiedan.data.model

data class ProductCategory(
    val label: String,
    val value: Long,
    val children: List<ProductCategory>?
)
