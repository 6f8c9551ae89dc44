/*
 * Old-photo repair deal screen. It reuses the photo upload and resolution flow and swaps in the
 * alias, create-task endpoint and auth endpoint.
 */
package com.briviza.airepair.tools.repairOldPhoto

import com.briviza.airepair.tools.repairQuality.RepairQualityDealPhotoActivity

class RepairOldPhotoDealActivity : RepairQualityDealPhotoActivity() {

    override fun getAlias(): String = "oldPhotoRepair"

    override fun getCreateApi(): String = "app/v2/oldPhotoRepair/createTask"

    override fun getAuthApi(): String =  "app/v2/oldPhotoRepair/taskAuth"

}
