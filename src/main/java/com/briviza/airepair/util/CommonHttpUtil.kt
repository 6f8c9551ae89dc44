package com.briviza.airepair.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PopupBean
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.view.CustomHomeAdsPop
import rxhttp.RxHttp

object CommonHttpUtil {

    /** Shows the backend's home popup, when it has one. */
    fun getHomePop(context: FragmentActivity) {
        val ps = ParamsString(context, "app/popup/info")
        RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(PopupBean::class.java).lifeOnMain(context).subscribe({
            if (!it.pic.isNullOrBlank()) XPopup.Builder(context).asCustom(CustomHomeAdsPop(context, it)).show()
        }, {})
    }

    /** Registers this device with the backend, which gives it its device id. */
    fun refreshDevice(context: Context) {
        val ps = ParamsString(context, "app/device/refresh")
            .add("model", android.os.Build.MODEL)
            .add("system", android.os.Build.VERSION.RELEASE)
        RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(UserBean::class.java).subscribe({
            if (!it.deviceId.isNullOrBlank()) Preferences.setDeviceId(context, it.deviceId!!)
        }, {})
    }

    /** Tells the backend this device left its account. */
    fun exitAccount(context: Context) {
        HttpSdx.postString(context, "app/auth/exit", {})
    }

    /** Tells the backend whether the Google Play subscription is active (1) or not (0). */
    fun updateServerGoogleSubState(context: Context, state: Int, purchase: Purchase?) {
        val ps = ParamsString(context, "app/googlePayVip/subState")
            .add("state", state)
            .add("purchaseToken", purchase?.purchaseToken ?: "")
            .add("productId", purchase?.products?.firstOrNull() ?: "")
        HttpSdx.postString(context, ps, {})
    }

    /** Tells the backend the user came back from writing a comment in the app store; [callback] runs once it counts it. */
    fun notifyComment(context: Context, callback: () -> Unit) {
        HttpSdx.postString(context, "app/v2/comment/notify", { callback() }, { context.toastError("评论验证失败：", it) })
    }

    /** Reports the AI-made content of the screen to the backend (the report link of the tool screens). */
    fun reportAi(context: Context) {
        HttpSdx.postString(context, "app/v2/report/ai", { context.toast("举报成功，我们会尽快核实处理") }, { context.toastError("举报失败：", it) })
    }
}
