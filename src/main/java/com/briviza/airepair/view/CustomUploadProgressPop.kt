/*
 * Shows upload progress as a title with a percentage and a progress bar. The caller creates it,
 * shows it and then calls setProgress with each new value.
 */
package com.briviza.airepair.view

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R

class CustomUploadProgressPop(context: Context, private val title: String = "") : CenterPopupView(context) {
    /**
     * Both fields stay null until onCreate finds them, so setProgress called before that point
     * updates nothing.
     */
    private var progressBar: ProgressBar? = null
    private var titleTv: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_upload_progress_layout
    }

    override fun onCreate() {
        super.onCreate()
        titleTv = findViewById(R.id.pop_title_tv)
        progressBar = findViewById(R.id.pop_progress_bar)
        titleTv?.text = title + "0%"
    }

    fun setProgress(progress: Int) {
        // Here a blank title falls back to the video_uploading string. For example, progress 40
        // with no title shows that string followed by 40%.
        val name = title.ifBlank { context.getString(R.string.video_uploading) }
        titleTv?.text = name + progress + "%"
        progressBar?.progress = progress
    }
}
