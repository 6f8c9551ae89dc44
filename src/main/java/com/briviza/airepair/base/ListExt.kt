package com.briviza.airepair.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState

/**
 * Page 1 replaces the rows, a later page adds to them; loading more ends once all [ListBean.total]
 * rows are in or a page comes back empty.
 */
fun <T> BaseQuickAdapter<T, *>.setListData(page: Int, data: ListBean<T>) {
    val list = data.list ?: arrayListOf()
    if (page == 1) setList(list) else addData(list)
    if (list.isEmpty() || this.data.size >= (data.total ?: 0)) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}

/**
 * The same for a BRVAH 4.x adapter, whose load-more footer is the helper's trailing state.
 */
fun <T : Any> setListData(helper: QuickAdapterHelper, adapter: com.chad.library.adapter4.BaseQuickAdapter<T, *>, page: Int, data: ListBean<T>) {
    val list = data.list ?: arrayListOf()
    if (page == 1) adapter.submitList(list) else adapter.addAll(list)
    helper.trailingLoadState = LoadState.NotLoading(list.isEmpty() || adapter.items.size >= (data.total ?: 0))
}
