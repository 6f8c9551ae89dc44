/*
 * Portrait-clarity deal screen. It reuses the photo upload and resolution flow with its own alias,
 * create-task endpoint and auth endpoint.
 */
package com.briviza.airepair.tools.repairPortrait

import com.briviza.airepair.tools.repairQuality.RepairQualityDealPhotoActivity

class RepairPortraitDealActivity : RepairQualityDealPhotoActivity() {

    override fun getAlias(): String = "clearPortrait"

    override fun getCreateApi(): String = "app/v2/clearPortrait/createTask"

    override fun getAuthApi(): String =  "app/v2/clearPortrait/taskAuth"

}
