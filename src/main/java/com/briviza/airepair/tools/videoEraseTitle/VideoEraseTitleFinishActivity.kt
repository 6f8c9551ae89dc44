package com.briviza.airepair.tools.videoEraseTitle

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoEraseTitleFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-eraseVideoSubtitles"
    }
}
