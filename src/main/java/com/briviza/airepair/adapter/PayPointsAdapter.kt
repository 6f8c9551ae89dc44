/*
 * Renders points recharge packages as a points or name label, a price, and a selected state, all
 * taken from the bean.
 */
package com.briviza.airepair.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.PointsMealBean
import com.briviza.airepair.util.StringUtils

/**
 * 积分充值item adapter
 */
class PayPointsAdapter(
    list: List<PointsMealBean>? = null
) : BaseQuickAdapter<PointsMealBean, QuickViewHolder>(list ?: emptyList()) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pay_points_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PointsMealBean?
    ) {
        if (item == null) {
            return
        }
        // A positive points value shows as, for example, "100金币". If points is null or 0, the
        // label uses the name instead, or an empty string if there is no name.
        holder.setText(R.id.item_points_tv, if ((item.points ?: 0) > 0) {
            "${item.points}金币"
        } else {
            item.name ?: ""
        })
        // A null price becomes an empty string before it passes through subZeroAndDot. The result
        // always gets the "¥ " prefix.
        holder.setText(R.id.item_price_tv, "¥ ${StringUtils.subZeroAndDot((item.price ?: "").toString())}")
        // Only a selection value of exactly 1 marks the package as selected. The flag is set on
        // the root layout so its state can drive the item's styling.
        val isSelected = item.selection == 1
        holder.getView<View>(R.id.item_root_layout).isSelected = isSelected
    }
}
