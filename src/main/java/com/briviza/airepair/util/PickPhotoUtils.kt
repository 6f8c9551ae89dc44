/*
 * Builds PictureSelector gallery requests that load thumbnails through a Glide-backed engine and
 * deliver the choice either to a listener or to onActivityResult. Every public picker goes through
 * gallery, which fixes single selection or up to nine items. The path helpers then read the picked
 * item's path from a LocalMedia or from a result Intent.
 */
package com.briviza.airepair.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Picking photos and videos with PictureSelector. Cropping is not offered: [cut] and the ratios
 * ask for it, and no crop engine is set.
 */
object PickPhotoUtils {
    /**
     * Reuses the library's own request code, so callers can match the result in onActivityResult.
     */
    const val REQUEST_CODE = PictureConfig.CHOOSE_REQUEST

    /**
     * One engine object serves all requests, and each of its loads is a plain Glide load with no
     * placeholder or transform.
     */
    private val glideEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

        // Pause and resume map straight onto Glide's request pausing for the given context.
        override fun pauseRequests(context: Context) = Glide.with(context).pauseRequests()

        override fun resumeRequests(context: Context) = Glide.with(context).resumeRequests()
    }

    /**
     * A true single gives SINGLE mode with a cap of 1, and false gives MULTIPLE with a cap of 9.
     * Video and mixed picks keep the default, which is single.
     */
    private fun gallery(context: Context, mimeType: Int, single: Boolean = true) = PictureSelector.create(context)
        .openGallery(mimeType)
        .setImageEngine(glideEngine)
        .setSelectionMode(if (single) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
        .setMaxSelectNum(if (single) 1 else 9)

    fun pickPhoto(context: Context, single: Boolean, cut: Boolean, listener: OnResultCallbackListener<LocalMedia>) =
        gallery(context, SelectMimeType.ofImage(), single).forResult(listener)

    /** The result comes to the activity's onActivityResult under [REQUEST_CODE]. */
    fun pickPhoto(activity: Activity, single: Boolean, ratioX: Int, ratioY: Int) =
        gallery(activity, SelectMimeType.ofImage(), single).forResult(REQUEST_CODE)

    fun pickVideo(context: Context, listener: OnResultCallbackListener<LocalMedia>) =
        gallery(context, SelectMimeType.ofVideo()).forResult(listener)

    fun pickPhotoOrVideo(context: Context, listener: OnResultCallbackListener<LocalMedia>) =
        gallery(context, SelectMimeType.ofAll()).forResult(listener)

    /** The file path of a picked item. */
    fun getPickPhotoPath(media: LocalMedia?): String? = media?.realPath.takeUnless { it.isNullOrBlank() } ?: media?.path

    /**
     * Reads the selector's result list from the Intent and takes its first item, which then
     * prefers realPath and falls back to path when realPath is blank. A null Intent or an empty
     * list gives null.
     */
    fun getPickPhotoPath(data: Intent?): String? = getPickPhotoPath(data?.let { PictureSelector.obtainSelectorList(it) }?.firstOrNull())
}
