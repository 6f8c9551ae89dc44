/*
 * Shows extracted video frames, given as image addresses, in cells of a caller-chosen width.
 */
package com.briviza.airepair.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.util.ImageLoader

/**
 * 抽帧adapter
 */
class VideoFrameAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    /**
     * This width in pixels is applied to every frame image. It stays 0 until setItemWidth is
     * called.
     */
    private var itemWidth = 0

    /**
     * Call this before items bind. Already bound cells keep their old width until they are bound
     * again.
     */
    fun setItemWidth(width: Int) {
        this.itemWidth = width
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_video_frame_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item == null) {
            return
        }
        val imageView = holder.getView<ImageView>(R.id.frame_iv)
        val layoutParams = imageView.layoutParams
        // The width is set on every bind, so recycled cells pick up the current value.
        layoutParams.width = itemWidth
        imageView.layoutParams = layoutParams
        ImageLoader.showOriginImage(context, imageView, item)
    }
}
