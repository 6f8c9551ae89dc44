/*
 * Extends the AppCompat seek bar only to filter touch input. The three constructors all delegate
 * to the three-argument super constructor, using a null attribute set and style 0 as defaults.
 */
package com.briviza.airepair.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class CustomSeekbar : AppCompatSeekBar {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    // Only start a drag when the touch lands on the thumb
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val bounds: Rect = thumb.bounds
            val thumbLeft = bounds.left
            val thumbRight = bounds.right
            val touchX = event.x.toInt()
            // Only the x position is checked against the thumb's left and right edges. Returning
            // false on ACTION_DOWN means the view does not take the gesture, so later moves of
            // that touch are not delivered here.
            if (touchX < thumbLeft || touchX > thumbRight) {
                return false
            }
        }

        return super.dispatchTouchEvent(event)
    }
}
