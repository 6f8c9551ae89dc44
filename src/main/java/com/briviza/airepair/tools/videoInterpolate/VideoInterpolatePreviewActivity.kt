/*
 * Fills the hooks of the shared portrait preview screen with the interpolation samples. Its alias
 * matches the interpolate deal and finish screens.
 */
package com.briviza.airepair.tools.videoInterpolate

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

/**
 * Shows the tool's two bundled samples. A picked video goes to VideoInterpolateDealActivity under
 * "video_path".
 */
class VideoInterpolatePreviewActivity : VideoPortraitPreviewActivity() {
    /**
     * The raw id goes in as a number, so the URI names the bundled clip by id within the app's own
     * package.
     */
    override fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video5
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video6
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoInterpolateDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-interpolate"
    }
}
