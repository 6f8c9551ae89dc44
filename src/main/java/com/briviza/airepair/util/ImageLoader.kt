/*
 * Sends every image load through Glide, either into an ImageView or, in getOriginImage, to a
 * callback as a Bitmap. The three short overloads all funnel into showOriginImage, so a change
 * there reaches them too.
 */
package com.briviza.airepair.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briviza.airepair.dp

/**
 * Image loading over Glide. [url] may be a web address, a file path or anything else Glide loads.
 */
object ImageLoader {
    /**
     * The placeholder defaults to 0, which Glide treats as no placeholder.
     */
    fun showOriginImage(imageView: ImageView, url: Any?, placeholder: Int = 0) {
        Glide.with(imageView).load(url).placeholder(placeholder).into(imageView)
    }

    /**
     * The cast throws a ClassCastException when view is not an ImageView.
     */
    fun showOriginImage(context: Context, view: View, url: Any?, placeholder: Int = 0) = showOriginImage(view as ImageView, url, placeholder)

    fun showLocalImage(context: Context, imageView: ImageView, path: String?) = showOriginImage(imageView, path)

    fun loadImage(imageView: ImageView, url: String?) = showOriginImage(imageView, url)

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the image after it is
     * cropped. The radius goes through the dp extension before use.
     */
    fun showRoundCornerImg(imageView: ImageView, url: Any?, radiusDp: Int, placeholder: Int = 0) {
        Glide.with(imageView).load(url).placeholder(placeholder).transform(CenterCrop(), RoundedCorners(radiusDp.dp)).into(imageView)
    }

    /** Loads the image at its own size; the callback gets false and null when it fails. */
    fun getOriginImage(context: Context, url: String?, callback: (Boolean, Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(true, resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = callback(false, null)
            // Nothing is kept from the bitmap, so there is nothing to release when Glide clears
            // it.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
