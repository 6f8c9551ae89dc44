package com.briviza.airepair.tools.videoNoise

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoNoiseFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-reduceNoise"
    }
}
