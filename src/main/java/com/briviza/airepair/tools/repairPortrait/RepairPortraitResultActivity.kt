/*
 * Result screen for portrait clarity; it keeps the inherited photo result behaviour and changes
 * only the alias.
 */
package com.briviza.airepair.tools.repairPortrait

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class RepairPortraitResultActivity : RepairQualityPhotoResultActivity() {

    override fun getAlias(): String = "clearPortrait"

}
