package com.renneno.jiedan.push

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.data.Repository

class AliPush(val appContext: Context,
              val prefManager: SharedPrefManager,
              val repository: Repository,
): CommonCallback {
    var cloudPushService: CloudPushService? = null
    var bindTag: Boolean = false

    override fun onSuccess(p0: String?) {
        Log.d("AliPush", "onSuccess, p0: $p0")
        Log.e("AliPush", "DeviceId = ${cloudPushService?.deviceId}")
    }

    override fun onFailed(p0: String?, p1: String?) {
        Log.e("AliPush", "onFailed, p0: $p0, p1: $p1")
    }
}
