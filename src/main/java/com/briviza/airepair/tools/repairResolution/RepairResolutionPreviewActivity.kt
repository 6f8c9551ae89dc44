/*
 * Reuses the quality preview screen and swaps in the super-resolution alias, sample image and
 * processing screens. Picking a file, converting WebP images and handling edited videos are all
 * inherited from the parent.
 */
package com.briviza.airepair.tools.repairResolution

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairQuality.RepairQualityPreviewActivity

//高清修复
class RepairResolutionPreviewActivity: RepairQualityPreviewActivity(){

    override fun getAlias(): String {
        return "superResolution"
    }

    override fun getDefaultPreviewRes(): Int{
        return R.mipmap.preview_repair_resolution
    }

    /**
     * Every path the parent takes after a choice, including the edited-video event, ends here, so
     * chosen files reach the super-resolution screens under the same "video_path" key.
     */
    override fun openMediaDetailAct() {
        if(repairType == "pic"){
            //打开图片修复界面
            openActWithStr(this@RepairResolutionPreviewActivity, RepairResolutionDealPhotoActivity::class.java,
                "video_path", repairFilePath)
        }else{
            //打开视频修复界面
            openActWithStr(this@RepairResolutionPreviewActivity, RepairResolutionDealVideoActivity::class.java,
                "video_path", repairFilePath)
        }
    }

}
