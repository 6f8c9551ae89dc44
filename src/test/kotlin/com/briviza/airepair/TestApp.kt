package com.briviza.airepair

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Robolectric takes Test<App> for the app under test. An error on a background thread, or an
 * answer that arrives after its screen is gone, must fail only its test: the crash reporter that
 * App installs would end the whole test JVM.
 */
class TestApp : App() {
    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(null)
        RxJavaPlugins.setErrorHandler {}
    }
}
