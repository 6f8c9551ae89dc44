/*
 * Lists privilege entries, each showing a title text and an icon loaded from the item's picture
 * address, in one shared item layout.
 */
package com.briviza.airepair.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.PowerBean
import com.briviza.airepair.util.ImageLoader

/**
 * 特权item adapter
 */
class PayPowerAdapter(
    list: List<PowerBean>? = null
) : BaseQuickAdapter<PowerBean, QuickViewHolder>(list ?: emptyList()) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pay_power_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PowerBean?
    ) {
        // Null items leave the recycled view as it was, so an icon or text from the previous item
        // may remain.
        if (item == null) {
            return
        }
        holder.setText(R.id.item_content_tv, item.title)
        // The pic value is loaded at its original size, with no placeholder given here.
        ImageLoader.showOriginImage(holder.getView<ImageView>(R.id.item_icon_iv), item.pic)
    }
}
