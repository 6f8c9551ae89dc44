/*
 * Runs Google Sign-In or sign-out as a short-lived screen, chosen by the boolean "login" extra
 * that loginGoogle and logoutGoogle set. For sign-in, onCreate launches Google's sign-in intent
 * under request code 911 and shows the progress dialog. onActivityResult hands the returned intent
 * to getGoogleSignData, which reads the email, display name and photo URL and passes them to
 * loginWithGoogle. That posts them to the server, stores the returned user, level, login flag and
 * token in Preferences, posts RefreshUserInfoEvent and closes; every failure path dismisses the
 * dialog, shows a message and finishes.
 */
package com.briviza.airepair.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.UserBean
import com.briviza.airepair.databinding.ActivityGoogleAuthBinding
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.toJson
import com.briviza.airepair.util.Preferences
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class GoogleAuthActivity : BindActivity<ActivityGoogleAuthBinding>() {

    override fun getViewBinding(): ActivityGoogleAuthBinding {
        return ActivityGoogleAuthBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true, so an intent without the extra starts a sign-in.
        val isLogin = intent.getBooleanExtra("login", true)
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build()
        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        if (isLogin) {
            val intent = googleSignInClient.signInIntent
            startActivityForResult(intent, 911)
            progressDialog.show()
        } else {
            // The Task that signOut returns is not awaited; the activity finishes as soon as
            // sign-out has been started.
            googleSignInClient.signOut()
            finish()
        }
    }

    private fun getGoogleSignData(data: Intent?) {
        // A null result intent ends the flow as a failed login.
        if (null == data) {
            progressDialog.dismiss()
            toast(getString(R.string.login_fail_msg))
            finish()
            return
        }

        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult throws ApiException when sign-in did not succeed; the catch turns any
            // exception into an error toast and finish.
            val account = task.getResult(ApiException::class.java)
            val googleAuth = account.email
            val googleUserName = account.displayName
            val googlePortrait = account.photoUrl

            loginWithGoogle(
                googleAuth,
                googleUserName,
                googlePortrait?.toString()
            )
        } catch (e: Exception) {
            Logger.t("frag").i("googleAuth---error--->" + e.message)
            progressDialog.dismiss()
            toastError(this, getString(R.string.login_error), e)
            finish()
        }
    }

    private fun loginWithGoogle(
        gAuth: String?,
        nickName: String?,
        headImg: String?,
    ) {
        // The email is sent as googleOpenId, with an empty string when Google returns none.
        val ps = ParamsString(this, "app/auth/loginByGoogle")
            .add("googleOpenId", gAuth ?: "")
            .add("nickName", nickName)
            .add("headImg", headImg)
        RxHttp.postForm(ps.url).addAll(ps.param)
            .toObservableResponse(UserBean::class.java).lifeOnMain(this).subscribe({

            // The whole user bean is saved as JSON, and a null vip level is stored as 0.
            Preferences.setUserInfo(this, toJson(it))
            Preferences.setUserLevel(this, it.vip ?: 0)
            Preferences.setIsLogin(this, true)
            Preferences.setToken(this, it.token)
            EventBus.getDefault()
                .post(RefreshUserInfoEvent(true))
            progressDialog.dismiss()
            toast(getString(R.string.login_success))
            finish()
        }, {
            Logger.t("frag").i("loginWithGoogle---error--->" + it.message)
            progressDialog.dismiss()
            toast(getString(R.string.login_error) + it.message)
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result of the sign-in launched in onCreate is handled; other request codes are
        // ignored.
        if (requestCode == 911) {
            getGoogleSignData(data)
        }

    }
}

fun loginGoogle(context: Context) {
    context.startActivity(Intent(context, GoogleAuthActivity::class.java).putExtra("login", true))
}

fun logoutGoogle(context: Context) {
    context.startActivity(Intent(context, GoogleAuthActivity::class.java).putExtra("login", false))
}
