/*
 * Reuses the inherited result screen, changing only the alias it reports.
 */
package com.briviza.airepair.tools.videoBeauty

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

class VideoBeautyFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-VideoBeauty"
    }
}
