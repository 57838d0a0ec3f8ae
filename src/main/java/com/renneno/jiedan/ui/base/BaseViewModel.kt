/*
 * Exposes the repository and preference manager, both taken from the application context rather
 * than from any activity.
 */
package com.renneno.jiedan.ui.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.app.repository
import com.renneno.jiedan.app.sharedPrefManager
import com.renneno.jiedan.data.Repository

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    protected val context = application.applicationContext

    val repository: Repository = context.repository

    protected val sharedPref: SharedPrefManager = context.sharedPrefManager

}
