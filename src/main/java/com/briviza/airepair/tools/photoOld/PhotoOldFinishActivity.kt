package com.briviza.airepair.tools.photoOld

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

/**
 * Finish page for colorizing. Only the alias differs from the resolution finish page.
 */
class PhotoOldFinishActivity : PhotoResolutionFinishActivity() {

    override fun getAlias() = "pic-colorizeImage"

}
