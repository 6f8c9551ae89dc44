/*
 * Shows a finished task's result image next to its source image, with a radio group switching
 * between the two views. onCreate reads the task from the intent and starts two independent image
 * loads whose callbacks record the bitmap sizes and resize the shared photo container for
 * whichever tab is checked. The result bitmap is also written to a local file, and that path is
 * what the save button later hands to the album scan on a worker thread. The width and height
 * fields start at zero and stay zero until their load succeeds, which is how the tab listener
 * knows whether it can resize yet.
 */
package com.briviza.airepair.activity

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskDataBean
import com.briviza.airepair.databinding.ActivityCreativeResultBinding
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import kotlin.concurrent.thread
import kotlin.math.max

class CreativeResultActivity : BindActivity<ActivityCreativeResultBinding>() {

    /**
     * Read from the "photo_item" extra and may be null, so everything derived from it is accessed
     * null-safely.
     */
    private var taskBean: TaskBean? = null
    private var itemData: TaskDataBean? = null
    
    // 原图的宽高和结果图的宽高，用于初始化 layout
    private var originWidth = 0
    /**
     * Zero means the source image has not loaded; a successful load stores at least 1 via max, so
     * a zero check is enough to tell loaded from not loaded.
     */
    private var originHeight = 0
    private var resultWidth = 0
    private var resultHeight = 0
    
    // 处理结果图的本地路径，用于保存
    private var localResultPhotoPath: String = ""

    override fun getViewBinding(): ActivityCreativeResultBinding =
        ActivityCreativeResultBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and up use the typed getParcelableExtra overload; older versions fall back to the
        // generic form.
        taskBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("photo_item", TaskBean::class.java)
        } else {
            intent?.getParcelableExtra<TaskBean>("photo_item")
        }
        
        itemData = taskBean?.data?.let { TaskDataBean(null, null, it.convertUrl, null, it.baseUrl, null) }

        binding.ivBack.setOnClickListener { finish() }
        binding.ivSave.setOnClickListener { savePhotoToAlbum() }
        // OR-ing the underline flag keeps whatever paint flags the view already has.
        binding.tvReport.paintFlags = binding.tvReport.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvReport.setOnClickListener {
            CommonHttpUtil.reportAi(this)
        }

        val resultUrl = itemData?.outUrl
        val originUrl = itemData?.sourceUrl

        // A null or blank URL skips loading and shows the placeholder icon instead.
        if (!resultUrl.isNullOrBlank()) {
            // The dialog covers only the result load and is dismissed on both the success and
            // failure branches.
            progressDialog.show()
            ImageLoader.getOriginImage(this@CreativeResultActivity, resultUrl) { res, bitmap ->
                if (res && bitmap != null) {
                    resultWidth = max(1, bitmap.width)
                    resultHeight = max(1, bitmap.height)
                    
                    // localResultPhotoPath is set only inside this callback; until then
                    // savePhotoToAlbum shows a not-ready toast and returns.
                    CommonUtil.saveBitmapToFile(this, bitmap) { filePath ->
                        localResultPhotoPath = filePath
                    }
                    
                    runOnUiThread {
                        progressDialog.dismiss()
                        binding.finishPhotoOptimizedIv.setImageBitmap(bitmap)
                        // The container is resized only when this tab is the checked one;
                        // otherwise the tab listener resizes it on switch.
                        if (binding.finishOptimizeRb.isChecked) {
                            initLayout(resultWidth, resultHeight)
                        }
                    }
                } else {
                    runOnUiThread {
                        progressDialog.dismiss()
                        toast(this, getString(R.string.photo_load_failed))
                    }
                }
            }
        } else {
            binding.finishPhotoOptimizedIv.setImageResource(R.mipmap.custom_repair_auth_icon)
        }

        if (!originUrl.isNullOrBlank()) {
            ImageLoader.getOriginImage(this@CreativeResultActivity, originUrl) { res, bitmap ->
                if (res && bitmap != null) {
                    originWidth = max(1, bitmap.width)
                    originHeight = max(1, bitmap.height)
                    runOnUiThread {
                        binding.finishPhotoOriginIv.setImageBitmap(bitmap)
                        if (binding.finishOriginRb.isChecked) {
                            initLayout(originWidth, originHeight)
                        }
                    }
                }
            }
        } else {
            binding.finishPhotoOriginIv.setImageResource(R.mipmap.custom_repair_auth_icon)
        }

        // Checking this before the listener is attached means the initial selection does not run
        // the listener.
        binding.finishOptimizeRb.isChecked = true
        binding.finishModeRg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.finish_origin_rb) {
                binding.finishOriginLayout.visibility = View.VISIBLE
                binding.finishOptimizeLayout.visibility = View.GONE
                // Skips the resize when the image has not loaded yet; the load callback resizes it
                // instead once this tab is checked.
                if (originWidth > 0 && originHeight > 0) {
                    initLayout(originWidth, originHeight)
                }
            } else {
                binding.finishOptimizeLayout.visibility = View.VISIBLE
                binding.finishOriginLayout.visibility = View.GONE
                if (resultWidth > 0 && resultHeight > 0) {
                    initLayout(resultWidth, resultHeight)
                }
            }
        }
    }

    /**
     * 计算容器宽高
     */
    private fun initLayout(photoWidth: Int, photoHeight: Int) {
        // Guards the ratio division below against a zero height.
        if (photoWidth <= 0 || photoHeight <= 0) return

        val maxH = ScreenUtils.dp2px(this, 360f)
        val screenWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 32f)
        
        val mPhotoRatio = photoWidth.toFloat() / photoHeight.toFloat()
        val mScreenRatio = screenWidth.toFloat() / maxH.toFloat()
        
        val params = binding.finishPhotoContainer.layoutParams

        // Fits the photo inside a box of screenWidth by maxH; e.g. with 984 by 1080 (ratio about
        // 0.91), a 1000x2000 photo (0.5) gets height 1080 and width 540, while a 2000x1000 photo
        // (2.0) gets width 984 and height 492.
        if (mScreenRatio > mPhotoRatio) {
            params.height = maxH
            params.width = (maxH.toFloat() * mPhotoRatio).toInt()
        } else {
            params.width = screenWidth
            params.height = (screenWidth.toFloat() / mPhotoRatio).toInt()
        }

        binding.finishPhotoContainer.layoutParams = params
    }

    private fun savePhotoToAlbum() {
        // Saving needs the local file written by the result load.
        if (localResultPhotoPath.isBlank()) {
            toast(this, "处理图片尚未就绪，请稍后")
            return
        }

        if (!CommonUtil.isWsAndCameraPermissionGranted(this)) {
            // After the permission is granted the method calls itself, so the path and permission
            // checks run again.
            CommonUtil.requestWsAndCameraPermission(this) { isGranted ->
                if (isGranted) {
                    savePhotoToAlbum()
                } else {
                    toast(this, "请开启存储和图片相关权限，以存储图片到相册。")
                }
            }
            return
        }

        // The button is disabled to block repeated taps and is re-enabled on every completion path
        // below.
        binding.ivSave.isEnabled = false
        progressDialog.show()

        // scanFile runs off the main thread; the catch only covers exceptions thrown by the
        // scanFile call itself, not by its later callback.
        thread {
            try {
                CommonUtil.scanFile(this, localResultPhotoPath) { result ->
                    runOnUiThread {
                        progressDialog.dismiss()
                        binding.ivSave.isEnabled = true
                        
                        if (result) {
                            XPopup.Builder(this)
                                .asCustom(CustomSaveAlbumPop(this))
                                .show()
                        } else {
                            // A failed scan shows the same popup with a failure text.
                            XPopup.Builder(this)
                                .asCustom(CustomSaveAlbumPop(this, "保存失败"))
                                .show()
                        }
                    }
                }
            } catch (th: Throwable) {
                Logger.t("frag").e("savePhotoToAlbum exception: ${th.message}", th)
                runOnUiThread {
                    progressDialog.dismiss()
                    binding.ivSave.isEnabled = true
                    XPopup.Builder(this)
                        .asCustom(CustomSaveAlbumPop(this, "保存失败"))
                        .show()
                }
            }
        }
    }
}
