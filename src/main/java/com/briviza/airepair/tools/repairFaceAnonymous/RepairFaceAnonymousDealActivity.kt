/*
 * Sets up the face-anonymous photo task. It reuses the inherited coloring deal screen but gives
 * its own alias and auth endpoint, and it builds the create-task request from getBaseParams with
 * its own path.
 */
package com.briviza.airepair.tools.repairFaceAnonymous

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairColoring.RepairColoringDealPhotoActivity

class RepairFaceAnonymousDealActivity : RepairColoringDealPhotoActivity() {

    override fun getAlias(): String = "faceAnonymous"

    override fun getAuthApi(): String = "app/v2/faceAnonymous/taskAuth"

    override fun getPhotoDealParams(): ParamsString = getBaseParams("app/v2/faceAnonymous/createTask")
}
