/*
 * Bundles the app context, shared-preference manager and repository with a push-service handle and
 * a bind flag, and serves as the CommonCallback for push SDK calls, logging the response and
 * device id on success and the error details on failure.
 */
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
    /**
     * Starts null; onSuccess reads it with a safe call, so the device-id log prints null until a
     * service is assigned.
     */
    var cloudPushService: CloudPushService? = null
    var bindTag: Boolean = false

    override fun onSuccess(response: String?) {
        Log.d("AliPush", "onSuccess, response: $response")
        Log.e("AliPush", "DeviceId = ${cloudPushService?.deviceId}")
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        Log.e("AliPush", "onFailed, errorCode: $errorCode, errorMessage: $errorMessage")
    }
}
