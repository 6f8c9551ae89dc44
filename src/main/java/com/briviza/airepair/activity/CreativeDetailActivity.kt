package com.briviza.airepair.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.CreativeDetailBean
import com.briviza.airepair.databinding.ActivityCreativeDetailBinding
import com.briviza.airepair.isEmptyOrElse
import com.briviza.airepair.isLogin
import com.briviza.airepair.showLoginPop
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.ScreenUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import rxhttp.RxHttp

/**
 * 创意玩法详情页：按封面宽高比例展示大封面，选择照片后进入确认页。
 */
class CreativeDetailActivity : BindActivity<ActivityCreativeDetailBinding>() {

    /**
     * Id from the launching intent. Zero or negative means no id was passed, and getCreativeDetail
     * then skips the network and shows the built-in detail instead.
     */
    private var creativeId: Long = 0L
    /**
     * Holds the last detail shown, from the server or from the fallback. pickImage reads the
     * points cost and text fields from it, so it stays null until one of those paths has run.
     */
    private var detailBean: CreativeDetailBean? = null

    override fun getViewBinding(): ActivityCreativeDetailBinding {
        return ActivityCreativeDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent and a missing extra both end up as 0L.
        creativeId = intent?.getLongExtra("id", 0L) ?: 0L

        binding.ivBack.setOnClickListener { finish() }
        // Picking requires login; a logged-out user only sees the login popup and no picker opens.
        binding.uploadBtn.setOnClickListener {
            if (!isLogin(this)) {
                showLoginPop(this)
                return@setOnClickListener
            }
            pickImage()
        }

        getCreativeDetail()
    }

    private fun getCreativeDetail() {
        // Without a valid id there is nothing to request, so the hardcoded detail is shown without
        // a progress dialog.
        if (creativeId <= 0) {
            useFallbackDetail()
            return
        }
        progressDialog.show()
        // Posts the id as a form field. lifeOnMain delivers the result on the main thread and ties
        // the subscription to this activity's lifecycle.
        ParamsString(this, "app/v2/creative/detail")
            .add("id", creativeId.toString())
            .let { params ->
                RxHttp.postForm(params.url)
                    .addAll(params.param)
                    .toObservableResponse(CreativeDetailBean::class.java)
                    .lifeOnMain(this)
                    .subscribe(
                        { detail ->
                            progressDialog.dismiss()
                            detailBean = detail
                            updateViews(detail)
                        },
                        {
                            // Request or parse errors are never shown to the user; the fallback
                            // detail replaces them so the page is always filled.
                            progressDialog.dismiss()
                            useFallbackDetail()
                        }
                    )
            }
    }

    private fun useFallbackDetail() {
        // A real id is kept when one was passed, so only the content is replaced, not the id sent
        // on to the confirm page.
        val fallbackId = if (creativeId <= 0) 10001L else creativeId
        detailBean = CreativeDetailBean(
            fallbackId,
            20001,
            "雪山线绘",
            "用流动线条，描出日照金山",
            "",
            1080,
            1440,
            "层恋次第铺展，远山淡如眉黛，近峰棱角分明。日光斜落，明暗切割出利落轮廓，沟壑间藏着深浅光影。云雾轻绕山脊，不掩山石筋骨，一明一暗之间。",
            20,
            "animeRepair",
        )
        // detailBean was assigned just above, so the non-null assertion cannot fail here.
        updateViews(detailBean!!)
    }

    private fun updateViews(bean: CreativeDetailBean) {
        // Blank server fields fall back to default texts one by one, so a partial response still
        // fills every label.
        binding.creativeNameTv.text = bean.name.isEmptyOrElse("雪山线绘")
        binding.creativeSubtitleTv.text = bean.subtitle.isEmptyOrElse("用流动线条，描出日照金山")
        binding.creativePointsTv.text = "${bean.pointsCost ?: 20}/次"
        binding.creativeAdviceTv.text = bean.photoAdvice.isEmptyOrElse("请选择主体清晰的照片")

        val w = bean.coverWidth ?: 0
        val h = bean.coverHeight ?: 0
        // A missing or zero width or height leaves the view's layout size untouched and avoids
        // dividing by zero in the ratio.
        if (w > 0 && h > 0) {
            // Width starts at the screen width minus 32 dp, and height is derived from it through
            // the ratio. If that height exceeds 450 dp, height is capped there and width shrinks
            // to keep the ratio. Example: a 1080x1440 cover has ratio 0.75, so a 984 px width
            // gives a 1312 px height; with a 1200 px cap, the size becomes 900x1200.
            val screenWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 32f)
            val maxHeight = ScreenUtils.dp2px(this, 450f)
            val ratio = w.toFloat() / h.toFloat()
            var targetW = screenWidth
            var targetH = (targetW / ratio).toInt()
            if (targetH > maxHeight) {
                targetH = maxHeight
                targetW = (targetH * ratio).toInt()
            }
            val lp = binding.creativeCoverIv.layoutParams
            lp.width = targetW
            lp.height = targetH
            binding.creativeCoverIv.layoutParams = lp
        }

        // A blank url shows the bundled placeholder image instead of loading.
        if (bean.coverUrl.isNullOrBlank()) {
            binding.creativeCoverIv.setImageResource(R.mipmap.custom_repair_auth_icon)
        } else {
            ImageLoader.showOriginImage(this, binding.creativeCoverIv, bean.coverUrl)
        }
    }

    private fun pickImage() {
        PickPhotoUtils.pickPhoto(this, true, false, object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {}
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val path = result?.firstOrNull()?.let { PickPhotoUtils.getPickPhotoPath(it) }
                // An empty selection or one without a path ends here before the dialog is shown.
                if (path.isNullOrBlank()) return
                progressDialog.show()
                // Decoding and re-encoding a large photo is slow, so it runs on a worker thread
                // and only the navigation returns to the UI thread.
                thread {
                    val compressed = compressImageToUnder2MB(path)
                    runOnUiThread {
                        progressDialog.dismiss()
                        val intent = Intent(this@CreativeDetailActivity, CreativeConfirmActivity::class.java)
                        // Sends the compressed path, or the original path when compression was
                        // skipped or failed.
                        intent.putExtra("video_path", compressed)
                        intent.putExtra("creativeId", detailBean?.id ?: this@CreativeDetailActivity.creativeId)
                        intent.putExtra("pointsCost", detailBean?.pointsCost ?: 20)
                        // Text fields are forwarded only when present, copied into an ArrayList so
                        // they can be put as a parcelable list extra.
                        detailBean?.textFields?.let { list ->
                            intent.putParcelableArrayListExtra("textFields", ArrayList(list))
                        }
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /** 压缩为小于2MB（静图，限制最大边长） */
    private fun compressImageToUnder2MB(path: String): String {
        // Missing files and files of at most 2 MB are returned unchanged, so no cache file is
        // written for them.
        val file = File(path)
        if (!file.exists() || file.length() <= 2L * 1024 * 1024) return path
        try {
            // A bounds-only decode reads the dimensions without allocating pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            val width = options.outWidth
            val height = options.outHeight
            if (width <= 0 || height <= 0) return path
            var inSampleSize = 1
            val maxEdge = 4096
            // Doubles the sample size until both edges fit within 4096. For a 9000x6000 photo it
            // goes 1, then 2 (4500 is still too wide), then 4, so it decodes about 2250x1500.
            while (width / inSampleSize > maxEdge || height / inSampleSize > maxEdge) inSampleSize *= 2
            options.inJustDecodeBounds = false
            options.inSampleSize = inSampleSize
            var bitmap = BitmapFactory.decodeFile(path, options) ?: return path
            // Scales the longer edge down to 2560 and keeps the ratio; for 4000x3000 the scale is
            // 0.64, giving 2560x1920.
            if (bitmap.width > 2560 || bitmap.height > 2560) {
                val scale = minOf(2560f / bitmap.width, 2560f / bitmap.height)
                val w = (bitmap.width * scale).toInt().coerceAtLeast(1)
                val h = (bitmap.height * scale).toInt().coerceAtLeast(1)
                val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
                // createScaledBitmap can return the same instance, so the source is recycled only
                // when a new bitmap came back.
                if (scaled != bitmap) { bitmap.recycle(); bitmap = scaled }
            }
            // The timestamped name makes each pick write a new file in the cache directory.
            val out = File(cacheDir, "creative_cmp_${System.currentTimeMillis()}.jpg")
            var quality = 90
            // Quality runs 90, 75, 60, 45, 30, 15. Output over 2 MB is not written above quality
            // 20, but at 15 it is written even if too large.
            while (quality > 10) {
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                if (baos.toByteArray().size <= 2L * 1024 * 1024 || quality <= 20) {
                    FileOutputStream(out).use { it.write(baos.toByteArray()) }
                    if (baos.toByteArray().size <= 2L * 1024 * 1024) break
                }
                quality -= 15
                // If the file written at 15 is still over 2 MB, the bitmap shrinks to 75% per side
                // and quality restarts at 85. Later rounds run 85 down to 25 and repeat the
                // shrink, so the loop ends only once a pass fits under 2 MB.
                if (quality <= 20 && out.length() > 2L * 1024 * 1024) {
                    val smaller = Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.75).toInt().coerceAtLeast(1), (bitmap.height * 0.75).toInt().coerceAtLeast(1), true)
                    if (smaller != bitmap) bitmap.recycle()
                    bitmap = smaller
                    quality = 85
                }
            }
            bitmap.recycle()
            // A missing or empty output falls back to the original path.
            return if (out.exists() && out.length() > 0) out.absolutePath else path
        } catch (e: Exception) {
            // Any failure returns the original path, so the flow continues with the uncompressed
            // photo.
            e.printStackTrace()
            return path
        }
    }
}
