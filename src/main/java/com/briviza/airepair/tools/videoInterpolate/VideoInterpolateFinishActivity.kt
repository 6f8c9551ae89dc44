package com.briviza.airepair.tools.videoInterpolate

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoInterpolateFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-interpolate"
    }
}
