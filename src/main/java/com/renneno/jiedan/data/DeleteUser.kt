/*
 * Clears the saved user name and password, then always emits true.
 */
package com.renneno.jiedan.data

import androidx.core.content.edit
import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<Boolean>.deleteUser(repository: Repository) {
    repository.prefManager.sharedPreferences.edit {
        putString("user_name", null)
        putString("user_password", null)
    }
    return emit(true)
}
