/*
 * Shows the skin retouch result through the resolution finish screen, under its own alias.
 */
package com.briviza.airepair.tools.photoSkinRetouch

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

class PhotoSkinRetouchFinishActivity :  PhotoResolutionFinishActivity(){

    override fun getAlias() = "pic-retouchSkin"
}
