/*
 * Checks for an app update once start receives a value. The repository call yields an Iteming,
 * whose item and network state are exposed as separate streams. apkData then feeds lastVersion,
 * which holds the newer version or null.
 */
package com.renneno.jiedan.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.data.net.item.Iteming
import com.renneno.jiedan.ui.base.BaseViewModel

class VersionViewModel(application: Application) : BaseViewModel(application) {

    var show = false

    /**
     * Each value set here reruns the version request through switchMap; nothing is fetched until
     * then.
     */
    val start = MutableLiveData<Unit>()

    val iteming: LiveData<Iteming<ApkData>> = start.switchMap {
        liveData {
            emit(repository.getVersionInfoIteming(viewModelScope))
        }
    }

    /**
     * Follows the item of whichever Iteming came from the latest start.
     */
    val apkData: LiveData<ApkData> = iteming.switchMap { it.item }

    // Emits the latest version only when it is newer than the installed one, otherwise null
    val lastVersion = apkData.switchMap {
        liveData {
            if (it.isNewVersion()) {
                emit(it.lastVersion)
            } else {
                emit(null)
            }
        }
    }

    /**
     * Only the latest request's state is observed, since switchMap drops earlier Iteming sources.
     */
    val networkState: LiveData<NetworkState> = iteming.switchMap {
        it.networkState.mapMsg { "检查更新中..." }
    }
}
