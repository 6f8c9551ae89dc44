/*
 * A bottom popup lists membership meals and pays for the selected one through the shared Google
 * billing client. onCreate wires the clicks and the purchase listener, then loads the meals from
 * the backend. The response fills the banner and the list and fixes selectedPos, and only then
 * does the popup connect to Google and query product details for those meals. Paying passes the
 * selected meal's ids to the billing client and keeps the progress dialog up until the purchase
 * listener reports. On success it posts PaySuccessEvent and closes the popup.
 */
package com.briviza.airepair.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.adapter.PayMealAdapter
import com.briviza.airepair.adapter.PowerBannerAdapter
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.MealBean
import com.briviza.airepair.bean.PayInfoBean
import com.briviza.airepair.bean.PowerBean
import com.briviza.airepair.event.PaySuccessEvent
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.GoogleBillingClient
import com.briviza.airepair.util.ProgressDialog
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 会员购买弹窗：特权轮播与套餐，经Google Play支付，支付成功发送 PaySuccessEvent
 */
class CustomPayPop(context: Context) : BottomPopupView(context) {
    private val adapterMeal = PayMealAdapter()
    private val progressDialog = ProgressDialog(context)
    /**
     * Index into the adapter's data of the chosen meal, kept in step with each meal's selection
     * flag by the click listener and by the meal load.
     */
    private var selectedPos = 0

    override fun getImplLayoutId() = R.layout.pop_payment_layout

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.close_iv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.pop_pay_agreement_tv).setOnClickListener { CommonWebAct.openPayPage(context) }
        findViewById<View>(R.id.pop_sub_agreement_tv).setOnClickListener { CommonWebAct.openSubPage(context) }
        findViewById<RecyclerView>(R.id.pop_meal_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterMeal
        }
        // A tap sets the tapped row's selection to 1 and every other row's to 0, then redraws the
        // whole list.
        adapterMeal.setOnItemClickListener { _, _, position ->
            adapterMeal.data.forEachIndexed { i, meal -> meal.selection = if (i == position) 1 else 0 }
            selectedPos = position
            adapterMeal.notifyDataSetChanged()
        }
        findViewById<View>(R.id.pop_pay_tv).setOnClickListener { pay() }
        // Registered on the shared billing singleton. Every result, success or failure, dismisses
        // the progress dialog.
        GoogleBillingClient.getInstance().setOnPurchaseUpdateListener { success, code, msg, _, _ ->
            progressDialog.dismiss()
            if (success) {
                EventBus.getDefault().post(PaySuccessEvent())
                dismiss()
            } else {
                // 100 核销失败，101 确认失败
                val res = when (code) { 100 -> R.string.pay_consume_failed; 101 -> R.string.pay_acknowledge_failed; else -> R.string.pay_failed }
                context.toast(context.getString(res) + msg)
            }
        }
        getMealInfo()
    }

    private fun getMealInfo() {
        val ps = ParamsString(context, "app/googlePayVip/mealInfo")
        RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(PayInfoBean::class.java).lifeOnMain(this).subscribe({ info ->
            findViewById<BannerViewPager<PowerBean>>(R.id.pop_banner_pager).setAdapter(PowerBannerAdapter()).create(info.vipPower ?: listOf())
            val meals = info.vipMeal ?: listOf()
            // The first meal the backend flags as selected wins. With none flagged, indexOfFirst
            // gives -1 and the coercion picks 0. For example, flags [0,0,1] give 2 and [0,0,0]
            // give 0, and that meal is then flagged.
            selectedPos = meals.indexOfFirst { it.selection == 1 }.coerceAtLeast(0)
            meals.getOrNull(selectedPos)?.selection = 1
            adapterMeal.setList(meals)
            // Connecting waits for the meal list, because product details are queried for exactly
            // these meals.
            connectGoogle(meals)
        }, {
            context.toastError(context.getString(R.string.get_pay_meal_fail), it)
        })
    }

    private fun connectGoogle(meals: List<MealBean>) {
        val client = GoogleBillingClient.getInstance()
        client.setOnConnectListener { success, _, _ ->
            if (!success) context.toast(context.getString(R.string.connect_google_fail))
            else client.queryProductDetails(meals) { if (!it) context.toast(context.getString(R.string.get_goods_list_empty)) }
        }
        client.initClient(context)
    }

    private fun pay() {
        // With no meals loaded, no item exists at the index and the tap does nothing.
        val meal = adapterMeal.getItemOrNull(selectedPos) ?: return
        progressDialog.show()
        // 下单的回调在网络线程
        GoogleBillingClient.getInstance().startPayWithGoogle(context as Activity, meal.id ?: "", meal.productId ?: "") { success, msg ->
            post {
                if (!success) {
                    progressDialog.dismiss()
                    context.toast(msg)
                }
            }
        }
    }
}
