/*
 * Mutable, all-nullable holder for brand, server address, app key and secret.
 */
package com.renneno.jiedan.data.model

class ApkProjectParams {
    var brand: String? = null //品牌
    var serverUrl: String? = null //服务器地址
    var appKey: String? = null
    var appSecret: String? = null
}
