/*
 * Reuses the inherited preview screen and forwards the chosen video path to the resize screen
 * under the "video_path" key. Its onCreate adds nothing to the parent's.
 */
package com.briviza.airepair.tools.videoChangeSize

import android.os.Bundle
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

class VideoChangeSizePreviewActivity : VideoPortraitPreviewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoChangeSizeDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-changeVideoSize"
    }
}
