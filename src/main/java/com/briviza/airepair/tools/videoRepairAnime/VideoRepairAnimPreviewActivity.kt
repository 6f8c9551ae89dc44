/*
 * Fills the hooks of the shared portrait preview screen with the anime-repair samples. Its alias
 * matches the anime-repair deal and finish screens.
 */
package com.briviza.airepair.tools.videoRepairAnime

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

/**
 * Shows the tool's two bundled samples. A picked video goes to VideoRepairAnimDealActivity under
 * "video_path".
 */
class VideoRepairAnimPreviewActivity : VideoPortraitPreviewActivity() {
    /**
     * The raw id is appended as a number, so the URI points at the bundled clip in this app's
     * package.
     */
    override fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_repair_anim1
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_repair_anim2
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoRepairAnimDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-AnimeRepair"
    }
}
