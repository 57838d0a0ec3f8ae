/*
 * Holds state for a product stock list screen: categories from the repository, four fixed sort
 * options, a search key, and a multi-select over the loaded items. createListing builds the paged
 * query from the current category, sort and key, so set those before the list is recreated. Rack
 * up/down and stock updates each start when a list of ProductManageReq is posted. Their network
 * states are merged into _networkState. refreshList recomputes the selection counts and the
 * all-checked flag from allList.
 */
package com.renneno.jiedan.ui.main.home.productManage

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.renneno.jiedan.data.model.BottomSort
import com.renneno.jiedan.data.model.ProductCategory
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg
import com.renneno.jiedan.data.net.more.Listing
import com.renneno.jiedan.ui.base.more.BaseMoreViewModel

class ProductViewModel(application: Application) :
    BaseMoreViewModel<ProductSkuStorage>(application) {

    // 分类
    val cateListIteming = liveData {
        emit(
            repository.productFindAllProductCategoriesIteming(
                viewModelScope
            )
        )
    }
    /**
     * Exposes the item LiveData of whatever result the liveData builder emitted.
     */
    val cateList: LiveData<List<ProductCategory>> = cateListIteming.switchMap {
        return@switchMap it.item
    }
    var cateSelected: ProductCategory? = null
    var cateSelectedFirstPosition = 0
    var cateSelectedSecondPosition = 0
    val _cateTitle = MutableLiveData<String>()
    val cateTitle: LiveData<String> = _cateTitle

    // 排序
    val sortList = listOf(
        BottomSort("创建时间由近到远", "create_time", "desc", 0),
        BottomSort("创建时间由远到近", "create_time", "asc", 1),
        BottomSort("上架时间由远到近", "online_time", "asc", 2),
        BottomSort("上架时间由近到远", "online_time", "desc", 3)
    )
    /**
     * Defaults to the first entry, create_time desc.
     */
    var sortSelected = sortList[0]
    val _sortTitle = MutableLiveData<String>()
    val sortTitle: LiveData<String> = _sortTitle

    var queryKey: String? = null

    var allList: List<ProductSkuStorage>? = null
    val checkedList = mutableListOf<ProductSkuStorage>()

    val _checkedListIsNotEmpty = MutableLiveData<Boolean>()
    val _checkedListSize = MutableLiveData(0)
    val _allChecked = MutableLiveData<Boolean>()

    /**
     * Only resets flags; checkedList keeps its items until refreshList rebuilds it.
     */
    fun clearChecked() {
        checkedList.forEach { it.checked = false }

    }

    fun notifyCheckedList() {
        _checkedListIsNotEmpty.value = !checkedList.isNullOrEmpty()
        _checkedListSize.value = checkedList.size

        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0 and size equals
        // checkedList.size. For example, 3 loaded and 3 checked gives true, while a null or empty
        // allList gives false.
        _allChecked.value = allList?.size ?: 0 > 0 && allList?.size == checkedList.size
    }

    /**
     * Rebuilds the selection in allList order from each item's checked flag.
     */
    fun refreshList() {
        checkedList.clear()
        allList?.forEach {
            if (it.checked) checkedList.add(it)
        }
        notifyCheckedList()
    }

    override fun createListing(): Listing<ProductSkuStorage> {
        return repository.productFindProductSkuStorageListPageListing(
            viewModelScope,
            sortSelected.sortField,
            sortSelected.sortOrder,
            if ((cateSelected?.label ?: "") == "全部分类") null else cateSelected?.value,
            queryKey
        )
    }

    val appUppeLoweRacks = MutableLiveData<List<ProductManageReq>>()
    /**
     * Each posted list starts a new repository request, and the switchMaps below follow only the
     * latest one.
     */
    val appUppeLoweRacksIteming = appUppeLoweRacks.map {
        repository.productProductSkuStoreageAppUppeLoweRacksIteming(
            viewModelScope,
            it
        )
    }
    val appUppeLoweRacksItem = appUppeLoweRacksIteming.switchMap {
        return@switchMap it.item
    }
    val appUppeLoweRacksNetworkState = appUppeLoweRacksIteming.switchMap {
        // Maps the states to a waiting, success or failure text, with the error appended on
        // failure.
        return@switchMap it.networkState.mapMsg({ "请等待..." }, { "操作成功" }, { "操作失败,$it" })
    }

    val updateAppStock = MutableLiveData<List<ProductManageReq>>()
    val updateAppStockIteming = updateAppStock.map {
        repository.productProductSkuStorageUpdateAppStockIteming(
            viewModelScope,
            it
        )
    }
    val updateAppStockItem = updateAppStockIteming.switchMap {
        return@switchMap it.item
    }
    val updateAppStockNetworkState = updateAppStockIteming.switchMap {
        return@switchMap it.networkState.mapMsg({ "请等待..." }, { "操作成功" }, { "操作失败,$it" })
    }

    /**
     * Whichever operation reports last sets the shared value.
     */
    val _networkState = MediatorLiveData<NetworkState>()

    /**
     * Runs after the sources above are initialized, because property initializers and init blocks
     * run in declaration order.
     */
    init {
        _networkState.addSource(appUppeLoweRacksNetworkState) {
            _networkState.value = it
        }
        _networkState.addSource(updateAppStockNetworkState) {
            _networkState.value = it
        }
    }
}
