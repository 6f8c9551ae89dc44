/*
 * Fills the hooks of the shared portrait preview screen with the subtitle-erasing samples. Its
 * alias matches the erase-title deal and finish screens.
 */
package com.briviza.airepair.tools.videoEraseTitle

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

/**
 * Shows the tool's two bundled samples. A picked video goes to VideoEraseTitleDealActivity under
 * "video_path".
 */
class VideoEraseTitlePreviewActivity : VideoPortraitPreviewActivity() {
    override fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_erase_title1
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_erase_title2
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoEraseTitleDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-eraseVideoSubtitles"
    }
}
