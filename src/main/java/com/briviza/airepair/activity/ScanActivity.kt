/*
 * Shows the home function list fetched from the server and needs a second back press within two
 * seconds to leave. The first press sets isQuit, shows a toast and schedules a QuitResetTask on
 * the shared Timer to clear the flag after 2000 ms. A press while the flag is still set finishes
 * the activity.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.adapter.HomeFunAdapter
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.HomeFunListBean
import com.briviza.airepair.databinding.ActivityScanBinding
import com.briviza.airepair.openAct
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.view.CustomAgreementPop
import rxhttp.RxHttp
import java.util.Timer
import kotlin.concurrent.thread

class ScanActivity : BindActivity<ActivityScanBinding>() {
	/**
	 * Set by the back callback and cleared by QuitResetTask on the Timer's thread, which is why it
	 * is not private.
	 */
	var isQuit = false

	private var adapterList = HomeFunAdapter()
	private val timer = Timer()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// 两秒内连按两次返回键才退出
		onBackPressedDispatcher.addCallback(this) {
			if (!isQuit) {
				isQuit = true
				toast(getString(R.string.exit_app_tip), this@ScanActivity)
				timer.schedule(QuitResetTask(this@ScanActivity), 2000L)
			} else {
				finish()
			}
		}

		binding.homeFunRv.layoutManager = LinearLayoutManager(this)
		binding.homeFunRv.adapter = adapterList
		getHomeFunList()
	}

	/**
	 * 请求获取首页功能列表
	 */
	private fun getHomeFunList() {
		progressDialog.show()
		// The same path is given to ParamsString, whose param map becomes the form fields.
		// lifeOnMain delivers the result on the main thread, bound to this activity's lifecycle.
		RxHttp.postForm("app/v2/toolBox/androidList")
			.addAll(ParamsString(this, "app/v2/toolBox/androidList").param)
			.toObservableResponseList(HomeFunListBean::class.java)
			.lifeOnMain(this)
			.subscribe({ res ->
				progressDialog.dismiss()
				adapterList.setList(res)
			}, {
				progressDialog.dismiss()
				toastError(this, getString(R.string.get_func_list_error), it)
			})
	}

	private fun showTipPop(context: BaseActivity) {
		XPopup.Builder(context)
			.asCustom(
				CustomAgreementPop(context) {
					context.progressDialog.show()
					thread {
						CommonUtil.initSDK(context.application)
					}
					binding.homeFunRv.postDelayed({
						context.progressDialog.dismiss()
						context.openAct(MainActivity::class.java)
						context.finish()
					}, 500L)
				}
			).show() // 显示
	}

	override fun onDestroy() {
		timer.cancel()
		super.onDestroy()
	}

	override fun getViewBinding(): ActivityScanBinding =
		ActivityScanBinding.inflate(layoutInflater)
}
