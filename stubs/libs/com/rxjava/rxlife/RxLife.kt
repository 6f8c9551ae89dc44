/*
 * Stand-in for rxlife-rxjava3 (not served by any registry): delivers an Observable's events on
 * the main thread and disposes the subscription when the owner is destroyed (or the view detached).
 */
package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ObservableLife<T : Any>(private val upstream: Observable<T>, private val bind: (Disposable) -> Unit) {
    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError).also(bind)
}

fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this) { d ->
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The observer stays on the lifecycle until ON_DESTROY even after the stream has
            // ended; rxlife removes it once the stream completes, fails or is disposed.
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                d.dispose()
            }
        }
    })
}

fun <T : Any> Observable<T>.lifeOnMain(view: View): ObservableLife<T> = ObservableLife(this) { d ->
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            d.dispose()
        }
    })
}
