/*
 * Wraps a typed payload with an integer code and a message.
 */
package com.renneno.jiedan.data.model

data class BaseBody<out T>(
    val code: Int,
    val data: @UnsafeVariance T,
    val message: String,
)
