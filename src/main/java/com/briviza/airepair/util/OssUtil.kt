package com.briviza.airepair.util

import android.content.Context
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.base.ResponseStringParser
import com.briviza.airepair.getErrorMsg
import org.json.JSONObject
import rxhttp.RxHttp
import java.io.File

/**
 * Uploads a file to the backend's file store. The callback gets true and the stored file's key
 * (its address is Preferences.getOssRoot() + key), or false and the error text; progress gets the
 * percentage sent.
 */
class OssUtil private constructor() {
    companion object {
        private val instance = OssUtil()

        fun getInstance() = instance
    }

    /** [type] is what the file is for: 1 an avatar, 2 a tool's media. */
    fun uploadFile(context: Context, path: String?, type: Int, progress: ((Int) -> Unit)?, callback: (Boolean, String) -> Unit) {
        val ps = ParamsString(context, "app/oss/upload").add("type", type)
        RxHttp.postForm(ps.url).addAll(ps.param).addFile("file", File(path ?: ""))
            .toObservable(ResponseStringParser())
            .onMainProgress { progress?.invoke(it.progress) }
            .subscribe({
                callback(true, JSONObject(it).getString("key"))
            }, {
                callback(false, context.getErrorMsg(context.getString(R.string.upload_fail), it))
            })
    }

    fun uploadFile(context: Context, path: String?, type: Int, callback: (Boolean, String) -> Unit) =
        uploadFile(context, path, type, null, callback)
}
