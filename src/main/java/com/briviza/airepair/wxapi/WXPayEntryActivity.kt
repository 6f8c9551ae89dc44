/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the intent to the IWXAPI, which
 * calls onReq or onResp. onResp logs the response as JSON and, for payment responses, turns the
 * error code into a WxPayEvent status posted on EventBus: 100 for success, 0 for cancel and 500
 * otherwise. It then finishes the activity; other response types leave it open.
 */
package com.briviza.airepair.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.briviza.airepair.R
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.event.WxPayEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    /**
     * Created in onCreate before the first handleIntent; onNewIntent depends on it.
     */
    private lateinit var api: IWXAPI
    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result)
        rootView = findViewById(R.id.rootView)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api.handleIntent(intent, this)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Stores the new intent first so getIntent reflects the latest SDK callback.
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // The log text says errCode but holds the whole request serialized by Gson.
        Log.i("tag", "onPayFinish, errCode = ${Gson().toJson(req)}")
    }

    override fun onResp(resp: BaseResp) {
        Log.i("tag", "onPayFinish, errCode = ${Gson().toJson(resp)}")
        // type 5 is a payment response
        if (resp.type == 5) {
            // ERR_AUTH_DENIED, ERR_UNSUPPORT and any unknown code all fall into the 500 branch.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    EventBus.getDefault().post(WxPayEvent(100))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    EventBus.getDefault().post(WxPayEvent(0))
                }
                else -> {
                    EventBus.getDefault().post(WxPayEvent(500))
                }
            }
            // Reached only inside the payment branch.
            finish()
        }
    }

    private fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
