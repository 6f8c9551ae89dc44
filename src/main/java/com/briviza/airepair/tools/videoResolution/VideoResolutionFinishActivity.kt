package com.briviza.airepair.tools.videoResolution

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoResolutionFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-superResolve"
    }
}
