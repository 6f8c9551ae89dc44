/*
 * Shows the crops cut from one photo and lets the user save one of them. Glide loads the image at
 * the passed bean's baseUrl as a bitmap. A worker thread then cuts one bitmap per element, writes
 * each into a new temp directory, and appends it to listComposition after the uncut original at
 * position 0. The list goes to the horizontal adapter on the UI thread. Selecting a crop previews
 * it and enables saving, which scans its file and shows a popup. The temp directory path is posted
 * for deletion in onDestroy.
 */
package com.briviza.airepair.tools.photoComposition

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.adapter.CompositionListAdapter
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.CompositionBean
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.databinding.ActivityPhotoCompositionFinishBinding
import com.briviza.airepair.event.DeleteTempEvent
import com.briviza.airepair.showConfirmPop
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.StringUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import java.io.File
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class PhotoCompositionFinishActivity : BindActivity<ActivityPhotoCompositionFinishBinding>() {

    override fun getViewBinding(): ActivityPhotoCompositionFinishBinding {
        return ActivityPhotoCompositionFinishBinding.inflate(layoutInflater)
    }

    /**
     * Besides listing the items, the adapter carries the selection through each bean's selected
     * flag (1 for chosen, 0 otherwise).
     */
    private val adapterList = CompositionListAdapter()

    /**
     * If the extra is missing this stays null, so the base url is null and no elements are cut.
     */
    private var itemData: PhotoRepairBean? = null

    /**
     * Stays empty until a bitmap arrives; onDestroy posts it even then.
     */
    private var tempDirName: String = ""

    /**
     * Index of the selected row; it starts at 0 to match the original entry, which is added with
     * selected = 1.
     */
    private var beforePosition: Int = 0

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("photo_item", PhotoRepairBean::class.java)
        } else {
            intent?.getParcelableExtra("photo_item")
        }


        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            CommonWebAct.openHelp(this, "pic-IntelligentComposition")
        }
        binding.tvTitle.text =
            Preferences.getFunDataByAlias(this, "pic-IntelligentComposition")?.detailName ?: ""

        binding.tvSave.setOnClickListener {
            // An absent item or a blank path both end in the tip toast without showing the dialog.
            val item = adapterList.getItemOrNull(beforePosition)
            val path = item?.path
            if (path.isNullOrBlank()) {
                toast(getString(R.string.select_one_photo_tip))
                return@setOnClickListener
            }
            progressDialog.show()
            // Scanning runs off the main thread, and the callback posts back through tvSave so the
            // dialog and popup are touched on the UI thread.
            thread {
                CommonUtil.scanFile(this, path) {
                    binding.tvSave.post {
                        progressDialog.dismiss()
                        XPopup.Builder(this)
                            .asCustom(CustomSaveAlbumPop(this, false))
                            .show()
                    }
                }
            }
        }

        //处理数据
        binding.finishElementsRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.finishElementsRv.adapter = adapterList
        // Re-clicking the selected row does nothing; otherwise the old row is cleared, the new one
        // marked, and both are rebound through setData.
        adapterList.setOnItemClickListener { _, _, position ->
            if (beforePosition == position) return@setOnItemClickListener
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            val beforeItem = adapterList.getItemOrNull(beforePosition)
            beforeItem?.let {
                it.selected = 0
                adapterList.setData(beforePosition, it)
            }
            item.selected = 1
            adapterList.setData(position, item)
            beforePosition = position
            ImageLoader.showOriginImage(binding.finishPreviewIv, item.path)

            // Position 0 is the uncropped original, so saving is offered only for crops.
            if (position == 0) {
                binding.tvSave.isEnabled = false
                binding.tvSave.setBackgroundResource(R.drawable.gray_btn_bg)
            } else {
                binding.tvSave.isEnabled = true
                binding.tvSave.setBackgroundResource(R.drawable.common_btn_bg)
            }
        }

        // The original starts selected, so Save starts disabled; the dialog stays up until the
        // load fails or the crops are listed.
        binding.tvSave.isEnabled = false
        binding.tvSave.setBackgroundResource(R.drawable.gray_btn_bg)
        progressDialog.show()
        initPhotoList()
    }

    private val listComposition: ArrayList<CompositionBean> = ArrayList()

    private fun initPhotoList() {
        listComposition.clear()
        // Entry for the original: selected = 1 and path = baseUrl, so previewing it loads the url.
        listComposition.add(CompositionBean(0,0,0,-1F,0,itemData?.baseUrl,1))
        Glide.with(this)
            .asBitmap()
            .load(itemData?.baseUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the list is never set, so the strip stays empty behind the error
                    // popup.
                    binding.tvSave.post {
                        progressDialog.dismiss()
                        showConfirmPop(this@PhotoCompositionFinishActivity, getErrorMsg(this@PhotoCompositionFinishActivity, getString(R.string.load_photo_failed),e))
                    }
                    // Returning false lets Glide go on with its own failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null bitmap is reported as handled and no crops are made.
                    resource ?: return true

                    thread {
                        // The random 8-character name gives each run its own folder inside the
                        // repair cache dir.
                        val file = File(CommonUtil.getRepairCacheDir(this@PhotoCompositionFinishActivity), StringUtils.getRandomString(8))
                        file.mkdir()
                        // This must be set before any crop is saved, because saveBitmapToFile
                        // builds its paths from it.
                        tempDirName = file.absolutePath

                        itemData?.elements?.forEachIndexed { index, element ->
                            saveBitmapToFile(resource, element, index)
                        }
                        // The list is handed over only after every element has been processed.
                        binding.tvSave.post {
                            binding.finishPreviewIv.setImageBitmap(resource)
                            adapterList.setList(listComposition)
                            progressDialog.dismiss()
                        }
                    }

                    return false
                }
            })
            .submit()
    }

    private fun saveBitmapToFile(
        resource: Bitmap,
        bean: CompositionBean,
        index: Int
    ) {
        // Example: minX 10, minY 20, maxX 110, maxY 70 gives a 100×50 crop starting at (10,20). A
        // missing min becomes 0 and a missing max uses the full bitmap size. A box reaching past
        // the bitmap makes createBitmap throw, which the catch below handles.
        try {
            val minX = bean.minX?: 0
            val minY = bean.minY?: 0
            var width = bean.maxX?.minus(minX) ?: resource.width
            var height = bean.maxY?.minus(minY) ?: resource.height
            val resultBitmap: Bitmap = Bitmap.createBitmap(
                resource,
                minX,
                minY,
                width,
                height
            ) ?: return
            // Example for index 2: repair_ followed by five random characters, then
            // 2_composition.jpg.
            val file = File(tempDirName, "repair_${StringUtils.getRandomString(5)}${index}_composition.jpg")
            val filePath = file.absolutePath
            CommonUtil.saveBitmapToFile(
                this,
                resultBitmap,
                filePath
            ) {
                // The callback gets the saved path, marks the bean unselected, and appends it to
                // the shared list.
                resultBitmap.recycle()
                bean.path = it
                bean.selected = 0
                listComposition.add(bean)
            }
        } catch (e: Exception) {
            // The error popup is shown, but the caller's loop goes on with the remaining elements.
            e.printStackTrace()
            binding.tvSave.post {
                progressDialog.dismiss()
                showConfirmPop(this, getErrorMsg(this, getString(R.string.load_photo_failed),e))
            }
        }
    }

    override fun onDestroy() {
        // Hands the temp directory to EventBus subscribers for deletion.
        EventBus.getDefault().post(DeleteTempEvent(true, tempDirName))
        super.onDestroy()
    }

}
