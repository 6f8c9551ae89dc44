/*
 * Supplies banner pages, each showing one PowerBean picture from a single layout.
 */
package com.briviza.airepair.adapter

import android.view.View
import android.widget.ImageView
import com.briviza.airepair.R
import com.briviza.airepair.bean.PowerBean
import com.briviza.airepair.util.ImageLoader
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PowerBannerAdapter : BaseBannerAdapter<PowerBean>() {
    override fun bindData(
        holder: BaseViewHolder<PowerBean>?,
        data: PowerBean?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder or a null item leaves the page unbound instead of failing.
        if (holder != null && data != null) {
            val imageView = holder.findViewById<View>(R.id.item_cover_iv) as ImageView
            ImageLoader.showOriginImage(imageView, data.pic)
        }
    }

    /**
     * Every view type uses the same page layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_power_banner_layout
    }
}
