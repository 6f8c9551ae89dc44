/*
 * Shows a before/after comparison of a quality-repaired photo whose task arrives as the
 * "photo_item" parcelable extra. onCreate downloads the output image, caches it to a local file,
 * then sizes the photo container to the image's aspect ratio and loads the source and output
 * images on top of each other. A seek bar moves the left edge of a rectangular clip on the
 * optimized layer, so the original shows to the left of the divider; the radio buttons jump the
 * divider to 50, 100 or 0. Saving checks permissions, then scans the cached file on a worker
 * thread and reports the result in a popup.
 */
package com.briviza.airepair.tools.repairQuality

import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import com.lxj.xpopup.XPopup
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskDataBean
import com.briviza.airepair.databinding.ActivityRepairQualityPhotoResultBinding
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import kotlin.concurrent.thread
import kotlin.math.max

open class RepairQualityPhotoResultActivity : BindActivity<ActivityRepairQualityPhotoResultBinding>() {

    private var taskBean: TaskBean? = null
    private var itemData: TaskDataBean? = null
    /**
     * Stays empty until the saveBitmapToFile callback delivers the cached file's path;
     * savePhotoToAlbum scans whatever value it holds at that moment.
     */
    private var localRepairedPhotoPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and above use the typed overload, older versions the untyped one; a missing extra
        // leaves taskBean and itemData null, so every URL passed on is null.
        taskBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("photo_item", TaskBean::class.java)
        } else {
            intent?.getParcelableExtra("photo_item")
        }
        itemData = taskBean?.data?.let { TaskDataBean(null, null, it.convertUrl, null, it.baseUrl, null) }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivSave.setOnClickListener {
            savePhotoToAlbum()
        }
        binding.tvReport.setOnClickListener {
            CommonHttpUtil.reportAi(this)
        }

        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.insideTitle?:""

        // The dialog is dismissed either at the end of initLayout or in the failure branch below.
        progressDialog.show()
        ImageLoader.getOriginImage(this, itemData?.outUrl) { isSuccess, originBitmap ->
            if (isSuccess && originBitmap != null) {
                // Clamping to at least 1 keeps the aspect-ratio division in initLayout away from
                // zero.
                val originW = max(1, originBitmap.width)
                val originH = max(1, originBitmap.height)
                CommonUtil.saveBitmapToFile(this, originBitmap) {
                    this.localRepairedPhotoPath = it
                }
                // Posting to a view queues initLayout and the error toast on the UI thread, where
                // the layout params and dialog are changed.
                binding.ivSave.post {
                    initLayout(originW, originH)
                }
            } else {
                binding.ivSave.post {
                    progressDialog.dismiss()
                    toast(this@RepairQualityPhotoResultActivity, getString(R.string.photo_load_failed))
                }
            }
        }

        binding.finishCompareRb.isChecked = true
        binding.finishModeRg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.finish_compare_rb) {
                // The progress is the clip's left edge as a percentage of the width: 50 splits the
                // view, 100 hides the optimized layer entirely, 0 shows it in full.
                binding.finishDividerSeek.progress = 50
                binding.finishDividerSeek.visibility = View.VISIBLE
            } else if (checkedId == R.id.finish_origin_rb) {
                binding.finishDividerSeek.progress = 100
                binding.finishDividerSeek.visibility = View.GONE
            } else if (checkedId == R.id.finish_optimize_rb) {
                binding.finishDividerSeek.progress = 0
                binding.finishDividerSeek.visibility = View.GONE
            }
        }
    }

    private fun initLayout(originW: Int, originH: Int) {
        val fixHeightPix = ScreenUtils.dp2px(this@RepairQualityPhotoResultActivity, 300f)
        val commonMargin = ScreenUtils.dp2px(this@RepairQualityPhotoResultActivity, 32f)
        val fixWidthPix = ScreenUtils.getScreenWidth(this@RepairQualityPhotoResultActivity) - commonMargin

        val activityRatio = fixWidthPix.toFloat() / fixHeightPix.toFloat()
        val imageRatio = originW.toFloat() / originH.toFloat()
        val containerLp = binding.finishPhotoContainer.layoutParams

        // Fits the image into a box of screen width minus 32dp by 300dp. For example, a 984x900
        // box has a ratio of 1.09; a 3000x4000 photo (0.75) gets height 900 and width 675, while a
        // 4000x2000 photo (2.0) gets width 984 and height 492.
        if (activityRatio > imageRatio) {
            containerLp.height = fixHeightPix
            containerLp.width = (fixHeightPix * imageRatio).toInt()
        } else {
            containerLp.width = fixWidthPix
            containerLp.height = (fixWidthPix / imageRatio).toInt()
        }
        binding.finishPhotoContainer.layoutParams = containerLp

        // These sizes are captured once, so the clip rectangles below do not follow later layout
        // changes.
        val realWidth = containerLp.width
        val realHeight = containerLp.height
        // The optimized image is clipped so that only the part right of the divider is visible
        binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRect(realWidth / 2, 0, realWidth, realHeight)
            }
        }
        binding.finishOptimizeLayout.clipToOutline = true
        binding.finishDividerSeek.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Setting a new provider makes the view rebuild its outline. With progress 30 and
                // width 675, the clip starts at x = 202.
                binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRect(
                            (realWidth * (progress / 100f)).toInt(),
                            0,
                            realWidth,
                            realHeight
                        )
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        ImageLoader.loadImage(binding.finishPhotoOriginIv, itemData?.sourceUrl)
        ImageLoader.loadImage(binding.finishPhotoOptimizedIv, itemData?.outUrl)

        progressDialog.dismiss()
    }

    private fun savePhotoToAlbum() {
        // After a grant, the recursive call checks the permissions again before going on.
        if (!CommonUtil.isWsAndCameraPermissionGranted(this)) {
            CommonUtil.requestWsAndCameraPermission(this) { isGranted ->
                if (isGranted) {
                    savePhotoToAlbum()
                } else {
                   toast(this,"请开启存储和图片相关权限，以存储图片到相册。")
                }
            }
            return
        }

        // Keeps a second save from starting until the scan callback turns the button back on.
        binding.ivSave.isEnabled = false
        progressDialog.show()

        thread {
            CommonUtil.scanFile(this@RepairQualityPhotoResultActivity, localRepairedPhotoPath) { isSuccess ->
                binding.finishPhotoOriginIv.post {
                    progressDialog.dismiss()
                    binding.ivSave.isEnabled = true
                    if (isSuccess) {
                        XPopup.Builder(this@RepairQualityPhotoResultActivity)
                            .asCustom(CustomSaveAlbumPop(this@RepairQualityPhotoResultActivity))
                            .show()
                    } else {
                        XPopup.Builder(this@RepairQualityPhotoResultActivity)
                            .asCustom(CustomSaveAlbumPop(this@RepairQualityPhotoResultActivity, "保存失败"))
                            .show()
                    }
                }
            }
        }
    }

    override fun getViewBinding(): ActivityRepairQualityPhotoResultBinding {
        return ActivityRepairQualityPhotoResultBinding.inflate(layoutInflater)
    }

    /**
     * The key passed to Preferences.getFunDataByAlias to look up this screen's title.
     */
    open fun getAlias(): String {
        return "imageQuality"
    }

}
