/*
 * Shows a before/after comparison of a repaired photo. onCreate reads the PhotoRepairBean extra,
 * downloads the converted image, writes it to a local file, and on the UI thread sizes the
 * container to the photo's aspect ratio. initLayout clips the optimized layer to an outline whose
 * left edge follows the divider SeekBar, so the optimized image is visible only to the right of
 * the divider. The radio group moves that divider to choose compare, optimized-only or
 * original-only. Saving passes the cached local path to CommonUtil.scanFile, so it depends on the
 * download callback having stored that path first.
 */
package com.briviza.airepair.tools.photoResolution

import android.graphics.Bitmap
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import com.lxj.xpopup.XPopup
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.databinding.ActivityPhotoResolutionFinishBinding
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import kotlin.concurrent.thread

open class PhotoResolutionFinishActivity : BindActivity<ActivityPhotoResolutionFinishBinding>() {
    /**
     * 上个页面传来的item
     */
    private var itemData: PhotoRepairBean? = null
    /**
     * Set only by the saveBitmapToFile callback and stays empty until then; savePhotoToAlbum uses
     * whatever value it holds at the time of the tap.
     */
    private var localRepairedPhotoPath = ""
    /**
     * Key used to look up the page title in Preferences; it is open, so subclasses can supply a
     * different alias.
     */
    open fun getAlias() = "pic-makeSuperResolutionImage"

    override fun getViewBinding() = ActivityPhotoResolutionFinishBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and above use the typed getParcelableExtra overload, older versions the untyped
        // one; if the extra is missing, itemData stays null and null URLs are passed on.
        itemData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("photo_item", PhotoRepairBean::class.java)
        } else {
            intent?.getParcelableExtra("photo_item")
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivSave.setOnClickListener {
            savePhotoToAlbum()
        }
        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.detailName ?: ""
        // Dismissed either at the end of initLayout or in the failure branch below.
        progressDialog.show()
        ImageLoader.getOriginImage(this, itemData?.convertUrl) { isSuccess: Boolean, bitmap: Bitmap? ->
            if (isSuccess && bitmap != null) {
                // Clamping to 1 keeps the aspect-ratio division in initLayout from dividing by
                // zero.
                val width: Int = maxOf(1, bitmap.width)
                val height: Int = maxOf(1, bitmap.height)
                    CommonUtil.saveBitmapToFile(this, bitmap) { path ->
                        localRepairedPhotoPath = path
                    }
                // Posting to the view runs the layout and dialog work on the UI thread, whatever
                // thread the loader callback ran on.
                binding.ivSave.post {
                    initLayout(width, height)
                }
            } else {
                binding.ivSave.post {
                    progressDialog.dismiss()
                    toast(getString(R.string.photo_load_failed))
                }
            }
        }
        // Checked before the listener is attached, so this initial state does not trigger it; the
        // initial outline in initLayout starts at the halfway point to match.
        binding.finishCompareRb.isChecked = true
        binding.finishModeRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.finish_compare_rb -> {
                    // Progress is the clip's left edge as a percentage: 50 splits the view, 0
                    // shows the whole optimized layer, and 100 clips it away so only the original
                    // shows.
                    binding.finishDividerSeek.progress = 50
                    binding.finishDividerSeek.visibility = View.VISIBLE
                }

                R.id.finish_optimize_rb -> {
                    binding.finishDividerSeek.progress = 0
                    binding.finishDividerSeek.visibility = View.GONE
                }

                R.id.finish_origin_rb -> {
                    binding.finishDividerSeek.progress = 100
                    binding.finishDividerSeek.visibility = View.GONE
                }
            }
        }
    }

    private fun initLayout(photoWidth: Int, photoHeight: Int) {
        var heightCtn = ScreenUtils.dp2px(this, 300f)
        var widthCtn = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 32f)
        val widthCtnF = widthCtn * 1.0f
        val heightCtnF = heightCtn * 1.0f
        val widthPhotoF = photoWidth * 1.0f
        val heightPhotoF = photoHeight * 1.0f
        val photoRatio = (widthPhotoF / heightPhotoF)
        val photoParam = binding.finishPhotoContainer.layoutParams
        // Fit by height when the container is wider than the photo. Example with a 1000x800
        // container (ratio 1.25): a 600x1200 photo (ratio 0.5) gets 400x800, and a 2000x1000 photo
        // (ratio 2.0) gets 1000x500.
        if ((widthCtnF / heightCtnF) > photoRatio) {
            photoParam.height = heightCtn
            photoParam.width = (heightCtnF * photoRatio).toInt()
        } else {
            photoParam.width = widthCtn
            photoParam.height = (widthCtnF / photoRatio).toInt()
        }
        binding.finishPhotoContainer.layoutParams = photoParam
        // Captured by the outline providers, so the clip rectangles use the container's computed
        // pixel size.
        val realWidth = photoParam.width
        val realHeight = photoParam.height
        binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRect(realWidth / 2, 0, realWidth, realHeight)
            }
        }
        // Without clipToOutline, the outline would not clip what the layer draws.
        binding.finishOptimizeLayout.clipToOutline = true
        binding.finishDividerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // A new provider is installed on every change. Example: progress 30 with realWidth
                // 400 puts the left edge at 120.
                binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRect((realWidth * (progress / 100f)).toInt(), 0, realWidth, realHeight)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        ImageLoader.loadImage(binding.finishPhotoOriginIv, itemData?.baseUrl)
        ImageLoader.loadImage(binding.finishPhotoOptimizedIv, itemData?.convertUrl)
        progressDialog.dismiss()
    }

    /**
     * 将修复后的图片保存到相册
     */
    private fun savePhotoToAlbum() {
        // Disabled until the scan callback re-enables it, which blocks repeated saves while one is
        // running.
        binding.ivSave.isEnabled = false
        progressDialog.show()
        thread {
            // The scan runs off the main thread; its result is posted back because the dialog,
            // button and popups must be touched on the UI thread.
            CommonUtil.scanFile(this, localRepairedPhotoPath) { result ->
                binding.finishPhotoOriginIv.post {
                    progressDialog.dismiss()
                    binding.ivSave.isEnabled = true
                    if (result) {
                        XPopup.Builder(this)
                            .asCustom(CustomSaveAlbumPop(this)).show()
                    } else {
                        XPopup.Builder(this).asCustom(
                            CustomSaveAlbumPop(
                                this, getString(R.string.save_fail)
                            )
                        ).show()
                    }
                }
            }
        }
    }
}
