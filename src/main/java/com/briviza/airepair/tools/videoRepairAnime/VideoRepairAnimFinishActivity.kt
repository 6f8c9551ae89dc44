package com.briviza.airepair.tools.videoRepairAnime

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

/**
 * Parent finish screen under the same alias as the tool's deal screen.
 */
class VideoRepairAnimFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-AnimeRepair"
    }
}
