/*
 * Shows one creative category as a two-column staggered card grid with pull-to-refresh and
 * load-more paging. The category id comes from the fragment arguments. On view creation a cached
 * first page is shown at once, then a fresh first page is requested. Every load goes through
 * getCreativeList, which advances or resets currentPage before posting the request. Successful
 * first pages are written back to the cache, and the empty or error view is shown only when the
 * adapter has no items.
 */
package com.briviza.airepair.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.activity.CreativeDetailActivity
import com.briviza.airepair.adapter.CreativeCardAdapter
import com.briviza.airepair.base.BaseFragment
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.base.setListData
import com.briviza.airepair.bean.CreativeItemBean
import com.briviza.airepair.databinding.FragmentCreativeSubBinding
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.util.Preferences
import kotlin.jvm.JvmStatic
import rxhttp.RxHttp

private const val CATEGORY_ID = "category_id"

class CreativeSubFragment : BaseFragment<FragmentCreativeSubBinding>() {

    private var categoryId = 0
    private var currentPage = 1
    private val cardAdapter = CreativeCardAdapter()
    private lateinit var helper: QuickAdapterHelper

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int) = CreativeSubFragment().apply {
            arguments = Bundle().apply { putInt(CATEGORY_ID, categoryId) }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreativeSubBinding {
        return FragmentCreativeSubBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle falls back to category 0.
        categoryId = arguments?.getInt(CATEGORY_ID) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subRv.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        // 底部加载更多 Helper
        helper = QuickAdapterHelper.Builder(cardAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Load-more requests the next page and retry the failed one again, because
                // currentPage is advanced inside getCreativeList and goes back when a page fails.
                override fun onLoad() = getCreativeList(false)
                override fun onFailRetry() = getCreativeList(false)
                override fun isAllowLoading(): Boolean = super.isAllowLoading()
            })
            .build()

        // The helper's wrapped adapter must be installed, not cardAdapter itself, or the trailing
        // load-more footer never appears.
        binding.subRv.adapter = helper.adapter

        // 点击卡片 → 详情页（传递 id）
        cardAdapter.setOnItemClickListener { _, _, position ->
            val item = cardAdapter.getItem(position) ?: return@setOnItemClickListener
            requireContext().startActivity(
                Intent(requireContext(), CreativeDetailActivity::class.java)
                    .putExtra("id", item.id ?: 0L)
            )
        }

        // 下拉刷新
        binding.refreshView.setOnRefreshListener { getCreativeList(true) }

        // 先加载缓存（立即显示），再从网络刷新
        val cache = Preferences.getCreativeListCache(requireContext(), categoryId)
        // The cached page is shown only when it has at least one item, and it is passed as page 1.
        if (!cache?.list.isNullOrEmpty()) {
            binding.emptyView.dismiss()
            setListData(helper, cardAdapter, 1, cache!!)
        }
        // The network refresh always runs, even after cached cards are shown, so stale cache gets
        // replaced.
        getCreativeList(true)
    }

    private fun getCreativeList(isRefresh: Boolean = true) {
        // If the fragment is detached there is no activity to build params or bind the request
        // lifecycle, so nothing is loaded.
        val act = activity ?: return
        // A refresh resets to page 1, while a load-more after page 2 requests page 3.
        currentPage = if (isRefresh) 1 else currentPage + 1
        val page = currentPage

        val params = ParamsString(act, "app/v2/creative/list")
            .add("pageNo", currentPage.toString())
            .add("categoryId", categoryId.toString())

        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableListBean(CreativeItemBean::class.java)
            .lifeOnMain(act)
            .subscribe({ data ->
                // A load-more that a later refresh overtook is stale: the refresh's answer fills
                // the list.
                if (page > currentPage) return@subscribe
                binding.refreshView.isRefreshing = false
                // 第一页成功后写入缓存
                if (page == 1 && !data.list.isNullOrEmpty()) {
                    Preferences.setCreativeListCache(act, categoryId, data)
                }
                // The empty view appears only for an empty first page with nothing already
                // displayed, so cached cards stay visible when a refresh returns nothing.
                if (data.list.isNullOrEmpty() && page == 1 && cardAdapter.items.isEmpty()) {
                    binding.emptyView.showEmptyView(getString(R.string.empty_no_data))
                } else {
                    binding.emptyView.dismiss()
                }
                setListData(helper, cardAdapter, page, data)
            }, { fail ->
                binding.refreshView.isRefreshing = false
                // A failed load-more goes back a page and shows the footer's retry.
                if (page > 1 && page == currentPage) {
                    currentPage--
                    helper.trailingLoadState = LoadState.Error(fail)
                }
                // On failure, already loaded or cached cards stay visible and the error view is
                // used only when the list is empty.
                if (cardAdapter.items.isEmpty()) {
                    binding.emptyView.showErroView(
                        requireContext().getErrorMsg(
                            getString(R.string.get_func_list_error),
                            fail
                        )
                    )
                }
            })
    }
}
