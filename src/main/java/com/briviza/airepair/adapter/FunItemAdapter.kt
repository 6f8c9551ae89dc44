/*
 * Binds the tiles of one grid section on the home page. Each tile gets a fixed height, a name, an
 * optional hot or new label and an icon.
 */
package com.briviza.airepair.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.HomeFunData
import com.briviza.airepair.dp
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.ScreenUtils

class FunItemAdapter(list: ArrayList<HomeFunData>? = null) : BaseQuickAdapter<HomeFunData, BaseViewHolder>(R.layout.item_fun_grid_layout, list) {

    /**
     * Stays 0 until the adapter is attached to a RecyclerView. convert applies this value to every
     * tile.
     */
    private var itemHeight: Int = 0

    /**
     * For example, if the screen is 1080 px wide and 16.dp gives 48 px, the height is (1080 - 192)
     * / 3 = 296 px.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Three columns with 16dp gaps on each side and between them
        itemHeight = (ScreenUtils.getScreenWidth(context) - 16.dp * 4) / 3
    }

    override fun convert(holder: BaseViewHolder, item: HomeFunData) {
        val rootLayout = holder.getView<View>(R.id.item_root_layout)
        val layoutParams = rootLayout.layoutParams
        layoutParams.height = itemHeight
        rootLayout.layoutParams = layoutParams
        holder.setText(R.id.item_text_tv, item.name)
        if (item.label.isNullOrBlank()) {
            holder.setGone(R.id.item_label_iv, true)
        } else {
            holder.setVisible(R.id.item_label_iv, true)
            // The label "hot" picks the hot icon, and any other non-blank label shows the new
            // icon.
            holder.setImageResource(R.id.item_label_iv, if (item.label == "hot") R.mipmap.label_hot_icon else R.mipmap.label_new_icon)
        }
        ImageLoader.showOriginImage(context, holder.getView<View>(R.id.item_icon_iv), item.pic, 0)
    }
}
