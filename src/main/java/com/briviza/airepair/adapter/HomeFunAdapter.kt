/*
 * Lists home-page sections, each with a title and a nested three-column grid of FunItemAdapter
 * tiles. Tapping a tile opens its function by its alias.
 */
package com.briviza.airepair.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.HomeFunData
import com.briviza.airepair.bean.HomeFunListBean
import com.briviza.airepair.util.CommonUtil

class HomeFunAdapter(list: ArrayList<HomeFunListBean>? = null) : BaseQuickAdapter<HomeFunListBean, BaseViewHolder>(R.layout.item_home_fun_layout, list) {
    override fun convert(holder: BaseViewHolder, item: HomeFunListBean) {
        holder.setText(R.id.item_type_tv, item.name)
        val list = holder.getView<RecyclerView>(R.id.item_list_rv)
        list.layoutManager = GridLayoutManager(context, 3)
        // A fresh layout manager and adapter are built on every bind, so a recycled row never
        // shows the previous section's items. The click listener reads from this section's own
        // adapter.
        val adapter = FunItemAdapter(item.data)
        adapter.setOnItemClickListener { _, _, position ->
            val model: HomeFunData = adapter.getItem(position)
            CommonUtil.openFuncDetail(context, model.alias)
        }
        list.adapter = adapter
    }
}
