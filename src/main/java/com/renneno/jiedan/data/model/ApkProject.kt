/*
 * Plain project description record; its fields carry no serialized-name annotations and all may be
 * null.
 */
package com.renneno.jiedan.data.model

import java.util.Date

data class ApkProject(
    val id: Int?,
    val name: String?,
    val appid: String?,
    val appNameId: String?,
    val env: String?,
    val branch: String?,
    val createTime: Date?,
    val params: ApkProjectParams?,
)
