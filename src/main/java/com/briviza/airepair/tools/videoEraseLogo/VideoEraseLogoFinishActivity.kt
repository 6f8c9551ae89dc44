package com.briviza.airepair.tools.videoEraseLogo

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoEraseLogoFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-eraseVideoLogo"
    }
}
