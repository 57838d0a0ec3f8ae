/*
 * Emits the current login data, or emits nothing when none is held.
 */
package com.renneno.jiedan.data

import androidx.lifecycle.LiveDataScope
import com.renneno.jiedan.data.model.UserLoginInfo

suspend fun LiveDataScope<UserLoginInfo>.getLoginData(repository: Repository) {
    repository.loginData?.also { emit(it) }
}
