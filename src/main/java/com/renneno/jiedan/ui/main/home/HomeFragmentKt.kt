@file:JvmName("HomeFragmentKt")

package com.renneno.jiedan.ui.main.home

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.HomeCate

@JvmField
val cates = arrayOf(
    HomeCate(
        R.drawable.ic_cate_order_manage,
        "订单管理",
        "智能订单管理,即时更新订单状态\n查询/操作更准确"
    ),
    HomeCate(
        R.drawable.ic_cate_product_manage,
        "商品管理",
        "查看商品信息,设置商品销售状态\n管理方便快速"
    ),
    HomeCate(R.drawable.ic_cate_sale_case, "销售概览", "统筹订单信息,记录历史销售状态\n账单笔笔分明"),
    HomeCate(R.drawable.ic_cate_history_work, "历史班次", "秒级班次更新,随时查询班次记录\n管理准确高效"),
    HomeCate(R.drawable.ic_cate_order_manage, "消息中心", "订单消息集中查看,点击直达订单\n处理及时不遗漏")
)
