/*
 * A centered popup shows the reward just earned and offers one more ad watch, reporting the user's
 * choice through callback. onCreate fills the views from RewardAdBean. Each "#"-separated text is
 * split around a number, and nextAddNum picks a multiplier icon. The watch-again section is hidden
 * when nextWatchNum is below 1. The close and exit buttons report false, while the main button
 * reports true only when another watch is available. Every button dismisses the popup after
 * reporting.
 */
package com.briviza.airepair.view

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R
import com.briviza.airepair.bean.RewardAdBean

class CustomAdRewardPop(context: Context, private val rewardBean: RewardAdBean, private val callback: ((Boolean) -> Unit)? = null) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_custom_ad_reward_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Null counts default to 0, which hides the watch section and makes the main button report
        // false.
        val nextWatchNum = rewardBean.nextWatchNum ?: 0
        val nextAddNum = rewardBean.nextAddNum ?: 0
        // Both ways of leaving the popup report false first and then dismiss it.
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
        findViewById<View>(R.id.reward_exit_tv).setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
        val watchLabelLayout = findViewById<View>(R.id.reward_watch_label_layout)
        val timeLayout = findViewById<View>(R.id.reward_time_layout)
        val freeFrontTv = findViewById<TextView>(R.id.reward_free_front_tv)
        val freeBackTv = findViewById<TextView>(R.id.reward_free_back_tv)
        val freeNumTv = findViewById<TextView>(R.id.reward_free_num_tv)
        // The font is loaded from assets each time onCreate runs. It is applied to both numbers
        // and to the text around the first one.
        val typeface = Typeface.createFromAsset(context.assets, "wujie_black.ttf")
        freeFrontTv.typeface = typeface
        freeBackTv.typeface = typeface
        freeNumTv.typeface = typeface

        val obtainNumText = rewardBean.obtainNumText ?: ""
        // The text is split at the first "#", with the front part placed before the number and the
        // rest after it. For example, "a#b" with obtainNum 3 reads a, 3, b. If there is no "#",
        // both views get the whole text.
        freeFrontTv.text = obtainNumText.substringBefore("#")
        freeBackTv.text = obtainNumText.substringAfter("#")
        freeNumTv.text = (rewardBean.obtainNum ?: 0).toString()
        val obtainFrontTv = findViewById<TextView>(R.id.reward_obtain_front_tv)
        val obtainBackTv = findViewById<TextView>(R.id.reward_obtain_back_tv)
        val obtainNumTv = findViewById<TextView>(R.id.reward_obtain_num_tv)
        obtainNumTv.typeface = typeface
        val nextWatchText = rewardBean.nextWatchText ?: ""
        obtainFrontTv.text = nextWatchText.substringBefore("#")
        obtainBackTv.text = nextWatchText.substringAfter("#")
        obtainNumTv.text = nextWatchNum.toString()
        val timesIv = findViewById<ImageView>(R.id.reward_times_iv)
        // Only values 2 to 9 have their own icon. Any other value, including 0, 1, a null count or
        // anything above 9, uses the 1 icon.
        val rewardTimesIcon = when (nextAddNum) {
            2 -> {
                R.mipmap.reward_times2_icon
            }
            3 -> {
                R.mipmap.reward_times3_icon
            }
            4 -> {
                R.mipmap.reward_times4_icon
            }
            5 -> {
                R.mipmap.reward_times5_icon
            }
            6 -> {
                R.mipmap.reward_times6_icon
            }
            7 -> {
                R.mipmap.reward_times7_icon
            }
            8 -> {
                R.mipmap.reward_times8_icon
            }
            9 -> {
                R.mipmap.reward_times9_icon
            }
            else -> {
                R.mipmap.reward_times1_icon
            }
        }
        timesIv.setImageResource(rewardTimesIcon)
        val getTv = findViewById<TextView>(R.id.reward_get_tv)
        getTv.setOnClickListener {
            // With nextWatchNum 0 this reports false, so the button then acts only as a confirm.
            callback?.invoke(nextWatchNum > 0)
            dismiss()
        }
        // Below 1, the watch label and time rows are hidden and the button is relabelled as a
        // plain confirm.
        if (nextWatchNum < 1) {
            watchLabelLayout.visibility = View.GONE
            timeLayout.visibility = View.GONE
            getTv.text = context.getString(R.string.confirm)
        } else {
            watchLabelLayout.visibility = View.VISIBLE
            timeLayout.visibility = View.VISIBLE
            getTv.text = "领取奖励"
        }
    }
}
