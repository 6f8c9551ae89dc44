/*
 * Shows the account page: a header with avatar, name, VIP badge and intro, plus entries for
 * paying, messages, feedback, sharing, rating, settings and logout. onCreate wires the click
 * handlers and then calls refreshUserInfo. Refresh, logout and refresh events all redraw through
 * initViews, which alone decides between the signed-in and signed-out header.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory
import com.briviza.airepair.R
import com.briviza.airepair.getDrawableByRes
import com.briviza.airepair.isEmptyOrElse
import com.briviza.airepair.isLogin
import com.briviza.airepair.isVip
import com.briviza.airepair.openAct
import com.briviza.airepair.setRightDrawable
import com.briviza.airepair.showConfirmPop
import com.briviza.airepair.showLoginPop
import com.briviza.airepair.showPayTicketPop
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.databinding.ActivityUserBinding
import com.briviza.airepair.event.PaySuccessEvent
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserActivity : BindActivity<ActivityUserBinding>() {
    override fun getViewBinding(): ActivityUserBinding =
        ActivityUserBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.userIntroLayout.setOnClickListener {
            // Profile, messages and feedback need a session, so a signed-out tap opens the login
            // popup instead of the screen.
            if (isLogin(this)) openAct(this, PersonInfoActivity::class.java)
            else showLoginPop(this)
        }
        // The ticket text and the pay layout both open the same payment popup.
        binding.userTicketPayTv.setOnClickListener {
            showPayTicketPop(this)
        }
        binding.userPayLayout.setOnClickListener {
            showPayTicketPop(this)
        }
        binding.userMessageTv.setOnClickListener {
            if (isLogin(this)) openAct(this, MessageListActivity::class.java)
            else showLoginPop(this)
        }
        binding.userFeedbackTv.setOnClickListener {
            if (isLogin(this)) {
                CommonWebAct.openFeedback(this)
            } else {
                showLoginPop(this)
            }
        }
        binding.userRecommendTv.setOnClickListener {
            CommonUtil.shareText(this, "https://play.google.com/store/apps/details?id=com.briviza.airepair")
        }
        binding.userCommendTv.setOnClickListener {
            CommonUtil.skipToAppStore(this)
        }
        binding.userSettingTv.setOnClickListener {
            openAct(this, SettingActivity::class.java)
        }
        binding.userLogoutTv.setOnClickListener {
            // Stored login state is cleared before initViews runs, because initViews reads isLogin
            // and the stored user to choose the signed-out layout. The backend is told first, while
            // the request can still carry the session token.
            CommonHttpUtil.exitAccount(this)
            Preferences.setIsLogin(this, false)
            Preferences.setUserLevel(this, 0)
            Preferences.setUserInfo(this, "")
            Preferences.setToken(this, "")
            Preferences.setDeviceId(this, "")
            logoutGoogle(this)
            initViews()
        }

        // Ask for an in-app Play review shortly after the page opens
        binding.ivBack.postDelayed({
            // The review request is asynchronous, and only a successful task gives the ReviewInfo
            // needed to launch the flow. A failed request is dropped with no retry, and Play
            // itself may decide not to show the dialog.
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener { }
                }
            }
        }, 1000)
        refreshUserInfo()
    }

    /**
     * When signed out, it draws the default header at once with no request. When signed in, it
     * shows the progress dialog, asks CommonUtil to refresh the stored user, and redraws when the
     * callback fires.
     */
    private fun refreshUserInfo() {
        if (!isLogin(this)) {
            initViews()
            return
        }
        progressDialog.show()
        CommonUtil.refreshUserInfo(this) {
            // runOnUiThread keeps the dialog dismissal and the view updates on the main thread,
            // whatever thread the callback arrives on.
            runOnUiThread {
                progressDialog.dismiss()
                initViews()
            }
        }
    }

    /**
     * Reads only stored preferences, so it shows whatever the last refresh or logout saved. It
     * needs both the login flag and a stored user. A flag that is set with no stored user still
     * shows the signed-out header.
     */
    private fun initViews() {
        val user: UserBean? = Preferences.getUserInfo(this)
        if (isLogin(this) && user != null) {
            binding.userLogoutTv.visibility = View.VISIBLE
            ImageLoader.showOriginImage(this, binding.userHeaderIv, user.headImg)
            binding.userNameTv.text = user.nickName
            // VIP users get the pro badge beside the name and others get the normal badge. The
            // signed-out branch removes the badge by passing null.
            binding.userNameTv.setRightDrawable(getDrawableByRes(if (isVip(this)) R.mipmap.user_vip_pro else R.mipmap.user_vip_normal))
            binding.userIntroTv.text = user.intro.isEmptyOrElse(getString(R.string.edit_user_info))
        } else {
            binding.userLogoutTv.visibility = View.GONE
            binding.userHeaderIv.setImageResource(R.drawable.header_default_icon)
            binding.userNameTv.text = getString(R.string.not_login)
            binding.userNameTv.setRightDrawable(null)
            binding.userIntroTv.text = getString(R.string.login_with_power)
        }
    }

    /**
     * A RefreshUserInfoEvent redraws from storage without a network call. MAIN thread mode lets
     * the handler touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshUserInfoEvent) {
        initViews()
    }

    /**
     * The success popup is posted half a second after the event, through the pay layout's handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        binding.userPayLayout.postDelayed({
            showConfirmPop(this, false, getString(R.string.pay_success))
        }, 500)
    }

    /**
     * onStart runs on every return to the foreground, and EventBus rejects a second registration,
     * hence the check. Registration is kept while the page is stopped, so events sent while it is
     * hidden still update it.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters before super.onDestroy so the bus keeps no reference to the finished activity.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
