/*
 * Photo submission screen. It takes the path from the "video_path" extra and measures the image
 * bounds on a background thread. It then sizes the preview to fit and lets the user choose an
 * output resolution. uploadMedia sends the file to OSS behind a progress popup, stores the
 * resulting URL, and uploadMediaInfo posts the create-task request from getPhotoDealParams.
 * Subclasses retarget the flow by overriding getAlias, getCreateApi, getAuthApi or
 * getPhotoDealParams.
 */
package com.briviza.airepair.tools.repairQuality

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.databinding.ActivityRepairQualityDealPhotoBinding
import com.briviza.airepair.dpToPx
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.toast
import com.briviza.airepair.tools.BaseDealActivity
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadProgressPop
import com.briviza.airepair.view.CustomUploadSuccessPop
import rxhttp.wrapper.exception.ParseException
import kotlin.concurrent.thread

open class RepairQualityDealPhotoActivity : BaseDealActivity<ActivityRepairQualityDealPhotoBinding>() {

    /**
     * The alias picks the help page and looks up the screen title in Preferences.
     */
    open fun getAlias(): String = "imageQuality"

    /**
     * Set once from the intent; an empty path makes the bounds decode fail.
     */
    private var photoPath: String = ""
    /**
     * Stays empty until an OSS upload succeeds; getBaseParams sends it as sourceUrl.
     */
    private var photoUrl: String = ""
    /**
     * Width and height stay 0 until the background decode fills them, so a repair tap before then
     * is rejected.
     */
    private var photoWidth: Int = 0
    private var photoHeight: Int = 0

    /**
     * Assigned at the end of onCreate; uploadMedia resets and updates its progress.
     */
    private lateinit var progressPopContent: CustomUploadProgressPop
    private var popProgress: BasePopupView? = null

    override fun getViewBinding(): ActivityRepairQualityDealPhotoBinding {
        return ActivityRepairQualityDealPhotoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoPath = intent.getStringExtra("video_path") ?: ""

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            CommonWebAct.openHelp(this, getAlias())
        }
        // The title is empty when Preferences has no data for this alias.
        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.insideTitle ?: ""
        binding.tvReport.paintFlags = binding.tvReport.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvReport.setOnClickListener {
            CommonHttpUtil.reportAi(this)
        }

        binding.repairTv.setOnClickListener {
            // This rejects both a failed decode and a tap before the decode thread has finished.
            if (photoWidth < 1 || photoHeight < 1) {
                toast(this, getString(R.string.photo_load_failed))
                return@setOnClickListener
            }
            // Disabling the button for one second blocks double taps from starting two auth
            // requests.
            binding.repairTv.isEnabled = false
            binding.repairTv.postDelayed(
                {
                    binding.repairTv.isEnabled = true
                }, 1000
            )
            getMediaAuth()
        }

        // inJustDecodeBounds reads only the size, so no pixel memory is allocated; the work stays
        // off the main thread.
        thread {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(photoPath, options)
            // BitmapFactory sets the out sizes to -1 when the file cannot be decoded, which the
            // check below catches.
            photoWidth = options.outWidth
            photoHeight = options.outHeight
            if (photoWidth < 1 || photoHeight < 1) {
                // The toast is posted to the main thread, because this code runs on the worker
                // thread.
                binding.repairTv.postDelayed(
                    {
                        toast(this, getString(R.string.photo_load_failed))
                    }, 500
                )
                return@thread
            }
            binding.repairTv.post {
                // The available box is the screen width minus 32dp by the screen height minus
                // 400dp. Example: a 1080px width at density 3 gives 984. A 4000x3000 photo then
                // gets a height of 984*3000/4000 = 738. If that fits under a limit of 1140, the
                // preview is 984x738. A 3000x6000 photo would need 1968, so it is capped to 1140
                // high and 570 wide.
                val screenHeight = ScreenUtils.getScreenHeight(this) - dpToPx(this, 400)
                val resultHeight =
                    (ScreenUtils.getScreenWidth(this) - dpToPx(this, 32)) * this.photoHeight / this.photoWidth
                val params = binding.repairPhotoIv.layoutParams
                if (resultHeight > screenHeight) {
                    params.height = screenHeight
                    params.width = screenHeight * this.photoWidth / photoHeight
                } else {
                    params.width = ScreenUtils.getScreenWidth(this) - dpToPx(this, 32)
                    params.height = resultHeight
                }
                binding.repairPhotoIv.layoutParams = params

                ImageLoader.showOriginImage(binding.repairPhotoIv, photoPath)
            }
        }

        // Preselecting HD means getPhotoDealParams always finds a checked option.
        binding.repairHdRb.isChecked = true
        progressPopContent = CustomUploadProgressPop(this, getString(R.string.photo_uploading))
        // The popup can't be closed by touch or back; only the upload callbacks dismiss it.
        popProgress = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(progressPopContent)
    }

    /**
     * The auth request is marked as a picture with zero duration.
     */
    override fun getAuthParams(): ParamsString {
        return ParamsString(this, getAuthApi())
            .add("taskType", "pic")
            .add("duration", "0")
    }

    open fun getCreateApi(): String = "app/v2/imageQuality/createTask"

    open fun getPhotoDealParams(): ParamsString {
        // The checked button maps to a resolution: HD gives 720, BD gives 1080, 2K gives 1440, and
        // anything else gives 2160.
        val resolution = if (binding.repairHdRb.isChecked) {
            "720"
        } else if (binding.repairBdRb.isChecked) {
            "1080"
        } else if (binding.repair2kRb.isChecked) {
            "1440"
        } else {
            "2160"
        }
        return getBaseParams(getCreateApi())
            .add("outResolution", resolution)
    }

    /**
     * This reads photoUrl and the measured size, so it is meaningful only after the upload has set
     * photoUrl.
     */
    fun getBaseParams(url: String)= ParamsString(this, url)
        .add("sourceUrl", photoUrl)
        //图片的时长为0
        .add("sourceDuration", "0")
        .add("sourceWidth", photoWidth.toString())
        .add("sourceHeight", photoHeight.toString())
        .add("sourceType", "pic")

    private fun uploadMediaInfo() {
        // On success the progress popup closes and a success popup opens.
        HttpSdx.postString(this, getPhotoDealParams(), {
            popProgress?.dismiss()
            XPopup.Builder(this)
                .asCustom(
                    CustomUploadSuccessPop(
                        this,
                        getString(R.string.pop_upload_photo_success_title),
                        getString(R.string.pop_upload_photo_success_intro)
                    )
                )
                .show()
        }, {
            // On failure the button is re-enabled so the user can retry.
            popProgress?.dismiss()
            binding.repairTv.isEnabled = true
            // A ParseException with errorCode "200" shows its own message, or an empty string if
            // null. Any other failure shows the text that getErrorMsg builds from the upload_fail
            // string and the throwable.
            val error = it as? ParseException
            if (error?.errorCode == "200") {
               XPopup.Builder(this)
                   .asCustom(
                       CustomSaveAlbumPop(this, error.message?:"")
                   )
                   .show()
            }
            else {
                val msg = getErrorMsg(
                    this@RepairQualityDealPhotoActivity,
                    getString(R.string.upload_fail),
                    it
                )
                XPopup.Builder(this)
                    .asCustom(
                        CustomSaveAlbumPop(this, msg)
                    )
                    .show()
            }
        })
    }

    override fun uploadMedia() {
        // The progress is reset because the same popup content is reused on every attempt.
        popProgress?.show()
        progressPopContent.setProgress(0)
        OssUtil.getInstance().uploadFile(
            this,
            photoPath,
            2,
            {
                // Progress updates are posted through the view so the popup changes on the main
                // thread.
                binding.repairTv.post {
                    progressPopContent.setProgress(it)
                }
            },
            { isSuccess, value ->
                if (isSuccess) {
                    binding.repairTv.post {
                        progressPopContent.setProgress(100)
                    }
                    // On success, value is appended to the OSS root to form the source URL. On
                    // failure, value is the text that is toasted.
                    photoUrl = Preferences.getOssRoot(this@RepairQualityDealPhotoActivity) + value
                    uploadMediaInfo()
                } else {
                    // On a failed upload the popup closes, the button is re-enabled and the error
                    // text is shown.
                    runOnUiThread {
                        popProgress?.dismiss()
                        binding.repairTv.isEnabled = true
                        toast(this@RepairQualityDealPhotoActivity, value)
                    }
                }
            })
    }

}
