package com.briviza.airepair.tools.videoPortrait

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoPortraitFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-enhancePortrait"
    }
}
