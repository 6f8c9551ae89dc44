/*
 * Reuses the resolution-enhancement processing screen for old-photo repair. After the parent
 * builds the screen, onCreate turns its quality radio group into a two-choice face-repair switch.
 * The request goes to the old-photo endpoint, and the result bean is handed to the old-photo
 * finish screen.
 */
package com.briviza.airepair.tools.photoRepairOld

import android.os.Bundle
import android.view.View
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.openActWithData
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity

class PhotoRepairOldDealActivity : PhotoResolutionDealActivity(){
    override fun getAlias(): String {
        return "pic-OldPhotoRepair"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.repairSetLayout.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden middle option's space, so the other two
        // buttons stay where the layout puts them.
        binding.repairSdRb.visibility = View.INVISIBLE
        binding.repairSetLabelTv.text = getString(R.string.repair_face_label)
        binding.repairHdRb.text = getString(R.string.close)
        binding.repairBdRb.text = getString(R.string.open)
    }

    override fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoRepairOldFinishActivity::class.java, "photo_item", bean)
    }

    // The "close" option disables face repair ("0"), otherwise it is enabled ("1")
    override fun getPhotoDealParams():
            ParamsString = getBaseParams("app/picRepair2/oldPicRepair")
        .add("faceRepair", if (binding.repairHdRb.isChecked) "0" else "1")
}
