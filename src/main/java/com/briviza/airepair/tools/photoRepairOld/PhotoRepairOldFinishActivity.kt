/*
 * Reuses the resolution finish screen unchanged and only reports the old-photo-repair alias.
 */
package com.briviza.airepair.tools.photoRepairOld

import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity

class PhotoRepairOldFinishActivity : PhotoResolutionFinishActivity(){
    override fun getAlias(): String {
        return "pic-OldPhotoRepair"
    }
}
