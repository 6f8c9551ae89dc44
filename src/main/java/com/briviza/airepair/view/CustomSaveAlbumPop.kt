/*
 * Shows a saved-to-album notice whose single button either opens MainActivity or closes the popup,
 * chosen by backHome. Two secondary constructors let callers pass only backHome or only title, and
 * the other value takes its default.
 */
package com.briviza.airepair.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R
import com.briviza.airepair.activity.MainActivity
import com.briviza.airepair.openAct

class CustomSaveAlbumPop(context: Context, private val backHome: Boolean = true, private val title: String = "")
    : CenterPopupView(context) {

    constructor(context: Context, backHome: Boolean) : this(context, backHome, "")

    constructor(context: Context, title: String) : this(context, true, title)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_save_album_layout
    }

    override fun onCreate() {
        super.onCreate()
        val pop = this
        findViewById<View>(R.id.pop_view_tv).setOnClickListener {
            // backHome defaults to true, so callers that give only a title get the MainActivity
            // action.
            if (backHome) {
                openAct(context, MainActivity::class.java)
            } else {
                pop.dismiss()
            }
        }
        val titleTv = findViewById<TextView>(R.id.pop_title_tv)
        // A blank title falls back to the save_album_success string.
        titleTv.text = title.ifBlank { context.getString(R.string.save_album_success) }
    }
}
