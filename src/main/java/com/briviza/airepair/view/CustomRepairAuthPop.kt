/*
 * Asks the user how to unlock a repair. It shows the tips text and up to three option buttons, one
 * for each non-null child of the auth bean. Each button passes its fixed code to the callback and
 * then closes the popup.
 */
package com.briviza.airepair.view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.briviza.airepair.R
import com.briviza.airepair.bean.MediaAuthBean
import com.briviza.airepair.isEmptyOrElse

/**
 * 维修授权弹窗：根据 [MediaAuthBean] 中非空的子节点展示按钮
 * 观看广告 → callback(0)，写条评论 → callback(1)，开通会员 → callback(2)
 */
class CustomRepairAuthPop(
    context: Context,
    private val authBean: MediaAuthBean,
    private val callback: ((Int) -> Unit)? = null
) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.pop_close_iv)?.setOnClickListener { dismiss() }

        val adTv = findViewById<TextView>(R.id.pop_ad_tv)
        val commentTv = findViewById<TextView>(R.id.pop_comment_tv)
        val payTv = findViewById<TextView>(R.id.pop_pay_tv)
        val contentTv = findViewById<TextView>(R.id.pop_content_tv)

        // The tips text is shown as given, with no fallback.
        contentTv.text = authBean.tips

        val watchAd = authBean.watchAd
        // A null child hides its button. Otherwise the button shows, with its label taken from
        // isEmptyOrElse using btnText and the default text.
        if (watchAd == null) {
            adTv.visibility = View.GONE
        } else {
            adTv.visibility = View.VISIBLE
            adTv.text = isEmptyOrElse(watchAd.btnText, "观看广告")
        }

        val writeComment = authBean.writeComment
        if (writeComment == null) {
            commentTv.visibility = View.GONE
        } else {
            commentTv.visibility = View.VISIBLE
            commentTv.text = isEmptyOrElse(writeComment.btnText, "写条评论")
        }

        val buyVip = authBean.buyVip
        if (buyVip == null) {
            payTv.visibility = View.GONE
        } else {
            payTv.visibility = View.VISIBLE
            payTv.text = isEmptyOrElse(buyVip.btnText, "开通会员")
        }

        // The callback runs before dismiss; a null callback still closes the popup.
        adTv.setOnClickListener {
            callback?.invoke(0)
            dismiss()
        }

        commentTv.setOnClickListener {
            callback?.invoke(1)
            dismiss()
        }

        payTv.setOnClickListener {
            callback?.invoke(2)
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int = R.layout.pop_custom_repair_auth_layout
}
