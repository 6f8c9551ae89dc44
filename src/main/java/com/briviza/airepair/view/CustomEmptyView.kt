/*
 * Builds a vertical, centred column of spinner, icon and tip text in code. Each public show method
 * goes through one private helper, which makes the view visible and shows either the spinner or
 * the icon. Dismiss only hides the whole view and leaves the children as they were.
 */
package com.briviza.airepair.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briviza.airepair.R

/**
 * Stands over an empty list: the loading state, the empty state or the error text; dismiss hides it.
 */
class CustomEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val iconIv = ImageView(context).apply { setImageResource(R.mipmap.empty_icon) }
    private val progressBar = ProgressBar(context)
    private val tipTv = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.black9))
        gravity = Gravity.CENTER
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progressBar)
        addView(iconIv)
        addView(tipTv)
    }

    /**
     * Spinner and icon are never both visible: loading shows the spinner, and any other state
     * shows the icon. The tip text is replaced on every call.
     */
    private fun show(loading: Boolean, msg: String) {
        visibility = View.VISIBLE
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        iconIv.visibility = if (loading) View.GONE else View.VISIBLE
        tipTv.text = msg
    }

    fun showLoadingView() = show(true, context.getString(R.string.loading))

    /**
     * With no argument the message falls back to the no-data string.
     */
    fun showEmptyView(msg: String = context.getString(R.string.empty_no_data)) = show(false, msg)

    fun showErroView(msg: String) = show(false, msg)

    fun dismiss() {
        visibility = View.GONE
    }
}
