/*
 * App-wide helpers for toasts, error text, opening screens, login and member checks, popups,
 * fallbacks for empty values, JSON and dp conversion. Most helpers come as a plain function taking
 * a Context or Fragment, plus an extension that calls it. @JvmName gives such an extension its own
 * JVM name, since otherwise it would compile to the same signature as the plain function. Every
 * Fragment form goes through requireContext, so it throws when the fragment is not attached. Login
 * and member state are read from Preferences on each call.
 */
package com.briviza.airepair

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomLoginPop
import com.briviza.airepair.view.CustomPayPop
import com.briviza.airepair.view.CustomSaveAlbumPop
import rxhttp.wrapper.exception.ParseException
import java.io.IOException

fun toast(context: Context, msg: String?) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/**
 * The same toast with the arguments swapped, for callers that pass the message first.
 */
fun toast(msg: String?, context: Context) = toast(context, msg)

@JvmName("toastOf")
fun Context.toast(msg: String?) = toast(this, msg)

/**
 * The text before the cause: the backend's own message for a refused answer, the network tip for a
 * failed connection, else the error's message.
 */
fun getErrorMsg(context: Context, msg: String, error: Throwable?): String = msg + when (error) {
    is ParseException -> error.message ?: ""
    is IOException -> context.getString(R.string.network_err)
    else -> error?.message ?: ""
}

@JvmName("getErrorMsgOf")
fun Context.getErrorMsg(msg: String, error: Throwable?) = getErrorMsg(this, msg, error)

/**
 * Shows msg followed by the cause: an IOException appends the network tip, and a null error
 * appends nothing, so only msg is shown.
 */
fun toastError(context: Context, msg: String, error: Throwable?) = toast(context, getErrorMsg(context, msg, error))

@JvmName("toastErrorOf")
fun Context.toastError(msg: String, error: Throwable?) = toastError(this, msg, error)

fun openAct(context: Context, cls: Class<out Activity>) {
    context.startActivity(Intent(context, cls))
}

fun openActWithStr(context: Context, cls: Class<out Activity>, key: String, value: String?) {
    context.startActivity(Intent(context, cls).putExtra(key, value))
}

@JvmName("openActWithStrOf")
fun Context.openActWithStr(cls: Class<out Activity>, key: String, value: String?) = openActWithStr(this, cls, key, value)

fun openActWithData(context: Context, cls: Class<out Activity>, key: String, value: Parcelable?) {
    context.startActivity(Intent(context, cls).putExtra(key, value))
}

fun isLogin(context: Context) = Preferences.isLogin(context)

@JvmName("isLoginOf")
fun Context.isLogin() = isLogin(this)

/**
 * Any user level above 0 counts as a member; 0 or below does not.
 */
fun isVip(context: Context) = Preferences.getUserLevel(context) > 0

@JvmName("isVipOf")
fun Context.isVip() = isVip(this)

fun showLoginPop(context: Context) {
    XPopup.Builder(context).asCustom(CustomLoginPop(context)).show()
}

@JvmName("showLoginPopOf")
fun Context.showLoginPop() = showLoginPop(this)

/**
 * A message with one button: with backHome it opens the home screen, else it closes.
 */
fun showConfirmPop(context: Context, backHome: Boolean, msg: String) {
    XPopup.Builder(context).asCustom(CustomSaveAlbumPop(context, backHome, msg)).show()
}

/**
 * The two-argument form always passes backHome as true.
 */
fun showConfirmPop(context: Context, msg: String) = showConfirmPop(context, true, msg)

fun showPayTicketPop(context: Context) {
    XPopup.Builder(context).asCustom(CustomPayPop(context)).show()
}

@JvmName("showPayTicketPopOf")
fun Context.showPayTicketPop() = showPayTicketPop(this)

/**
 * Null and "" both fall back to default; a blank string such as " " is kept as it is.
 */
@JvmName("isEmptyOrElseOf")
fun String?.isEmptyOrElse(default: String): String = if (isNullOrEmpty()) default else this

fun isEmptyOrElse(value: String?, default: String) = value.isEmptyOrElse(default)

/**
 * Treats null and 0 alike: both null and 0 give 5 with a default of 5, while -3 stays -3.
 */
fun Int?.isNullZeroOrElse(default: Int): Int = if (this == null || this == 0) default else this

/** Elapsed milliseconds as minutes:seconds, whatever the time zone: 75000 is "01:15", an hour and a half "90:00". */
fun formatDuration(ms: Number) = (ms.toLong() / 1000).let { "%02d:%02d".format(it / 60, it % 60) }

/**
 * Builds a new Gson with default settings on each call; a null value gives the text null.
 */
fun toJson(any: Any?): String = Gson().toJson(any)

@JvmName("toJsonOf")
fun Any?.toJson() = toJson(this)

/**
 * Uses the system display density and adds 0.5 before truncating, so positive values round to the
 * nearest pixel: at density 2.75, 10.dp is 27.5 + 0.5, giving 28. Needs no Context.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Int.getDp: Int get() = dp

@JvmName("dpValue")
fun getDp(value: Int) = value.dp

/**
 * Goes through ScreenUtils.dp2px with the given context, while dp reads the system density
 * instead.
 */
fun dpToPx(context: Context, value: Int) = ScreenUtils.dp2px(context, value.toFloat())

@JvmName("dpToPxOf")
fun Context.dpToPx(value: Int) = dpToPx(this, value)

fun Context.getDrawableByRes(res: Int): Drawable? = ContextCompat.getDrawable(this, res)

fun TextView.setRightDrawable(drawable: Drawable?) {
    // setCompoundDrawables draws with the bounds already set, so they are set first. Passing null
    // for the other three slots also removes any left, top or bottom drawable.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(null, null, drawable, null)
}

fun isLogin(fragment: Fragment) = isLogin(fragment.requireContext())

@JvmName("isLoginOf")
fun Fragment.isLogin() = isLogin(this)

fun Fragment.isVip() = isVip(requireContext())

fun showLoginPop(fragment: Fragment) = showLoginPop(fragment.requireContext())

@JvmName("showLoginPopOf")
fun Fragment.showLoginPop() = showLoginPop(this)

fun openAct(fragment: Fragment, cls: Class<out Activity>) = openAct(fragment.requireContext(), cls)

@JvmName("openActOf")
fun Fragment.openAct(cls: Class<out Activity>) = openAct(this, cls)

fun toast(fragment: Fragment, msg: String?) = toast(fragment.requireContext(), msg)

@JvmName("toastOf")
fun Fragment.toast(msg: String?) = toast(this, msg)

fun Fragment.toastError(msg: String, error: Throwable?) = toastError(requireContext(), msg, error)

fun Activity.hideSoftKeyboard() = com.lxj.xpopup.util.KeyboardUtils.hideSoftInput(window.decorView)

@JvmName("openActOf")
fun Context.openAct(cls: Class<out Activity>) = openAct(this, cls)
