/*
 * Turns the update-check response into an UpdateEntity for XUpdate, using only the callback form
 * of parseJson. The raw JSON is read as a BaseResponse. On state 200 the content field is
 * decrypted with AESCipher and parsed as a VersionBean; if content is blank, a VersionBean already
 * held in message is used instead. Any other state posts a LoadNetFailEvent on EventBus. Each path
 * that returns normally ends with one callback result, and an update is reported only when the
 * server's version code is greater than the installed one.
 */
package com.briviza.airepair.util

import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.briviza.airepair.toJson
import com.briviza.airepair.base.BaseResponse
import com.briviza.airepair.bean.VersionBean
import com.briviza.airepair.event.LoadNetFailEvent
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser
import com.xuexiang.xupdate.utils.UpdateUtils
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.utils.GsonUtil

class CustomUpdateParse(val context: Context) : IUpdateParser {
    /**
     * Returning true selects the callback-based parseJson below, so the single-argument version,
     * which always returns null, does not supply results.
     */
    override fun isAsyncParser(): Boolean = true

    override fun parseJson(json: String?): UpdateEntity? {
        return null
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {
        // Null or blank input reports null to the callback, not an entity marked as having no
        // update.
        if (json.isNullOrBlank()) {
            callback?.onParseResult(null)
            return
        }
        val dataJson = Gson().fromJson(json, BaseResponse::class.java)
        Logger.t("frag").i("customUpdate---data---->${dataJson?.toJson()}")
        if (dataJson == null) {
            callback?.onParseResult(null)
        } else {
            // A missing state counts as 0, which takes the non-200 branch and posts a failure
            // event.
            val code = dataJson.state ?: 0
            val type: Type = VersionBean::class.java
            val message: Any = dataJson.message ?: ""
            val content = dataJson.content ?: ""
            // 状态 200 时优先解密 content，否则直接使用 message 中的 VersionBean
            val data: Any? = if (code == 200) {
                if (content.isNotBlank()) {
                    val bodyDecrypt = try {
                        // A null decryption result becomes an empty string and is still parsed;
                        // only a thrown exception skips parsing and yields null.
                        AESCipher.aesDecryptString(content) ?: ""
                    } catch (e: Exception) {
                        null
                    }
                    if (bodyDecrypt == null) null else GsonUtil.fromJson<Any>(bodyDecrypt, type)
                } else if (message is VersionBean) {
                    message
                } else {
                    null
                }
            } else {
                EventBus.getDefault().post(LoadNetFailEvent(state = code))
                null
            }
            // The cast is nullable, so a null data value leads to the no-update branch below.
            val versionBean = data as VersionBean?
            Logger.t("frag").i("customUpdate------->${versionBean?.toJson()}")
            if (versionBean == null) {
                val updateEntity = UpdateEntity()
                updateEntity.setHasUpdate(false)
                callback?.onParseResult(updateEntity)
            } else {
                val newVersionCode = versionBean.version
                val versionCode = UpdateUtils.getVersionCode(context)

                // Example: server version 12 against installed 12 gives no update, while 13
                // against 12 gives an update.
                if (newVersionCode <= versionCode) {
                    val updateEntity = UpdateEntity()
                    updateEntity.setHasUpdate(false)
                    callback?.onParseResult(updateEntity)
                } else
                    callback?.onParseResult(UpdateEntity().apply {
                        setHasUpdate(true)
                        // Only a force value of exactly 1 makes the update mandatory; 0 or any
                        // other value leaves it optional.
                        setForce(versionBean.force == 1)
                        setUpdateContent(versionBean.content)
                        setVersionCode(versionBean.version)
                        setVersionName(versionBean.name)
                        setDownloadUrl(versionBean.url)
                    })
            }
        }
    }
}
