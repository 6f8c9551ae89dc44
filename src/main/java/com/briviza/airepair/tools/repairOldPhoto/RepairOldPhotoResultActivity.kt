/*
 * Result screen for old-photo repair; it keeps the inherited photo result behaviour and changes
 * only the alias.
 */
package com.briviza.airepair.tools.repairOldPhoto

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class RepairOldPhotoResultActivity : RepairQualityPhotoResultActivity() {

    override fun getAlias(): String = "oldPhotoRepair"

}
