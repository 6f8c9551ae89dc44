/*
 * Shows VIP meal options and a power list loaded from the server, lets the user pick one meal, and
 * pays for it through WeChat. getPayInfo fills both lists and sets mealId, and sendToWxPay gets an
 * order and hands it to the WeChat SDK. A WxPayEvent delivered through EventBus then leads to
 * queryPayResult, and a confirmed status leads to refreshUserInfo, which closes the screen. The
 * click listener and the loaders share selectedPos and mealId, and isFinishPay tells onResume
 * whether a payment result has arrived. The pay button stays disabled and the progress dialog open
 * until some branch of that chain ends.
 */
package com.briviza.airepair.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.adapter.PayMealAdapter
import com.briviza.airepair.adapter.PayPowerAdapter
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.MealBean
import com.briviza.airepair.bean.PayBean
import com.briviza.airepair.bean.PayInfoBean
import com.briviza.airepair.bean.PayResultBean
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.databinding.ActivityPayVipBinding
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.event.WxPayEvent
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.openAct
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.Preferences
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

@Suppress("PrivatePropertyName")
class PayVipActivity : BindActivity<ActivityPayVipBinding>() {
    //VIP支付界面

    private var wxApi: IWXAPI? = null
    private val adapterMeal = PayMealAdapter()
    private val adapterPower = PayPowerAdapter()

    /**
     * Index of the meal whose selection is 1; the click handler clears this row before marking a
     * new one, so it must match the list set in getPayInfo.
     */
    private var selectedPos = 0
    /**
     * Id sent as mealId when ordering; empty means no meal is chosen, and sendToWxPay refuses to
     * pay.
     */
    private var mealId = ""
    /**
     * Set true when a WxPayEvent arrives and false once an order is handed to WeChat; onResume
     * reads it to decide whether to re-enable the button.
     */
    private var isFinishPay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API object must be created and registered before sendToWxPay calls sendReq; if it is
        // null, the request is skipped without any message.
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.registerApp("YOUR_WX_APP_ID")
        binding.backIv.setOnClickListener { finish() }
        binding.vipPayTv.setOnClickListener { sendToWxPay() }
        binding.vipPayAgreementTv.setOnClickListener { CommonWebAct.openPayPage(this) }
        binding.vipPrivacyPolicyTv.setOnClickListener { CommonWebAct.openPrivacyPage(this) }
        binding.vipContactUsTv.setOnClickListener { CommonWebAct.openFeedback(this) }
        binding.vipMealRv.layoutManager = LinearLayoutManager(this)
        binding.vipMealRv.adapter = adapterMeal
        binding.vipPowerRv.layoutManager = LinearLayoutManager(this)
        binding.vipPowerRv.adapter = adapterPower
        // Single selection: tapping the current row does nothing, otherwise the old row gets 0 and
        // the tapped row 1, each set again in the adapter so it redraws. Example: selectedPos 0,
        // tap row 2, row 0 becomes 0, row 2 becomes 1, selectedPos becomes 2.
        adapterMeal.setOnItemClickListener { adapter, _, position ->
            if (selectedPos == position) return@setOnItemClickListener
            val bean: MealBean? = adapter.getItem(position) as MealBean?
            if (bean != null) {
                adapterMeal.getItem(selectedPos)?.let {
                    it.selection = 0
                    adapterMeal.setData(selectedPos, it)
                }
                bean.selection = 1
                selectedPos = position
                adapterMeal.setData(position, bean)
                // A meal with a null id leaves mealId empty, which blocks payment.
                mealId = bean.id ?: ""
            }
        }
        getPayInfo()
    }

    private fun getPayInfo() {
        progressDialog.show()
        val params = ParamsString(this, "app/v2/androidPayVip/mealInfo")
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(PayInfoBean::class.java)
            .lifeOnMain(this)
            .subscribe({ info ->
                progressDialog.dismiss()
                adapterPower.submitList(info.vipPower)
                val payMealList = info.vipMeal
                if (!payMealList.isNullOrEmpty()) {
                    // Takes the first meal the server marked as selected, so selections [0, 1, 1]
                    // give 1; with none found (-1), the first meal is marked and used. A null or
                    // empty list leaves the meal list and mealId untouched.
                    selectedPos =
                        payMealList.indexOfFirst { it.selection != null && it.selection!! == 1 }
                    if (selectedPos < 0) {
                        payMealList.first().selection = 1
                        selectedPos = 0
                        mealId = payMealList.first().id ?: ""
                    } else {
                        mealId = payMealList[selectedPos].id ?: ""
                    }
                    adapterMeal.setList(payMealList)
                }
            }, {
                progressDialog.dismiss()
                toastMsg(getErrorMsg(this, getString(R.string.get_pay_meal_fail), it))
            })
    }

    /**
     * Disables the button first so a second order cannot start while one is pending; it is enabled
     * again on failure here, or later by onResume or the result handlers.
     */
    private fun sendToWxPay() {
        if (mealId.isBlank()) {
            toastMsg("套餐ID为空！")
            return
        }
        binding.vipPayTv.isEnabled = false
        progressDialog.show()
        val params = ParamsString(this, "app/v2/androidPayVip/wxUnifiedOrder")
            .add("mealId", mealId)
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(PayBean::class.java)
            .lifeOnMain(this)
            .subscribe({ payBean ->
                Preferences.setPrepareId(this, payBean.prepayId ?: "")
                // The prepay id is stored before launching WeChat so queryPayResult can read it
                // after the event, and the reset flag makes onResume treat this payment as still
                // pending.
                isFinishPay = false
                val req = PayReq()
                req.appId = payBean.appId
                req.partnerId = payBean.partnerId
                req.prepayId = payBean.prepayId
                req.packageValue = "Sign=WXPay"
                req.nonceStr = payBean.nonceStr
                req.timeStamp = payBean.timeStamp
                req.sign = payBean.paySign
                req.packageValue = payBean.packageStr
                wxApi?.sendReq(req)
            }, { error ->
                binding.vipPayTv.isEnabled = true
                progressDialog.dismiss()
                toastMsg("获取支付订单失败：${error.message ?: "Unknown"}，请检查网络后重试！")
            })
    }

    /**
     * On each resume, including the first and the return from WeChat, waits 2 seconds; if no
     * WxPayEvent has set isFinishPay by then, it enables the button and closes the dialog so the
     * user is not left blocked.
     */
    override fun onResume() {
        super.onResume()
        binding.vipPayTv.postDelayed({
            if (isFinishPay) return@postDelayed
            binding.vipPayTv.isEnabled = true
            progressDialog.dismiss()
        }, 2000L)
    }

    /**
     * Runs on the main thread. State 100 goes on to a server check, while 0 and any other state
     * end the attempt and enable the button again, showing event.msg when present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WxPayEvent) {
        isFinishPay = true
        when (event.state) {
            RESULT_CANCEL -> {
                progressDialog.dismiss()
                binding.vipPayTv.isEnabled = true
                toastMsg("取消支付")
            }
            RESULT_SUCCESS -> queryPayResult()
            else -> {
                progressDialog.dismiss()
                binding.vipPayTv.isEnabled = true
                toastMsg(event.msg ?: "支付失败")
            }
        }
    }

    /**
     * Checks the stored prepay id with the server; only status 2 counts as paid and moves to
     * refreshUserInfo, and any other status or error ends the attempt with the error text in the
     * message.
     */
    private fun queryPayResult() {
        val params = ParamsString(this, "app/v2/androidPayVip/wxOrderQuery")
            .add("prepayId", Preferences.getPrepareId(this@PayVipActivity))
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(PayResultBean::class.java)
            .lifeOnMain(this)
            .subscribe({ result ->
                if (result.status != null && result.status == 2) {
                    refreshUserInfo()
                } else {
                    binding.vipPayTv.isEnabled = true
                    progressDialog.dismiss()
                    toast(this, "支付失败：${result.ERR_CODE_DES ?: "Unknown"},请查询支付账单，切勿重复支付")
                }
            }, {
                binding.vipPayTv.isEnabled = true
                progressDialog.dismiss()
                toast(this, "支付失败：${it.message ?: "Unknown"},请查询支付账单，切勿重复支付")
            })
    }

    /**
     * Reloads the user, passes it to initUserInfo and posts RefreshUserInfoEvent for other
     * listeners. The message is chosen from the user level read before initUserInfo runs, and the
     * screen finishes 500 ms later so the toast has time to appear.
     */
    private fun refreshUserInfo() {
        val params = ParamsString(this, "app/v2/auth/refresh")
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({ bean ->
                progressDialog.dismiss()
                val renewed = Preferences.getUserLevel(this) == 1
                CommonUtil.initUserInfo(this, bean)
                EventBus.getDefault().post(RefreshUserInfoEvent(true))
                toast(this, if (renewed) "会员续费成功！" else "会员开通成功！")
                binding.vipPayTv.postDelayed({ finish() }, 500)
            }, {
                binding.vipPayTv.isEnabled = true
                progressDialog.dismiss()
                toast(this, getErrorMsg(this, getString(R.string.update_user_info_error), it))
            })
    }

    /**
     * Centred toast shifted 100 px up, unlike the plain toast helper used after payment.
     */
    private fun toastMsg(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, -100)
        toast.show()
    }

    override fun getViewBinding() = ActivityPayVipBinding.inflate(layoutInflater)

    @Suppress("PrivatePropertyName")
    companion object {
        // Values of WxPayEvent.state matched in onPaySuccessEvent.
        private const val RESULT_SUCCESS = 100
        private const val RESULT_CANCEL = 0
    }

    /**
     * Registered in onStart but removed only in onDestroy, so events still arrive while WeChat
     * covers this screen; the isRegistered check stops a second registration on each restart.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}

/**
 * Opens the VIP payment screen from any Context through the shared openAct helper.
 */
fun openPayVipAct(context: Context) {
    openAct(context, PayVipActivity::class.java)
}
