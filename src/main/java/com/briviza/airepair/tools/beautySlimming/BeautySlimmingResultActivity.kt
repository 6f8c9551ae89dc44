/*
 * Photo result screen that differs from its base only in the face-slimming alias.
 */
package com.briviza.airepair.tools.beautySlimming

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class BeautySlimmingResultActivity : RepairQualityPhotoResultActivity() {
    override fun getAlias(): String {
        return "faceSlimming"
    }

}
