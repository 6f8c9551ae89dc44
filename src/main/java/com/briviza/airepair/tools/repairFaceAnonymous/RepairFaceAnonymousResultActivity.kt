/*
 * Result screen for face anonymization; it keeps the inherited photo result behaviour and changes
 * only the alias.
 */
package com.briviza.airepair.tools.repairFaceAnonymous

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class RepairFaceAnonymousResultActivity : RepairQualityPhotoResultActivity() {

    override fun getAlias(): String = "faceAnonymous"

}
