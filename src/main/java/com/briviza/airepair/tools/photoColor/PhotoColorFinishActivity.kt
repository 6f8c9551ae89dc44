package com.briviza.airepair.tools.photoColor

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

/**
 * Finish page for color enhancement. Only the alias differs from the resolution finish page.
 */
class PhotoColorFinishActivity : PhotoResolutionFinishActivity() {

    override fun getAlias() = "pic-enhanceImageColor"

}
