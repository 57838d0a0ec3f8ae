/*
 * TextView whose showDeleteLine property draws or removes a strike-through line across the text by
 * changing its paint flags.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

open class DeleteTextView(context: Context, attrs: AttributeSet) :
    TextView(context, attrs) {
    var showDeleteLine: Boolean = false
        set(showDeleteLine) {
            if (showDeleteLine) {
                field = showDeleteLine
                if (field) {
                    val paint = getPaint()
                    // setFlags replaces every paint flag with strike-through alone, so
                    // anti-aliasing is switched back on right after.
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG) // 设置中间横线
                    paint.setAntiAlias(true)
                }
            } else {
                field = false
                paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
}
