/*
 * Lists the tab filters with labels and codes. The negative codes and -999 do not appear in
 * OrderStatus.
 */
package com.renneno.jiedan.constants

enum class TabStatus(
    val statusName: String,
    val statusCode: Int
) {
    STATUS_2("新订单", 2),
    STATUS_3("待拣货", 3),
    STATUS_5("待配送", 5),
    STATUS_5_NEGATIVE("待提货", -5),
    STATUS_7("配送中", 7),
    STATUS_8("已送达", 8),
    STATUS_10("已完成", 10),
    STATUS_1_NEGATIVE("已取消", -1),
    /**
     * The constant is named 13 but carries code 16.
     */
    STATUS_13("退换货", 16),
    STATUS_ALL("全部", -999)
}
