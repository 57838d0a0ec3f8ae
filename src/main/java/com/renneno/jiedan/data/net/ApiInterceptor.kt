package com.renneno.jiedan.data.net

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if(response.body!=null){
            // An empty "data" array is turned into null so it can map onto object-typed payloads
            val content = response.body?.string()?.replace("\"data\":[]","\"data\":null")
            response = response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), content!!)).build()
        }
        return response
    }
}
