/*
 * Binds work items into cards that show a title and a cover image. Each cover's height follows the
 * image's stored width and height, so covers of different shapes keep their proportions. Binding
 * sizes the cover before loading it, and shows a local icon when the item has no cover URL.
 */
package com.briviza.airepair.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.CreativeItemBean
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.ScreenUtils

/**
 * 作品adapter
 */
class CreativeCardAdapter(
    list: List<CreativeItemBean>? = null
) : BaseQuickAdapter<CreativeItemBean, QuickViewHolder>(list ?: emptyList()) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_creative_card_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: CreativeItemBean?
    ) {
        if (item == null) return
        holder.setText(R.id.item_creative_title_tv, item.name)

        val coverIv = holder.getView<ImageView>(R.id.item_creative_cover_iv)
        // Missing dimensions count as 0, which skips resizing, so the cover keeps the height it
        // last had.
        val width = item.coverWidth ?: 0
        val height = item.coverHeight ?: 0
        if (width > 0 && height > 0) {
            val screenWidth = ScreenUtils.getScreenWidth(context)
            // This is half of the screen width minus 32dp. Multiplying before dividing keeps
            // integer precision: a 492px width and a 1000x2000 cover give 984px before clamping.
            val contentWidth = (screenWidth - ScreenUtils.dp2px(context, 32f)) / 2
            val calculatedHeight = contentWidth * height / width
            val minHeight = ScreenUtils.dp2px(context, 140f)
            val maxHeight = ScreenUtils.dp2px(context, 320f)
            // Keeps the cover between 140dp and 320dp tall, however extreme the ratio.
            val finalHeight = calculatedHeight.coerceIn(minHeight, maxHeight)

            val layoutParams = coverIv.layoutParams
            // Reassigning layout params requests a new layout, so this is done only when the
            // height actually changes.
            if (layoutParams.height != finalHeight) {
                layoutParams.height = finalHeight
                coverIv.layoutParams = layoutParams
            }
        }

        if (!item.coverUrl.isNullOrBlank()) {
            ImageLoader.showOriginImage(context, coverIv, item.coverUrl)
        } else {
            coverIv.setImageResource(R.mipmap.custom_repair_auth_icon)
        }
    }
}
