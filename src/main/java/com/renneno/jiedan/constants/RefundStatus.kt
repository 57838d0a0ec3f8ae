/*
 * Lists the refund statuses with codes 1 to 5. toString returns statusName, so string conversion
 * shows the display text.
 */
package com.renneno.jiedan.constants

enum class RefundStatus(val statusCode: Int, val statusName: String) {
    STATUS_1(1, "申请"),
    STATUS_2(2, "成功"),
    STATUS_3(3, "退款不确定(请重新发起退款)"),
    STATUS_4(4, "退款处理中"),
    STATUS_5(5, "失败(其他原因)");

    override fun toString(): String {
        return statusName
    }
}
