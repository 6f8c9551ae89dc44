/*
 * Handles WeChat SDK callbacks for login and sharing. onCreate and onNewIntent pass the intent to
 * the IWXAPI, which calls back onResp. An auth response with ERR_OK sends its code to the server
 * through loginWithWx. On success that call stores the token and login flag, fills user info and
 * posts RefreshUserInfoEvent; on failure it posts LoadNetFailEvent. Any other response is reported
 * as a share result through ShareEvent, and each branch ends with finish(), either directly or in
 * the login callbacks.
 */
package com.briviza.airepair.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.toast
import com.briviza.airepair.R
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.event.LoadNetFailEvent
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.event.ShareEvent
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.Preferences
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * Set only when a response carries ERR_OK. onResp reads it to choose between logging in and
     * showing the error, and it is the value sent in ShareEvent.
     */
    private var shareSuccess = false
    /**
     * Created in onCreate; onNewIntent uses it, so it relies on onCreate having run first.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_entry)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        try {
            // Exceptions thrown while the SDK reads the launch intent are caught and printed
            // instead of ending onCreate.
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one, then hands it to
        // the SDK for dispatch.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        // Maps the error code to a message resource, e.g. ERR_USER_CANCEL gives errcode_cancel and
        // any code outside the four listed gives errcode_unknown.
        val result: Int = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                shareSuccess = true
                R.string.errcode_success
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
            else -> R.string.errcode_unknown
        }

        // SendAuth.Resp is the login reply; its code field is the value sent to the server.
        if (resp is SendAuth.Resp) {
            if (shareSuccess) {
                // The dialog stays up until one of loginWithWx's callbacks dismisses it.
                progressDialog.show()
                loginWithWx(resp.code)
            } else {
                Toast.makeText(this, result, Toast.LENGTH_LONG).show()
                finish()
            }
        } else {
            // Every non-auth response is treated as a share result.
            EventBus.getDefault().post(ShareEvent(shareSuccess))
            toast(this, getString(result))
            finish()
        }
    }

    private fun loginWithWx(code: String) {
        // ParamsString builds the URL and form fields for this endpoint, with the auth code added
        // as a form parameter.
        val paramString = ParamsString(this, "app/v2/auth/loginByWeiXin")
            .add("code", code)
        // lifeOnMain ties the request to this activity's lifecycle and runs the callbacks on the
        // main thread.
        RxHttp.postForm(paramString.url)
            .addAll(paramString.param)
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({ bean ->
                progressDialog.dismiss()
                // Token and login flag are saved before the refresh event is posted, so receivers
                // reading Preferences see the logged-in state.
                Preferences.setToken(this@WXEntryActivity, bean.token)
                Preferences.setIsLogin(this@WXEntryActivity, true)
                CommonUtil.initUserInfo(this@WXEntryActivity, bean)
                EventBus.getDefault().post(RefreshUserInfoEvent(true)) //登录成功
                toast(this@WXEntryActivity, "登录成功！")
                finish()
            }, { fail ->
                Logger.t("frag").i("loginWithWx-----error---->" + fail.message)
                progressDialog.dismiss()
                toast(this@WXEntryActivity, fail.message ?: "登录失败")
                // Every failure reports code 404 whatever the actual error, with an empty message
                // when the throwable has none.
                EventBus.getDefault().post(LoadNetFailEvent(404, fail.message ?: ""))
                finish()
            })
    }
}
