/*
 * Shows a title and message with confirm and cancel buttons, then reports the choice through the
 * callback: true for confirm, false for cancel.
 */
package com.briviza.airepair.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R

class CustomConfirmPop(context: Context, private val title: String = "", private val content: String = "",
    private val callback: ((Boolean) -> Unit)? = null)
    : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_custom_confirm_layout
    }

    override fun onCreate() {
        super.onCreate()
        val pop = this
        val titleTv = findViewById<TextView>(R.id.pop_title_tv)
        val contentTv = findViewById<TextView>(R.id.pop_content_tv)

        // A blank title leaves the layout's own title text, while the content is always set, even
        // when empty.
        if (title.isNotBlank()) {
            titleTv.text = title
        }
        contentTv.text = content

        findViewById<View>(R.id.pop_confirm_tv).setOnClickListener {
            // Each button dismisses first and then calls the callback, which may be null.
            pop.dismiss()
            callback?.invoke(true)
        }
        findViewById<View>(R.id.pop_cancel_tv).setOnClickListener {
            pop.dismiss()
            callback?.invoke(false)
        }
    }
}
