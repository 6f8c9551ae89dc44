/*
 * Result screen for face liquify; only the alias differs from its parent.
 */
package com.briviza.airepair.tools.photoFaceLiquify

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

class PhotoFaceLiquifyFinishActivity : PhotoResolutionFinishActivity() {

    override fun getAlias() = "pic-liquifyFace"

}
