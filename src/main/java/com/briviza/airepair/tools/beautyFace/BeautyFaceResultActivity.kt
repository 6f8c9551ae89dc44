/*
 * Reuses the photo quality result screen, tagged with the faceBeauty alias.
 */
package com.briviza.airepair.tools.beautyFace

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class BeautyFaceResultActivity : RepairQualityPhotoResultActivity() {
    override fun getAlias(): String = "faceBeauty"
}
