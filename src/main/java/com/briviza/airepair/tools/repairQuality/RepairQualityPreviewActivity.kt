/*
 * Shows the intro screen for a media repair feature and turns the user's chosen photo or video
 * into a path for a processing screen. The title, intro text and sample image come from feature
 * data looked up by getAlias. A choice sets repairFilePath and repairType, and openMediaDetailAct
 * routes on those two fields. WebP images are first converted to JPG on a background thread, and
 * videos over the length limit go to an editor whose result comes back as a MediaSelectEvent.
 * Subclasses override the open methods to change the alias, the sample image and the target
 * screens.
 */
package com.briviza.airepair.tools.repairQuality

import android.graphics.Paint
import android.os.Bundle
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.orhanobut.logger.Logger
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.activity.startVideoEditAct
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.databinding.ActivityRepairQualityPreviewBinding
import com.briviza.airepair.event.MediaSelectEvent
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.toast
import com.briviza.airepair.dpToPx
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.FileCommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class RepairQualityPreviewActivity: BindActivity<ActivityRepairQualityPreviewBinding>() {

    //修复的信息
    var repairFilePath = ""
    /**
     * Holds either "pic" or "video"; openMediaDetailAct treats any value other than "pic" as
     * video.
     */
    var repairType = "pic"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            ivBack.setOnClickListener { finish() }
            ivHelp.setOnClickListener{ CommonWebAct.openHelp(this@RepairQualityPreviewActivity,getAlias()) }
            val funData = Preferences.getFunDataByAlias(applicationContext, getAlias())
            previewTitleTv.text = funData?.insideTitle ?: ""
            previewIntroTv.text = funData?.insideIntro ?: ""
            // The sample image spans the screen minus 32dp and keeps a 676:640 ratio. For example,
            // a 1080px-wide screen at density 3 gives 1080 - 96 = 984, and integer division then
            // gives a height of 984 * 640 / 676 = 931.
            val showWidth = ScreenUtils.getScreenWidth(this@RepairQualityPreviewActivity) - this@RepairQualityPreviewActivity.dpToPx(32)
            val showHeight = showWidth * 640 / 676
            previewPhotoIv.layoutParams = previewPhotoIv.layoutParams.also {
                it.height = showHeight
            }
            //显示示范效果图
            val previewPicUrl = if(funData?.insidePicUrl.isNullOrBlank()) getDefaultPreviewRes() else funData?.insidePicUrl
            ImageLoader.showRoundCornerImg(previewPhotoIv, previewPicUrl, 16)
            previewSelectTv.setOnClickListener { pickMediaToUpload() }

            tvReport.paintFlags = tvReport.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvReport.setOnClickListener{
                CommonHttpUtil.reportAi(this@RepairQualityPreviewActivity)
            }
        }
    }

    /**
     * Resource id shown when no remote sample image is configured; subclasses return their own.
     */
    open fun getDefaultPreviewRes(): Int{
        return R.mipmap.preview_repair_quality
    }

    //选择照片/视频去编辑
    open fun pickMediaToUpload(){
        PickPhotoUtils.pickPhotoOrVideo(this,object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val media = result?.firstOrNull()
                val path = media?.let { PickPhotoUtils.getPickPhotoPath(it) }
                // Covers a cancelled or empty result as well as a file whose path cannot be
                // resolved.
                if(media == null || path.isNullOrBlank()){
                    toast(getString(R.string.photo_path_empty_tip))
                    return
                }
                //保存到本地变量
                repairFilePath = path
                // Any MIME type that does not start with "image" goes down the video branch.
                when(media.mimeType.startsWith("image")){
                    true -> {
                        repairType = "pic"

                        Logger.t("frag").i("image---path---->" + path)
                        //把webp格式转成jpg
                        if(path.endsWith(".webp",true)){
                            progressDialog.show()
                            // Conversion runs off the main thread; at this point repairFilePath
                            // still equals the picked path. The field is replaced only after a
                            // successful conversion, back on the UI thread.
                            thread {
                                val dst = CommonUtil.getRepairRandomCachePath(this@RepairQualityPreviewActivity)
                                val convertSuccess = FileCommonUtil.convertWebpFileToJpg(repairFilePath, dst,100)
                                runOnUiThread {
                                    progressDialog.dismiss()
                                    if(!convertSuccess){
                                        toast("工具不支持处理webp格式的图片，请更换后重试！")
                                        return@runOnUiThread
                                    }
                                    //保存到本地变量
                                    repairFilePath = dst
                                    openMediaDetailAct()
                                }
                            }
                            // Returning here stops the unconverted WebP path from being opened;
                            // the UI-thread callback above opens the screen instead.
                            return
                        }
                        openMediaDetailAct()
                    }
                    false -> {
                        val duration = media.duration
                        val maxDelta = 1000L
                        // Adds 1000 of tolerance to the configured limit, in the same unit as
                        // media.duration. For a limit of 60000, a duration of 60800 opens
                        // directly, while 61001 goes to trimming or is refused.
                        val max = Preferences.getVideoMaxLength(this@RepairQualityPreviewActivity) + maxDelta
                        if (duration <= max) {
                            //打开视频修复界面
                            repairType = "video"
                            openMediaDetailAct()
                        }else {
                            if(!CommonUtil.isSupportFFmpeg()){
                                toast("视频超长，请裁剪后上传！")
                            }else{
                                // The editor gets the limit with the tolerance included, and its
                                // output comes back through onVideoEditEvent.
                                startVideoEditAct(this@RepairQualityPreviewActivity,path,max.toInt())
                            }
                        }
                    }
                }
            }
            override fun onCancel() {}
        })
    }

    /**
     * Key used both for the feature data lookup and for the help page.
     */
    open fun getAlias(): String{
        return "imageQuality"
    }

    /**
     * Both branches pass the path under the "video_path" key, even for photos.
     */
    open fun openMediaDetailAct() {
        if(repairType == "pic"){
            //打开图片修复界面
            openActWithStr(this@RepairQualityPreviewActivity, RepairQualityDealPhotoActivity::class.java,
                "video_path", repairFilePath)
        }else{
            //打开视频修复界面
            openActWithStr(this@RepairQualityPreviewActivity, RepairQualityDealVideoActivity::class.java,
                "video_path", repairFilePath)
        }
    }

    override fun getViewBinding(): ActivityRepairQualityPreviewBinding {
        return ActivityRepairQualityPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Delivered on the main thread; it reuses the video routing with the edited file's path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoEditEvent(event: MediaSelectEvent){
        //打开视频修复界面
        repairType = "video"
        repairFilePath = event.mediaPath
        openMediaDetailAct()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen returns to the foreground, and EventBus throws on a
        // second registration of the same subscriber. The subscription stays active until
        // onDestroy, so an event posted while the editor is on top still arrives.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
