/*
 * Launches the home screen as a fixed 411x891dp xxhdpi device in native graphics mode. It then
 * prints the visible text tree and saves a drawing of the screen. Startup waits up to 10 s for the
 * tool list, then lets delayed work settle before reading any views. Nothing is asserted; the
 * output is the printout and the PNG.
 */
package com.briviza.airepair

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briviza.airepair.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The program's start (README, `bash start.sh`, with stubs/server already running at the app's
 * base_url): launches the launcher activity, prints what the first screen shows and draws it to
 * target/home.png. Left out of the test run by the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.home_fun_rv)
        // The adapter may still be null, which counts as 0. The 10 s limit is twice waitFor's
        // default.
        waitFor(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        // Looper time moves on 1 s and real time 1.5 s so delayed work and late answers, such as a
        // popup, can arrive. waitFor { true } then runs one more looper pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(1500)
        waitFor { true }
        val decor = activity.window.decorView
        println("== ${activity.getString(R.string.app_name)}: ${activity.javaClass.simpleName}")
        show(decor, "")
        // A popup is printed only while it is showing, after the screen's own tree.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("== popup"); show(it.window!!.decorView, "") }
        // The bitmap takes the decor's laid-out size, which the fixed qualifiers determine.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== drawn to target/home.png")
    }

    /**
     * An invisible view hides its whole subtree. Blank texts and images without a drawable are
     * skipped. Children of a RecyclerView are indented two more spaces, and views of any other
     * kind print nothing.
     */
    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.text}")
            is ImageView -> if (view.drawable != null) println("$indent[image]")
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i), if (view is RecyclerView) "$indent  " else indent)
        }
    }
}
