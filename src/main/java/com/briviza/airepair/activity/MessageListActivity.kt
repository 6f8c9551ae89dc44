/*
 * Shows a paged list of notices from the server, ten per page, with pull-to-refresh, load-more,
 * long-press delete of one notice and clearing of all. Refresh, delete and clear each reload from
 * page one through getListData, while load-more asks for the next page. currentPage is the shared
 * state that tracks the last page requested. Delete and clear show progressDialog during the call
 * and dismiss it on success or failure.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.adapter.MessageListAdapter
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.base.setListData
import com.briviza.airepair.bean.MessageBean
import com.briviza.airepair.databinding.ActivityMessageListBinding
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import rxhttp.RxHttp

class MessageListActivity : BindActivity<ActivityMessageListBinding>() {

    private val adapterList = MessageListAdapter()
    /**
     * Page last requested: getListData resets it to 1 on refresh, raises it by one for load-more,
     * and the failure path steps it back.
     */
    private var currentPage = 1

    override fun getViewBinding(): ActivityMessageListBinding {
        return ActivityMessageListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapterList
        adapterList.loadMoreModule.isEnableLoadMore = true
        // Load-more passes false so the next page is fetched instead of page one.
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        // Returning true marks the long press as handled, and a position with no item does
        // nothing.
        adapterList.setOnItemLongClickListener { _, _, position ->
            val bean = adapterList.getItemOrNull(position) ?: return@setOnItemLongClickListener true
            XPopup.Builder(this)
                .asConfirm(getString(R.string.kind_tips), getString(R.string.confirm_delete_msg)) {
                    deleteMessage(bean.id ?: "")
                }.show()
            true
        }
        binding.refreshView.setOnRefreshListener {
            getListData()
        }
        // The loading state stays until the first response replaces it with data, the empty view
        // or an error.
        binding.emptyView.showLoadingView()
        getListData()
    }

    fun onClick(view: View) {
        if (view.id == R.id.back_iv) {
            finish()
        } else {
            // Any view other than the back button that sends its click here clears every notice.
            clearMessage()
        }
    }

    private fun deleteMessage(id: String) {
        progressDialog.show()
        HttpSdx.postString(this, ParamsString(this, "app/notice/del").add("id", id), {
            progressDialog.dismiss()
            // Reloads from page one so the deleted row disappears and paging restarts.
            getListData()
            toast(this, getString(R.string.msg_deleted))
        }, {
            progressDialog.dismiss()
            toastError(this, getString(R.string.delete_msg_fail), it)
        })
    }

    private fun clearMessage() {
        progressDialog.show()
        HttpSdx.postString(this, "app/notice/delAll", {
            progressDialog.dismiss()
            toast(this, getString(R.string.message_cleared))
            getListData()
        }, {
            progressDialog.dismiss()
            toastError(this, getString(R.string.clear_msg_fail), it)
        })
    }

    private fun getListData(isRefresh: Boolean = true) {
        // Example: after pages 1 and 2 have loaded, load-more sets 3, and a refresh sets 1 again.
        currentPage = if (isRefresh) 1 else currentPage + 1
        val params = ParamsString(this, "app/notice/list")
            .add("pageNo", currentPage.toString())
            .add("pageSize", "10")
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableListBean(MessageBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.refreshView.isRefreshing = false
                // Only an empty first page counts as no data, so an empty later page keeps the
                // rows already shown and the clear button visible.
                if (it.list.isNullOrEmpty() && currentPage == 1) {
                    binding.emptyView.showEmptyView(getString(R.string.empty_no_data))
                    binding.clearTv.visibility = View.GONE
                } else {
                    binding.emptyView.dismiss()
                    binding.clearTv.visibility = View.VISIBLE
                }
                adapterList.setListData(currentPage, it)
            }, { fail ->
                binding.refreshView.isRefreshing = false
                // A failed later page goes back a page and tells the load-more footer, so the rows
                // shown stay and its retry asks for the same page again.
                if (currentPage > 1) {
                    currentPage--
                    adapterList.loadMoreModule.loadMoreFail()
                } else {
                    binding.emptyView.showErroView(this.getErrorMsg(getString(R.string.get_msg_list_fail), fail))
                }
            })
    }

}
