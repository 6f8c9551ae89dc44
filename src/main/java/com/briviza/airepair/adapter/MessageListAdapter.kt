/*
 * Binds message rows with a title, content, time text and an unread dot. LoadMoreModule enables
 * the library's paging footer.
 */
package com.briviza.airepair.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.MessageBean

class MessageListAdapter(list: ArrayList<MessageBean>? = null) : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message_layout, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        // Status 1 hides the unread dot, and any other status shows it.
        holder.setGone(R.id.unread_view, item.status == 1)
        holder.setText(R.id.item_content_tv, item.content)
        holder.setText(R.id.item_time_tv, item.friendTime)
        holder.setText(R.id.item_title_tv, item.title)
    }
}
