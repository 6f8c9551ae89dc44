/*
 * Supplies the home carousel pages. Every page uses one layout and shows the banner's picture with
 * rounded corners.
 */
package com.briviza.airepair.adapter

import android.widget.ImageView
import com.briviza.airepair.R
import com.briviza.airepair.bean.BannerBean
import com.briviza.airepair.util.ImageLoader
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 首页轮播图adapter
 */
class HomeBannerAdapter : BaseBannerAdapter<BannerBean>() {
	override fun getLayoutId(viewType: Int): Int {
		return R.layout.item_home_banner_layout
	}

	override fun bindData(holder: BaseViewHolder<BannerBean>?, data: BannerBean?, position: Int, pageSize: Int) {
		// A null holder or null data leaves the page untouched. Otherwise picUrl loads with corner
		// radius 8 and a gray placeholder.
		if (holder != null && data != null) {
			ImageLoader.showRoundCornerImg(holder.findViewById<ImageView>(R.id.item_cover_iv),
				data.picUrl, 8, R.drawable.image_gray8_place_holder)
		}
	}
}
