/*
 * Pairs a typed item list with a separate integer total count.
 */
package com.renneno.jiedan.data.model

data class BaseList<out T>(
    val list: @UnsafeVariance List<T>,
    val total: Int,
)
