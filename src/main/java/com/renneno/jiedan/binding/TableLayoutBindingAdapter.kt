/*
 * Fills a TableLayout with one row per goods item. Each row has three text cells: name (optionally
 * with bar code and shelf number), quantity and price. Rows are rebuilt from scratch on every
 * bind.
 */
package com.renneno.jiedan.binding

import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.renneno.jiedan.data.model.BaseGoodsRow

object TableLayoutBindingAdapter {

    /**
     * 商品表格: 每个商品一行 (名称 | 数量 | 单价)
     *
     * @param showBarCode 名称下显示条形码
     * @param isReturn 退货商品, 数量显示为 "-n"
     */
    @JvmStatic
    @BindingAdapter(value = ["itemList", "showBarCode", "isReturn"])
    fun setItemList(table: TableLayout, list: List<BaseGoodsRow>?, showBarCode: Boolean, isReturn: Boolean) {
        table.removeAllViews()
        // Column 0 both shrinks and stretches, so long names wrap and the name column takes any
        // leftover width.
        table.setColumnShrinkable(0, true)
        table.setColumnStretchable(0, true)
        list?.forEach { goods ->
            val name = StringBuilder(goods.baseName ?: "")
            // Each extra label goes on its own line inside the name cell, under the name.
            if (showBarCode) name.append('\n').append(goods.barCodeLabel)
            if (goods.hasShelfNo) name.append('\n').append(goods.shelfNoLabel)
            val row = TableRow(table.context)
            row.addView(cell(table, name))
            // Example: baseNum 3 shows "x3", or "-3" for a return; a null count shows 0.
            row.addView(cell(table, (if (isReturn) "-" else "x") + (goods.baseNum ?: 0)))
            // Example: 12.5 shows "￥12.50"; a null price shows "￥0.00". The format follows the
            // default locale, so its decimal separator can vary.
            row.addView(cell(table, "￥%.2f".format(goods.basePrice ?: 0f)))
            table.addView(row)
        }
    }

    private fun cell(table: TableLayout, text: CharSequence): TextView {
        // 4 dp converted to pixels; at density 2.0 that gives 8 px, and toInt truncates any
        // fraction.
        val padding = (4 * table.resources.displayMetrics.density).toInt()
        return TextView(table.context).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
        }
    }
}
