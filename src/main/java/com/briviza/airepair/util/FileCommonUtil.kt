/*
 * Gathers file helpers for the app: it builds fixed folders under the app's files and cache
 * directories, names new files from the current time plus a random string, and copies, unzips,
 * converts or publishes files. Most methods run on the caller's thread. The callback version of
 * copyFile, copyAiFileToDataPath and splitMediaToAudio start a new thread and report through their
 * callback on that thread. Path helpers create any missing folder before returning, so callers can
 * open the returned file at once. The object holds no state; the only shared data are fixed paths
 * such as cacheDir/audioTemp/audio_test.wav, which getAiAudioTestPath empties and
 * copyAiFileToDataPath reads.
 */
package com.briviza.airepair.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.orhanobut.logger.Logger
import com.briviza.airepair.isEmptyOrElse
import com.briviza.airepair.toJson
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
import java.nio.file.Files
import java.util.zip.ZipFile
import kotlin.concurrent.thread

object FileCommonUtil {

    /**
     * 读取raw资源文件内容
     */
    private fun readRawFile(inputStream: InputStream): String? {
        // Decodes the stream as UTF-8 and rebuilds it line by line. readLine strips each
        // terminator, so every line, the last included, ends with a single \n: "a\r\nb" becomes
        // "a\nb\n". Any read error gives null instead of partial text. The stream is not closed
        // here.
        val inputStreamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        val bufferedReader = BufferedReader(inputStreamReader)
        val stringBuilder = StringBuilder()
        var line: String?
        try {
            while (bufferedReader.readLine().apply { line = this } != null) {
                stringBuilder.append(line).append("\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return stringBuilder.toString()
    }

    private fun readTxtFile(strFilePath: String?): String? {
        // A null or blank path gives null, as do a missing file and any exception while reading.
        // An existing empty file gives an empty string.
        val path = strFilePath ?: ""
        if (path.isNotBlank()) {
            val content = StringBuilder() //文件内容字符串
            //打开文件
            val file = File(path)
            if (!file.exists()) {
                return null
            }
            try {
                val instream = FileInputStream(file)
                val inputStreamReader = InputStreamReader(instream, StandardCharsets.UTF_8)
                val buffreader = BufferedReader(inputStreamReader)
                var line: String?
                //分行读取
                while (buffreader.readLine().apply { line = this } != null) {
                    content.append(line).append("\n")
                }
                instream.close() //关闭输入流
            } catch (e: Exception) {
                return null
            }
            return content.toString()
        }
        return null
    }

    /**
     * 写数组到文件
     *
     * @param fileBytes 数组
     * @param file 保存到的文件
     * @return 保存处理后的文件
     */
    private fun writeBytes2File(fileBytes: ByteArray, file: File): File {
        // 写到本地
        val fc = FileOutputStream(file).channel
        // FileOutputStream truncates an existing file, so these bytes replace the old content.
        // force(true) pushes data and metadata to the storage device before the channel is closed.
        // The same File is returned to the caller.
        val buffer = ByteBuffer.wrap(fileBytes)
        fc.write(buffer)
        fc.force(true)
        fc.close()
        return file
    }

    // 组件预览列表json文件名 bg_list_sdx ---> 内部路径 files目录下/widBg/bg_list_sdx
    /**
     * 获取组件背景资源列表的本地存储 widBg 文件夹路径，若文件不存在，先创建
     */
    private fun getBgListSavePath(context: Context): File {
        // filesDir is made first so the single-level mkdir below has a parent. The result is
        // filesDir/widBg/bg_list_sdx; only the folder is created, not the file.
        val bgListPath = context.filesDir
        if (!bgListPath.exists()) {
            bgListPath.mkdir()
        }
        val dirFile = File(bgListPath.absolutePath + "/widBg/")
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        return File(dirFile, "bg_list_sdx")
    }

    // files目录下/widData/calendar_list_sdx
    /**
     * 获取日历缓存的本地存储 widData 文件夹路径，若文件不存在，先创建
     */
    private fun getCalendarListSavePath(context: Context): File {
        // mkdirs also creates filesDir if needed, so this helper skips the separate parent check
        // used by its neighbours.
        val filterAppDir = File(context.filesDir.absolutePath + "/widData/")
        if (!filterAppDir.exists()) {
            filterAppDir.mkdirs()
        }
        return File(filterAppDir, "calendar_list_sdx")
    }

    // files目录下/widData/app_list_sdx
    /**
     * 获取应用列表的本地存储 widData 文件夹路径，若文件不存在，先创建
     */
    private fun getAppListSavePath(context: Context): File {
        // Shares the widData folder with getCalendarListSavePath; only the file name app_list_sdx
        // differs.
        val bgListPath = context.filesDir
        if (!bgListPath.exists()) {
            bgListPath.mkdir()
        }
        val dirFile = File(bgListPath.absolutePath + "/widData/")
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        return File(dirFile, "app_list_sdx")
    }

    // 应用字体解压列表- files目录下/widFont/
    /**
     * 获取字体的本地存储 widFont 文件夹路径，若文件不存在，先创建
     */
    fun getFontListSavePath(context: Context): File {
        val widFontListPath = context.filesDir
        if (!widFontListPath.exists()) {
            widFontListPath.mkdir()
        }
        val dirFile = File(widFontListPath.absolutePath + "/widFont/")
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        // Unlike the list helpers, this returns the folder filesDir/widFont itself, for files to
        // be placed inside it.
        return dirFile
    }

    /**
     * 获取gif图片本地缓存路径
     */
    fun getGifPicCacheDir(context: Context): File {
        val cacheDir = context.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        // This folder lives in cacheDir, which the system may clear. getGifPicFileDir is the
        // filesDir counterpart.
        val picCacheDir = File(cacheDir.absolutePath + "/GifCache/")
        if (!picCacheDir.exists()) {
            picCacheDir.mkdir()
        }
        return picCacheDir
    }

    /**
     * 获取gif图片本地Lib存储路径
     */
    fun getGifPicFileDir(context: Context): File {
        val fileDir = context.filesDir
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }
        val picDir = File(fileDir.absolutePath + "/GifLib/")
        if (!picDir.exists()) {
            picDir.mkdir()
        }
        return picDir
    }

    /**
     * 获取视频截取第一帧图片缓存路径
     */
    fun getVideoFrameCacheDir(context: Context): File {
        val cacheDir = context.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        val picCacheDir = File(cacheDir.absolutePath + "/VideoFrame/")
        if (!picCacheDir.exists()) {
            picCacheDir.mkdir()
        }
        return picCacheDir
    }

    /**
     * 获取gif帧图片的缓存路径
     */
    fun getGenerateGifFramePath(context: Context): String {
        val frameCacheDir = getGifPicCacheDir(context)
        // Each call gives a new name, gif_frame_<millis>_<StringUtils.getRandomString(5)>.jpg,
        // inside GifCache. Only the path is returned; no file is created.
        return File(
            frameCacheDir,
            "gif_frame_" + System.currentTimeMillis() + "_" + StringUtils.getRandomString(5) + ".jpg"
        ).absolutePath
    }

    private fun deleteDir(dir: File) {
        // Removes only plain files directly inside dir, then dir itself, and subfolders are never
        // entered. File.delete returns false on a non-empty directory, so dir stays if it held any
        // subfolder.
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()
            files?.forEach { f ->
                if (f != null && f.isFile) {
                    f.delete()
                }
            }
            dir.delete()
        }
    }

    /**
     * 解压文件
     *
     * @param archive 需要解压的文件
     * @param decompressDir 解压结果保存目录
     * @param isDeleteZip 是否删除源文件
     */
    @Throws(IOException::class)
    private fun unZipFile(archive: String, decompressDir: String, isDeleteZip: Boolean = false) {
        // A blank archive path returns without touching anything. A missing or unreadable archive
        // makes ZipFile throw IOException to the caller.
        if (archive.isBlank()) {
            return
        }
        val zipFile = ZipFile(archive)
        val entryEnum = zipFile.entries()
        while (entryEnum.hasMoreElements()) {
            val zipEntry = entryEnum.nextElement()
            val zipEntryName = zipEntry.name
            val entryPath = "$decompressDir/$zipEntryName"
            //如果是一个目录
            if (zipEntry.isDirectory) {
                // Directory entries are created under decompressDir with their full path, but
                // files are not written into them.
                val mFile = File(entryPath)
                if (!mFile.exists()) {
                    mFile.mkdirs()
                }
                continue
            }
            val innerDir = File(decompressDir)
            if (!innerDir.exists()) {
                innerDir.mkdirs()
            }
            // 避免目录的层级问题，直接取zip包内的文件名（zipEntryName包含了目录的层级）
            var pureFileName = zipEntryName
            // Keeps only the part after the last slash, so the entry fonts/a/b.ttf is written as
            // decompressDir/b.ttf. Entries with the same file name in different folders land on
            // one path, and the later one overwrites the earlier.
            pureFileName = pureFileName.substring(pureFileName.lastIndexOf("/") + 1, pureFileName.length)
            val realFile = File("$decompressDir/$pureFileName")
            val inputStream = zipFile.getInputStream(zipEntry)
            val bufferedInputStream = BufferedInputStream(inputStream)
            val bufferedOutputStream = BufferedOutputStream(
                FileOutputStream(
                    realFile
                )
            )
            // Copies in 1 KB chunks until read returns -1.
            val buffer = ByteArray(1024)
            var readBytes: Int
            //写数据
            readBytes = bufferedInputStream.read(buffer)
            while (readBytes != -1) {
                bufferedOutputStream.write(buffer, 0, readBytes)
                readBytes = bufferedInputStream.read(buffer)
            }
            bufferedOutputStream.close()
        }
        zipFile.close()
        //删除源文件
        if (isDeleteZip) {
            // The archive is removed only after every entry is written and the zip is closed. An
            // exception earlier leaves it in place.
            val zipFileToDelete = File(archive)
            if (zipFileToDelete.exists()) {
                zipFileToDelete.delete()
            }
        }
    }

    /**
     * 拷贝文件
     */
    private fun copyFile(src: File?, destPath: String?): Boolean {
        // Returns false without copying when src is null or missing, when destPath is null or
        // blank, or when an old destination cannot be deleted or a new one cannot be created.
        val source = src ?: return false
        if (!source.exists()) {
            return false
        }
        if (destPath.isNullOrBlank()) {
            return false
        }
        val dest = File(destPath)
        try {
            //目标文件存在则先删除，再重新创建
            if (dest.exists()) {
                // An existing destination is deleted and recreated, so the copy never keeps
                // trailing bytes from a longer old file.
                if (!dest.delete()) {
                    return false
                }
            }
            if (!dest.createNewFile()) {
                return false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        var srcChannel: FileChannel? = null
        var dstChannel: FileChannel? = null
        try {
            srcChannel = FileInputStream(source).channel
            dstChannel = FileOutputStream(dest).channel
            // transferTo copies from offset 0 for the whole source size in one call.
            srcChannel.transferTo(0, srcChannel.size(), dstChannel)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            // Both channels are closed even after a failed transfer. A close error is only printed
            // and does not change the result.
            try {
                srcChannel?.close()
                dstChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * 获取用户拷贝手机照片存储的文件夹
     */
    fun getCopyPhotoSaveDir(context: Context, widDir: String): String {
        val baseDir = context.filesDir
        if (!baseDir.exists()) {
            baseDir.mkdir()
        }
        // widDir becomes a subfolder: "w1" gives filesDir/photoCopy/w1. mkdirs is used because
        // photoCopy itself may not exist yet.
        val photoDir = File(baseDir.absolutePath + "/photoCopy/" + widDir + "/")
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }
        return photoDir.absolutePath
    }

    /**
     * 获取用户拷贝手机照片存储的路径
     */
    private fun getCopyPhotoSavePath(context: Context, srcPath: String, widDir: String): String {
        // The extension is taken from srcPath after its last dot, with jpg when there is none.
        // "/sdcard/a.png" gives copy_<random>_<millis>.png, and "/sdcard/a" gives
        // copy_<random>_<millis>.jpg.
        val fileName = "copy_" + StringUtils.getRandomString(5) + "_" +
                System.currentTimeMillis() + "." + srcPath.substringAfterLast(".", "jpg")
        return File(getCopyPhotoSaveDir(context, widDir), fileName).absolutePath
    }

    /**
     * 获取用户编辑组件保存的图片路径
     */
    fun getCopyPhotoSavePath(context: Context, widDir: String): String {
        // Passing ".jpg" as srcPath makes the extension jpg, so this returns a fresh photoCopy
        // path without copying anything.
        return getCopyPhotoSavePath(context, ".jpg", widDir)
    }

    /**
     * 在子线程中拷贝文件到应用私有的photoCopy目录下
     */
    fun copyFile(context: Context, widgetAlias: String, srcPath: String, callback: (String) -> Unit) {
        // The copy runs on a new thread, and callback is invoked on that thread, so UI work inside
        // it must switch threads itself. The callback gets targetPath, or an empty string if the
        // copy fails or an exception is thrown here.
        thread {
            try {
                val targetPath = getCopyPhotoSavePath(context, srcPath, widgetAlias)
                callback.invoke(if (copyFile(File(srcPath), targetPath)) targetPath else "")
            } catch (e: Exception) {
                Logger.t("frag").i("copyFile--------error----->${e.message}")
                callback.invoke("")
            }
        }
    }

    /**
     * 同步拷贝文件到应用私有的photoCopy目录下
     */
    fun copyFileSync(context: Context, widgetAlias: String, srcPath: String): String {
        // Same steps as the threaded copyFile, but it blocks the caller's thread and returns the
        // path, or an empty string when the copy fails or on an exception.
        return try {
            val targetPath = getCopyPhotoSavePath(context, srcPath, widgetAlias)
            if (copyFile(File(srcPath), targetPath)) targetPath else ""
        } catch (e: Exception) {
            Logger.t("frag").i("copyFile--------error----->${e.message}")
            ""
        }
    }

    /**
     * 获取视频转为音频后存储的路径
     */
    fun getSplitAudioPath(context: Context): String {
        val baseDir = context.filesDir
        if (!baseDir.exists()) {
            baseDir.mkdir()
        }
        // Each call builds a new name from the current time under filesDir/audioSplit.
        val file = File(baseDir.absolutePath + "/audioSplit/audio_${System.currentTimeMillis()}.aac")
        if (!file.exists()) {
            file.parentFile?.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * 分离视频文件中的音频轨道
     * @param sourcePath   需要分离音轨的视频
     * @param outAudioPath  分离的音轨文件路径
     * @param listener  回调
     */
    fun splitMediaToAudio(
        sourcePath: String?,
        outAudioPath: String?,
        listener: ((isSuc: Boolean, msg: String) -> Unit)? = null
    ) {
        // Missing paths are reported at once on the caller's thread; all later results come on the
        // worker thread.
        if (sourcePath.isNullOrBlank()) {
            listener?.invoke(false, "视频地址不可为空！")
            return
        }
        if (outAudioPath.isNullOrBlank()) {
            listener?.invoke(false, "输出地址不可为空！")
            return
        }
        thread {
            val extractor = MediaExtractor()
            var dest: FileOutputStream? = null
            try {
                // 设置视频源
                extractor.setDataSource(sourcePath)
                // 获取视频文件中的轨道数
                val count: Int = extractor.trackCount
                // Stays 0 unless an audio track is found, and it is only used when audioFormat is
                // set.
                var audioTrackIndex = 0
                // 音频轨道
                var audioFormat: MediaFormat? = null
                // 遍历轨道
                for (i in 0 until count) {
                    val format: MediaFormat = extractor.getTrackFormat(i)
                    // Tracks whose MIME type starts with audio are kept. If several match, the
                    // last one wins because the loop keeps overwriting both variables.
                    if (format.getString(MediaFormat.KEY_MIME)?.startsWith("audio") == true) {
                        // 如果轨道为音频
                        Logger.t("frag").i("getAudioFormat----->${toJson(format)}")
                        audioTrackIndex = i
                        audioFormat = format
                    }
                }
                // 确定这是一个音频源
                if (audioFormat != null) {
                    // 文件存在删除
                    val file = File(outAudioPath)
                    // An old output file is removed first, so the result holds only the frames of
                    // this run.
                    if (file.exists()) {
                        file.delete()
                    }
                    // 指定目标输出文件
                    dest = FileOutputStream(file)
                    // 获取最大缓冲区，防止出现inputBuffer.remaining()大于inputBuffer的问题
                    val maxBufferSize = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    // Sized from the track's KEY_MAX_INPUT_SIZE so that each sample fits. A format
                    // without that key makes getInteger throw, and the catch turns that into a
                    // failure message.
                    val buffer: ByteBuffer = ByteBuffer.allocate(maxBufferSize)
                    // 选择音频轨道
                    extractor.selectTrack(audioTrackIndex)
                    while (true) {
                        // Fills buffer with the current sample of the selected track, and returns
                        // -1 when none are left, which ends the loop.
                        val chunkSize: Int = extractor.readSampleData(buffer, 0)
                        if (chunkSize == -1) {
                            break
                        }
                        val audioChunk = ByteArray(chunkSize)
                        buffer.get(audioChunk)
                        // Each sample gets its own 7-byte header, and the length passed to
                        // addADTStoPacket counts header plus payload: a 371-byte sample gives 378.
                        val adtsPacket = ByteArray(audioChunk.size + 7)
                        addADTStoPacket(adtsPacket, adtsPacket.size, audioFormat)
                        // 前7个字节ADTS
                        System.arraycopy(audioChunk, 0, adtsPacket, 7, audioChunk.size)
                        dest.write(adtsPacket)
                        // clear resets the buffer for the next sample, and advance moves the
                        // extractor on; without advance the same sample would be read forever.
                        buffer.clear()
                        extractor.advance()
                    }
                    // The listener hears of success only after the stream is flushed and closed.
                    dest.flush()
                    dest.close()
                    listener?.invoke(true, "ok")
                } else {
                    listener?.invoke(false, "未找到音频轨道")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.invoke(false, "分离音频失败：${e.message.isEmptyOrElse("未知")}")
            } finally {
                dest?.close()
                extractor.release()
            }
        }
    }


    // 添加ADTS头
    // ADTS头共7字节，一般称为 adts_fixed_header 和 adts_variable_header
    // 其中又分为 syncword、ID、layer、protection_absent、profile、sampling_freq_index、private_bit、channel_configuration、original/copy、home
    // 以及adts_variable_header的 copyright_identification_bit、copyright_identification_start、aac_frame_length、adts_buffer_fullness、number_of_raw_data_blocks_in_frame
    private fun addADTStoPacket(packet: ByteArray, packetLen: Int, format: MediaFormat) {
        // Profile, sampling index and channel count come from the track's MediaFormat found in
        // splitMediaToAudio, e.g. AAC LC (2), 44.1 kHz (index 4) and two channels.
        val profile = if (format.containsKey(MediaFormat.KEY_AAC_PROFILE)) format.getInteger(MediaFormat.KEY_AAC_PROFILE) else 2 // AAC LC
        val freqIdx = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
            .indexOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE))
        val chanCfg = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) // 声道数
        packet[0] = 0xFF.toByte()
        packet[1] = 0xF9.toByte()
        // Byte 2 packs profile - 1 into its top two bits, freqIdx into the next four, and the top
        // bit of chanCfg at the bottom: (1 shl 6) + (4 shl 2) + 0 = 80.
        packet[2] = ((profile - 1 shl 6) + (freqIdx shl 2) + (chanCfg shr 2)).toByte()
        // packetLen is spread over 13 bits. Its top two bits end byte 3, after the low two bits of
        // chanCfg; bits 3 to 10 fill byte 4; its low three bits start byte 5. For 378: byte 3 =
        // 128 + 0, byte 4 = 378 shr 3 = 47, byte 5 = (2 shl 5) + 0x1F = 95.
        packet[3] = ((chanCfg and 3 shl 6) + (packetLen shr 11)).toByte()
        packet[4] = (packetLen and 0x7FF shr 3).toByte()
        packet[5] = ((packetLen and 7 shl 5) + 0x1F).toByte()
        packet[6] = 0xFC.toByte()
    }

    /**
     * 获取AI功能手机原生麦克风录制的音频文件测试路径
     */
    @Throws(IOException::class)
    fun getAiAudioTestPath(context: Context): String {
        // Always the same path, cacheDir/audioTemp/audio_test.wav. Any earlier file there is
        // deleted and an empty one created, so copyAiFileToDataPath must copy a recording before
        // the next call here.
        val baseDir = File(context.cacheDir, "audioTemp/")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        val file = File(baseDir, "audio_test.wav")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file.absolutePath
    }

    /**
     * 拷贝文件到标准文件夹
     */
    fun copyAiFileToDataPath(context: Context, callback: ((newPath: String) -> Unit)? = null) {
        thread {
            try {
                // The target is a new timestamped .wav under filesDir/audioAi, so each copy is
                // kept beside earlier ones.
                val baseDir = File(context.filesDir, "audioAi/")
                if (!baseDir.exists()) {
                    baseDir.mkdirs()
                }
                val file = File(baseDir, "audio_ai_${System.currentTimeMillis()}.wav")
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                val newPath = file.absolutePath
                // Reads the fixed path that getAiAudioTestPath returns. The private copyFile
                // deletes and recreates the empty file made above before copying into it.
                val suc = copyFile(File(context.cacheDir.toString() + "/audioTemp/audio_test.wav"), newPath)
                if (suc) {
                    callback?.invoke(newPath)
                } else {
                    // On failure the callback gets an empty string and the new empty file is
                    // removed.
                    callback?.invoke("")
                    file.delete()
                }
            } catch (e: Exception) {
                callback?.invoke("")
            }
        }
    }

    /**
     * 清空目标文件夹的所有文件，不删除自己
     */
    private fun deleteDirChildren(dir: File) {
        // Deletes only plain files directly in dir; subfolders and dir itself stay. Any exception
        // is printed and swallowed.
        try {
            if (dir.exists() && dir.isDirectory) {
                val files = dir.listFiles()
                files?.forEach { f ->
                    if (f != null && f.isFile) {
                        f.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存文件到相册（并发送广播刷新）
     */
    fun notifyFileToAlbum(
        context: Context,
        filePath: String,
        //保存完成后回调
        callback: ((isSuc: Boolean) -> Unit)? = null
    ) {
        // Android 10++ 适配保存文件到相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 (API 29) and later insert through MediaStore. Older versions ask the
            // media scanner to index the file at its current path and report success at once.
            savePhotoToGallery(context, File(filePath), callback)
        } else {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
            callback?.invoke(true)
        }
    }

    /**
     * (仅Android 10+) 拷贝文件到系统媒体库
     */
    fun savePhotoToGallery(mContext: Context, file: File, callback: ((isSuc: Boolean) -> Unit)? = null) {
        val contentValues = ContentValues()
        val resolver: ContentResolver = mContext.contentResolver
        // 设置文件参数到ContentValues中
        contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/widget/")
        val time = System.currentTimeMillis() / 1000
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, time)
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, time)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, time * 1000)
        // 插入文件
        val insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        var bis: BufferedInputStream? = null
        var os: OutputStream? = null
        try {
            bis = BufferedInputStream(Files.newInputStream(file.toPath()))
            // openOutputStream is only called when insert gave a Uri.
            os = insertUri?.let {
                resolver.openOutputStream(it)
            }
            if (os != null) {
                val byteArray = ByteArray(1024 * 4)
                var len: Int
                // Copies in 4 KB chunks until read returns -1.
                while (bis.read(byteArray).also { len = it } != -1) {
                    os.write(byteArray, 0, len)
                }
                os.flush()
            } else throw IOException("no album entry to write")
            // The callback gets false only when an IOException is thrown, and it runs on the
            // caller's thread.
            callback?.invoke(true)
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.invoke(false)
        } finally {
            // Output is closed before input. A close error is printed, and the callback is not
            // called again.
            try {
                os?.close()
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 将WebP格式图片转换为JPG格式并保存到本地
     * @param webpFilePath WebP文件的本地路径
     * @param jpgSavePath 转换后JPG文件的保存路径
     * @param quality JPG图片压缩质量（0-100）
     * @return 转换是否成功
     */
    fun convertWebpFileToJpg(
        webpFilePath: String,
        jpgSavePath: String,
        quality: Int = 80
    ): Boolean {
        // 验证参数合法性
        val webpFile = File(webpFilePath)
        // A missing path, a directory, or a quality outside 0..100 gives false before any
        // decoding.
        if (!webpFile.exists() || !webpFile.isFile) return false
        if (quality < 0 || quality > 100) return false

        // 读取WebP文件并解码为Bitmap
        val webpBitmap: Bitmap = BitmapFactory.decodeFile(webpFilePath) ?: return false

        // decodeFile returns null for data it cannot decode, and that gives false above;
        // BitmapFactory accepts any format it supports, so the input need not be WebP. This method
        // creates the bitmap, so it recycles it in finally, whatever saveBitmapToJpg returns or
        // throws.
        return try {
            // 保存为JPG
            saveBitmapToJpg(webpBitmap, jpgSavePath, quality)
        } finally {
            // 释放Bitmap内存
            if (!webpBitmap.isRecycled) webpBitmap.recycle()
        }
    }

    /**
     * 将WebP格式的Bitmap直接转换为JPG并保存
     * @param webpBitmap 已解码的WebP格式Bitmap
     * @param jpgSavePath 转换后JPG文件的保存路径
     * @param quality JPG图片压缩质量（0-100）
     * @return 转换是否成功
     */
    fun convertBitmapToJpg(
        webpBitmap: Bitmap,
        jpgSavePath: String,
        quality: Int = 80
    ): Boolean {
        // Unlike convertWebpFileToJpg, a bad quality throws IllegalArgumentException instead of
        // returning false. The bitmap belongs to the caller and is not recycled.
        if (quality < 0 || quality > 100) throw IllegalArgumentException("压缩质量必须在0-100之间")
        return saveBitmapToJpg(webpBitmap, jpgSavePath, quality)
    }

    /**
     * 从字节数组中获取WebP数据并转换为JPG
     * @param webpBytes WebP格式的字节数组
     * @param jpgSavePath 转换后JPG文件的保存路径
     * @param quality JPG图片压缩质量（0-100）
     * @return 转换是否成功
     */
    @Throws(IOException::class)
    fun convertWebpBytesToJpg(
        webpBytes: ByteArray,
        jpgSavePath: String,
        quality: Int = 80
    ): Boolean {
        // 将字节数组解码为Bitmap
        val webpBitmap = BitmapFactory.decodeByteArray(webpBytes, 0, webpBytes.size) ?: throw IOException("解码WebP字节数组失败")

        // An undecodable array throws IOException above. The decoded bitmap is recycled here
        // because this method created it.
        return try {
            saveBitmapToJpg(webpBitmap, jpgSavePath, quality)
        } finally {
            if (!webpBitmap.isRecycled) webpBitmap.recycle()
        }
    }

    /**
     * 核心方法：将Bitmap保存为JPG格式
     */
    private fun saveBitmapToJpg(bitmap: Bitmap, savePath: String, quality: Int): Boolean {
        // Missing parent folders are created first. If they cannot be made, FileOutputStream
        // throws FileNotFoundException, an IOException, and false is returned.
        val jpgFile = File(savePath)
        // 创建保存目录（如果不存在）
        jpgFile.parentFile?.mkdirs()

        // use closes the stream even when compress throws. Only IOException becomes false; other
        // exceptions reach the caller.
        return try {
            // 压缩并保存为JPG
            FileOutputStream(jpgFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                fos.flush()
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 工具方法：获取JPG文件的常用保存路径（外部存储公共图片目录）
     * @param fileName 文件名（不含扩展名）
     * @return 完整的JPG保存路径
     */
    fun getDefaultJpgSavePath(fileName: String): String {
        // 保存到外部存储公共图片目录
        val picturesDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        // fileName is given without an extension and .jpg is appended, so "shot" gives
        // <Pictures>/shot.jpg. No folder or file is created.
        return File(picturesDir, "$fileName.jpg").absolutePath
    }

}
