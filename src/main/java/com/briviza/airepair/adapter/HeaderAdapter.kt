/*
 * Lets an already built View appear as a single header item inside a concatenated list. The
 * header's content is managed by whoever created the view.
 */
package com.briviza.airepair.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 头部adapter 使用SingleItemAdapter
 */
class HeaderAdapter(
	private val headerView: View
) : BaseSingleItemAdapter<View, QuickViewHolder>(headerView) {

	override fun onCreateViewHolder(
		context: Context,
		parent: ViewGroup,
		viewType: Int
	): QuickViewHolder {
		// Wraps the same headerView instance every time instead of inflating a layout.
		return QuickViewHolder(headerView)
	}

	/**
	 * Nothing is bound here, because the header view is passed in already filled.
	 */
	override fun onBindViewHolder(holder: QuickViewHolder, item: View?) {

	}
}
