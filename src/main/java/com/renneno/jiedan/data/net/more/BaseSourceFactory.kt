/*
 * Builds a paged list whose pages come from data sources made on demand, and bundles it with their
 * load state and refresh/retry actions as one Listing. Each create() makes a fresh source and
 * publishes it in sourceLiveData, and every state stream switchMaps onto the current source. So
 * after refresh invalidates a source, the paging library calls create() again and the streams
 * follow the new one.
 */
package com.renneno.jiedan.data.net.more

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class BaseSourceFactory<T, U : Response<BaseBody<BaseList<T>>>, B : BaseDataSource<T, U>>(
  val pageSize: Int,
  val fetchExecutor: Executor,
  val createDataSource: (Int) -> B
) : DataSource.Factory<Int, T>() {
  val sourceLiveData = MutableLiveData<B>()

  fun createListing(): Listing<T> {
    // The first load asks for three pages, so a pageSize of 20 requests 60 items.
    val size = pageSize * 3
    val config = PagedList.Config.Builder()
      .setPageSize(pageSize)
      .setInitialLoadSizeHint(size)
      .build()
    val pagedList: LiveData<PagedList<T>> = LivePagedListBuilder<Int, T>(this, config)
      .setFetchExecutor(fetchExecutor)
      .build()
    val networkState = Transformations.switchMap(sourceLiveData) { it.networkState }
    val initialLoad = Transformations.switchMap(sourceLiveData) { it.initialLoad }
    val loadEnd = Transformations.switchMap(sourceLiveData) { it.loadEnd }
    val initEmpty = Transformations.switchMap(sourceLiveData) { it.initEmpty }
    val refresh: () -> Unit = {
      sourceLiveData.value?.invalidate()
    }
    val retry: () -> Unit = {
      sourceLiveData.value?.apply {
        // Take the pending retry once and run it off the main thread
        val prevRetry = this.retry
        // Clearing the field before launching means a quick second retry finds null and does
        // nothing.
        this.retry = null
        prevRetry?.let {
          scope.launch(Dispatchers.IO) { it.invoke() }
        }
      }
    }
    return Listing(
      pagedList,
      networkState,
      initialLoad,
      loadEnd,
      initEmpty,
      refresh,
      retry
    )
  }

  /**
   * postValue is used because LivePagedListBuilder calls create() on the fetch executor, not the
   * main thread.
   */
  override fun create(): DataSource<Int, T> = createDataSource(pageSize).apply { sourceLiveData.postValue(this) }
}
