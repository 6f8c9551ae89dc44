/*
 * At process start, stores the backend address from resources, then passes this application to
 * CommonUtil.initSDK.
 */
package com.briviza.airepair

import android.app.Application
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.util.CommonUtil

open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        HttpSdx.baseUrl = getString(R.string.base_url)
        CommonUtil.initSDK(this)
    }
}
