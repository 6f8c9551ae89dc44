/*
 * Points the inherited preview screen at two bundled sample videos and forwards the chosen path to
 * the anime processing screen under the "video_path" key.
 */
package com.briviza.airepair.tools.videoAnime

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity

class VideoAnimePreviewActivity : VideoPortraitPreviewActivity() {
    override fun getFirstVideoUrl(): String {
        // Builds an android.resource URI from the package name and the raw resource id.
        return "android.resource://$packageName/" + R.raw.video_anime1
    }

    override fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/" + R.raw.video_anime2
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, VideoAnimeDealActivity::class.java, "video_path", videoPath)
    }

    override fun getAlias(): String {
        return "video-portraitAnime"
    }
}
