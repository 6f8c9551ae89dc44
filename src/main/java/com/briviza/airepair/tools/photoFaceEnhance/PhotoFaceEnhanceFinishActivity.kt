/*
 * Result screen for face enhancement; only the alias differs from its parent.
 */
package com.briviza.airepair.tools.photoFaceEnhance

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

class PhotoFaceEnhanceFinishActivity : PhotoResolutionFinishActivity() {

    override fun getAlias() = "pic-enhanceFace"

}
