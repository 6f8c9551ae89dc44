/*
 * Home screen that lists toolbox functions in a RecyclerView and turns the group whose alias is
 * "special" into a header row of tappable images. A badge with the user's task count is refreshed
 * on every resume, and taps on the badge icon open the task list or the login pop-up. On create,
 * it shows the home pop-up after a delay, refreshes the device and user info and, once the renewal
 * time has passed, connects billing and reports the subscription state to the server. Each
 * function item is also cached by alias in Preferences. Temp paths in delete events are removed on
 * a background thread while the activity is registered on EventBus.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.adapter.HomeFunAdapter
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.HomeFunData
import com.briviza.airepair.bean.HomeFunListBean
import com.briviza.airepair.bean.TipBean
import com.briviza.airepair.databinding.ActivityMainBinding
import com.briviza.airepair.dp
import com.briviza.airepair.event.DeleteTempEvent
import com.briviza.airepair.getDp
import com.briviza.airepair.isLogin
import com.briviza.airepair.openAct
import com.briviza.airepair.showLoginPop
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.GoogleBillingClient
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import java.io.File
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class MainActivity : BindActivity<ActivityMainBinding>() {

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Badge view taken from the binding in onCreate. Nullable, so updates before then do nothing.
     */
    private var homeTaskNumTv: TextView? = null
    /**
     * Created with the activity so getSpecialLayout can add and remove headers on the same adapter
     * that backs the list.
     */
    private var adapterList: HomeFunAdapter = HomeFunAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        homeTaskNumTv = binding.homeTaskNumTv
        binding.homeTaskIv.setOnClickListener {
            if (isLogin(this)) openAct(this, TaskListActivity::class.java) else showLoginPop(this)
        }
        binding.homeSettingIv.setOnClickListener {
            openAct(this, UserActivity::class.java)
        }
        binding.homeFunRv.layoutManager = LinearLayoutManager(this)
        binding.homeFunRv.adapter = adapterList

        // The home pop-up request is deferred by 500 ms on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            CommonHttpUtil.getHomePop(this)
        }, 500)
        CommonHttpUtil.refreshDevice(this)
        CommonUtil.refreshUserInfo(this) {
            // No user info or a blank renewal time ends the callback without any billing work.
            it ?: return@refreshUserInfo
            val renewTimeStr = it.renewExpireTime
            if (renewTimeStr.isNullOrBlank()) return@refreshUserInfo
            try{
                // 转毫秒值
                val renewTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(renewTimeStr)?.time ?: 0L
                // A renewal still in the future skips the Google subscription query.
                if (renewTime > System.currentTimeMillis()) return@refreshUserInfo
                GoogleBillingClient.getInstance().initClient(this)
                // Only a successful connection queries subscriptions.
                GoogleBillingClient.getInstance().setOnConnectListener { isSuccess, _, _ ->
                    if (!isSuccess) return@setOnConnectListener
                    GoogleBillingClient.getInstance().queryProductSubList { isActive, purchase ->
                        CommonHttpUtil.updateServerGoogleSubState(this, if (isActive) 1 else 0, purchase)
                    }
                }
            }catch (e: Exception){
                Logger.t("frag").i("formatParseTime----->${e.message}")
                e.printStackTrace()
            }
        }

        getHomeFunList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the badge picks up changes made in other
        // screens.
        getTaskNum()
    }

    private fun getTaskNum(){
        val ps = ParamsString(this, "app/userTask/num")
        RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(TipBean::class.java).lifeOnMain(this).subscribe(
            { bean ->
                if ((bean.totalNum ?: 0) < 1) {
                    homeTaskNumTv?.text = ""
                    homeTaskNumTv?.visibility = View.GONE
                }else{
                    homeTaskNumTv?.text = bean.totalNum.toString()
                    homeTaskNumTv?.visibility = View.VISIBLE
                }
            },
            {
                homeTaskNumTv?.text = ""
                homeTaskNumTv?.visibility = View.GONE
            }
        )
    }

    private fun getHomeFunList(){
        // Dismissed on both success and error.
        progressDialog.show()
        RxHttp.postForm("app/toolBox/list").addAll(ParamsString(this, "app/toolBox/list").getParam())
            .toObservableResponseList(HomeFunListBean::class.java).lifeOnMain(this).subscribe(
                {
                    progressDialog.dismiss()
                    val mAdapterList = ArrayList<HomeFunListBean>()
                    // Special groups never enter the adapter list. Each one calls
                    // getSpecialLayout, which clears earlier headers, so only the last special
                    // group's header remains.
                    it.forEach { bean ->
                        if (bean.alias == "special") {
                            getSpecialLayout(bean)
                        }else{
                            mAdapterList.add(bean)
                        }
                    }
                    adapterList.setList(mAdapterList)

                    // Covers every group, special ones included. A null alias maps to the "" key,
                    // and a duplicate alias keeps the later item.
                    val funDataMap = HashMap<String, HomeFunData>()
                    it.forEach { list_bean ->
                        list_bean.data?.forEach { data_bean ->
                            funDataMap[data_bean.alias ?: ""] = data_bean
                        }
                    }
                    Preferences.setFunData(this, funDataMap)
                },
                {
                    progressDialog.dismiss()
                    toastError(this, getString(R.string.get_func_list_error), it)
                }
            )
    }

    private fun getSpecialLayout(bean: HomeFunListBean){
        // Clearing first stops repeated loads from stacking headers. Empty data leaves no header
        // at all.
        adapterList.removeAllHeaderView()
        if (bean.data == null || bean.data!!.isEmpty()) return
        val headView = LinearLayout(this)
        headView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headView.orientation = LinearLayout.VERTICAL

        val topLayout = LinearLayout(this)
        topLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = 8.dp
            marginEnd = 8.dp
        }
        topLayout.orientation = LinearLayout.HORIZONTAL

        val margin: Int = 8.dp
        // Each image has 8dp on both sides, and topLayout adds 8dp at each end, so margins total
        // 16dp·(n+1). Example: at 3x density 8.dp is 24 px. With 3 items on a 1080 px screen,
        // (1080 − 192) / 3 = 296 px, and 3·(296+48)+48 = 1080.
        val width = (ScreenUtils.getScreenWidth(this) - margin * (2 * (bean.data!!.size + 1))) / bean.data!!.size
        val height = 68.dp
        // One params instance is shared by all images in the row.
        val layoutParams = LinearLayout.LayoutParams(width, height).apply {
            marginStart = margin
            marginEnd = margin
        }
        bean.data!!.forEach {
            val imageView = ImageView(this)
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setBackgroundResource(R.drawable.image_gray8_place_holder)
            ImageLoader.showRoundCornerImg(imageView, it.pic, 8, 0)
            // The tap opens the detail for this item's own alias.
            imageView.setOnClickListener { _ ->
                CommonUtil.openFuncDetail(this, it.alias)
            }
            topLayout.addView(imageView)
        }
        headView.addView(topLayout)
        adapterList.addHeaderView(headView)
    }

    /**
     * The first press arms the flag, and a second press within 2 s finishes the activity.
     */
    private var isQuit = false  // 双击退出，防止手误退出
    private val timer = Timer()
    override fun onBackPressed() {
        if (!isQuit){
            isQuit = true
            toast(getString(R.string.exit_app_tip), this)
            // The reset runs on the Timer's own thread, not the main thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    isQuit = false
                }
            }, 2000)
        }else{
            finish()
        }
    }

    /**
     * BACKGROUND mode keeps recursive deletion off the main thread. Events arrive only between
     * onStart registration and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDeleteTempEvent(event: DeleteTempEvent){
        File(event.filePath).deleteRecursively()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground. EventBus throws if the same subscriber
        // registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Stops any pending reset task when the activity is destroyed.
        timer.cancel()
        super.onDestroy()
    }
}
