/*
 * Runs a subclass-supplied request in an IO coroutine and exposes its result and progress through
 * LiveData. An anonymous ResponseCallback calls getResponse and hands its outcomes to the two
 * holders.
 */
package com.renneno.jiedan.data.net.item

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

abstract class ItemSourceFactory<T, U : Response<BaseBody<T>>>(
    val scope: CoroutineScope
) {
    val item = MutableLiveData<T>()
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Returns at once, and values arrive later. Each call launches another request but reuses the
     * same two LiveData holders.
     */
    fun createIteming(): Iteming<T> {
        try {
            // postValue is used because this coroutine runs off the main thread.
            scope.launch(Dispatchers.IO) {
                object : ResponseCallback<T, U>() {
                    override suspend fun getResponse() = this@ItemSourceFactory.getResponse()
                }.run(networkState::postValue, item::postValue)

            }
        } catch (e: Exception) {
            Log.e(ItemSourceFactory::class.java.simpleName, e.toString())
        }
        return Iteming(item, networkState)
    }

    abstract suspend fun getResponse(): U
}
