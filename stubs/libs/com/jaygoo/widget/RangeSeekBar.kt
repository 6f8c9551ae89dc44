/*
 * Stand-in for RangeSeekBar (com.jaygoo.widget, not served by any registry): a bar over a range
 * with a left and a right thumb; dragging the nearer thumb moves it, and the listener gets both
 * values. The part outside the selection is dimmed and the selection framed.
 */
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)
}

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var min = 0f
    private var max = 1f
    var leftValue = 0f
        private set
    var rightValue = 1f
        private set
    private var dragLeft = true
    private var listener: OnRangeChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * resources.displayMetrics.density }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setRange(min: Float, max: Float) {
        this.min = min
        // A max not above min is raised to min + 1 here, whereas the library throws
        // IllegalArgumentException.
        this.max = max.coerceAtLeast(min + 1)
        setProgress(leftValue, rightValue)
    }

    fun setProgress(left: Float, right: Float) = change(left, right, false)

    private fun change(left: Float, right: Float, fromUser: Boolean) {
        leftValue = left.coerceIn(min, max)
        rightValue = right.coerceIn(leftValue, max)
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, fromUser)
    }

    private fun xOf(value: Float) = (value - min) / (max - min) * width

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val value = min + event.x / width.coerceAtLeast(1) * (max - min)
        if (event.action == MotionEvent.ACTION_DOWN) dragLeft = abs(value - leftValue) <= abs(value - rightValue)
        if (dragLeft) change(value.coerceAtMost(rightValue), rightValue, true) else change(leftValue, value.coerceAtLeast(leftValue), true)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val l = xOf(leftValue)
        val r = xOf(rightValue)
        paint.style = Paint.Style.FILL
        paint.color = 0x99000000.toInt()
        canvas.drawRect(0f, 0f, l, height.toFloat(), paint)
        canvas.drawRect(r, 0f, width.toFloat(), height.toFloat(), paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawRect(l, 0f, r, height.toFloat(), paint)
    }
}
