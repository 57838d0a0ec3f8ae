/*
 * Refund or goods return, with codes 1 and 2; toString gives typeName.
 */
package com.renneno.jiedan.constants

enum class ReturnType(val typeCode: Int, val typeName: String) {
    TYPE_1(1, "退款"),  // 退款
    TYPE_2(2, "退货");

    override fun toString(): String {
        return typeName
    }

}
