package com.renneno.jiedan.data.model

/**
 * 底部排序栏 数据对象
 * @param name 按钮上显示的名称
 * @param sortField 排序字段
 * @param sortOrder asc | desc
 * @param position 按钮位置
 */
data class BottomSort(
    val name: String,
    val sortField: String,
    val sortOrder: String,
    val position: Int,
)
