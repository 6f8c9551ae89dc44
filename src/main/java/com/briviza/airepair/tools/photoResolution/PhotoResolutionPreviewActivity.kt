/*
 * Shows the entry screen for a photo tool. It loads a title and intro for the tool's alias, shows
 * a before/after sample pair with a draggable divider, and lets the user pick one photo whose path
 * goes to a processing activity. All setup happens in onCreate. The seek bar callback re-clips the
 * optimized sample layer, so it shows only the part right of the divider. Subclasses reuse the
 * whole screen by overriding the alias, the two sample images and openDetailAct.
 */
package com.briviza.airepair.tools.photoResolution

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.databinding.ActivityPhotoResolutionPreviewBinding
import com.briviza.airepair.getDp
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.toast
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils

open class PhotoResolutionPreviewActivity : BindActivity<ActivityPhotoResolutionPreviewBinding>(){

    override fun getViewBinding(): ActivityPhotoResolutionPreviewBinding {
        return ActivityPhotoResolutionPreviewBinding.inflate(layoutInflater)
    }

    /**
     * The alias is the key for the help page and for the stored feature data that fills the title
     * and intro, so subclasses change both by overriding it.
     */
    open fun getAlias() = "pic-makeSuperResolutionImage"

    open fun getOriginPhotoRes() = R.mipmap.image1
    open fun getOptimizedPhotoRes() = R.mipmap.image2

    /**
     * Called only with a non-blank path from the picker. Subclasses override it to start their own
     * processing activity under the same extra key.
     */
    open fun openDetailAct(videoPath: String){
        openActWithStr(this, PhotoResolutionDealActivity::class.java, "video_path", videoPath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        binding.run {
            ivBack.setOnClickListener { finish() }
            ivHelp.setOnClickListener {
                CommonWebAct.openHelp(applicationContext, getAlias())
            }
            // The lookup can return null, and then the title and intro fall back to empty text.
            val funBean = Preferences.getFunDataByAlias(applicationContext, getAlias())
            previewTitleTv.text = funBean?.detailName ?: ""
            previewIntroTv.text = funBean?.detailIntro ?: ""
            previewSelectTv.setOnClickListener {
                PickPhotoUtils.pickPhoto(this@PhotoResolutionPreviewActivity, false, false, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Only the first picked item is used. A null or blank path shows a toast
                        // and stops before any activity opens.
                        val videoPath = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                        if (videoPath.isNullOrBlank()) {
                            toast(activity, activity.getString(R.string.photo_path_empty_tip))
                            return
                        }
                        openDetailAct(videoPath)
                    }

                    override fun onCancel() {
                    }

                })
            }
            previewPhotoOriginIv.setImageResource(getOriginPhotoRes())
            previewPhotoOptimizedIv.setImageResource(getOptimizedPhotoRes())
            // The sample area is the screen width minus 32dp. For a 1080px screen at density 3
            // that is 1080 - 96 = 984px, and the height becomes 984 / 1.7778 ≈ 553px, a 16:9 box.
            val viewWidth = ScreenUtils.getScreenWidth(applicationContext) - 32.getDp
            previewPhotoContainer.layoutParams = previewPhotoContainer.layoutParams.apply {
                height = (viewWidth/1.7778f).toInt()
            }

            // Clip the optimized layer so only the part right of the divider is visible
            previewOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline?) {
                    // At start the visible rect begins at half the width, and its height is fixed
                    // at 300dp, not the container height.
                    outline?.setRect(viewWidth / 2, 0, viewWidth, 300.getDp)
                }
            }
            // Without clipToOutline the outline is not used for clipping, and the whole optimized
            // image would cover the original.
            previewOptimizeLayout.clipToOutline = true

            previewDividerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                    previewOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline?) {
                            // Progress is treated as a percentage of viewWidth. Progress 25 with
                            // viewWidth 984 gives a left edge of 246px, so the optimized image
                            // shows from there to the right edge.
                            outline?.setRect((viewWidth * (progress/100f)).toInt(), 0, viewWidth, 300.getDp)
                        }
                    }
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })
        }
    }
}
