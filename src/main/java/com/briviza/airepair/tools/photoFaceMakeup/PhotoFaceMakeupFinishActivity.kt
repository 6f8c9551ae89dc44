/*
 * Result screen for face makeup; only the alias differs from its parent.
 */
package com.briviza.airepair.tools.photoFaceMakeup

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

class PhotoFaceMakeupFinishActivity : PhotoResolutionFinishActivity() {

    override fun getAlias() = "pic-faceMakeup"

}
