package com.renneno.jiedan.data.model

//****** 响应消息
data class RespBody<T>(
    val data: T?,
    val message: String?,

    val errors: Map<String, List<String>>?,

    var success: Boolean?,

    )
