/*
 * Shows category chips whose look follows each item's isSelected flag. The adapter only reads that
 * flag, so callers must update items and notify the adapter to move the selection.
 */
package com.briviza.airepair.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.CreativeCategoryBean

/**
 * 作品分类adapter
 */
class CreativeCategoryAdapter(
	list: List<CreativeCategoryBean>? = null
) : BaseQuickAdapter<CreativeCategoryBean, QuickViewHolder>(list ?: emptyList()) {

	override fun onCreateViewHolder(
		context: Context,
		parent: ViewGroup,
		viewType: Int
	): QuickViewHolder {
		return QuickViewHolder(R.layout.item_creative_category_layout, parent)
	}

	override fun onBindViewHolder(
		holder: QuickViewHolder,
		position: Int,
		item: CreativeCategoryBean?
	) {
		if (item == null) {
			return
		}
		val tv = holder.getView<TextView>(R.id.item_category_tv)
		tv.text = item.name
		// Both branches set the background and the text color, so a recycled chip never keeps the
		// previous item's styling. A selected chip gets the button background with black text, and
		// any other chip gets the normal chip background with white text.
		if (item.isSelected) {
			tv.setBackgroundResource(R.drawable.common_btn_bg)
			tv.setTextColor(Color.BLACK)
		} else {
			tv.setBackgroundResource(R.drawable.category_chip_normal_bg)
			tv.setTextColor(ContextCompat.getColor(context, R.color.white))
		}
	}
}
