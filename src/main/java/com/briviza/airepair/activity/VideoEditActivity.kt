/*
 * Starts VideoEditActivity with a path and a maximum duration, which defaults to 10000, stored
 * under the extra keys below. A blank path returns early and starts nothing.
 */
package com.briviza.airepair.activity

import android.app.Activity
import android.content.Intent

private const val VIDEO_PATH = "path"
private const val MAX_DURATION = "duration"

fun startVideoEditAct(context: Activity, path: String, maxDuration: Int = 10000) {
	if (path.isBlank()) return
	context.startActivity(Intent(context, VideoEditActivity::class.java).apply {
		putExtra(VIDEO_PATH, path)
		putExtra(MAX_DURATION, maxDuration)
	})
}

private const val PLAY_PAUSE = 1
private const val PLAY_PLAY = 2
private const val PLAY_STOP = 0
private const val PLAY_RESET = 100

private var playState = PLAY_PAUSE
