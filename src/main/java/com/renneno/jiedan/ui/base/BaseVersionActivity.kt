/*
 * Runs an app-update check through VersionViewModel and shows its results. Network states appear
 * as loading dialogs and toasts, and a newer version opens an update dialog. Setting the view
 * model's start value triggers the check. The show flag decides whether progress and the "no new
 * version" toast appear, while the update dialog is shown either way.
 */
package com.renneno.jiedan.ui.base

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.renneno.jiedan.data.model.ApkLastVersion
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.ui.VersionViewModel
import com.renneno.jiedan.ui.update.UpdateInfoDialogFragment

abstract class BaseVersionActivity : BasePortraitActivity() {

    val versionViewModel: VersionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        versionViewModel.networkState.observe(this, Observer<NetworkState?> { state ->
            if (versionViewModel.show) {
                showNetworkStateDialog(state)
            }
        })

        versionViewModel.lastVersion.observe(this, Observer<ApkLastVersion?> { apk ->
            if (apk == null) {
                if (versionViewModel.show) {
                    showToast("未发现新版本!")
                }
            } else {
                UpdateInfoDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("updateAppInfo", apk)
                    }
                }.show(supportFragmentManager, null)
            }
        })

    }

    // Without show, the check runs only once per process
    fun startCheckVersion(show: Boolean = false) {
        if (show) {
            versionViewModel.apply {
                this.show = show
                start.value = Unit
            }
        } else {
            if (!hadCheckVersion) {
                hadCheckVersion = true
                versionViewModel.apply {
                    this.show = show
                    start.value = Unit
                }
            }
        }
    }

    companion object {
        /**
         * Companion state, shared by every subclass; a check with show set neither reads nor sets
         * it.
         */
        var hadCheckVersion: Boolean = false
    }
}
