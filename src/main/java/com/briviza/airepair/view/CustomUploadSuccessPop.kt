/*
 * Shows an upload-success notice whose title and message the caller can replace, with a button
 * that opens MainActivity.
 */
package com.briviza.airepair.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R
import com.briviza.airepair.activity.MainActivity
import com.briviza.airepair.openAct

class CustomUploadSuccessPop(context: Context, private val title: String? = null, private val content: String? = null)
    : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_upload_success_layout
    }

    override fun onCreate() {
        super.onCreate()
        // A null or blank title or content keeps the text already in the layout.
        title?.let {
            if (it.isNotBlank()) findViewById<TextView>(R.id.pop_title_tv)?.text = it
        }
        content?.let {
            if (it.isNotBlank()) findViewById<TextView>(R.id.pop_content_tv)?.text = it
        }
        findViewById<View>(R.id.pop_view_tv).setOnClickListener {
            openAct(context, MainActivity::class.java)
        }
    }
}
