package com.renneno.jiedan.data.model

/**
 *  平台
 */
data class Source(
    val id: String,
    val source_num: Int
)
