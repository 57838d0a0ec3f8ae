/*
 * Full or partial return, with codes 1 and 2; toString returns typeName.
 */
package com.renneno.jiedan.constants

enum class ReturnFullType(val typeCode: Int, val typeName: String) {
    TYPE_ALL(1, "全额"),  // 全额
    TYPE_PART(2, "部分");

    override fun toString(): String {
        return typeName
    }

}
