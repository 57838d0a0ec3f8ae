/*
 * Sends the given user's credentials to the login endpoint and returns the login info as a single
 * item through ItemSourceFactory.
 */
package com.renneno.jiedan.data

import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.User
import com.renneno.jiedan.data.model.UserLoginInfo
import com.renneno.jiedan.data.net.item.ItemSourceFactory

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

class LoginItemSource(private val repository: Repository, private val user: User, workScope: CoroutineScope, cacheScope: CoroutineScope) : ItemSourceFactory<UserLoginInfo, Response<BaseBody<UserLoginInfo>>>(cacheScope) {
    override suspend fun getResponse() =
        repository.service.appLogin("${repository.serverUrl}/system/app/login", user.username!!, user.password!!)
}
