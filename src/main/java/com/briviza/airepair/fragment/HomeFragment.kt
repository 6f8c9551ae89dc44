/*
 * Runs the home screen: a pull-to-refresh list of tool groups with an optional banner header on
 * top, a badge for pending tasks and a count of free uses. Loading runs as a chain: the banner
 * request always goes on to the tool-list request, and the end of that request hides the progress
 * dialog and the refresh spinner. Rewarded video ads share state through the top-level adTransId:
 * the ad callback stores a transaction id, and the next onResume sends it for verification and
 * clears it after any response. An EventBus subscriber is registered in onStart and removed in
 * onDestroy; when user info changes, it reloads the banners and resets the free-use entry.
 */
package com.briviza.airepair.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ConcatAdapter
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.qq.e.comm.util.AdError
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.activity.TaskListActivity
import com.briviza.airepair.adapter.HeaderAdapter
import com.briviza.airepair.adapter.HomeBannerAdapter
import com.briviza.airepair.adapter.HomeFunAdapter
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.base.BaseFragment
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.BannerBean
import com.briviza.airepair.bean.FreeStateBean
import com.briviza.airepair.bean.HomeFunData
import com.briviza.airepair.bean.HomeFunListBean
import com.briviza.airepair.bean.RewardAdBean
import com.briviza.airepair.bean.TipBean
import com.briviza.airepair.databinding.FragmentHomeBinding
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.isLogin
import com.briviza.airepair.isVip
import com.briviza.airepair.openAct
import com.briviza.airepair.showLoginPop
import com.briviza.airepair.showPayTicketPop
import com.briviza.airepair.showScanTipPop
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.dpToPx
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ProgressDialog
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.util.VideoADUtil
import com.briviza.airepair.view.CustomAdRewardPop
import com.briviza.airepair.view.CustomConfirmPop
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.zhpan.bannerview.BannerViewPager
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.wrapper.utils.GsonUtil

// Transaction id of the last rewarded ad, verified on the next resume; a mutable package-level
// string that any code can reassign
var adTransId = ""

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * Wraps adapterList so a banner header adapter can sit before it. It is assigned in
     * onViewCreated before the first getBannerList call, so initBannerList always finds it set.
     */
    private lateinit var helper: ConcatAdapter
    /**
     * Nullable copy of the badge view, so the network callbacks can fill or clear it; it stays
     * null until onViewCreated runs.
     */
    private var homeTaskNumTv:TextView?=null
    /**
     * Receives the tool groups from getHomeFunList through setList.
     */
    var adapterList = HomeFunAdapter()
    /**
     * Inflates with the fragment's own layoutInflater. No container is passed, so the view is not
     * attached here.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup stops quietly if there is no host or the host is not a BaseActivity; no listeners
        // are set and no first load starts.
        val context = activity ?: return
        if (context !is BaseActivity) {
            return
        }

        homeTaskNumTv = binding.homeTaskNumTv
        binding.homeTaskIv.setOnClickListener {
            if (!isLogin()) {
                showLoginPop()
                return@setOnClickListener
            }

            openAct(TaskListActivity::class.java)
        }

        // A pull reloads the banners, which then load the tool list, and the task badge. The
        // spinner is cleared only inside getHomeFunList.
        binding.homeFunRefreshView.setOnRefreshListener {
            getBannerList()
            getTaskNum()
        }

        binding.homeFunRv.layoutManager = LinearLayoutManager(context)
        helper = ConcatAdapter(adapterList)
        binding.homeFunRv.adapter = helper

        binding.homeFreeLayout.setOnClickListener {
            val activity = activity as? BaseActivity ?: return@setOnClickListener
            if (!isLogin()) {
                showLoginPop()
                return@setOnClickListener
            }
            // On confirm, getFreeState runs with loading on, so the returned status decides
            // between playing the home rewarded ad and showing a tips pop.
            XPopup.Builder(activity)
                .asCustom(CustomConfirmPop(activity, "做任务获取免费机会", "现在去获取？") {
                    if (it) {
                        getFreeState(activity,true)

                    }
                })
                .show()
        }

        // VIP users never see the free-use entry. onRefreshUserEvent applies this rule again after
        // a user change.
        binding.homeFreeLayout.visibility = if (isVip()) View.GONE else View.VISIBLE

        getBannerList()
    }


    /**
     * Non-VIP users get an ad preloaded on every resume. getTaskNum also refreshes the free count.
     * A non-blank adTransId means an ad was rewarded while the fragment was away, so it is
     * verified now.
     */
    override fun onResume() {
        super.onResume()
        if (!isVip()) {
            loadVideoAd()
        }

        getTaskNum()

        if (adTransId.isBlank()) {
            return
        }

        verifyAdReward()
    }

    /**
     * Posts the stored transaction id. Status 0 means the server rejected it. Any other status
     * refreshes the free count and shows a reward pop; tapping it reloads and plays another home
     * ad. adTransId is cleared in both callbacks, so later resumes do not send the same id again
     * once a response has arrived.
     */
    private fun verifyAdReward() {
        val context = activity ?: return
        val params = ParamsString(context, "app/v2/ylhRewardAds/verify")
            .add("transId", adTransId)
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(RewardAdBean::class.java)
            .lifeOnMain(context)
            .subscribe({
                adTransId = ""
                if (it.status == 0) {
                    toast("广告验证失败，请重试！")
                } else {
                    getFreeState(context)

                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asCustom(CustomAdRewardPop(context, it, callback = {isClick->
                            if (isClick) {
                                VideoADUtil.getInstance().reLoad()
                                VideoADUtil.getInstance().showAdsView("home")
                            }
                        }))
                        .show()
                }
            }, {
                adTransId = ""
                toastError("广告验证失败：", it)
            })
    }

    /**
     * Also refreshes the free-use count, then sets the task badge. A missing or below-1 totalNum
     * (for example 0) hides the badge, a value of 3 shows "3", and a failed request hides it too.
     */
    private fun getTaskNum() {
        val context = activity ?: return

        getFreeState(context)

        val params = ParamsString(context, "app/v2/userTask/num")
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(TipBean::class.java)
            .lifeOnMain(context)
            .subscribe({
                val totalNum = it.totalNum ?:0
                if(totalNum<1){
                    homeTaskNumTv?.text = ""
                    homeTaskNumTv?.visibility = View.GONE
                }else{
                    homeTaskNumTv?.text = it.totalNum.toString()
                    homeTaskNumTv?.visibility = View.VISIBLE

                }

            }, {
                homeTaskNumTv?.text = ""
                homeTaskNumTv?.visibility = View.GONE
            })
    }



    /**
     * Always writes the free-count label, showing a missing freeNum as 0. Only when isLoading is
     * true (the free-layout tap) does it show the host's progress dialog and act on status: 0
     * plays the home rewarded ad, and any other value shows the tips pop, with missing tips given
     * as an empty string. Other callers pass false and only update the label.
     */
    private fun getFreeState(context: FragmentActivity,isLoading:Boolean = false) {
        val loadDialog: ProgressDialog? = if (isLoading) (context as? BaseActivity)?.progressDialog else null
        loadDialog?.show()

        val params = ParamsString(context, "app/v2/user/freeState")
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(FreeStateBean::class.java)
            .lifeOnMain(context)
            .subscribe({
                loadDialog?.dismiss()
                binding.homeFreeTimeTv.text = "${it.freeNum?:0}次"

                if(isLoading){
                    if(it.status ==0){
                        VideoADUtil.getInstance().showAdsView("home")
                    }else{
                        val tips = it.tips?:""
                        XPopup.Builder(context)
                            .asCustom(CustomSaveAlbumPop(context,false,tips))
                            .show()
                    }
                }
            }, {
                loadDialog?.dismiss()
            })
    }


    /**
     * Only the first banner load shows the blocking progress dialog. Later loads from a pull or a
     * user event show none.
     */
    private var isFirstIn = true
    /**
     * Preloads the home rewarded ad. onReward only stores the transaction id and leaves
     * verification to the next onResume.
     */
    private fun loadVideoAd() {
        VideoADUtil.getInstance().loadAD(activity, "home", object :
            VideoADUtil.OnRewardCallback() {
            override fun onError(adError: AdError?) {
                super.onError(adError)
                Logger.t("frag").i("onError-home----ad----->" + adError?.errorMsg + "------>" + adError?.errorCode)
            }

            override fun onReward(transId: String) {
                super.onReward(transId)
                adTransId = transId
                Logger.t("frag").i("onReward--home---ad----->$transId")

            }
        })
    }

    /**
     * The tool-list request runs on both success and failure, so a banner error never stops the
     * list from loading. The dialog shown here is dismissed in getHomeFunList.
     */
    private fun getBannerList() {
        val context = activity as? BaseActivity ?: return
        if(isFirstIn){
            context.progressDialog.show()
        }
        isFirstIn = false
        RxHttp.postForm("app/v2/banner/list")
            .addAll(ParamsString(context, "app/v2/banner/list").param)
            .toObservableResponseList(BannerBean::class.java)
            .lifeOnMain(context)
            .subscribe({
                initBannerList(it)

                getHomeFunList(context)
            }, {
                getHomeFunList(context)
            })
    }

    /**
     * Besides filling the list, it flattens every group's items into a map keyed by alias and
     * stores the map through Preferences.setFunData. Items without an alias all share the key
     * "un", so for that key and for any repeated alias the last item wins.
     */
    private fun getHomeFunList(context: BaseActivity) {
        RxHttp.postForm("app/v2/toolBox/androidList")
            .addAll(ParamsString(context, "app/v2/toolBox/androidList").param)
            .toObservableResponseList(HomeFunListBean::class.java)
            .lifeOnMain(context)
            .subscribe({
                context.progressDialog.dismiss()
                binding.homeFunRefreshView.isRefreshing = false
                adapterList.setList(it)
                val funDataMap = HashMap<String, HomeFunData>()
                it.forEach { homeFunListBean ->
                    homeFunListBean.data?.forEach { funData ->
                        funDataMap[funData.alias ?: "un"] = funData
                    }
                }
                Preferences.setFunData(context, funDataMap)
            }, {
                binding.homeFunRefreshView.isRefreshing = false
                context.progressDialog.dismiss()
                toastError(getString(R.string.get_func_list_error), it)
            })
    }

    /**
     * Created once and then reused. Whether it exists decides whether initBannerList only
     * refreshes the data.
     */
    private var bannerView: BannerViewPager<BannerBean>? = null
    private fun initBannerList(bannerList: List<BannerBean>) {
        val activity = activity ?: return
        val bannerView = this.bannerView
        if (bannerView != null) {
            bannerView.refreshData(bannerList)
            return
        }

        // Headers are dropped before the empty check, so an empty first result leaves no banner
        // header. Once the banner exists this path is skipped, and an empty refresh just passes an
        // empty list to refreshData.
        helper.adapters.dropLast(1).forEach { helper.removeAdapter(it) }

        if (bannerList.isEmpty()) {
            return
        }
        // Height is the screen width minus 32dp, divided by 2.414. For example, a 1080px screen at
        // density 3 gives (1080 − 96) / 2.414 ≈ 407px.
        val bannerHeight = (ScreenUtils.getScreenWidth(activity) - activity.dpToPx(32)) / 2.414f
        this.bannerView = BannerViewPager<BannerBean>(activity)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    bannerHeight.toInt()
                )
            }

        this.bannerView?.apply {
            setAdapter(HomeBannerAdapter())
            setIndicatorStyle(2)
            setAutoPlay(true)
            setAutoPlaySmoothly(true)
            setInterval(5000)
            registerLifecycleObserver(activity.lifecycle)
            create(bannerList)
        }

        this.bannerView?.setOnPageClickListener { _, position ->
            val bannerList = this.bannerView?.data ?: return@setOnPageClickListener
            val bannerInfo = bannerList.getOrNull(position) ?: return@setOnPageClickListener
            // While Preferences.isFirstIn holds, every banner tap shows the scan tip pop instead
            // of its normal action.
            if (Preferences.isFirstIn(activity)) {
                (activity as? BaseActivity)?.showScanTipPop()
                return@setOnPageClickListener
            }

            when {
                // Branches are tried in order. A banner with loginPower 1 tapped by a logged-out
                // user only opens the login pop. Otherwise type 99 opens the pay-ticket pop, 0
                // opens linkUrl in CommonWebAct with name (or an empty string), 1 passes linkUrl
                // to CommonUtil.openExternalWeb, and 2 parses linkUrl as HomeFunData JSON and
                // opens that function by alias. Other types do nothing.
                !activity.isLogin() && bannerInfo.loginPower == 1 -> {
                    activity.showLoginPop()
                    return@setOnPageClickListener
                }


                bannerInfo.type == 99 -> {
                    activity.showPayTicketPop()
                }

                bannerInfo.type == 0 -> {
                    CommonWebAct.openWebActivity(
                        activity,
                        bannerInfo.name ?: "",
                        bannerInfo.linkUrl
                    )
                }

                bannerInfo.type == 1 -> {
                    CommonUtil.openExternalWeb(activity, bannerInfo.linkUrl)
                }

                bannerInfo.type == 2 -> {
                    val funData = GsonUtil.fromJson<HomeFunData>(
                        bannerInfo.linkUrl,
                        HomeFunData::class.java
                    )
                    CommonUtil.openFuncDetail(activity, funData.alias)
                }
            }
        }
        // The banner is added as a header before the tool list only when it is first created,
        // because later calls return early above.
        this.bannerView?.let { helper.addAdapter(0, HeaderAdapter(it)) }
    }

    /**
     * Ignored while logged out. Otherwise it reapplies the VIP visibility rule and reloads the
     * banners, which also reloads the tool list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserEvent(event: RefreshUserInfoEvent) {
        if (!isLogin()) {
            return
        }
        binding.homeFreeLayout.visibility = if (isVip()) View.GONE else View.VISIBLE
        getBannerList()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so the check stops the fragment being registered twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering here instead of in onStop keeps the fragment receiving user events while
        // it is stopped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
