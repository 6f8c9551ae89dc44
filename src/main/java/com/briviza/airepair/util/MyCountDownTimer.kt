/*
 * Builds a fresh CountDownTimer on each start and forwards its callbacks to the abstract ones, so
 * a length set by setMillisInFuture takes effect on the next start.
 */
package com.briviza.airepair.util

import android.os.CountDownTimer

/**
 * A countdown like android's CountDownTimer whose length can be set again before the next start.
 */
abstract class MyCountDownTimer(private var millisInFuture: Long, private val countDownInterval: Long) {
    private var timer: CountDownTimer? = null

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun setMillisInFuture(millis: Long) {
        millisInFuture = millis
    }

    fun start() {
        // Cancels any earlier run first, so calling start again never leaves two countdowns
        // ticking at once.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) = this@MyCountDownTimer.onTick(millisUntilFinished)
            override fun onFinish() = this@MyCountDownTimer.onFinish()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
    }
}
