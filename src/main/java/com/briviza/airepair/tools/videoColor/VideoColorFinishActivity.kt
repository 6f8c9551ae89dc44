package com.briviza.airepair.tools.videoColor

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoColorFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-toneSdr"
    }
}
