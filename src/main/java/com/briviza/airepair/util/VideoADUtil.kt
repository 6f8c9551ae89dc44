/*
 * A single shared instance loads and shows one rewarded-video ad and passes the ad SDK's listener
 * events to callbacks registered under string aliases. loadAD stores a callback under an alias and
 * starts a load unless the user is VIP, no context is given, or a load is already pending or
 * ready. showAdsView records the alias as current and either plays the ad or reports why it
 * cannot, often starting a load marked LOAD_AND_PLAY so that onADLoad plays the video when it
 * arrives. Every listener event goes to the callback stored under currentAlias, which is the alias
 * of the latest showAdsView call. loadStatus is changed both by the caller methods and by the SDK
 * callbacks, and onReward resets it to UNLOAD so that the next load can run.
 */
package com.briviza.airepair.util

import android.content.Context
import com.orhanobut.logger.Logger
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.briviza.airepair.isVip
import java.io.IOException

class VideoADUtil : RewardVideoADListener {
    /**
     * Created in loadAD from the first non-null context that passes the VIP check, then reused.
     * Only release sets it back to null.
     */
    private var rewardVideoAD: RewardVideoAD? = null
    /**
     * LOAD_AND_PLAY means a caller asked to show the ad while no playable ad was ready, so the
     * next onADLoad plays it.
     */
    private var loadStatus: ADStatus = ADStatus.UNLOAD
    /**
     * One callback per alias. Registering again under the same alias replaces the earlier
     * callback, and entries stay until clearCurrentCallback or release removes them.
     */
    private val mapAliasCallback = hashMapOf<String, OnRewardCallback>()
    /**
     * Holds the last failure from onError, together with errorCode. showAdsView reports it again
     * while the status stays LOAD_FAIL.
     */
    private var errorMsg = ""
    private var errorCode = -1
    private var currentAlias = ""

    companion object {
        @JvmStatic
        fun getInstance(): VideoADUtil = SingletonHolder.mInstance
    }

    /**
     * The callback is stored before the early returns, so VIP and null-context calls still
     * register it. The statuses UNLOAD, LOAD_FAIL and LOAD_AND_PLAY all go on to start a new load.
     */
    fun loadAD(context: Context?, alias: String, onRewardCallback: OnRewardCallback? = null) {
        if (onRewardCallback != null) {
            mapAliasCallback[alias] = onRewardCallback
        }
        if (context == null || context.isVip()) return
        if (loadStatus == ADStatus.LOADING || loadStatus == ADStatus.LOADED) return
        if (rewardVideoAD == null) {
            rewardVideoAD = RewardVideoAD(context, "YOUR_REWARD_POS_ID", this)
        }
        loadStatus = ADStatus.LOADING
        rewardVideoAD?.loadAD()
    }

    /**
     * Starts a load whatever the current status or VIP state is. It does nothing until loadAD has
     * created the ad object, so the status never waits on a load that was not started.
     */
    fun reLoad() {
        val ad = rewardVideoAD ?: return
        loadStatus = ADStatus.LOADING
        ad.loadAD()
    }

    /**
     * The branches are checked from top to bottom. For example, with status LOADING the status
     * becomes LOAD_AND_PLAY and the caller gets a "loading" error, then onADLoad plays the video
     * once it is loaded.
     */
    fun showAdsView(alias: String) {
        currentAlias = alias
        Logger.t("frag").i("showAdsView--------------->${mapAliasCallback[alias]}")
        when {
            rewardVideoAD == null -> {
                val callback = mapAliasCallback[currentAlias]
                // Reached when loadAD never created the ad, for example for a VIP user or a null
                // context, or after release.
                callback?.onError(AdError(-444, "加载失败：未知"))
            }
            loadStatus == ADStatus.UNLOAD -> {
                // The status is set before the AdError is built, so the error code here is the
                // ordinal of LOAD_AND_PLAY.
                loadStatus = ADStatus.LOAD_AND_PLAY
                rewardVideoAD?.loadAD()
                val callback = mapAliasCallback[currentAlias]
                callback?.onError(AdError(loadStatus.ordinal, "未加载..."))
            }
            loadStatus == ADStatus.LOADING -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                val callback = mapAliasCallback[currentAlias]
                callback?.onError(AdError(loadStatus.ordinal, "加载中..."))
            }
            // Nothing retries here. The stored failure is returned until loadAD or reLoad starts
            // another load.
            loadStatus == ADStatus.LOAD_FAIL -> {
                val callback = mapAliasCallback[currentAlias]
                callback?.onError(AdError(errorCode, "加载失败：${errorMsg}"))
            }
            // This check comes before isValid, so an ad that has already played is loaded again
            // rather than shown twice.
            rewardVideoAD?.hasShown() == true -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                rewardVideoAD?.loadAD()
                val callback = mapAliasCallback[currentAlias]
                callback?.onError(AdError(loadStatus.ordinal, "播放过了..."))
            }
            rewardVideoAD?.isValid == true -> {
                rewardVideoAD?.showAD()
            }
            else -> {
                loadStatus = ADStatus.LOAD_AND_PLAY
                rewardVideoAD?.loadAD()
                val callback = mapAliasCallback[currentAlias]
                callback?.onError(AdError(loadStatus.ordinal, "加载中..."))
            }
        }
    }

    /**
     * After playing, the status stays LOAD_AND_PLAY. Otherwise LOADED makes loadAD skip loading
     * again and lets showAdsView reach its isValid branch.
     */
    override fun onADLoad() {
        // A show was requested while loading: play as soon as it is ready
        if (loadStatus == ADStatus.LOAD_AND_PLAY) {
            rewardVideoAD?.showAD()
        } else {
            loadStatus = ADStatus.LOADED
        }
    }

    override fun onVideoCached() {

    }

    override fun onADShow() {
        // Like every listener event, this goes to the callback of the alias last passed to
        // showAdsView.
        val callback = mapAliasCallback[currentAlias]
        callback?.onVideoShow()
    }

    override fun onADExpose() {

    }

    @Throws(IOException::class)
    override fun onReward(map: MutableMap<String, Any>?) {
        // The reset to UNLOAD lets the next loadAD start a fresh load instead of stopping at
        // LOADED or LOAD_AND_PLAY.
        loadStatus = ADStatus.UNLOAD
        // A null map or a missing key gives an empty string. Any other value is passed on as its
        // toString.
        val transId = map?.get("transId") ?: ""
        val callback = mapAliasCallback[currentAlias]
        callback?.onReward(transId.toString())
    }

    override fun onADClick() {
        val callback = mapAliasCallback[currentAlias]
        callback?.onADClick()
    }

    override fun onVideoComplete() {

    }

    override fun onADClose() {
        val callback = mapAliasCallback[currentAlias]
        callback?.onADClose()
    }

    override fun onError(adError: AdError?) {
        Logger.t("frag").i("Ad---onError-------------->${adError?.errorMsg}--->${adError?.errorCode}")
        // LOAD_FAIL makes later showAdsView calls report this error again. A null adError is
        // stored as "unKnow" with code -1.
        loadStatus = ADStatus.LOAD_FAIL
        errorMsg = adError?.errorMsg ?: "unKnow"
        errorCode = adError?.errorCode ?: -1
        val callback = mapAliasCallback[currentAlias]
        callback?.onError(adError)
    }

    /**
     * Drops the ad object and every callback, so the next loadAD builds a new ad from the context
     * it is given.
     */
    fun release() {
        rewardVideoAD = null
        loadStatus = ADStatus.UNLOAD
        mapAliasCallback.clear()
    }

    /**
     * Removes only the entry for the latest shown alias. Callbacks under other aliases stay
     * registered.
     */
    fun clearCurrentCallback() {
        if (mapAliasCallback.isNotEmpty() && currentAlias.isNotBlank()) {
            mapAliasCallback.remove(currentAlias)
        }
    }

    /**
     * The holder object is initialized on the first getInstance() call, giving one VideoADUtil per
     * process.
     */
    private object SingletonHolder {
        val mInstance = VideoADUtil()
    }

    /**
     * Every handler has an empty default, so a caller overrides only the events it needs. onReward
     * receives the transId as a string.
     */
    abstract class OnRewardCallback {
        open fun onError(adError: AdError?) {}
        open fun onVideoShow() {}
        @Throws(IOException::class)
        open fun onReward(transId: String) {}
        open fun onADClick() {}
        open fun onADClose() {}
    }
}
