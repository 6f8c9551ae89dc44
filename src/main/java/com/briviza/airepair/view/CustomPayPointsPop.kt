/*
 * Sells point bundles from a bottom sheet: it lists the meals horizontally and keeps one selected.
 * On purchase it posts a create-order request for that meal and hands the returned payment fields
 * to the WeChat SDK as a PayReq. The outcome comes back later as a WxPayEvent on EventBus, which
 * the popup receives only while attached to a window. A success state triggers an order query
 * using the orderNum saved from the create-order response. Selection state is shared by the click
 * handler, setupMeals and the buy button, so the price shown and the id sent come from the same
 * meal.
 */
package com.briviza.airepair.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.adapter.PayPointsAdapter
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PointOrderBean
import com.briviza.airepair.bean.PointsMealBean
import com.briviza.airepair.event.WxPayEvent
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ProgressDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.RxHttp

class CustomPayPointsPop(
    private val context: FragmentActivity,
    private val initialBalance: Int = 0,
    private val mealsList: List<PointsMealBean> = emptyList(),
    private val onPaySuccess: (() -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Created in onCreate; every use is null-safe, so calls made before onCreate do nothing.
     */
    private var wxApi: IWXAPI? = null
    private var progressDialog: ProgressDialog? = null

    private var buyBtn: TextView? = null
    private var balanceTv: TextView? = null

    private val adapterPoints = PayPointsAdapter()
    /**
     * Adapter index of the highlighted meal; the click handler clears selection at this index
     * before marking the new row, so it must always match the row showing selection = 1.
     */
    private var beforeMealPosition = 0
    /**
     * Zero means no meal is chosen, and a meal with a null id also maps to 0, so createOrderAndPay
     * refuses to order it.
     */
    private var selectedMealId: Long = 0L
    private var selectedPrice: Float = 0f
    /**
     * Filled from a successful create-order response and read by queryPayResult; cleared whenever
     * a new order starts or creation fails.
     */
    private var orderNum: String = ""

    override fun onCreate() {
        super.onCreate()

        progressDialog = ProgressDialog(context)
        wxApi = WXAPIFactory.createWXAPI(context, null)
        wxApi?.registerApp("WX_APP_ID_PLACEHOLDER")

        findViewById<View>(R.id.close_iv)?.setOnClickListener { dismiss() }
        buyBtn = findViewById(R.id.pop_buy_btn)
        balanceTv = findViewById(R.id.pop_balance_tv)
        // The balance is set once from the constructor value and is not refreshed after a purchase
        // here.
        balanceTv?.text = "当前剩余" + initialBalance + "金币"
        buyBtn?.setOnClickListener { createOrderAndPay() }

        findViewById<RecyclerView>(R.id.pop_points_rv).run {
            layoutManager = LinearLayoutManager(this@CustomPayPointsPop.context, RecyclerView.HORIZONTAL, false)
            adapter = adapterPoints
        }
        // Tapping the already selected row returns early. Otherwise both rows are re-set into the
        // adapter so both redraw; for example, with row 0 selected, tapping row 2 clears row 0,
        // marks row 2 and sets beforeMealPosition to 2.
        adapterPoints.setOnItemClickListener { adapter, view, position ->
            if (beforeMealPosition == position) return@setOnItemClickListener
            val item = adapter.getItem(position)
            if (item != null) {
                adapterPoints.getItem(beforeMealPosition)?.let {
                    it.selection = 0
                    adapterPoints.set(beforeMealPosition, it)
                }
                item.selection = 1
                adapterPoints.set(position, item)
                beforeMealPosition = position
                selectedMealId = item.id ?: 0L
                selectedPrice = item.price ?: 0f
                buyBtn?.text = "购买 ¥ $selectedPrice"
            }
        }

        // With an empty list nothing is selected, selectedMealId stays 0, and the buy button only
        // shows a toast.
        if (mealsList.isNotEmpty()) {
            setupMeals(mealsList)
        }
    }

    private fun setupMeals(list: List<PointsMealBean>) {
        // Keeps a meal the list already marks with selection 1; otherwise it marks the first item
        // and selects index 0. This mutates the beans passed in, so the adapter receives them with
        // the flag already set.
        var selectIndex = list.indexOfFirst { it.selection == 1 }
        if (selectIndex < 0) {
            list.firstOrNull()?.selection = 1
            selectIndex = 0
        }
        beforeMealPosition = selectIndex
        val meal = list.getOrNull(selectIndex)
        selectedMealId = meal?.id ?: 0L
        selectedPrice = meal?.price ?: 0f
        buyBtn?.text = "购买 ¥ $selectedPrice"
        adapterPoints.submitList(list)
    }

    private fun createOrderAndPay() {
        if (selectedMealId <= 0L) {
            toastMsg("请选择点数套餐")
            return
        }
        progressDialog?.show()
        orderNum = ""

        // A fresh random id is generated on every tap and sent with the meal id.
        val requestId = "req_order_" + UUID.randomUUID().toString()
        val paramString = ParamsString(context, "app/v2/points/createOrder")
            .add("mealId", selectedMealId.toString())
            .add("requestId", requestId)

        RxHttp.postForm(paramString.url)
            .addAll(paramString.param)
            .toObservableResponse(PointOrderBean::class.java)
            .lifeOnMain(context)
            .subscribe({ data ->
                progressDialog?.dismiss()
                // A blank prepayId means the SDK cannot be launched, so the flow stops here with
                // the dialog already dismissed.
                if (data.payment?.prepayId.isNullOrBlank()) {
                    toastMsg("获取微信支付订单失败，请检查网络后重试！")
                    return@subscribe
                }
                orderNum = data.orderNum ?: ""
                // The prepayId is stored before payment is launched, so it is in preferences while
                // the payment app is in front.
                Preferences.setPrepareId(context, data.payment?.prepayId ?: "")
                val req = PayReq().apply {
                    appId = data.payment?.appId
                    partnerId = data.payment?.partnerId
                    prepayId = data.payment?.prepayId
                    // When the server omits packageStr, the literal "Sign=WXPay" is used.
                    packageValue = if (data.payment?.packageStr.isNullOrBlank()) "Sign=WXPay" else data.payment?.packageStr
                    nonceStr = data.payment?.nonceStr
                    timeStamp = data.payment?.timeStamp
                    sign = data.payment?.paySign
                }
                wxApi?.sendReq(req)
            }, { error ->
                orderNum = ""
                progressDialog?.dismiss()
                toastMsg(getErrorMsg(context, "创建订单失败：", error))
            })
    }

    // ===================== EventBus 支付结果 =====================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WxPayEvent) {
        // State 0 means the user cancelled and 100 means success; any other value shows the event
        // message or a generic failure text.
        when (event.state) {
            0 -> toastMsg("取消支付")
            100 -> queryPayResult()
            else -> toastMsg(event.msg ?: "支付失败")
        }
    }

    private fun queryPayResult() {
        progressDialog?.show()
        val paramString = ParamsString(context, "app/v2/points/orderQuery")
            .add("orderNum", orderNum)
        // onPaySuccess runs before dismiss, so the caller is notified while the popup is still
        // showing; a failed query leaves the popup open.
        HttpSdx.postString(context, paramString, { data ->
            progressDialog?.dismiss()
            toastMsg("支付成功！")
            onPaySuccess?.invoke()
            dismiss()
        }, { error ->
            progressDialog?.dismiss()
            toastMsg("查询支付结果失败，请刷新查看")
        })
    }

    private fun toastMsg(msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, -100)
        toast.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // and a view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering before super ensures no payment event reaches a detached popup.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int = R.layout.pop_pay_points_layout
}
