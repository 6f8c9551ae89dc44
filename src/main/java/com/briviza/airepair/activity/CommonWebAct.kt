package com.briviza.airepair.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.orhanobut.logger.Logger
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.databinding.ActivityCommonWebBinding
import com.briviza.airepair.toast
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.StringUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

/**
 *Describe：通用展示网页页面
 */
class CommonWebAct : BindActivity<ActivityCommonWebBinding>() {

    companion object {

        /**
         * Intent extra keys written by openWebActivity and read back in onCreate; both sides must
         * use the same names or the page opens with empty values.
         */
        private const val PARAMS_TITLE = "title"
        private const val PARAMS_URL = "url"
        private const val PARAMS_EXTRA_KEY = "extra_key"
        private const val PARAMS_EXTRA_VALUE = "extra_value"

        /**
         * 启动web页面
         */
        fun openWebActivity(
            context: Context,
            title: String? = "",
            url: String?,
            extraKey: String = "",
            extraValue: String = "",
        ) {

            // A null or blank URL stops here with a toast, so the activity is never started
            // without something to load; an empty title still gets through and is rejected later
            // in onCreate.
            if (url.isNullOrBlank()) {
                Toast.makeText(context, "\u8df3\u8f6c\u94fe\u63a5\u4e3a\u7a7a\uff01", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(context, CommonWebAct::class.java)
            intent.putExtra(PARAMS_TITLE, title)
            intent.putExtra(PARAMS_URL, url)
            intent.putExtra(PARAMS_EXTRA_KEY, extraKey)
            intent.putExtra(PARAMS_EXTRA_VALUE, extraValue)
            // NEW_TASK lets callers start the page from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }


        /**
         * 隐私政策
         */
        fun openPrivacyPage(context: Context) {
            val title = context.getString(R.string.agreement_privacy_policy)
            // The path ends with the language code from StringUtils.getLanguage, so each agreement
            // page is fetched in the app's current language; the agreement pages differ only in
            // the number before the dash.
            val url = "https://webpages.example/app/agreement/google/2-${StringUtils.getLanguage(context)}"
            openWebActivity(context, title, url)
        }

        /**
         * 用户服务协议
         */
        fun openServicePage(context: Context) {
            val title = context.getString(R.string.agreement_user_service)
            val url = "https://webpages.example/app/agreement/google/1-${StringUtils.getLanguage(context)}"
            openWebActivity(context, title, url)
        }

        /**
         * pre-vip 服务协议
         */
        fun openPayPage(context: Context) {
            val title = context.getString(R.string.agreement_pay_vip)
            val url = "https://webpages.example/app/agreement/google/3-${StringUtils.getLanguage(context)}"
            openWebActivity(context, title, url)
        }

        /**
         * subscribe-vip 服务协议
         */
        fun openSubPage(context: Context) {
            val title = context.getString(R.string.agreement_sub_vip)
            val url = "https://webpages.example/app/agreement/google/4-${StringUtils.getLanguage(context)}"
            openWebActivity(context, title, url)
        }

        /**
         *关于我们
         */
        fun openAboutUs(context: Context) {
            val title = context.getString(R.string.agreement_about_us)
            val url = "https://webpages.example/app/aboutUs/index"
            openWebActivity(context, title, url)
        }

        /**
         *使用帮助
         */
        fun openHelp(context: Context, alias: String) {
            val title = context.getString(R.string.use_help)
            val url = "https://webpages.example/app/help/tool/"

            // The alias travels as the extra key and value, so onCreate passes toolAlias and the
            // alias into the query parameters alongside the common ones.
            openWebActivity(context, title, url, "toolAlias", alias)
        }

        fun openFeedback(context: Context) {
            val title = context.getString(R.string.agreement_feedback)
            val url = "https://webpages.example/app/suggest/index"

            openWebActivity(context, title, url)
        }
    }

    /**
     * Counts taps on the title; it is reset to 0 after the version toast, so the toast appears on
     * every fourth tap.
     */
    private var tickTime = 0
    private var title = ""
    /**
     * Holds the raw extra at first and is extended with a query string in onCreate before it is
     * loaded.
     */
    private var url = ""
    private var extraKey = ""
    private var extraValue = ""
    private lateinit var rxPermissions: RxPermissions

    /**
     * Pending WebView upload callbacks; each is answered once with a value or null and then set to
     * null, so a new chooser request never reuses an old one.
     */
    private var filePathCallback: ValueCallback<Uri>? = null
    private var valueArrayCallback: ValueCallback<Array<Uri>>? = null


    override fun getViewBinding(): ActivityCommonWebBinding {
        return ActivityCommonWebBinding.inflate(layoutInflater)
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(PARAMS_TITLE) ?: ""
        url = intent.getStringExtra(PARAMS_URL) ?: ""
        extraKey = intent.getStringExtra(PARAMS_EXTRA_KEY) ?: ""
        extraValue = intent.getStringExtra(PARAMS_EXTRA_VALUE) ?: ""

        // When either extra is empty, onCreate returns right after the toast, so the WebView is
        // never configured or loaded and no click listeners are set.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
            toast("url\u4e0e\u6807\u9898\u4e0d\u53ef\u4e3a\u7a7a\uff01")
            return
        }
        // Both branches append the query string after '?'; with a key, the single pair is passed
        // to getWebParamsStr as a one-entry map.
        if (extraKey.isBlank()) {
            url += "?${StringUtils.getWebParamsStr(this)}"
        } else {
            url += "?${StringUtils.getWebParamsStr(this, hashMapOf(Pair(extraKey, extraValue)))}"
        }
        Logger.t("frag").i("url------>" + url)
        binding.titleTv.text = title
        // 连续点击标题超过3次时显示当前版本号
        binding.titleTv.setOnClickListener {
            tickTime++
            if (tickTime > 3) {
                toast("\u5f53\u524d\u7248\u672c\uff1a" + StringUtils.getVersionName(this))
                tickTime = 0
            }
        }

        // Created here, before the chrome client is installed, because onShowFileChooser reads
        // this lateinit field and would throw if it were still unset.
        rxPermissions = RxPermissions(this)
        binding.backIv.setOnClickListener {
            finish()
        }

        //初始化Web
        binding.webView.apply {
            settings.javaScriptEnabled = true //允许js，默认是false
            settings.javaScriptCanOpenWindowsAutomatically = true//允许js打开新的窗口 默认是false
            settings.blockNetworkImage = false//是否显示图片
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.blockNetworkImage = false//是否显示图片
            settings.loadsImagesAutomatically = true
            if (this@CommonWebAct.url.startsWith("http")) {
                loadUrl(this@CommonWebAct.url)
            } else {
                loadUrl("http://${this@CommonWebAct.url}")
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // When request or its url is null, toString gives the text "null", which simply
                // fails the share check below.
                val url = request?.url.toString()
                //定义协议为share://
                if (url.startsWith("share://")) {
                    val list = url.split("//")

                    if (list.isNotEmpty()) {
                        if (list.size > 1) {
                            //分享
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    binding.progressHorizontal.visibility = View.GONE
                } else {
                    binding.progressHorizontal.progress = newProgress
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {

                Logger.t("frag").i("openFileChooser")

                // Stored before the permission check so both the granted path and the later pick
                // result answer the same request.
                valueArrayCallback = filePathCallback
                // Android 13 and later ask for READ_MEDIA_IMAGES, older versions for
                // WRITE_EXTERNAL_STORAGE; the camera permission is requested alongside it in both
                // cases.
                val accessPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    android.Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                if (rxPermissions.isGranted(accessPermission) && rxPermissions.isGranted(android.Manifest.permission.CAMERA)) {
                    //有权限 尝试直接打开
                    choosePhoto()
                } else {
                    // RxPermissions.request emits one Boolean that is true only when every listed
                    // permission is granted; on false the request is answered with null so the
                    // page does not keep waiting.
                    rxPermissions.request(
                        accessPermission, android.Manifest.permission.CAMERA
                    ).subscribe(object : Consumer<Boolean> {
                        override fun accept(accessFile: Boolean) {
                            if (!accessFile) {
                                valueArrayCallback?.onReceiveValue(null)
                                valueArrayCallback = null
                                toast(getString(R.string.permission_camera_storage))
                            } else {
                                choosePhoto()
                            }
                        }
                    })
                }
                // True tells the WebView that this activity took the request and will invoke the
                // callback itself later.
                return true
            }
        }
    }

    /**
     * Opens the picker for a single image with cropping and turns the first result's path into a
     * file Uri for whichever callback is pending; both callbacks are cleared afterwards, so the
     * next chooser request starts fresh.
     */
    fun choosePhoto() {
        PickPhotoUtils.pickPhoto(
            this, single = true, cut = true, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val realPath = PickPhotoUtils.getPickPhotoPath(result.firstOrNull())
                    // A missing or blank path is treated like a cancel and answered with null.
                    if (realPath.isNullOrBlank()) {
                        filePathCallback?.onReceiveValue(null)
                        valueArrayCallback?.onReceiveValue(null)
                        valueArrayCallback = null
                        filePathCallback = null
                        return
                    }
                    filePathCallback?.onReceiveValue(Uri.fromFile(File(realPath)))
                    valueArrayCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(realPath))))
                    valueArrayCallback = null
                    filePathCallback = null
                }

                override fun onCancel() {
                    filePathCallback?.onReceiveValue(null)
                    valueArrayCallback?.onReceiveValue(null)
                    valueArrayCallback = null
                    filePathCallback = null
                }
            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the WebView history first; the activity is closed only when no
            // history is left.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            } else {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
