package com.renneno.jiedan.data.model

data class ProductSkuStorageConditionVo(
    val barCode: String? = null,      // 条形码
    val cateId: Long? = null,         // 分类ID
    val cateIds: String? = null,      // 分类ID列表
    val isWap: Int = 1,        // 是否WAP显示
    val merchantId: Long? = null,     // 商家ID
    val productId: Long? = null,      // 商品ID
    val productName: String? = null,  // 商品名称
    val shopId: Long? = null,         // 商铺ID
    val shopIds: List<Long>? = null,  // 商铺ID列表
    val shoeName: String? = null,
    val shopPrice: Double? = null,    // 商品价格
    val skuId: Long? = null,          // SKU ID
    val skuTitle: String? = null,     // SKU标题
    val sortField: String? = null,    // 排序字段
    val sortOrder: String? = null,    // 排序方式
    val startTime: String? = null,         // 开始时间
    val storeNum: Double? = null,    // 库存数量
    val tags: String? = null,          // 商品标签
    val page: Int? = null,          // 页码
    val size: Int? = null,          // 每页数量
    val queryKey: String? = null,          // 查询关键词
)
