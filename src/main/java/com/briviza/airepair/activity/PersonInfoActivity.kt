/*
 * Shows the cached user's nickname and avatar and lets the user change either one, or log out and
 * wipe the locally stored session. An avatar change runs from the picker through onActivityResult
 * to uploadPhoto, which uploads the file through OssUtil and stores the returned URL in imgUrl.
 * updateInfo then posts the nickname and that URL, and refreshUserInfo fetches the updated user,
 * caches it in Preferences and posts RefreshUserInfoEvent(true). A nickname edit enters the same
 * chain at updateInfo. The progress dialog is dismissed at the end of the chain or on any failure
 * along it.
 */
package com.briviza.airepair.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.databinding.ActivityPersonInfoBinding
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.hideSoftKeyboard
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.Preferences
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class PersonInfoActivity: BindActivity<ActivityPersonInfoBinding>() {

    /**
     * Set only from a non-blank picker result, just before uploadPhoto reads it.
     */
    private var selectedPhotoPath: String = ""
    /**
     * Holds the remote URL from the last successful upload for the life of the activity, so every
     * later updateInfo call sends it as headImg, including a nickname-only edit.
     */
    private var imgUrl: String = ""

    override fun getViewBinding() = ActivityPersonInfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = Preferences.getUserInfo(this)
        // Without stored user info there is nothing to show or edit, so the screen closes at once.
        if(user == null) {
            finish()
            return
        }

        binding.userNameTv.text = user.nickName
        ImageLoader.showOriginImage(this, binding.userHeaderIv, user.headImg)
    }

    fun onClick(view: View) {
        when(view.id) {
            R.id.user_header_ll -> {
                // Disabled so repeated taps cannot open more pickers; it is re-enabled when the
                // picker is cancelled, the picked path is empty or the upload fails.
                binding.userHeaderLl.isEnabled = false
                PickPhotoUtils.pickPhoto(this, true,  1, 1)
            }

            R.id.user_name_ll -> {
                XPopup.Builder(this)
                    .asInputConfirm(getString(R.string.input_nickname_please), binding.userNameTv.text.toString(), getString(R.string.input_nickname_please)) { text ->
                        if(text.isNullOrBlank()) {
                            return@asInputConfirm
                        }

                        // The length check runs on the untrimmed text, so " abcdefghijkl" (13
                        // characters) is rejected even though it trims to 12.
                        if(text.length > 12) {
                            toast(getString(R.string.nickname_too_long))
                            return@asInputConfirm
                        }
                        // updateInfo reads the nickname back from this TextView, so the trimmed
                        // text must be set here first.
                        binding.userNameTv.text = text.trim()
                        updateInfo()
                    }
                    .show()
            }

            R.id.user_destroy_tv -> {
                showDestroyAccountPop()
            }

            R.id.back_iv -> finish()
        }
    }

    private fun showDestroyAccountPop() {
        XPopup.Builder(this)
            .asConfirm(
                getString(R.string.kind_tips), getString(R.string.destroy_account_tip), getString(R.string.think_later), getString(R.string.destroy_now),
                {
                    destroyAccount()
                },
                {

                },
                false
            ).show()
    }

    /**
     * On success it clears the login flag, level, user JSON, token and device id, then tells
     * subscribers through RefreshUserInfoEvent(false) and closes the screen.
     */
    private fun destroyAccount() {
        HttpSdx.postString(this, "app/auth/logout", onSuccess = {
            Preferences.setIsLogin(this, false)
            Preferences.setUserLevel(this, 0)
            Preferences.setUserInfo(this, "")
            Preferences.setToken(this, "")
            Preferences.setDeviceId(this, "")
            EventBus.getDefault().post(RefreshUserInfoEvent(false))
            CommonHttpUtil.exitAccount(this)
            progressDialog.dismiss()
            toast(getString(R.string.account_destroyed))

            finish()
        }, onError = {
            progressDialog.dismiss()
            toastError(getString(R.string.destroy_account_fail), it)
        })
    }

    private fun updateInfo() {
        hideSoftKeyboard()

        // The request always carries the current nickname. headImg is added only once an upload
        // has produced a URL.
        val paramsString = ParamsString(this, "app/user/edit")
            .add("nickname", binding.userNameTv.text.toString())
        if(!imgUrl.isBlank()) {
            paramsString.add("headImg", imgUrl)
        }

        // Success does not end the flow: refreshUserInfo reloads the user and dismisses the
        // dialog.
        HttpSdx.postString(this, paramsString, onSuccess = {
            refreshUserInfo()
        }, onError = {
            progressDialog.dismiss()
            toastError(getString(R.string.update_user_info_error), it)
        })
    }


    private fun refreshUserInfo() {
        val ps = ParamsString(this, "app/auth/refresh")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({ result ->
                progressDialog.dismiss()
                // Replacing the cached JSON makes later Preferences.getUserInfo reads show the
                // edit. The event then lets other screens reload.
                Preferences.setUserInfo(this, Gson().toJson(result))
                toast(getString(R.string.update_success))
                EventBus.getDefault().post(RefreshUserInfoEvent(true))
            }, { fail ->
                progressDialog.dismiss()
                toastError(getString(R.string.update_user_info_error), fail)
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result that is not RESULT_OK re-enables the avatar row so it can be tapped
        // again.
        if (resultCode == RESULT_OK) {
            if (requestCode == PickPhotoUtils.REQUEST_CODE) {
                val path = PickPhotoUtils.getPickPhotoPath(data)
                if(path.isNullOrBlank()) {
                    binding.userHeaderLl.isEnabled = true
                    toast(getString(R.string.photo_is_empty))
                    return
                }

                selectedPhotoPath = path
                ImageLoader.showLocalImage(this, binding.userHeaderIv, path)

                uploadPhoto()
            }
        } else if (requestCode == PickPhotoUtils.REQUEST_CODE) {
            binding.userHeaderLl.isEnabled = true
        }
    }

    private fun uploadPhoto() {
        progressDialog.show()
        // On success the returned message is taken as the file URL and the chain continues into
        // updateInfo. On failure the UI work is run through runOnUiThread.
        OssUtil.getInstance().uploadFile(this, selectedPhotoPath, 1) { success, msg ->
            if (success) {
                imgUrl = msg
                updateInfo()
            } else {
                runOnUiThread {
                    progressDialog.dismiss()
                    binding.userHeaderLl.isEnabled = true
                    toast(msg)
                }
            }
        }
    }

}
