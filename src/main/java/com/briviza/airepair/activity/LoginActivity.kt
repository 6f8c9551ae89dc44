/*
 * Signs the user in either with a phone number plus an SMS verification code or through a WeChat
 * authorization request. The phone path runs sendCode, which asks the server for a code and starts
 * a 60-second resend countdown, then toLogin, which posts phone and code and stores the returned
 * UserBean. Both paths end when a successful RefreshUserInfoEvent arrives: toLogin posts it
 * itself, and onRefreshEvent finishes the activity. The activity is subscribed to the EventBus
 * from onStart until onDestroy.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.lxj.xpopup.util.KeyboardUtils
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.databinding.ActivityLoginBinding
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.MyCountDownTimer
import com.briviza.airepair.util.Preferences
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.RxHttp

class LoginActivity : BindActivity<ActivityLoginBinding>() {

    /**
     * Created on first use and registered with the app id before any request is sent through it.
     */
    private val wxApi by lazy {
        val wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER")
        return@lazy wxApi
    }

    /**
     * Turns the resend button's text into a seconds display while running; the button is
     * re-enabled only by onFinish or by a failed send.
     */
    private val countDownTimer = object : MyCountDownTimer(60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            if (isFinishing) return
            // The added 100 ms absorbs ticks that arrive slightly early, so 59950 ms becomes 60050
            // / 1000 = 60, shown as "59 s".
            val s = (millisUntilFinished + 100) / 1000L
            binding.getCodeTv.text = String.format("%s s", s - 1)
        }

        override fun onFinish() {
            if (isFinishing) return
            // Passes the full 60 seconds back to the timer before the button becomes usable again.
            setMillisInFuture(60 * 1000L)
            binding.getCodeTv.isEnabled = true
            binding.getCodeTv.text = "重新发送"
        }
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.inputPhoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Acts only at exactly 11 characters: a leading "1" moves focus to the code
                    // field, anything else flags an error. Other lengths are ignored.
                    if (it.length == 11) {
                        if (it.toString().startsWith("1")) {
                            binding.inputPhoneEt.clearFocus()
                            binding.inputCodeEt.requestFocus()
                        } else {
                            binding.inputPhoneEt.error = "请输入正确的手机号"
                        }
                    }
                }
            }
        })
        binding.inputCodeEt.imeOptions = EditorInfo.IME_ACTION_GO
        // The GO key submits like the login button, returning true so the key event is consumed.
        binding.inputCodeEt.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                KeyboardUtils.hideSoftInput(binding.inputCodeEt)
                toLogin()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> {
                finish()
            }

            R.id.get_code_tv -> {
                this.sendCode()
            }

            R.id.login_tv -> {
                this.toLogin()
            }

            R.id.login_wx_tv -> {
                // WeChat login is gated by the same agreement checkbox as phone login.
                if (!binding.agreementCb.isChecked) {
                    toast(this, "请先阅读并同意《用户协议》")
                    return
                }
                val req = SendAuth.Req()
                // 应用授权作用域，如获取用户信息，需传snsapi_userinfo
                req.scope = "snsapi_userinfo"
                // 用于保持请求和回调的状态,授权请求回调是可以原样返回用于第三方做校验
                req.state = "com_briviza_ttwa_login_ok"
                // The result returns outside this activity; only a later successful
                // RefreshUserInfoEvent closes this screen.
                wxApi.sendReq(req)
            }

            R.id.agreement_tv -> {
                CommonWebAct.openServicePage(this)
            }

            R.id.privacy_tv -> {
                CommonWebAct.openPrivacyPage(this)
            }
        }
    }

    private fun toLogin() {
        // Checks run in order: agreement, then phone, then code, stopping at the first failure
        // with a toast.
        if (!binding.agreementCb.isChecked) {
            toast(this, "请先阅读并同意《用户协议》")
            return
        }
        val phone = binding.inputPhoneEt.text?.toString()
        if (phone.isNullOrBlank()) {
            toast(this, "请输入手机号！")
            return
        }
        val code = binding.inputCodeEt.text?.toString()
        if (code.isNullOrBlank()) {
            toast(this, "请输入验证码")
            return
        }
        // Stays disabled while the request is pending so it cannot be submitted twice, and is
        // re-enabled only on failure.
        binding.loginTv.isEnabled = false
        progressDialog.show()
        val params = ParamsString(this, "app/v2/auth/loginByPhone").add("phone", phone).add("code", code)
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                Preferences.setToken(this, it.token)
                Preferences.setIsLogin(this, true)
                CommonUtil.initUserInfo(this, it)
                // This activity is itself subscribed, so the post also reaches onRefreshEvent.
                EventBus.getDefault().post(RefreshUserInfoEvent(true))
                toast(this, "登录成功！")
                finish()
            }, {
                binding.loginTv.isEnabled = true
                progressDialog.dismiss()
                toast(this, "登录异常：${it.message}")
            })
    }

    private fun sendCode() {
        // Unlike toLogin, only a non-blank phone is required here; the agreement and the number's
        // format are not checked.
        val phone = binding.inputPhoneEt.text?.toString()
        if (phone.isNullOrBlank()) {
            toast(this, "请输入手机号！")
            return
        }
        binding.getCodeTv.isEnabled = false
        progressDialog.show()
        HttpSdx.postString(this, ParamsString(this, "app/v2/aly/code").add("phone", phone), {
            progressDialog.dismiss()
            toast(this, "发送成功！")
            // Starting the countdown leaves the button disabled until onFinish.
            countDownTimer.start()
        }, {
            progressDialog.dismiss()
            binding.getCodeTv.isEnabled = true
            toast(this, "发送失败：${it.message}")
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshUserInfoEvent) {
        if (event.success) {
            this.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each return to the foreground, so registration is guarded against doing
        // it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Cancelled first so no later tick or finish callback touches the views after destruction.
        countDownTimer.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
