/*
 * Draws a status tag: a half-disk cap on the left joined to a rectangle in the background colour,
 * a darker triangular fold under the right end, and white text on top. The text and colour come
 * from XML attributes and default to "未设置" and black. onMeasure works out the width from the
 * height and the text, so setStatusText measures again while setStatusBgColor only redraws.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.renneno.jiedan.R

class StatusView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val mPaint = Paint()
    private val mPath = Path()
    private var mStatusText: String?
    private var mStatusBgColor: Int

    init {
        mPaint.style = Paint.Style.FILL

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0)

        try {
            mStatusText = a.getString(R.styleable.StatusView_statusText)
            mStatusBgColor = a.getColor(R.styleable.StatusView_statusBgColor, Color.BLACK)
        } finally {
            a.recycle()
        }
        if (mStatusText == null)
            mStatusText = "未设置"
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // Example with h=40: wh=10, rlength=30, mrlength=15, so the body covers y 0..30 and the
        // fold fills y 30..40.
        val wh = h / 4 //斜边的一半
        val rlength = 3 * h / 4 //直角边的长度
        val mrlength = rlength / 2 //直角边的长度/2

        mPaint.color = mStatusBgColor

        // The arc sits in the square 0..rlength with useCenter on, which gives a left half-disk;
        // the rectangle starts at that disk's centre x so the two join.
        canvas?.drawArc(0F, 0F, rlength, rlength, 90F, 180F, true, mPaint) //画左外侧圆弧，即90-270度
        canvas?.drawRect(mrlength, 0F, w, h - wh, mPaint)

        // darker shade of the background color for the folded corner
        val hsv = FloatArray(3)
        Color.colorToHSV(mStatusBgColor, hsv)
        // Only brightness drops, to 80%, e.g. 1.0 becomes 0.8; hue and saturation stay the same.
        hsv[2] *= 0.8f
        mPaint.color = Color.HSVToColor(hsv)
        mPath.reset()
        // Because h-wh equals rlength, the triangle's corners are (w-wh, rlength), (w, rlength)
        // and (w-wh, h), hanging below the body's right edge.
        mPath.moveTo(w - wh, rlength)
        mPath.lineTo(w, h - wh)
        mPath.lineTo(w - wh, h)
        canvas?.drawPath(mPath, mPaint)

        mPaint.color = Color.WHITE
        mPaint.textSize = h / 2
        // The text starts at 3h/8 with its baseline at 4h/7.
        canvas?.drawText(mStatusText!!, rlength / 2, h / 7 * 4, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height comes from the spec, and widthMeasureSpec is ignored; with h=40 the text size
        // is 20 and the width is 20 plus the text width.
        var h = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Uses the same text size as onDraw, so the measured text width matches what is drawn.
        mPaint.textSize = h.toFloat() / 2
        val w: Int = h / 2 + mPaint.measureText(mStatusText).toInt()

        setMeasuredDimension(w, h)
    }

    fun setStatusBgColor(statusBgColor: Int) {
        mStatusBgColor = statusBgColor
        invalidate()
    }

    fun setStatusText(statusText: String) {
        mStatusText = statusText
        // A new layout pass is needed because the width depends on the text.
        requestLayout()
        invalidate()
    }

}
