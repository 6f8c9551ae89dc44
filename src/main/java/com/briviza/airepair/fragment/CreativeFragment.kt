/*
 * Shows a category strip kept in sync with a ViewPager2 of per-category sub-pages, together with a
 * points balance and a recharge popup. When the view is created, cached categories are shown
 * first. A network request then replaces them and refreshes the cache, and an empty or failed
 * response shows the empty or error view only if no categories are on screen. Tapping a category
 * moves the pager, and every page change routes back through selectCategory to update the strip.
 * The balance is fetched again on each resume and from the recharge popup's callback.
 */
package com.briviza.airepair.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.activity.TaskListActivity
import com.briviza.airepair.adapter.CreativeCategoryAdapter
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.base.BaseFragment
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.CreativeCategoryBean
import com.briviza.airepair.bean.PointsBalanceBean
import com.briviza.airepair.bean.PointsMealBean
import com.briviza.airepair.databinding.FragmentCreativeBinding
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.isLogin
import com.briviza.airepair.openAct
import com.briviza.airepair.showLoginPop
import com.briviza.airepair.toast
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.view.CustomPayPointsPop
import rxhttp.RxHttp

/**
 * 创意界面
 */
class CreativeFragment : BaseFragment<FragmentCreativeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CreativeFragment = CreativeFragment()
    }

    /**
     * Set from the latest successful balance response, with a missing balance read as 0. The
     * recharge popup receives this value when it opens.
     */
    var currentBalance = 0

    private val categoryList = ArrayList<CreativeCategoryBean>()
    /**
     * The adapter is built over the same categoryList instance, so it sees changes made to that
     * list in place.
     */
    private var categoryAdapter = CreativeCategoryAdapter(categoryList)

    /**
     * Builds one CreativeSubFragment per category id. The item count follows the size of the list
     * passed in, which is categoryList itself.
     */
    private class CreativePagerAdapter(
        fragment: Fragment,
        private val categories: List<CreativeCategoryBean>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = categories.size
        override fun createFragment(position: Int): Fragment {
            return CreativeSubFragment.newInstance(categories[position].id)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreativeBinding {
        return FragmentCreativeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.creativeTaskIv.setOnClickListener {
            if (isLogin(this@CreativeFragment)) {
                openAct(this@CreativeFragment, TaskListActivity::class.java)
            } else {
                showLoginPop(this@CreativeFragment)
            }
        }
        binding.creativeCoinLayout.setOnClickListener {
            showPayPointsPop()
        }

        binding.categoryRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryRv.adapter = categoryAdapter
        // The range check drops clicks whose position no longer matches the current list.
        categoryAdapter.setOnItemClickListener { _, _, position ->
            if (position in categoryList.indices) {
                binding.creativeViewPager.currentItem = position
            }
        }

        // Both swipes and strip taps end up here, so selection is updated in one place only.
        binding.creativeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectCategory(position)
            }
        })

        // Show cached categories first
        val cached = Preferences.getCreativeCategoryCache(requireContext())
        // A non-empty cache is shown at once, so the screen is filled before getCategoryData
        // answers.
        if (!cached.isNullOrEmpty()) {
            setupCategories(cached)
        }

        getCategoryData()
        getPointsBalance()
    }

    /**
     * Marks only the item at position as selected. For example, position 2 of 4 leaves only index
     * 2 selected. The strip then scrolls so that item is visible, and out-of-range positions are
     * ignored.
     */
    private fun selectCategory(position: Int) {
        if (position in categoryList.indices) {
            categoryList.forEachIndexed { index, item ->
                item.isSelected = index == position
            }
            categoryAdapter.submitList(categoryList)
            binding.categoryRv.smoothScrollToPosition(position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance each time the fragment resumes, such as after returning from
        // TaskListActivity.
        getPointsBalance()
    }

    /**
     * 获取积分余额
     */
    fun getPointsBalance() {
        // Returns without a request if the fragment is not attached to an activity.
        val act = activity ?: return
        val params = ParamsString(act, "app/v2/creative/pointsBalance")
        RxHttp.postForm(params.url)
            .addAll(params.getParam())
            .toObservableResponse(PointsBalanceBean::class.java)
            .lifeOnMain(act)
            .subscribe(
                { result: PointsBalanceBean ->
                    currentBalance = result.balance ?: 0
                    binding.creativeCoinTv.text = currentBalance.toString()
                },
                { error: Throwable ->
                    binding.creativeCoinTv.text = "0"
                }
            )
    }

    /**
     * 显示积分充值弹窗
     */
    private fun showPayPointsPop() {
        // Needs a BaseActivity host for its progressDialog and otherwise does nothing. Logged-out
        // users get the login popup instead of a request.
        val baseAct = activity as? BaseActivity ?: return
        if (!isLogin(baseAct)) {
            showLoginPop(baseAct)
            return
        }
        // The dialog is dismissed in both the success branch and the error branch.
        baseAct.progressDialog.show()
        RxHttp.postForm("app/v2/points/mealList")
            .addAll(ParamsString(baseAct, "app/v2/points/mealList").getParam())
            .toObservableResponseList(PointsMealBean::class.java)
            .lifeOnMain(baseAct)
            .subscribe({ result: List<PointsMealBean> ->
                baseAct.progressDialog.dismiss()
                if (result.isEmpty()) {
                    toast(this@CreativeFragment, "金币套餐为空，请稍后重试！")
                } else {
                    XPopup.Builder(baseAct)
                        .asCustom(CustomPayPointsPop(baseAct, currentBalance, result) {
                            getPointsBalance()
                        })
                        .show()
                }
            }, { error: Throwable ->
                baseAct.progressDialog.dismiss()
                toast(this@CreativeFragment, getErrorMsg(baseAct, "获取金币套餐失败：", error))
            })
    }

    /**
     * 获取创意类目数据
     */
    private fun getCategoryData() {
        val act = activity ?: return
        RxHttp.postForm("app/v2/creative/categoryList")
            .addAll(ParamsString(act, "app/v2/creative/categoryList").getParam())
            .toObservableResponseList(CreativeCategoryBean::class.java)
            .lifeOnMain(act)
            .subscribe({
                // A non-empty response is cached, the pager and strip are made visible, and the
                // lists are rebuilt. An empty response leaves existing categories untouched and
                // shows the empty view only when there are none.
                if (it.isNotEmpty()) {
                    // Cache the categories
                    Preferences.setCreativeCategoryCache(act, it)
                    
                    binding.emptyView.dismiss()
                    binding.creativeViewPager.visibility = View.VISIBLE
                    binding.categoryRv.visibility = View.VISIBLE
                    setupCategories(it)
                } else if (categoryList.isEmpty()) {
                    binding.creativeViewPager.visibility = View.GONE
                    binding.categoryRv.visibility = View.GONE
                    binding.emptyView.showEmptyView(getString(R.string.empty_no_data))
                }
            }, {
                // On failure, categories already shown from the cache stay visible, and the error
                // view is used only when there are none.
                if (categoryList.isEmpty()) {
                    binding.creativeViewPager.visibility = View.GONE
                    binding.categoryRv.visibility = View.GONE
                    binding.emptyView.showErroView(getErrorMsg(act, getString(R.string.get_func_list_error), it))
                }
            })
    }

    /**
     * Replaces the list contents but keeps each item's isSelected flag. If no item is selected,
     * the first one is, so an empty list selects nothing. Each call installs a new pager adapter,
     * so the pages are rebuilt.
     */
    fun setupCategories(categories: List<CreativeCategoryBean>) {
        categoryList.clear()
        categoryList.addAll(categories)
        
        // Ensure at least one is selected
        if (categoryList.none { it.isSelected }) {
            categoryList.firstOrNull()?.isSelected = true
        }
        
        categoryAdapter.submitList(categoryList)
        binding.creativeViewPager.adapter = CreativePagerAdapter(this@CreativeFragment, categoryList)
        // Keeps up to five pages on each side of the current one alive.
        binding.creativeViewPager.offscreenPageLimit = 5 
    }
}
