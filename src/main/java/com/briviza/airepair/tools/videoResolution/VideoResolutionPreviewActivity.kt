/*
 * Fills the hooks of the shared portrait preview screen with the super-resolution samples. Its
 * alias matches the resolution deal and finish screens.
 */
package com.briviza.airepair.tools.videoResolution

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

/**
 * Shows the tool's two bundled samples. A picked video goes to VideoResolutionDealActivity under
 * "video_path".
 */
class VideoResolutionPreviewActivity : VideoPortraitPreviewActivity() {
    /**
     * The URI ends in the numeric raw id, which Android resolves to the bundled clip in this app's
     * package.
     */
    override fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video9
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video10
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoResolutionDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-superResolve"
    }
}
