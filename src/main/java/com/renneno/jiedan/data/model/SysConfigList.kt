/*
 * Wraps SysConfig entries in one object holding a non-null list.
 */
package com.renneno.jiedan.data.model

data class SysConfigList (
    val list: List<SysConfig>
)
