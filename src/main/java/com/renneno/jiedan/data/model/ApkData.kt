package com.renneno.jiedan.data.model

import com.google.gson.annotations.SerializedName

data class ApkData(
    @SerializedName("lastVersion")
    val lastVersion: ApkLastVersion?,
    val project: ApkProject?
){
    // A missing or non-numeric version counts as 0
    fun isNewVersion(): Boolean {
        return lastVersion?.version?.toIntOrNull()?:0 > 66
    }
}
