/*
 * Face-liquify processing screen built on the resolution-repair flow. It hides the parent's
 * settings row, requests the liquifyFace path and sends the resulting PhotoRepairBean to
 * PhotoFaceLiquifyFinishActivity under the "photo_item" key.
 */
package com.briviza.airepair.tools.photoFaceLiquify

import android.os.Bundle
import android.view.View
import com.briviza.airepair.openActWithData
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity

class PhotoFaceLiquifyDealActivity : PhotoResolutionDealActivity() {

    override fun getAlias() = "pic-liquifyFace"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No option is offered for this tool, so the request carries only the parameters from
        // getBaseParams.
        binding.repairSetLayout.visibility = View.GONE
    }

    override fun getPhotoDealParams(): ParamsString = getBaseParams("app/picRepair2/liquifyFace")

    override fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoFaceLiquifyFinishActivity::class.java, "photo_item", bean)
    }

}
