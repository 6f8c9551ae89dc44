/*
 * An Android screen that shows one local photo, asks the server whether the user may run a photo
 * tool on it, and if allowed uploads the file to OSS and then posts a processing request. onCreate
 * loads the preview and starts two independent jobs: the permission query and a background EXIF
 * read for width and height. The repair button branches on the permission result; the allowed path
 * runs uploadMedia, then uploadPhotoInfo, which either shows a success popup or hands the parsed
 * result to skipToNextPage. The upload must finish before the request parameters are built,
 * because photoUrl is only set by it. Subclasses change behaviour through getAlias,
 * getPhotoDealParams and skipToNextPage.
 */
package com.briviza.airepair.tools.photoResolution

import android.os.Bundle
import androidx.exifinterface.media.ExifInterface
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.bean.TipBean
import com.briviza.airepair.databinding.ActivityPhotoResolutionDealBinding
import com.briviza.airepair.event.PaySuccessEvent
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.openActWithData
import com.briviza.airepair.showConfirmPop
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.view.CustomConfirmPop
import com.briviza.airepair.view.CustomPayPop
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadProgressPop
import com.briviza.airepair.view.CustomUploadSuccessPop
import java.io.File
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

open class PhotoResolutionDealActivity : BindActivity<ActivityPhotoResolutionDealBinding>() {
    private var photoPath = ""
    /**
     * Is -1 when the permission request failed; otherwise it is the server's status, with null
     * read as 0. 1 allows upload, 2 only shows the tip, and any other value offers payment.
     */
    private var repairStatus = 0
    private var tipMsg = ""
    private var popProgress: BasePopupView? = null
    private var photoUrl = ""
    /**
     * Created in onCreate; uploadMedia relies on it being initialised first.
     */
    private lateinit var progressPopContent: CustomUploadProgressPop
    /**
     * Filled from EXIF on a worker thread; stays 0 if the tag is absent, reading fails, or the
     * request is built before the thread finishes.
     */
    private var photoWidth = 0
    private var photoHeight = 0

    override fun getViewBinding() = ActivityPhotoResolutionDealBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The path comes from the "video_path" extra; a missing extra leaves an empty path.
        photoPath = intent.getStringExtra("video_path") ?: ""

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            CommonWebAct.openHelp(this, getAlias())
        }
        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.detailName ?: ""

        // Kept disabled until getTicketAuth answers, so a click always sees a repairStatus from
        // the server or -1.
        binding.repairTv.isEnabled = false
        binding.repairTv.setOnClickListener {
            when (repairStatus) {
                -1 -> {
                    toast(this, getString(R.string.empty_network_error))
                }
                2 -> {
                    XPopup.Builder(this)
                        .asConfirm(
                            getString(R.string.kind_tips), tipMsg
                        ) { }
                        .show()
                }
                1 -> {
                    // Disabled so a second click cannot start another upload; only the failure
                    // paths enable it again.
                    binding.repairTv.isEnabled = false
                    popProgress?.show()
                    uploadMedia()
                }
                else -> {
                    // For any other status, the user confirms, a pay popup opens, and closing it
                    // for any reason re-queries the permission so a purchase is picked up.
                    XPopup.Builder(this)
                        .asCustom(CustomConfirmPop(this, "", tipMsg) { isConfirm ->
                            if (isConfirm) {
                                XPopup.Builder(this)
                                    .setPopupCallback(object : SimpleCallback() {
                                        override fun onDismiss(popupView: BasePopupView) {
                                            super.onDismiss(popupView)
                                            getTicketAuth()
                                        }
                                    })
                                    .asCustom(CustomPayPop(this))
                                    .show()
                            }
                        })
                        .show()
                }
            }
        }
        ImageLoader.showOriginImage(binding.repairPhotoIv, photoPath)
        binding.repairHdRb.isChecked = true
        progressPopContent = CustomUploadProgressPop(
            this, getString(R.string.photo_uploading)
        )
        // Neither an outside touch nor the back key can close the progress popup, so only the
        // upload callbacks dismiss it.
        popProgress = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(progressPopContent)

        getTicketAuth()
        getPhotoInfo()
    }

    private fun getPhotoInfo() {
        // EXIF is read off the main thread; a failure is only printed and leaves the size at 0.
        thread {
            try {
                val ei = ExifInterface(photoPath)
                photoWidth = ei.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                photoHeight = ei.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun uploadPhotoInfo() {
        // These two aliases post through HttpSdx and end on a success popup with the button left
        // disabled; any other alias parses a PhotoRepairBean and moves on through skipToNextPage.
        if (getAlias() == "pic-makeSuperResolutionImage" || getAlias() == "pic-OldPhotoRepair") {
            HttpSdx.postString(this, getPhotoDealParams(), { _ ->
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
                popProgress?.dismiss()
                binding.repairTv.isEnabled = true
                XPopup.Builder(this)
                    .asCustom(
                        CustomSaveAlbumPop(this, getErrorMsg(this, getString(R.string.upload_fail), it))
                    )
                    .show()
            })
        } else {
            val ps = getPhotoDealParams()
            RxHttp.postForm(ps.url)
                .addAll(ps.param)
                .toObservableResponse<PhotoRepairBean>(PhotoRepairBean::class.java)
                .lifeOnMain(this)
                .subscribe({ result ->
                    popProgress?.dismiss()
                    skipToNextPage(result)
                }, {
                    popProgress?.dismiss()
                    binding.repairTv.isEnabled = true
                    XPopup.Builder(this)
                        .asCustom(
                            CustomSaveAlbumPop(this, getErrorMsg(this, getString(R.string.upload_fail), it))
                        )
                        .show()
                })
        }
    }

    /**
     * Opens the finish screen with the parsed result under the key "photo_item"; subclasses may go
     * elsewhere.
     */
    open fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoResolutionFinishActivity::class.java, "photo_item", bean)
    }

    /**
     * Shared by every tool's request; fileSize comes from File.length, which gives 0 for a missing
     * file.
     */
    fun getBaseParams(url: String): ParamsString {
        return ParamsString(this, url)
            .add("url", photoUrl)
            .add("toolAlias", getAlias())
            .add("fileSize", File(photoPath).length().toString())
            .add("width", photoWidth.toString())
            .add("height", photoHeight.toString())
    }


    open fun getPhotoDealParams(): ParamsString {
        // Radio choice to target size, for example the HD button gives "1080", the BD button
        // "1440", and neither gives "2160".
        val ratio = when {
            binding.repairHdRb.isChecked -> "1080"
            binding.repairBdRb.isChecked -> "1440"
            else -> "2160"
        }
        return getBaseParams("app/picRepair2/makeSuperResolutionImage").add("ratio", ratio)
    }


    /**
     * Called at start, after the pay popup closes and on RefreshUserInfoEvent, each time
     * re-enabling the button with fresh status and tip text.
     */
    private fun getTicketAuth() {
        progressDialog.show()

        val ps = ParamsString(this, "app/picRepair2/functionAuth")
            .add("toolAlias", getAlias())
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse<TipBean>(TipBean::class.java)
            .lifeOnMain(this)
            .subscribe({ result ->
                progressDialog.dismiss()
                // A null status becomes 0, which leads to the payment branch on click.
                repairStatus = result.status ?: 0
                binding.repairTv.isEnabled = true
                tipMsg = result.tips ?: ""
            }, {
                // The button is still enabled, but a click now only shows a network error toast.
                repairStatus = -1
                progressDialog.dismiss()
                binding.repairTv.isEnabled = true
                toastError(this, getString(R.string.get_ticket_info_error), it)
            })
    }


    private fun uploadMedia() {
        // The popup content is reused between attempts, so progress is reset before each upload.
        progressPopContent.setProgress(0)
        OssUtil.getInstance()
            .uploadFile(this, photoPath, 2,
                { progress -> binding.repairTv.post { progressPopContent.setProgress(progress) } },
                { success, url ->
                    if (success) {
                        binding.repairTv.post { progressPopContent.setProgress(100) }
                        // The returned key is appended to the OSS root; on failure the same
                        // argument is shown as the toast text.
                        photoUrl = Preferences.getOssRoot(this) + url
                        uploadPhotoInfo()
                    } else {
                        runOnUiThread {
                            popProgress?.dismiss()
                            binding.repairTv.isEnabled = true
                            toast(this, url)
                        }
                    }
                })
    }

    /**
     * EventBus delivers these on the main thread, so UI and state can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshUserInfoEvent) {
        getTicketAuth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // The payment success message is shown after a 500 ms delay.
        binding.tvTitle.postDelayed({ showConfirmPop(this, false, getString(R.string.pay_success)) }, 500)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, and EventBus rejects a second
        // registration, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The default tool alias; it selects the title, help page, permission query and upload branch,
     * and subclasses override it.
     */
    open fun getAlias() = "pic-makeSuperResolutionImage"
}
