package com.briviza.airepair.base

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Page 1 replaces the rows, a later page adds to them; loading more ends once all [ListBean.total]
 * rows are in or a page comes back empty.
 */
fun <T> BaseQuickAdapter<T, *>.setListData(page: Int, data: ListBean<T>) {
    val list = data.list ?: arrayListOf()
    if (page == 1) setList(list) else addData(list)
    if (list.isEmpty() || this.data.size >= (data.total ?: 0)) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}
