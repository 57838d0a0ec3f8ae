/*
 * Joins every non-blank message in a RespBody's errors map into one string, one message per line.
 * Full-width commas become ASCII commas with a line break after each one, and the result is empty
 * when errors is null or empty.
 */
@file:JvmName("RespBodyKt")

package com.renneno.jiedan.data.model

fun RespBody<OrderOperate>.getErrorText(): String {
    var result = ""
    this.errors?.takeIf { it.isNotEmpty() }?.apply {
        val textResult = StringBuilder()
        this.entries.forEach {
            it.value.forEach {
                if (!it.isNullOrBlank()) {
                    textResult.append(it + "\n")
                }
            }
        }
        result = textResult.toString()
            .replace("，", ",")
            .replace(",", ",\n")
            .trimEnd()
    }
    return result
}
