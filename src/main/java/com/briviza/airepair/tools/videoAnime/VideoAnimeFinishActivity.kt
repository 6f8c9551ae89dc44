/*
 * Reuses the inherited result screen, changing only the alias it reports.
 */
package com.briviza.airepair.tools.videoAnime

import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

class VideoAnimeFinishActivity : VideoQualityFinishActivity() {
    override fun getAlias(): String {
        return "video-portraitAnime"
    }
}
