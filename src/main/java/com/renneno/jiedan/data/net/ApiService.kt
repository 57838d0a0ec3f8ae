/*
 * Declares the Retrofit endpoints for orders, returns, notifications, merchant info, product
 * stock, login, app info and staff shift reports. Each method is a suspend function that takes its
 * target through @Url, so the caller picks the path on every call. Each returns a retrofit
 * Response wrapping BaseBody, which matches ResponseCallback's type bound, so its run can check
 * code and unwrap data. Non-2xx replies do not throw here; they come back with isSuccessful false.
 * Authenticated calls take the session token as an X-token header argument.
 */
package com.renneno.jiedan.data.net

import com.renneno.jiedan.data.model.ApkData
import com.renneno.jiedan.data.model.BaseBody
import com.renneno.jiedan.data.model.BaseList
import com.renneno.jiedan.data.model.HistoricalShiftDetail
import com.renneno.jiedan.data.model.MerchantInfo
import com.renneno.jiedan.data.model.Message
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.data.model.Product
import com.renneno.jiedan.data.model.ProductCategory
import com.renneno.jiedan.data.model.ProductManageReq
import com.renneno.jiedan.data.model.ProductSkuStorage
import com.renneno.jiedan.data.model.ProductSkuStorageConditionVo
import com.renneno.jiedan.data.model.ReportStaffTimes
import com.renneno.jiedan.data.model.ReturnDetail
import com.renneno.jiedan.data.model.ReturnItem
import com.renneno.jiedan.data.model.ReturnedDto
import com.renneno.jiedan.data.model.SalesDetail
import com.renneno.jiedan.data.model.SignData
import com.renneno.jiedan.data.model.UserLoginInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every method except getAppInfo sends the fixed "version: v1" header. getAppInfo and appLogin are
 * the only methods without an X-token argument.
 */
interface ApiService {

    /**
     * The only arguments are url and token, so any order identifier has to be built into url.
     */
    @Headers("version: v1")
    @GET
    suspend fun appOrderId(@Url url: String, @Header("X-token") token: String): Response<BaseBody<OrderItem>>

    /**
     * Paged notification list: sort_field and sort_order have no defaults here, so every caller
     * must supply them.
     */
    @Headers("version: v1")
    @GET
    suspend fun appOrderNotify(
        @Url url: String,
        @Header("X-token") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort_field") sortField: String,
        @Query("sort_order") sortOrder: String
    ): Response<BaseBody<BaseList<Message>>>

    @Headers("version: v1")
    @GET
    suspend fun appMerchantInfo(
        @Url url: String,
        @Header("X-token") token: String
    ): Response<BaseBody<MerchantInfo>>

    /**
     * Retrofit leaves out each nullable query (orderId, startPrice, endPrice, nameOrCode) that is
     * null. A call with all four null filters by page and size only.
     */
    @Headers("version: v1")
    @GET
    suspend fun appOrderOrderReturnProduct(
        @Url url: String,
        @Header("X-token") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("orderId") orderId: String?,
        @Query("startPrice") startPrice: String?,
        @Query("endPrice") endPrice: String?,
        @Query("nameOrCode") nameOrCode: String?
    ): Response<BaseBody<BaseList<Product>>>

    @Headers("version: v1")
    @GET
    suspend fun appOrdersOrdersDetails(
        @Url url: String,
        @Header("X-token") token: String
    ): Response<BaseBody<SalesDetail>>

    /**
     * This and the next three calls share one shape: a form-encoded POST whose only field is id,
     * with the payload typed as Any.
     */
    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersPtMd(@Url url: String, @Header("X-token") token: String, @Field("id") id: String): Response<BaseBody<Any>>

    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersMdPt(@Url url: String, @Header("X-token") token: String, @Field("id") id: String): Response<BaseBody<Any>>

    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersRefuse(@Url url: String, @Header("X-token") token: String, @Field("id") id: String): Response<BaseBody<Any>>

    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersRepeat(@Url url: String, @Header("X-token") token: String, @Field("id") id: String): Response<BaseBody<Any>>

    /**
     * dispatch_mode is sent as an integer form field. A null shopRemark drops shop_remark from the
     * body entirely instead of sending an empty value.
     */
    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersPicking(
        @Url url: String,
        @Header("X-token") token: String,
        @Field("id") id: String,
        @Field("dispatch_mode") dispatchMode: Int,
        @Field("shop_remark") shopRemark: String?
    ): Response<BaseBody<Any>>

    /**
     * Same fields as appOrdersPicking plus the is_call integer field. A null shopRemark is omitted
     * in the same way.
     */
    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersReceipt(
        @Url url: String, @Header("X-token") token: String, @Field("id") id: String,
        @Field("dispatch_mode") dispatchMode: Int,
        @Field("is_call") isCall: Int,
        @Field("shop_remark") shopRemark: String?
    ): Response<BaseBody<Any>>


    /**
     * This and the next two form POSTs send only the id field and return an Any payload.
     */
    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersDelivery(
        @Url url: String, @Header("X-token") token: String, @Field("id") id: String
    ): Response<BaseBody<Any>>


    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersConfirmReceipt(
        @Url url: String, @Header("X-token") token: String, @Field("id") id: String
    ): Response<BaseBody<Any>>

    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appOrdersStatistics(
        @Url url: String, @Header("X-token") token: String, @Field("id") id: String
    ): Response<BaseBody<Any>>

    /**
     * The Kotlin defaults let callers pass only page, size and status. For example, appOrders(url,
     * token, 1, 20, 2) sends page=1, size=20, status=2, sort_field=create_time and
     * sort_order=desc, and sends no query parameter because it is null.
     */
    @Headers("version: v1")
    @GET
    suspend fun appOrders(
        @Url url: String,
        @Header("X-token") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("status") status: Int,
        @Query("query") query: String? = null,
        @Query("sort_field") sortField: String = "create_time",
        @Query("sort_order") sortOrder: String = "desc"
    ): Response<BaseBody<BaseList<OrderItem>>>

    @Headers("version: v1")
    @GET
    suspend fun appOrderReturn(
        @Url url: String,
        @Header("X-token") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort_field") sortField: String,
        @Query("sort_order") sortOrder: String
    ): Response<BaseBody<BaseList<ReturnItem>>>

    @Headers("version: v1")
    @GET
    suspend fun orderReturnDetail(
        @Url url: String,
        @Header("X-token") token: String
    ): Response<BaseBody<ReturnDetail>>

    /**
     * Categories come back as a plain List inside BaseBody rather than a BaseList.
     */
    @Headers("version: v1")
    @GET
    suspend fun appProductCategory(
        @Url url: String,
        @Header("X-token") token: String
    ): Response<BaseBody<List<ProductCategory>>>

    /**
     * The whole filter object is posted as the request body, so adding a filter means changing
     * ProductSkuStorageConditionVo, not this signature.
     */
    @Headers("version: v1")
    @POST
    suspend fun appProductSkuStorage(
        @Url url: String,
        @Header("X-token") token: String,
        @Body vo: ProductSkuStorageConditionVo
    ): Response<BaseBody<BaseList<ProductSkuStorage>>>

    /**
     * This and the next call PUT a whole list of ProductManageReq as the body and get a list of
     * the same type back.
     */
    @Headers("version: v1")
    @PUT
    suspend fun appProductSkuStorageRacks(
        @Url url: String,
        @Header("X-token") token: String,
        @Body list: List<ProductManageReq>
    ): Response<BaseBody<MutableList<ProductManageReq>>>

    @Headers("version: v1")
    @PUT
    suspend fun appProductSkuStorageStock(
        @Url url: String,
        @Header("X-token") token: String,
        @Body list: List<ProductManageReq>
    ): Response<BaseBody<MutableList<ProductManageReq>>>

    /**
     * Credentials go as form fields, and no X-token header is sent.
     */
    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appLogin(
        @Url url: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<BaseBody<UserLoginInfo>>

    @Headers("version: v1")
    @POST
    suspend fun ordersReturned(
        @Url url: String,
        @Header("X-token") token: String,
        @Body body: ReturnedDto
    ): Response<BaseBody<Any>>

    /**
     * A form POST keyed only by merchantNum, sent with no token and no version header.
     */
    @FormUrlEncoded
    @POST
    suspend fun getAppInfo(
        @Url url: String,
        @Field("merchantNum") merchantNum: String
    ): Response<BaseBody<ApkData>>

    @Headers("version: v1")
    @GET
    suspend fun appReportReportStaffTimes(
        @Url url: String,
        @Header("X-token") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort_field") sortField: String,
        @Query("sort_order") sortOrder: String
    ): Response<BaseBody<BaseList<ReportStaffTimes>>>

    @Headers("version: v1")
    @GET
    suspend fun appReportReportStaffTimesSignGet(
        @Url url: String,
        @Header("X-token") token: String
    ): Response<BaseBody<SignData>>

    /**
     * Both time bounds are required strings. No formatting happens here, so callers must pass them
     * already in the form the server accepts.
     */
    @Headers("version: v1")
    @GET
    suspend fun appReportReportStaffTimesHistoricalDetails(
        @Url url: String,
        @Header("X-token") token: String,
        @Query("sign_in_time") signInTime: String,
        @Query("sign_out_time") signOutTime: String
    ): Response<BaseBody<HistoricalShiftDetail>>


    /**
     * type is sent as an integer form field; nothing here restricts its values.
     */
    @FormUrlEncoded
    @Headers("version: v1")
    @POST
    suspend fun appReportReportStaffTimesSignPost(
        @Url url: String,
        @Header("X-token") token: String,
        @Field("type") type: Int
    ): Response<BaseBody<Any>>

}
