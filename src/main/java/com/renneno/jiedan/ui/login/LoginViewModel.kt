/*
 * Turns credentials into login requests and exposes their results as LiveData. Each new loginUser
 * value starts a repository request, and apkData and networkState follow the latest request
 * through switchMap. The user field keeps that request's credentials so savedUserInfo can save
 * them on success.
 */
package com.renneno.jiedan.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.model.User
import com.renneno.jiedan.data.model.UserLoginInfo
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.ui.base.BaseViewModel

class LoginViewModel(app: Application) : BaseViewModel(app) {

    val checkConfigInfo = repository.checkConfigInfo()

    var user: User? = null

    val loginUser = MutableLiveData<User>()

    /**
     * The mapping runs only while apkData or networkState is observed, and it starts one request
     * for each user emitted.
     */
    private val loginIteming = loginUser.map {
        repository.loginIteming(viewModelScope, it)
    }

    val apkData = loginIteming.switchMap {
        it.item
    }

    val networkState = loginIteming.switchMap {
        it.networkState.mapMsg(NetworkStateLabel)
    }

    val _versionClickCount = MutableLiveData(1)

    // Reports true once the version label has been clicked seven times, then restarts the count
    val versionClick = _versionClickCount.map {
        // Starting from 1, the sixth increment reaches 7 and yields true; writing 1 back then
        // emits again and yields false.
        if (it >= 7) {
            _versionClickCount.value = 1
            true
        } else {
            false
        }
    }

    fun savedUserInfo(loginData: UserLoginInfo) {
        // Needs user to have been set by login or loginWithSavedUserInfo, with a non-null username
        // and password, or the !! operator throws.
        val user = this.user!!
        repository.prefManager.setUsername(user.username!!)
        repository.prefManager.setPassword(user.password!!)
        repository.loginData = loginData
    }

    fun loginWithSavedUserInfo() {
        user = User(
            sharedPref.sharedPreferences.getString("user_name", null),
            sharedPref.sharedPreferences.getString("user_password", null)
        )
        loginUser.value = user
    }

    fun login(username: String, password: String) {
        user = User(username, password)
        loginUser.value = user
    }
}
