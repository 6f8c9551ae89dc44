/*
 * Colorize-image processing screen built on the resolution-repair flow. It hides the parent's
 * settings row, requests the colorizeImage path with only the base parameters and opens
 * PhotoOldFinishActivity with the result under "photo_item".
 */
package com.briviza.airepair.tools.photoOld

import android.os.Bundle
import android.view.View
import com.briviza.airepair.openActWithData
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity

class PhotoOldDealActivity : PhotoResolutionDealActivity() {

    override fun getAlias() = "pic-colorizeImage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No option is offered for colorizing, so nothing beyond getBaseParams is sent.
        binding.repairSetLayout.visibility = View.GONE
    }

    override fun getPhotoDealParams(): ParamsString = getBaseParams("app/picRepair2/colorizeImage")

    override fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoOldFinishActivity::class.java, "photo_item", bean)
    }

}
