/*
 * Fills the hooks of the shared portrait preview screen with this tool's two sample clips and its
 * alias.
 */
package com.briviza.airepair.tools.videoQuality

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

/**
 * Shows the tool's two bundled samples. A picked video goes to VideoQualityDealActivity under
 * "video_path".
 */
class VideoQualityPreviewActivity : VideoPortraitPreviewActivity() {
    /**
     * An android.resource URI built from the numeric id lets a player open the bundled clip
     * without copying it to a file first.
     */
    override fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video3
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video4
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoQualityDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-enhanceQuality"
    }
}
