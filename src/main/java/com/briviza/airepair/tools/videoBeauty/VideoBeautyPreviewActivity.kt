/*
 * Points the inherited preview screen at two bundled sample videos and forwards the chosen path to
 * the beauty processing screen under the "video_path" key. The same alias is reported here as by
 * the beauty processing and result screens.
 */
package com.briviza.airepair.tools.videoBeauty

import android.os.Bundle
import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

class VideoBeautyPreviewActivity : VideoPortraitPreviewActivity() {

    /**
     * Only delegates to the parent and adds no setup of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_beauty1
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_beauty2
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoBeautyDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-VideoBeauty"
    }

}
