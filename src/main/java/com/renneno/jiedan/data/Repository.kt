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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.renneno.jiedan.app.AppExecutors
import com.renneno.jiedan.app.SharedPrefManager
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.model.UserLoginInfo
import com.renneno.jiedan.data.net.ApiService
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.item.ItemSourceFactory
import com.renneno.jiedan.data.net.item.Iteming
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
    internal fun getBluetoothDevice(): BluetoothDevice =
        bluetoothAdapter?.getRemoteDevice(prefManager.bluetoothAddress)!!

    /**
     * Null when no login data is held or the login data has no shopId.
     */
    fun getShopId() = loginData?.shopId?.toLong()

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
            printOrderItem(this@Repository, useSysPrintNum, orderItem)
        }

    /**
     * edit without commit=true applies the change asynchronously.
     */
    fun setUserIsAgree(isAgree: Boolean) {
        prefManager.sharedPreferences.edit {
            putBoolean("user_is_agree", isAgree)
        }
    }
}
