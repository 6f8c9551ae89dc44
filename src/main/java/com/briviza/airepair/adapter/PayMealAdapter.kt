/*
 * Binds purchase plan cards. Name, intro, price and currency are shown as given, an optional label
 * appears only when it is non-blank, and the chosen plan is highlighted.
 */
package com.briviza.airepair.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.MealBean

class PayMealAdapter(list: ArrayList<MealBean>? = null): BaseQuickAdapter<MealBean, BaseViewHolder>(R.layout.item_pay_meal_layout, list) {
    override fun convert(holder: BaseViewHolder, item: MealBean) {
        holder.setText(R.id.item_title_tv, item.name)
        holder.setText(R.id.item_name_tv, item.intro)
        holder.setText(R.id.item_price_tv, item.price)
        holder.setText(R.id.item_currency_tv, item.currency)
        if (item.label.isNullOrBlank()) {
            holder.setGone(R.id.item_label_tv, true)
        } else {
            holder.setVisible(R.id.item_label_tv, true)
            holder.setText(R.id.item_label_tv, item.label)
        }
        val rootLayout = holder.getView<View>(R.id.item_root_layout)
        // Only selection == 1 sets the card's selected state; every other value clears it, so a
        // recycled card can't keep an old highlight.
        rootLayout.isSelected = item.selection == 1
    }
}
