/*
 * Holds the login data, server address and Bluetooth handles that the order calls share, and wraps
 * single API calls for callers. Each order call builds an anonymous ItemSourceFactory on the
 * caller's coroutine scope. Its getResponse sends the request to a path under serverUrl along with
 * the login token, and createIteming then turns the factory into an Iteming. serverUrl and
 * loginData must be set before any of these calls, because the token is unwrapped with !! when the
 * request runs.
 */
package com.renneno.jiedan.data

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.renneno.jiedan.app.AppExecutors
import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.constants.InitLocation
import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.HistoricalShiftDetail
import com.renneno.jiedan.data.model.MerchantInfo
import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.data.model.ReturnedDto
import com.renneno.jiedan.data.model.User
import com.renneno.jiedan.data.model.UserLoginInfo
import com.renneno.jiedan.data.net.ApiService
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import com.renneno.jiedan.data.net.item.Iteming
import com.renneno.jiedan.data.net.more.BaseDataSource
import com.renneno.jiedan.data.net.more.BaseSourceFactory
import com.renneno.jiedan.data.net.more.Listing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import retrofit2.Response

class Repository(
    val service: ApiService,
    val executors: AppExecutors,
    val prefManager: SharedPrefManager
) {

    val _currentMerchantNum = MutableLiveData<String>()
    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, so this field is nullable, and
     * checkPrintIsOk tests it before using it.
     */
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    val bluetoothAddress = MutableLiveData<String>()

    /**
     * getResponse reads this each time it runs, so a change here applies to every request sent
     * after it.
     */
    var serverUrl: String? = null
    var loginData: UserLoginInfo? = null

    // Remote device for the saved default printer address
    internal val bluetoothDevice: BluetoothDevice
        get() = bluetoothAdapter?.getRemoteDevice(prefManager.bluetoothAddress)!!

    /**
     * Null when no login data is held or the login data has no shopId.
     */
    val shopId get() = loginData?.shopId?.toLong()

    /**
     * The order id goes into the URL path rather than into a parameter.
     */
    fun getOrderDetailIteming(scope: CoroutineScope, id: String): Iteming<OrderItem> {
        return object : ItemSourceFactory<OrderItem, Response<BaseBody<OrderItem>>>(scope) {
            override suspend fun getResponse(): Response<BaseBody<OrderItem>> {
                return service.appOrderId(
                    "${serverUrl}/order/app/orders/${id}",
                    loginData?.token!!
                )
            }
        }.createIteming()
    }

    fun orderPickingIteming(
        scope: CoroutineScope,
        id: String,
        dispatchMode: Int,
        shopRemark: String?
    ): Iteming<Any> {
        return object : ItemSourceFactory<Any, Response<BaseBody<Any>>>(scope) {
            override suspend fun getResponse(): Response<BaseBody<Any>> {
                return service.appOrdersPicking(
                    "${serverUrl}/order/app/orders/picking",
                    loginData?.token!!, id, dispatchMode, shopRemark
                )
            }
        }.createIteming()
    }

    /**
     * Same call shape as picking, with an extra isCall flag; shopRemark may be null.
     */
    fun orderReceiptIteming(
        scope: CoroutineScope,
        id: String,
        dispatchMode: Int,
        isCall: Int,
        shopRemark: String?
    ): Iteming<Any> {
        return object : ItemSourceFactory<Any, Response<BaseBody<Any>>>(scope) {
            override suspend fun getResponse(): Response<BaseBody<Any>> {
                return service.appOrdersReceipt(
                    "${serverUrl}/order/app/orders/receipt",
                    loginData?.token!!, id, dispatchMode, isCall, shopRemark
                )
            }
        }.createIteming()
    }

    /**
     * Runs the print work on Dispatchers.IO inside the caller's scope context, so it is cancelled
     * with that scope. The liveData block starts only once the returned LiveData has an active
     * observer.
     */
    fun printOrderItem(scope: CoroutineScope, orderItem: OrderItem, useSysPrintNum: Boolean): LiveData<NetworkState> =
        liveData(scope.coroutineContext + Dispatchers.IO) {
            printOrderItemStates(this@Repository, useSysPrintNum, orderItem)
        }

    /**
     * edit without commit=true applies the change asynchronously.
     */
    fun setUserIsAgree(isAgree: Boolean) {
        prefManager.sharedPreferences.edit {
            putBoolean("user_is_agree", isAgree)
        }
    }

    val token: String?
        get() = loginData?.token

    val currentMerchantNum: LiveData<String>
        get() = _currentMerchantNum

    init {
        prefManager.merchantNum?.let { _currentMerchantNum.postValue(it) }
        bluetoothAddress.postValue(prefManager.bluetoothAddress)
    }

    /**
     * No merchant configured yet: set up the merchant. Saved credentials: log in with them.
     * Otherwise: the login form.
     */
    fun checkConfigInfo(): LiveData<InitLocation> = liveData {
        serverUrl = prefManager.serverUrl
        val prefs = prefManager.sharedPreferences
        when {
            prefManager.merchantNum.isNullOrBlank() || serverUrl.isNullOrBlank() -> emit(InitLocation.REGISTER)
            prefs.getString("user_name", null).isNullOrBlank() ||
                    prefs.getString("user_password", null).isNullOrBlank() -> emit(InitLocation.LOGIN)
            else -> emit(InitLocation.MAIN)
        }
    }

    fun isAgree() = prefManager.sharedPreferences.getBoolean("user_is_agree", false)

    fun setMerchantNum(merchantNum: String) {
        prefManager.merchantNum = merchantNum
        _currentMerchantNum.postValue(merchantNum)
    }

    fun setAppNameIdNum(appNameId: String?) {
        prefManager.sharedPreferences.edit { putString("app_name_id", appNameId) }
    }

    fun setBrand(brand: String) {
        prefManager.brand = brand
    }

    fun setAppKey(appKey: String) {
        prefManager.sharedPreferences.edit { putString("app_key", appKey) }
    }

    fun setAppSecret(appSecret: String) {
        prefManager.sharedPreferences.edit { putString("app_secret", appSecret) }
    }

    fun setBluetoothAddress(address: String) {
        prefManager.bluetoothAddress = address
        bluetoothAddress.postValue(address)
    }

    fun getLoginData(): LiveData<UserLoginInfo> = liveData { getLoginData(this@Repository) }

    fun deleteUser(): LiveData<Boolean> = liveData { deleteUser(this@Repository) }

    fun checkPrintIsOk(): LiveData<String> = liveData { checkPrintIsOk(this@Repository) }

    // The same checks as checkPrintIsOk, answered directly: "ok" or what is missing
    suspend fun printIsOk(): String {
        var message = ""
        object : LiveDataScope<String> {
            override val latestValue: String get() = message
            override suspend fun emit(value: String) {
                message = value
            }
            override suspend fun emitSource(source: LiveData<String>): DisposableHandle =
                throw UnsupportedOperationException()
        }.checkPrintIsOk(this)
        return message
    }

    fun printTest(scope: CoroutineScope): LiveData<NetworkState> =
        liveData(scope.coroutineContext + Dispatchers.IO) {
            printTestStates(this@Repository)
        }

    fun printWorkDetail(scope: CoroutineScope, detail: HistoricalShiftDetail): LiveData<NetworkState> =
        liveData(scope.coroutineContext + Dispatchers.IO) {
            PrintWorkDetailBlock(this@Repository, detail).invoke(this)
        }

    fun loginIteming(scope: CoroutineScope, user: User): Iteming<UserLoginInfo> =
        LoginItemSource(this, user, scope, scope).createIteming()

    fun getAppInfoIteming(scope: CoroutineScope, merchantNum: String): Iteming<ApkData> =
        AppInfoSource(this, merchantNum, scope, scope).createIteming()

    fun getVersionInfoIteming(scope: CoroutineScope): Iteming<ApkData> =
        VersionInfoItemSource(this, scope, scope).createIteming()

    fun getMerchantInfoIteming(scope: CoroutineScope): Iteming<MerchantInfo> =
        MerchantInfoSource(this, scope, scope).createIteming()

    fun querySignIteming(scope: CoroutineScope) = QuerySignItemSourceFactory(this, scope, scope)

    fun signInAndSignOutIteming(type: Int, scope: CoroutineScope) =
        SignInAndSignOutItemSourceFactory(this, type, scope, scope)

    fun getOrderFirstPageIteming(scope: CoroutineScope) = OrderFirstPageSource(this, scope, scope)

    fun getHistoricalShiftDetailIteming(scope: CoroutineScope, signInTime: String, signOutTime: String) =
        HistoricalShiftDetailSource(this, signInTime, signOutTime, scope, scope).createIteming()

    fun getSalesDetailIteming(scope: CoroutineScope) = SalesDetailItemSource(this, scope, scope).createIteming()

    fun orderRefuseIteming(scope: CoroutineScope, id: String) =
        OrderRefuseItemSource(this, id, scope, scope).createIteming()

    fun orderRepeatIteming(scope: CoroutineScope, id: String) =
        OrderRepeatItemSource(this, id, scope, scope).createIteming()

    fun orderDeliveryIteming(scope: CoroutineScope, id: String) =
        OrderDeliveryItemSource(this, id, scope, scope).createIteming()

    fun orderConfirmReceiptIteming(scope: CoroutineScope, id: String) =
        OrderConfirmReceiptItemSource(this, id, scope, scope).createIteming()

    fun orderMdToPtIteming(scope: CoroutineScope, id: String) =
        OrderMdToPtItemSource(this, id, scope, scope).createIteming()

    fun orderPtToMdIteming(scope: CoroutineScope, id: String) =
        OrderPtToMdItemSource(this, id, scope, scope).createIteming()

    fun orderReturnDetailIteming(scope: CoroutineScope, returnId: Long) =
        OrderReturnDetailItemSource(this, returnId, scope, scope).createIteming()

    fun ordersReturnedIteming(scope: CoroutineScope, body: ReturnedDto) =
        OrdersReturnedItemingSourceFactory(this, body, scope, scope).createIteming()

    fun productFindAllProductCategoriesIteming(scope: CoroutineScope) =
        ProductCategoriesItemSourceFactory(this, scope, scope).createIteming()

    fun productProductSkuStoreageAppUppeLoweRacksIteming(scope: CoroutineScope, list: List<ProductManageReq>) =
        ProductSkuStorageRacksItemSourceFactory(this, list, scope, scope).createIteming()

    fun productProductSkuStorageUpdateAppStockIteming(scope: CoroutineScope, list: List<ProductManageReq>) =
        ProductSkuStorageUpdateAppStockItemSourceFactory(this, list, scope, scope).createIteming()

    fun getOrderListing(scope: CoroutineScope, status: Int, query: String?): Listing<OrderItem> =
        listing(OrderListingFactory(this, status, query, scope))

    fun getReportStaffTimeListing(scope: CoroutineScope): Listing<ReportStaffTimes> =
        listing(ReportStaffTimeListingFactory(this, scope))

    fun getOrderNotifyListing(scope: CoroutineScope): Listing<Message> =
        listing(OrderNotifyListingFactory(this, scope))

    fun orderReturnListing(scope: CoroutineScope): Listing<ReturnItem> =
        listing(OrderReturnListingFactory(this, scope))

    fun orderReturnProductListing(
        scope: CoroutineScope, orderId: String, startPrice: String?, endPrice: String?, nameOrCode: String?
    ): Listing<Product> =
        listing(OrderReturnProductListingFactory(this, orderId, startPrice, endPrice, nameOrCode, scope))

    fun productFindProductSkuStorageListPageListing(
        scope: CoroutineScope, sortField: String?, sortOrder: String?, cateId: Long?, queryKey: String?
    ): Listing<ProductSkuStorage> =
        listing(ProductSkuStoragePageFactory(this, sortField, sortOrder, cateId, queryKey, scope))

    private fun <T, U : Response<BaseBody<BaseList<T>>>, B : BaseDataSource<T, U>> listing(source: (Int) -> B) =
        BaseSourceFactory(PAGE_SIZE, executors.networkIO, source).createListing()

    companion object {
        const val PAGE_SIZE = 20
    }
}

// Saves the merchant's server address for later launches and uses it from now on. An extension, as
// a member would clash with serverUrl's own setter.
fun Repository.setServerUrl(url: String) {
    prefManager.serverUrl = url
    serverUrl = url
}
