/*
 * Bundles a paged list with its load-state streams and refresh/retry callbacks; BaseSourceFactory
 * fills refreshState from each source's initialLoad stream.
 */
package com.renneno.jiedan.data.net.more

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.renneno.jiedan.data.net.NetworkState

data class Listing<T>(
  val pagedList: LiveData<PagedList<T>>,
  val networkState: LiveData<NetworkState>,
  val refreshState: LiveData<NetworkState>,
  val loadEnd: LiveData<Boolean>,
  val initEmpty: LiveData<Boolean>,
  val refresh: () -> Unit,
  val retry: () -> Unit
)
