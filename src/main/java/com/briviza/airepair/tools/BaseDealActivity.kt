/*
 * Gates a media-processing task behind a server authorization check, and lets the user earn access
 * by watching a reward ad, leaving an app store comment or buying VIP. getMediaAuth asks the
 * server. Status 0 goes straight to the subclass's uploadMedia, while status 1 shows a choice
 * popup that records rewardType before the user leaves the screen. onResume reads rewardType to
 * finish the chosen path: it reports a comment or verifies the ad transaction id captured by the
 * reward callback.
 */
package com.briviza.airepair.tools

import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.qq.e.comm.util.AdError
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.activity.PayVipActivity
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.MediaAuthBean
import com.briviza.airepair.bean.RewardAdBean
import com.briviza.airepair.isEmptyOrElse
import com.briviza.airepair.isVip
import com.briviza.airepair.openAct
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.ADStatus
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.StringUtils
import com.briviza.airepair.util.VideoADUtil
import com.briviza.airepair.view.CustomRepairAuthPop
import kotlin.concurrent.thread
import rxhttp.RxHttp
import androidx.viewbinding.ViewBinding

/**
 * Kept at top level so the reward callback and onResume share it; blank means there is no reward
 * to verify, and verifyAdReward clears it on success and on failure.
 */
var rewardTransId = ""

abstract class BaseDealActivity<T : ViewBinding> : BindActivity<T>() {
    private var startCommentTime = 0L
    /**
     * -1 means nothing is pending; the popup in getMediaAuth sets 101 or 202, and onResume
     * consumes the value.
     */
    private var rewardType = -1
    var adTag = ""
    private var fileTransId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isVip()) {
            // A random five-character tag that names this screen's ad to VideoADUtil and is later
            // passed to showAdsView.
            adTag = StringUtils.getRandomString(5)
            VideoADUtil.getInstance().loadAD(this, adTag, object : VideoADUtil.OnRewardCallback() {
                override fun onError(error: AdError?) {
                    super.onError(error)
                    error?.run {
                        if (error.errorCode == ADStatus.LOAD_AND_PLAY.ordinal) {
                        }
                    }
                }

                override fun onReward(tId: String) {
                    super.onReward(tId)
                    // Written to a file as well as kept in memory; onResume reads the file back
                    // into fileTransId.
                    CommonUtil.writeAdTransIdToFile(this@BaseDealActivity, tId)
                    rewardTransId = tId
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // 101: returning from a reward ad, 202: returning from the app store comment
        if (rewardType == 101 || rewardType == 202) {
            if (rewardType == 202) {
                rewardType = -1
                // For example, leaving at 10000 ms and returning at 14000 ms gives 4000 ms, so no
                // comment is reported and the timer is only reset.
                if (startCommentTime != 0L && System.currentTimeMillis() - startCommentTime >= 5000) {
                    // uploadMedia runs only after the server accepts the comment, and it is
                    // switched back to the UI thread for the dialog.
                    CommonHttpUtil.notifyComment(this) {
                        runOnUiThread {
                            progressDialog.show()
                            uploadMedia()
                        }
                    }
                    startCommentTime = 0
                } else {
                    startCommentTime = 0
                }
                return
            }
            // The file is read off the main thread; verification goes ahead only if the in-memory
            // rewardTransId from onReward is non-blank.
            thread {
                fileTransId = CommonUtil.readAdTransIdFromFile(this) ?: ""
                runOnUiThread {
                    rewardType = -1
                    if (rewardTransId.isBlank()) {
                        return@runOnUiThread
                    }
                    verifyAdReward()
                }
            }
        }
    }

    private fun verifyAdReward() {
        val params = ParamsString(this, "app/v2/ylhRewardAds/verify").add("transId", rewardTransId)
        RxHttp.postForm(params.url).addAll(params.param)
            .toObservableResponse(RewardAdBean::class.java)
            .lifeOnMain(this@BaseDealActivity).subscribe({
                rewardTransId = ""
                fileTransId = ""
                // Status 0 means the server rejected the reward; any other status counts as
                // granted.
                if (it.status == 0) {
                    toast("广告验证失败，请重试！")
                    return@subscribe
                }
                toast("恭喜获得奖励")
            }, {
                rewardTransId = ""
                toastError("广告验证失败：", it)
            })
    }

    fun getMediaAuth() {
        progressDialog.show()
        val authParams = getAuthParams()
        RxHttp.postForm(authParams.url).addAll(authParams.param)
            .toObservableResponse(MediaAuthBean::class.java)
            .lifeOnMain(this).subscribe({
                // 0 means the task is already authorized, 1 means the user may earn it, and
                // anything else is a refusal shown with the server's tips or a fallback message.
                when (it.status) {
                    0 -> {
                        uploadMedia()
                    }
                    1 -> {
                        // 处理可以看广告
                        CustomRepairAuthPop(this, it) { type ->
                            if (type == 0) {
                                rewardType = 101
                                startCommentTime = 0L
                                VideoADUtil.getInstance().showAdsView(adTag)
                            } else if (type == 1) {
                                rewardType = 202
                                startCommentTime = System.currentTimeMillis()
                                CommonUtil.skipToAppStore(this)
                            } else {
                                rewardType = -1
                                startCommentTime = 0L
                                openAct(PayVipActivity::class.java)
                            }
                        }.run {
                            progressDialog.dismiss()
                            XPopup.Builder(this@BaseDealActivity).asCustom(this).show()
                        }
                    }
                    else -> {
                        progressDialog.dismiss()
                        toast(it.tips.isEmptyOrElse("获取授权失败，请重试！"))
                    }
                }
            }, {
                progressDialog.dismiss()
                toastError("获取权限失败：", it)
            })
    }

    open fun getAuthApi(): String = "app/v2/imageQuality/taskAuth"

    /**
     * Supplies the request that getMediaAuth sends; uploadMedia runs the actual task once access
     * is granted.
     */
    abstract fun getAuthParams(): ParamsString
    abstract fun uploadMedia()

    override fun onDestroy() {
        VideoADUtil.getInstance().clearCurrentCallback()
        super.onDestroy()
    }
}
