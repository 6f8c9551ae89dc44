/*
 * Shows the signed-in user's processing tasks in a pull-to-refresh list, loaded from
 * "app/userTask/list", and turns taps into navigation or status toasts. getTaskList is the single
 * loader: it replaces the adapter's contents and switches between the empty view and the error
 * view, and it is called at start-up, on pull-to-refresh and after a successful delete. A long
 * press asks for confirmation and then calls deleteTask, which posts to "app/userTask/del" and
 * reloads the list. The shared progressDialog is shown before a request and dismissed inside the
 * response callbacks, so every show must be followed by a path that reaches one of them.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.adapter.TaskListAdapter
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.databinding.ActivityTaskListBinding
import com.briviza.airepair.openActWithData
import com.briviza.airepair.tools.photoColor.PhotoColorFinishActivity
import com.briviza.airepair.tools.photoComposition.PhotoCompositionFinishActivity
import com.briviza.airepair.tools.photoFaceEnhance.PhotoFaceEnhanceFinishActivity
import com.briviza.airepair.tools.photoFaceLiquify.PhotoFaceLiquifyFinishActivity
import com.briviza.airepair.tools.photoFaceMakeup.PhotoFaceMakeupFinishActivity
import com.briviza.airepair.tools.photoOld.PhotoOldFinishActivity
import com.briviza.airepair.tools.photoRepairOld.PhotoRepairOldFinishActivity
import com.briviza.airepair.tools.photoResolution.PhotoResolutionFinishActivity
import com.briviza.airepair.tools.photoSkinRetouch.PhotoSkinRetouchFinishActivity
import com.briviza.airepair.tools.videoAnime.VideoAnimeFinishActivity
import com.briviza.airepair.tools.videoBeauty.VideoBeautyFinishActivity
import com.briviza.airepair.tools.videoChangeSize.VideoChangeSizeFinishActivity
import com.briviza.airepair.tools.videoColor.VideoColorFinishActivity
import com.briviza.airepair.tools.videoEraseLogo.VideoEraseLogoFinishActivity
import com.briviza.airepair.tools.videoEraseTitle.VideoEraseTitleFinishActivity
import com.briviza.airepair.tools.videoInterpolate.VideoInterpolateFinishActivity
import com.briviza.airepair.tools.videoNoise.VideoNoiseFinishActivity
import com.briviza.airepair.tools.videoPortrait.VideoPortraitFinishActivity
import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity
import com.briviza.airepair.tools.videoRepairAnime.VideoRepairAnimFinishActivity
import com.briviza.airepair.tools.videoResolution.VideoResolutionFinishActivity
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import rxhttp.RxHttp

class TaskListActivity : BindActivity<ActivityTaskListBinding>() {

    override fun getViewBinding(): ActivityTaskListBinding {
        return ActivityTaskListBinding.inflate(layoutInflater)
    }

    /**
     * One adapter instance lives for the whole activity; each load replaces its contents through
     * setList rather than appending.
     */
    private var adapterList = TaskListAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHelp.setOnClickListener { }
        // Hiding the tip is local to this activity instance; nothing here stores the choice, so
        // the tip returns the next time the screen opens.
        binding.taskTipCloseIv.setOnClickListener {
            binding.taskTipLayout.visibility = View.GONE
        }
        binding.taskListRv.layoutManager = LinearLayoutManager(this)
        binding.taskListRv.adapter = adapterList
        // Every branch returns true, so the long press is always consumed and never also fires the
        // normal click.
        adapterList.setOnItemLongClickListener { _, _, position ->
            val item = adapterList.getItemOrNull(position)
            // Only status 0 blocks deletion; a null item gives a null status, which is not 0, so
            // the dialog still appears and deleteTask(null) then reports the empty-id error.
            val disable = item?.status == 0
            if (disable) return@setOnItemLongClickListener true
            else {
                XPopup.Builder(this).asConfirm(
                    getString(R.string.kind_tips),
                    getString(R.string.tip_delete_task_content)
                ) {
                    // The delete runs only after the user confirms; cancelling the dialog sends
                    // nothing.
                    deleteTask(item?.id)
                }.show()

            }
            true
        }
        adapterList.setOnItemClickListener { _, _, position ->
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            // A tap on a task without data is ignored silently, before the status check, so even a
            // failed or pending task with null data shows no toast.
            val data = item.data ?: return@setOnItemClickListener
            // Built on every tap but used only by the picture screens, which receive it under
            // "photo_item"; the video screens receive the whole TaskBean under "video_item".
            val repairBean = PhotoRepairBean(data.baseUrl, data.convertUrl, data.elements)
            val status = item.status
            // Status 1 opens a result screen, 2 shows the failure toast, and any other value,
            // including 0, shows the still-processing toast.
            when {
                status == 1 -> {
                    // An alias with no branch here matches nothing, so a finished task of an
                    // unlisted tool does nothing when tapped.
                    when (item.toolAlias) {
                        "pic-enhanceImageColor" -> openActWithData(
                            this,
                            PhotoColorFinishActivity::class.java,
                            "photo_item",
                            repairBean
                        )
                        "pic-colorizeImage" -> openActWithData(
                            this,
                            PhotoOldFinishActivity::class.java,
                            "photo_item",
                            repairBean
                        )
                        "pic-enhanceFace" -> openActWithData(
                            this,
                            PhotoFaceEnhanceFinishActivity::class.java,
                            "photo_item",
                            repairBean
                        )
                        "pic-makeSuperResolutionImage" -> openActWithData(
                            this,
                            PhotoResolutionFinishActivity::class.java,
                            "photo_item",
                            repairBean
                        )
                        "pic-OldPhotoRepair" -> openActWithData(
                            this,
                            PhotoRepairOldFinishActivity::class.java,
                            "photo_item",
                            repairBean
                        )
                        "pic-liquifyFace" -> openActWithData(this, PhotoFaceLiquifyFinishActivity::class.java, "photo_item", repairBean)
                        "pic-retouchSkin" -> openActWithData(this, PhotoSkinRetouchFinishActivity::class.java, "photo_item", repairBean)
                        "pic-IntelligentComposition" -> openActWithData(this, PhotoCompositionFinishActivity::class.java, "photo_item", repairBean)
                        "pic-faceMakeup" -> openActWithData(this, PhotoFaceMakeupFinishActivity::class.java, "photo_item", repairBean)
                        "video-enhancePortrait" -> openActWithData(
                            this,
                            VideoPortraitFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-superResolve" -> openActWithData(
                            this,
                            VideoResolutionFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-toneSdr" -> openActWithData(
                            this,
                            VideoColorFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-AnimeRepair" -> openActWithData(
                            this,
                            VideoRepairAnimFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-portraitAnime" -> openActWithData(
                            this,
                            VideoAnimeFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-reduceNoise" -> openActWithData(
                            this,
                            VideoNoiseFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-VideoBeauty" -> openActWithData(
                            this,
                            VideoBeautyFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-interpolate" -> openActWithData(
                            this,
                            VideoInterpolateFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-enhanceQuality" -> openActWithData(
                            this,
                            VideoQualityFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-eraseVideoSubtitles" -> openActWithData(
                            this,
                            VideoEraseTitleFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-changeVideoSize" -> openActWithData(
                            this,
                            VideoChangeSizeFinishActivity::class.java,
                            "video_item",
                            item
                        )
                        "video-eraseVideoLogo" -> openActWithData(
                            this,
                            VideoEraseLogoFinishActivity::class.java,
                            "video_item",
                            item
                        )
                    }
                }
                status == 2 -> toast(this, getString(R.string.task_deal_fail))
                else -> toast(this, getString(R.string.task_dealing))
            }
        }
        // Pull-to-refresh reloads without the progress dialog; the spinner is stopped in both the
        // success and the error callback of getTaskList.
        binding.taskRefreshView.setOnRefreshListener { getTaskList() }
        // The blocking dialog is shown only for this first load; getTaskList dismisses it on
        // either outcome.
        progressDialog.show()
        getTaskList()
    }

    private fun getTaskList() {
        // The form parameters come from ParamsString built with the same path as the request, and
        // the body is parsed as a list of TaskBean; lifeOnMain delivers the results on the main
        // thread and ties the subscription to this activity's lifecycle.
        RxHttp.postForm("app/userTask/list")
            .addAll(ParamsString(this, "app/userTask/list").param)
            .toObservableResponseList(TaskBean::class.java)
            .lifeOnMain(this)
            .subscribe({ bean ->
                binding.taskRefreshView.isRefreshing = false
                progressDialog.dismiss()
                // The whole list is replaced, so a task deleted on the server disappears on the
                // next load without any local removal.
                adapterList.setList(bean)
                // An empty list shows the empty view; any non-empty result hides the overlay so
                // the rows are visible.
                if (bean.isEmpty()) binding.taskEmptyView.showEmptyView()
                else binding.taskEmptyView.dismiss()
            }, { error ->
                binding.taskRefreshView.isRefreshing = false
                progressDialog.dismiss()
                // On failure the adapter keeps whatever it held before, and the error view shows
                // the prefixed message built by getErrorMsg from the exception.
                binding.taskEmptyView.showErroView(getErrorMsg(this, "获取列表信息失败：", error))
            })
    }

    /**
     * 删除任务
     */
    private fun deleteTask(id: String?) {
        // A null, empty or whitespace-only id such as "  " stops here with a toast, before the
        // dialog is shown or any request is sent.
        if (id.isNullOrBlank()) {
            toast(this, getString(R.string.id_empty_error))
            return
        }
        progressDialog.show()
        // The server response body is not read; only success versus failure decides what happens
        // next.
        HttpSdx.postString(this, ParamsString(this, "app/userTask/del").add("id", id), { content ->
            toast(this, getString(R.string.delete_success))
            // The dialog is not dismissed here on purpose; getTaskList dismisses it in both of its
            // callbacks, so it stays up until the reloaded list arrives.
            getTaskList()
        }) { error ->
            progressDialog.dismiss()
            // On failure the dialog is closed and the list is left as it was, with no reload.
            toastError(this, getString(R.string.delete_fail), error)
        }
    }
}
