/*
 * Loads a list one page at a time, starting from page 1, and reports progress through LiveData.
 * Both load methods post LOADING, await the subclass's getRequest inside runBlocking, and pass the
 * response to exec with a success handler and an error handler. On success, retry is cleared, the
 * end flag is set when nextKey is null, and the list goes to the paging callback. On an error,
 * whether from the error handler or a thrown exception, retry is stored and ERROR is posted.
 */
package com.renneno.jiedan.data.net.more

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import retrofit2.Response

abstract class BaseDataSource<T, U : Response<BaseBody<BaseList<T>>>>(
    val scope: CoroutineScope,
    private val pageSize: Int
) : PageKeyedDataSource<Int, T>() {
    // Re-runs the last failed load; cleared after a successful one.
    var retry: (() -> Any)? = null
    /**
     * Updated for every load, both initial and appended.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Updated only by loadInitial.
     */
    val initialLoad = MutableLiveData<NetworkState>()
    /**
     * Reset to false on each initial load and set to true once a page yields a null next key.
     */
    val loadEnd = MutableLiveData<Boolean>()
    val initEmpty = MutableLiveData<Boolean>()

    /**
     * Called with page 1 first, then with each key that a previous page handed on as nextKey.
     */
    abstract suspend fun getRequest(page: Int, pageSize: Int): U

    // Pages are only appended
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        try {
            // Blocks this thread until the request and exec finish, so the callback runs before
            // loadAfter returns and any thrown failure reaches the catch below.
            runBlocking(scope.coroutineContext) {
                networkState.postValue(NetworkState(Status.LOADING, null, null))
                val key = params.key
                val response = getRequest(key, pageSize = pageSize)
                response.exec(key, pageSize, { list, successNetworkState, nextKey ->
                    retry = null
                    // A null nextKey tells the paging library that no further pages follow.
                    if (nextKey == null) loadEnd.postValue(true)
                    networkState.postValue(successNetworkState)
                    callback.onResult(list, nextKey)
                }, { errorNetworkState ->
                    retry = { loadAfter(params, callback) }
                    networkState.postValue(errorNetworkState)
                })
            }
        } catch (e: Exception) {
            // Reached when getRequest or exec throws, not through exec's error handler.
            Log.e("BaseDataSource", e.toString())
            retry = { loadAfter(params, callback) }
            networkState.postValue(NetworkState(Status.ERROR, e.message ?: e.toString(), null))
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, T>
    ) {
        try {
            runBlocking(scope.coroutineContext) {
                loadEnd.postValue(false)
                initEmpty.postValue(false)
                networkState.postValue(NetworkState(Status.LOADING, null, null))
                initialLoad.postValue(NetworkState(Status.LOADING, null, null))
                val response = getRequest(1, pageSize = pageSize)
                response.exec(1, pageSize, { list, successNetworkState, nextKey ->
                    retry = null
                    if (nextKey == null) loadEnd.postValue(true)
                    // The list may be null as well as empty.
                    if (list.isNullOrEmpty()) {
                        initEmpty.postValue(true)
                    }
                    networkState.postValue(successNetworkState)
                    initialLoad.postValue(successNetworkState)
                    // The previous key is null because loadBefore never loads earlier pages.
                    callback.onResult(list, null, nextKey)
                }, { e ->
                    retry = { loadInitial(params, callback) }
                    networkState.postValue(e)
                    initialLoad.postValue(e)
                })
            }
        } catch (e: Exception) {
            Log.e("BaseDataSource", e.toString())
            retry = { loadInitial(params, callback) }
            val error = NetworkState(Status.ERROR, e.message ?: e.toString(), null)
            networkState.postValue(error)
            initialLoad.postValue(error)
        }
    }

}
