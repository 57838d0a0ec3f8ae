/*
 * Push SDK callback that only logs the outcome. On success it logs the device id read from
 * aliPush's cloudPushService, or null when that service is absent; on failure it logs the error
 * code and message.
 */
package com.renneno.jiedan.push

import android.util.Log

import com.alibaba.sdk.android.push.CommonCallback

class AliPushBindAccountCallback(private val aliPush: AliPush) : CommonCallback {
    override fun onSuccess(response: String?) {
        Log.d("AliPush", "init cloudchannel success")
        Log.e("AliPush", "DeviceId = ${aliPush.cloudPushService?.deviceId}")
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        Log.d("AliPush", "init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
    }
}
