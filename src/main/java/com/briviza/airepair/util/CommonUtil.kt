/*
 * Gathers app-wide helpers: saving photos and videos into the shared gallery, building paths for
 * repair output, reading and writing small text files, keeping the login session in Preferences,
 * starting the network and crash SDKs, and routing function aliases to their screens. For gallery
 * saves, scanFile and scanVideoFile check that the file exists and pick a path by SDK level: on Q
 * and above they copy the bytes into a new MediaStore entry, and below Q they send a media-scanner
 * broadcast. The session state lives in Preferences: refreshUserInfo fetches a user and hands it
 * to initUserInfo, which writes only while the login flag is already set, and clearUserInfo resets
 * it. initSDK installs the OkHttp client with 60-second timeouts, which later RxHttp calls such as
 * refreshUserInfo use. openFuncDetail requires a login and then opens a preview screen, or first
 * asks for a photo or video and passes its path on.
 */
package com.briviza.airepair.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.isEmptyOrElse
import com.briviza.airepair.isLogin
import com.briviza.airepair.openAct
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.showLoginPop
import com.briviza.airepair.toast
import com.briviza.airepair.tools.photoColor.PhotoColorPreviewActivity
import com.briviza.airepair.tools.photoFaceEnhance.PhotoFaceEnhancePreviewActivity
import com.briviza.airepair.tools.photoFaceLiquify.PhotoFaceLiquifyPreviewActivity
import com.briviza.airepair.tools.photoFaceMakeup.PhotoFaceMakeupPreviewActivity
import com.briviza.airepair.tools.photoOld.PhotoOldPreviewActivity
import com.briviza.airepair.tools.photoRepairOld.PhotoRepairOldPreviewActivity
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity
import com.briviza.airepair.tools.photoSkinRetouch.PhotoSkinRetouchPreviewActivity
import com.briviza.airepair.tools.videoAnime.VideoAnimePreviewActivity
import com.briviza.airepair.tools.videoBeauty.VideoBeautyPreviewActivity
import com.briviza.airepair.tools.videoEraseTitle.VideoEraseTitlePreviewActivity
import com.briviza.airepair.tools.videoInterpolate.VideoInterpolatePreviewActivity
import com.briviza.airepair.tools.videoPortrait.VideoPortraitPreviewActivity
import com.briviza.airepair.tools.videoQuality.VideoQualityPreviewActivity
import com.briviza.airepair.tools.videoRepairAnime.VideoRepairAnimPreviewActivity
import com.briviza.airepair.tools.videoResolution.VideoResolutionPreviewActivity
import com.briviza.airepair.tools.videoColor.VideoColorDealActivity
import com.briviza.airepair.tools.videoNoise.VideoNoiseDealActivity
import com.briviza.airepair.tools.videoEraseLogo.VideoEraseLogoDealActivity
import com.briviza.airepair.tools.videoChangeSize.VideoChangeSizeDealActivity
import com.briviza.airepair.tools.photoComposition.PhotoCompositionDealActivity
import com.tencent.bugly.crashreport.CrashReport
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import rxhttp.RxHttp
import rxhttp.RxHttpPlugins

object CommonUtil {

    /**
     * Reports false at once for a missing file. Below Q the callback gets true as soon as the
     * broadcast is sent, without waiting for the scan, and the file stays where it is. On Q and
     * above the bytes are copied into a new gallery entry and the source file is left in place.
     */
    fun scanFile(context: Context, filePath: String, callback: ((Boolean) -> Unit)? = null) {
        val file = File(filePath)
        if (!file.exists()) {
            callback?.invoke(false)
            return
        }
        // The scanner broadcast is deprecated from Q, and files outside app storage are not
        // reachable directly, so the bytes go through MediaStore instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePhotoToGallery(context, file, callback)
        } else {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(filePath))
            context.sendBroadcast(intent)
            callback?.invoke(true)
        }
    }

    /**
     * mkdir creates one level only, which is enough because cacheDir already exists; its result is
     * not checked.
     */
    fun getRepairCacheDir(context: Context): File {
        return File(context.cacheDir, "repair").apply {
            if (!exists()) mkdir()
        }
    }

    /**
     * Goes through getRepairCacheDir first so that the parent exists before the single-level
     * mkdir, e.g. id "42" gives cacheDir/repair/42.
     */
    fun getRepairTaskCacheDirById(context: Context, id: String): File {
        return File(getRepairCacheDir(context), id).apply {
            if (!exists()) mkdir()
        }
    }

    /**
     * Same layout as the cache directory, but under filesDir, which the system does not clear when
     * storage runs low.
     */
    private fun getRepairFileDir(context: Context): File {
        return File(context.filesDir, "repair").apply {
            if (!exists()) mkdir()
        }
    }

    /**
     * The extension is the text after the last dot of photoUrl's last segment, e.g. "a/b.png"
     * gives "png". A blank URL or a last segment without a dot gives "jpg". The name has the form
     * repair_<5 random chars>_<millis>.<ext>.
     */
    fun getRandomRepairPhotoPath(context: Context, photoUrl: String? = null): String {
        val fileType = if (photoUrl.isNullOrBlank()) "jpg" else {
            photoUrl.substringAfterLast("/").substringAfterLast(".", "").isEmptyOrElse("jpg")
        }
        val fileName = "repair_${StringUtils.getRandomString(5)}_${System.currentTimeMillis()}.$fileType"
        // From R the app-specific external DCIM directory is used, which needs no storage
        // permission; if external storage is unavailable it is null and the public DCIM/repair
        // folder is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val repairDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ), "repair"
            )
            if (!repairDir.exists()) {
                repairDir.mkdir()
            }
            return File(repairDir, fileName).absolutePath
        } else {
            // Below R the file goes straight into the public DCIM/repair folder, which relies on
            // the storage permission being granted.
            val repairDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ), "repair"
            )
            if (!repairDir.exists()) {
                repairDir.mkdir()
            }
            // A File in a string template gives its path, so this is the folder path, a slash and
            // the file name.
            return "$repairDir/${fileName}"
        }
    }

    /**
     * Inserts an image row into MediaStore under DCIM/Repair/ and then streams the file into that
     * row. RELATIVE_PATH exists only from Q, which is why callers use this method only in their Q
     * branch. The callback gets false when an IOException is thrown during the copy, and true only
     * after the copy has succeeded and both streams are closed.
     */
    fun savePhotoToGallery(mContext: Context, file: File, callback: ((Boolean) -> Unit)? = null) {
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        val values = ContentValues()
        val resolver: ContentResolver = mContext.contentResolver

        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name) // 保存名称
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") // 保存类型
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Repair/") // 保存路径
        // MediaStore's added and modified dates are in seconds, so the millisecond clock is divided
        // by 1000, e.g. 12345678 ms gives 12345; the date taken is in milliseconds.
        val addTime = System.currentTimeMillis() / 1000
        values.put(MediaStore.Images.Media.DATE_ADDED, addTime) // 保存时间
        values.put(MediaStore.Images.Media.DATE_MODIFIED, addTime) // 修改时间
        values.put(MediaStore.Images.Media.DATE_TAKEN, addTime * 1000) // 拍摄时间

        // insert can return null, in which case no output stream is opened and the branch below
        // throws, so the failure is reported through the catch.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        var saved = false
        try {
            inputStream = BufferedInputStream(FileInputStream(file))
            outputStream = uri?.let { resolver.openOutputStream(it) }
            if (outputStream != null) {
                val buffer = ByteArray(4096)
                var read = 0
                // also stores each read count before the comparison; a count of -1 marks the end
                // of the file, and a shorter last chunk is written with its exact length.
                while ((inputStream.read(buffer).also {
                        read = it
                    }) != -1
                ) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } else throw IOException("no album entry to write")
            // Set only after the flush, so the finally block reports success only for a complete
            // copy.
            saved = true
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.invoke(false)
        } finally {
            try {
                outputStream?.close()
                inputStream?.close()
                // Reporting success after close means the caller is told only once the entry's
                // stream is closed and its bytes are written.
                if (saved) callback?.invoke(true)
            } catch (e: IOException) {
                e.printStackTrace()
                callback?.invoke(false)
            }
        }
    }

    /**
     * Same flow as scanFile, but for videos through saveVideoToGallery.
     */
    fun scanVideoFile(context: Context, filePath: String, callback: ((Boolean) -> Unit)? = null) {
        val file = File(filePath)
        if (!file.exists()) {
            callback?.invoke(false)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveVideoToGallery(context, file, callback)
        } else {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(filePath))
            context.sendBroadcast(intent)
            callback?.invoke(true)
        }
    }


    /**
     * Mirrors savePhotoToGallery with the Video columns and an mp4 MIME type. Here the copy block
     * catches any Exception, not only IOException, so for example a SecurityException from opening
     * the stream also ends in callback false.
     */
    fun saveVideoToGallery(mContext: Context, file: File, callback: ((Boolean) -> Unit)? = null) {
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        val values = ContentValues()
        val resolver: ContentResolver = mContext.contentResolver

        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name) // 保存名称
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4") // 保存类型
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Repair/") // 保存路径
        val addTime = System.currentTimeMillis() / 1000
        values.put(MediaStore.Video.Media.DATE_ADDED, addTime) // 保存时间
        values.put(MediaStore.Video.Media.DATE_MODIFIED, addTime) // 修改时间
        values.put(MediaStore.Video.Media.DATE_TAKEN, addTime * 1000) // 拍摄时间

        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        var saved = false
        try {
            inputStream = BufferedInputStream(FileInputStream(file))
            outputStream = uri?.let { resolver.openOutputStream(it) }
            if (outputStream != null) {
                val buffer = ByteArray(4096)
                var read = 0
                while ((inputStream.read(buffer).also {
                        read = it
                    }) != -1
                ) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } else throw IOException("no album entry to write")
            saved = true
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(false)
        } finally {
            try {
                outputStream?.close()
                inputStream?.close()
                if (saved) callback?.invoke(true)
            } catch (e: IOException) {
                e.printStackTrace()
                callback?.invoke(false)
            }
        }
    }

    /**
     * @return 从raw文件夹中获取
     * @param inputStream   raw文件夹下的文件资源
     */
    fun readRawFile(inputStream: InputStream): String {
        // Each line is appended with "\n", so the result always ends in a newline, e.g. "a\nb"
        // gives "a\nb\n". The stream is not closed here, so the caller closes it; a read error is
        // printed and returns whatever was read so far.
        val inputStreamReader = InputStreamReader(
            inputStream, StandardCharsets.UTF_8
        )
        val reader = BufferedReader(inputStreamReader)
        val sBuilder = StringBuilder()
        try {
            var str: String?
            while (reader.readLine().also { str = it } != null) {
                sBuilder.append(str).append("\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sBuilder.toString()
    }

    /**
     * Returns null for a blank path or a directory. A missing or unreadable file does not return
     * null: the exception is logged and the empty or partly filled text is returned. Like
     * readRawFile, it adds a newline after every line.
     */
    fun readTxtFile(strFilePath: String?): String? {
        if (strFilePath.isNullOrBlank()) {
            return null
        }
        val stringBuilder = StringBuilder()
        /* 读取数据 */
        val file = File(strFilePath)
        if (file.isDirectory) {
            return null
        } else {
            try {
                val inputStream = FileInputStream(file)
                val inputStreamReader =
                    InputStreamReader(inputStream, StandardCharsets.UTF_8)
                val reader = BufferedReader(inputStreamReader)
                var line: String?
                // 分行读取
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line).append("\n")
                }
                inputStream.close()
            } catch (e: Exception) {
                Log.i("frag", e.message ?: "")
            }
        }
        return stringBuilder.toString()
    }


    @Throws(IOException::class)
    private fun writeBytes2File(bytes: ByteArray, target: File): File {
        val fileOutputStream = FileOutputStream(target)
        val fileChannel = fileOutputStream.channel
        fileChannel.write(ByteBuffer.wrap(bytes))
        fileChannel.force(true)
        fileChannel.close()
        return target
    }


    /**
     * The clip label is fixed; only the text matters to the apps that paste it.
     */
    fun copyTextToClipboard(context: Context, text: String) {
        val cmb: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * Flag 0 asks for basic package info only; NameNotFoundException is the only way to learn that
     * the package is absent, so it maps to false.
     */
    private fun isPkgInstalled(context: Context, pkgName: String): Boolean {
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }

    /**
     * A blank URL shows a toast and returns without calling the callback. Otherwise the trimmed
     * URL goes to an ACTION_VIEW intent. When no app can open it, startActivity throws, the
     * exception message is shown, and the callback gets false.
     */
    fun openExternalWeb(context: Context, url: String?, callback: ((Boolean) -> Unit)? = null) {
        if (url.isNullOrBlank()) {
            Toast.makeText(context, "跳转链接为空！", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url.trim())
            context.startActivity(intent)
            callback?.invoke(true)
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            callback?.invoke(false)
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(context: Context, listener: ((UserBean?) -> Unit)? = null) {
        // Returns without calling the listener when the user is not logged in. On success the
        // stored profile is updated through initUserInfo before the listener sees the new bean; on
        // error the listener gets null and the stored data stays unchanged.
        if (!isLogin(context)) return
        ParamsString(context, "app/auth/refresh").run {
            RxHttp.postForm(url)
                .addAll(param)
                .toObservableResponse<UserBean>(UserBean::class.java)
                .subscribe({
                    initUserInfo(context, it)
                    listener?.invoke(it)
                }, {
                    listener?.invoke(null)
                })
        }
    }

    /**
     * 清除用户登录信息
     */
    fun clearUserInfo(context: Context, forceUpdate: Boolean = false) {
        // With forceUpdate, the token and profile are wiped even when the login flag is already
        // false. The device id is kept.
        if (!Preferences.isLogin(context) && !forceUpdate) return
        Preferences.setIsLogin(context, false)
        Preferences.setUserLevel(context, 0)
        Preferences.setUserInfo(context, "")
        Preferences.setToken(context, "")
    }

    /**
     * 初始化用户信息
     */
    fun initUserInfo(context: Context, bean: UserBean?) {
        // Writes only while the login flag is already true, so a login flow must set that flag
        // before calling this, or nothing is stored.
        if (bean == null || !Preferences.isLogin(context)) return
        // A response without a device id keeps the previously stored one instead of erasing it.
        if (!bean.deviceId.isNullOrBlank()) {
            bean.deviceId?.run {
                Preferences.setDeviceId(context, this)
            }
        }
        Preferences.setUserInfo(context, Gson().toJson(bean))
        Preferences.setIsLogin(context, true)
        // A missing vip value is stored as level 0, the same level clearUserInfo sets.
        Preferences.setUserLevel(context, bean.vip ?: 0)
    }

    /**
     * 初始化SDK
     */
    fun initSDK(context: Application) {
        // Installs one OkHttp client for every later RxHttp request, with the same 60-second limit
        // for connecting, reading and writing. It has to run before requests are made, typically
        // from the Application.
        RxHttpPlugins.init(
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        )
        // The last argument turns the crash reporter's debug mode off.
        CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    /**
     * 分享信息
     */
    fun shareText(context: Context, text: String) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity. No chooser is
        // wrapped around the intent, so the system picks how to offer the targets.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        context.startActivity(shareIntent)
    }

    /**
     * 跳转应用市场
     */
    fun skipToAppStore(context: Context, pkgName: String = context.packageName) {
        // The market scheme opens whatever store app handles it. NEW_TASK is needed because the
        // activity is started from the application context. When no store is installed, the thrown
        // exception becomes a toast.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$pkgName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.applicationContext.startActivity(intent)
        } catch (e: Exception) {
            context.toast("找不到应用市场。")
        }
    }

    /**
     * 保存图片
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap?, savePath: String? = null,  callback: ((String) -> Unit)? = null) {
        // Reports through the callback only: the JPEG path on success, an empty string for a null
        // bitmap or any failure. Without a savePath, the file goes to a new random repair path
        // ending in .jpg. The file is not added to the gallery; scanFile does that.
        if (bitmap == null) {
            callback?.invoke("")
            return
        }
        try {
            val saveFullPath = if (savePath.isNullOrBlank()) {
                getRandomRepairPhotoPath(context)
            } else savePath
            val out: OutputStream = BufferedOutputStream(FileOutputStream(File(saveFullPath)))
            try {
                // Quality 100 is the highest JPEG quality the encoder takes; the stream is closed
                // in finally even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) // 保存方法
                out.flush()
            } finally {
                out.close()
            }
            callback?.invoke(saveFullPath)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke("")
        }
    }


    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    fun setCursorColor(editText: EditText, color: Int) {
        try {
            val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            val mCursorDrawableRes = fCursorDrawableRes.getInt(editText)
            val fEditor = TextView::class.java.getDeclaredField("mEditor")
            fEditor.isAccessible = true
            val editor: Any = fEditor.get(editText)
            val clazz: Class<*> = editor.javaClass
            val fCursorDrawable = clazz.getDeclaredField("mCursorDrawable")
            fCursorDrawable.isAccessible = true
            val drawables = arrayOfNulls<Drawable>(2)
            val drawable =
                ResourcesCompat.getDrawable(editText.context.resources, mCursorDrawableRes, null)
            // BlendModeColorFilter exists only from Q; older versions use the PorterDuff overload
            // of setColorFilter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
            } else {
                drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            // The same tinted drawable fills both slots of the array the editor field expects.
            drawables[0] = drawable
            drawables[1] = drawable
            fCursorDrawable[editor] = drawables
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 复制文件到指定路劲
     */
    fun copyFile(srcPath: String?, destPath: String?, callback: ((Boolean) -> Unit)?): Boolean {
        // Returns false without a callback for a blank path or when the destination cannot be
        // created.
        if (srcPath.isNullOrBlank() || destPath.isNullOrBlank()) return false

        val srcFile = File(srcPath)
        val destFile = File(destPath)

        val created = try {
            destFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        // createNewFile returns false when the destination already exists, so an existing file is
        // never overwritten, e.g. copying onto an earlier output returns false with no callback.
        if (!created) return false

        var inFc: FileChannel? = null
        var outFc: FileChannel? = null
        var copied = false
        try {
            inFc = FileInputStream(srcFile).channel
            outFc = FileOutputStream(destFile).channel
            // Copies the whole source, from offset 0 for its full size, channel to channel,
            // without an intermediate buffer.
            inFc.transferTo(0, inFc.size(), outFc)
            copied = true
            // The finally block runs before this value is returned, so the channels are closed and
            // callback(true) fires first.
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.invoke(false)
        } finally {
            try {
                inFc?.close()
                outFc?.close()
                if (copied) callback?.invoke(true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Without a login only the login popup appears. The preview aliases open their screen
     * directly. The picker aliases first let the user choose media and then open a processing
     * screen with the chosen path. A null or unknown alias shows the "in development" toast.
     */
    fun openFuncDetail(context: Context, alias: String?) {
        if (!isLogin(context)) {
            showLoginPop(context)
            return
        }
        when (alias) {
            "video-enhanceQuality" -> openAct(context, VideoQualityPreviewActivity::class.java)
            "video-enhancePortrait" -> openAct(context, VideoPortraitPreviewActivity::class.java)
            "video-AnimeRepair" -> openAct(context, VideoRepairAnimPreviewActivity::class.java)
            "video-portraitAnime" -> openAct(context, VideoAnimePreviewActivity::class.java)
            "video-VideoBeauty" -> openAct(context, VideoBeautyPreviewActivity::class.java)
            "video-eraseVideoSubtitles" -> openAct(context, VideoEraseTitlePreviewActivity::class.java)
            "video-interpolate" -> openAct(context, VideoInterpolatePreviewActivity::class.java)
            "video-superResolve" -> openAct(context, VideoResolutionPreviewActivity::class.java)
            "pic-enhanceFace" -> openAct(context, PhotoFaceEnhancePreviewActivity::class.java)
            "pic-retouchSkin" -> openAct(context, PhotoSkinRetouchPreviewActivity::class.java)
            "pic-makeSuperResolutionImage" -> openAct(context, PhotoResolutionPreviewActivity::class.java)
            "pic-colorizeImage" -> openAct(context, PhotoOldPreviewActivity::class.java)
            "pic-OldPhotoRepair" -> openAct(context, PhotoRepairOldPreviewActivity::class.java)
            "pic-liquifyFace" -> openAct(context, PhotoFaceLiquifyPreviewActivity::class.java)
            "pic-faceMakeup" -> openAct(context, PhotoFaceMakeupPreviewActivity::class.java)
            "pic-enhanceImageColor" -> openAct(context, PhotoColorPreviewActivity::class.java)
            "pic-IntelligentComposition" -> {
                PickPhotoUtils.pickPhoto(context, false, false, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Only the first chosen item is used; an empty result or a blank path
                        // shows a tip instead of opening the screen.
                        val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                        if (path.isNullOrBlank()) {
                            context.toast(context.getString(R.string.photo_path_empty_tip))
                        } else {
                            // The picked photo is still passed under the "video_path" key, so the
                            // receiving screen must read that key.
                            openActWithStr(context, PhotoCompositionDealActivity::class.java, "video_path", path)
                        }
                    }

                    // Cancelling the picker does nothing and returns to the caller's screen.
                    override fun onCancel() {
                    }

                })
            }
            "video-changeVideoSize" -> {
                // Each video alias below uses the same flow: pick one video, check its path, and
                // open the matching processing screen with it.
                PickPhotoUtils.pickVideo(context, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                        if (path.isNullOrBlank()) {
                            context.toast(context.getString(R.string.video_path_empty_tip))
                        } else {
                            openActWithStr(context, VideoChangeSizeDealActivity::class.java, "video_path", path)
                        }
                    }

                    override fun onCancel() {
                    }

                })
            }
            "video-eraseVideoLogo" -> {
                PickPhotoUtils.pickVideo(context, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                        if (path.isNullOrBlank()) {
                            context.toast(context.getString(R.string.video_path_empty_tip))
                        } else {
                            openActWithStr(context, VideoEraseLogoDealActivity::class.java, "video_path", path)
                        }
                    }

                    override fun onCancel() {
                    }

                })
            }
            "video-reduceNoise" -> {
                PickPhotoUtils.pickVideo(context, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                        if (path.isNullOrBlank()) {
                            context.toast(context.getString(R.string.video_path_empty_tip))
                        } else {
                            openActWithStr(context, VideoNoiseDealActivity::class.java, "video_path", path)
                        }
                    }

                    override fun onCancel() {
                    }

                })
            }
            "video-toneSdr" -> {
                PickPhotoUtils.pickVideo(context, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        val path = PickPhotoUtils.getPickPhotoPath(result?.firstOrNull())
                        if (path.isNullOrBlank()) {
                            context.toast(context.getString(R.string.video_path_empty_tip))
                        } else {
                            openActWithStr(context, VideoColorDealActivity::class.java, "video_path", path)
                        }
                    }

                    override fun onCancel() {
                    }

                })
            }
            else -> {
                context.toast(context.getString(R.string.fun_is_developing))
            }
        }
    }

    /** The reward transaction id of the last rewarded ad, kept in a file besides memory (BaseDealActivity). */
    fun writeAdTransIdToFile(context: Context, transId: String) = writeBytes2File(transId.toByteArray(), File(context.filesDir, "ad_trans_id"))

    /**
     * A missing file gives an empty string, not null, because readTxtFile returns its empty
     * builder; trim removes the newline readTxtFile appends.
     */
    fun readAdTransIdFromFile(context: Context): String? = readTxtFile(File(context.filesDir, "ad_trans_id").path)?.trim()

    /** A new file path in the repair cache directory. */
    fun getRepairRandomCachePath(context: Context, suffix: String = "jpg"): String =
        File(getRepairCacheDir(context), "repair_${StringUtils.getRandomString(5)}_${System.currentTimeMillis()}.$suffix").path

    /** Videos are trimmed (VideoEditActivity) by the platform's MediaExtractor and MediaMuxer, which every supported SDK has. */
    fun isSupportFFmpeg() = true

    /** Saving to the album: the media and storage permissions with the camera, asked together as in CommonWebAct. */
    fun isWsAndCameraPermissionGranted(context: Context) = XXPermissions.isGrantedPermissions(context, wsAndCamera())

    /**
     * The callback gets true only when every permission in the group was granted.
     */
    fun requestWsAndCameraPermission(context: Context, callback: (Boolean) -> Unit) = requestAll(context, wsAndCamera(), callback)

    /**
     * True only when every permission in the video group is already granted.
     */
    fun isVideoAndCameraPermissionGranted(context: Context) = XXPermissions.isGrantedPermissions(context, videoAndCamera())

    fun requestVideoAndCameraPermission(context: Context, callback: (Boolean) -> Unit) = requestAll(context, videoAndCamera(), callback)

    /**
     * The photo-read permissions from PermissionUtil plus the camera, as one list for a single
     * request.
     */
    private fun wsAndCamera() = PermissionUtil.getReadPhotoPermissions() + PermissionLists.getCameraPermission()

    /**
     * Unlike the photo group, this one also includes the write-external-storage permission.
     */
    private fun videoAndCamera() = PermissionUtil.getReadVideoPermissions() + PermissionLists.getWriteExternalStoragePermission() + PermissionLists.getCameraPermission()

    /**
     * The granted list is ignored; an empty denied list means every permission in the request was
     * granted.
     */
    private fun requestAll(context: Context, permissions: List<IPermission>, callback: (Boolean) -> Unit) =
        XXPermissions.with(context).permissions(permissions).request { _, denied -> callback(denied.isEmpty()) }
}
