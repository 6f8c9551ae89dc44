/*
 * Binds composition results into a photo list, where each cell shows the image at its path, a
 * label and a selected state.
 */
package com.briviza.airepair.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.CompositionBean
import com.briviza.airepair.util.ImageLoader

class CompositionListAdapter(list: ArrayList<CompositionBean>? = null) : BaseQuickAdapter<CompositionBean, BaseViewHolder>(R.layout.item_composition_photo_layout, list) {

    override fun convert(holder: BaseViewHolder, item: CompositionBean) {
        ImageLoader.showOriginImage(holder.getView<ImageView>(R.id.item_cover_iv), item.path)
        // A score of -1 marks the original photo
        if (item.score == -1f) {
            holder.setText(R.id.item_text_tv, context.getString(R.string.origin_photo_label))
        } else {
            // Scores print with two decimals in the default locale. For example, 0.876f becomes
            // 0.88 after the score label, and some locales show a comma instead of a point.
            holder.setText(R.id.item_text_tv, context.getString(R.string.score_label) + String.format("%.2f", item.score))
        }
        // Only selected == 1 marks the cover as selected; any other value clears it.
        holder.getView<ImageView>(R.id.item_cover_iv).isSelected = item.selected == 1
    }
}
