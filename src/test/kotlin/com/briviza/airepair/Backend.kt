package com.briviza.airepair

import android.content.Context
import android.os.Looper
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.util.Preferences
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.net.ServerSocket
import java.nio.file.Files

/**
 * The backend replacement (stubs/server) for one test: a fresh process on a free port with its own
 * data folder, optionally seeded with a state.json; the app is pointed at it.
 */
class Backend(seed: String? = null, jobSeconds: Double = 0.3) : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    val url = "http://127.0.0.1:$port/"
    val data: File = Files.createTempDirectory("backend").toFile()
    private val process: Process

    init {
        // screens of earlier tests stay registered on the default EventBus: each test gets its own
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        seed?.let { File(data, "state.json").writeText(it) }
        process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$port", "--data", data.path,
            "--job-seconds", "$jobSeconds").redirectErrorStream(true).start()
        process.inputStream.bufferedReader().readLine()
        HttpSdx.baseUrl = url
    }

    /** Posts to the backend as the app would and returns the answer's content. */
    fun post(path: String, vararg params: Pair<String, String>): String {
        val form = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val body = OkHttpClient().newCall(Request.Builder().url(url + path).post(form).build()).execute().body!!.string()
        return JSONObject(body).also { check(it.getInt("state") == 200) { body } }.getString("content")
    }

    /** Signs a new user in through the backend and stores the session as the app does after a login. */
    fun login(context: Context, openId: String = "user-" + System.nanoTime()): JSONObject {
        val user = JSONObject(post("app/auth/loginByGoogle", "googleOpenId" to openId, "nickName" to "测试用户"))
        Preferences.setToken(context, user.getString("token"))
        Preferences.setIsLogin(context, true)
        Preferences.setUserInfo(context, user.toString())
        return user
    }

    override fun close() {
        process.destroy()
        data.deleteRecursively()
    }
}

/**
 * Runs the main looper, its clock going along with the real one, until [condition] holds: for
 * answers that come from the backend and for delayed work.
 */
fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
