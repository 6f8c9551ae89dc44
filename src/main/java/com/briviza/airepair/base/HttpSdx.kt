package com.briviza.airepair.base

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp

object HttpSdx {
    /** The backend's address, which relative request paths resolve against; set at start from R.string.base_url. */
    var baseUrl = ""

    fun postString(context: Context, path: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit = {}) =
        postString(context, ParamsString(context, path), onSuccess, onError)

    /** Posts the params and hands the answer's content, or the error, to the main thread. */
    fun postString(context: Context, ps: ParamsString, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit = {}) {
        RxHttp.postForm(ps.url).addAll(ps.param).toObservable(ResponseStringParser())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError)
    }
}
