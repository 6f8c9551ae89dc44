/*
 * Confirms a creative-play run before it is sent. It shows the chosen photo, the points the run
 * will cost, one input per text field and the user's balance. The photo path, creative id, cost
 * and field list arrive as intent extras, and the balance is fetched when the screen opens. On
 * confirm, submit checks the fields and uploads the photo through OssUtil. It then posts the id,
 * the photo's full URL and the field texts as one JSON object. On success it opens the task list
 * and closes.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import android.text.InputFilter
import androidx.core.content.IntentCompat
import androidx.core.widget.doAfterTextChanged
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.CreativeTextFieldBean
import com.briviza.airepair.bean.PointsBalanceBean
import com.briviza.airepair.databinding.ActivityCreativeConfirmBinding
import com.briviza.airepair.databinding.ItemCreativeTextFieldBinding
import com.briviza.airepair.openAct
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.Preferences
import org.json.JSONObject
import rxhttp.RxHttp

/**
 * 创意玩法确认页：展示所选照片、文字输入项与金币余额，确认后上传照片并提交生成任务。
 */
class CreativeConfirmActivity : BindActivity<ActivityCreativeConfirmBinding>() {

    /**
     * Local path taken from the video_path extra; it is "" when the extra is absent.
     */
    private var photoPath = ""
    /**
     * Stays 0 when the extra is missing; it is sent as the id of the creative to run.
     */
    private var creativeId = 0L
    /**
     * Pairs each field's definition with its inflated row, in intent order, so submit can read
     * each input back under the field's key.
     */
    private val fieldViews = ArrayList<Pair<CreativeTextFieldBean, ItemCreativeTextFieldBinding>>()

    override fun getViewBinding() = ActivityCreativeConfirmBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoPath = intent.getStringExtra("video_path") ?: ""
        creativeId = intent.getLongExtra("creativeId", 0L)
        binding.ivBack.setOnClickListener { finish() }
        ImageLoader.showLocalImage(this, binding.confirmPhotoIv, photoPath)
        binding.confirmTipTv.text = "本次生成将消耗${intent.getIntExtra("pointsCost", 0)}金币"
        // One input per text field, with its default text and, when it has a limit, a counter.
        IntentCompat.getParcelableArrayListExtra(intent, "textFields", CreativeTextFieldBean::class.java)?.forEach { field ->
            val item = ItemCreativeTextFieldBinding.inflate(layoutInflater, binding.llInputContainer, true)
            item.tvLabel.text = field.label
            item.etInput.hint = field.placeholder
            item.etInput.setText(field.defaultValue)
            // A null or non-positive maxLength means no filter and no counter. With maxLength 20
            // and default text Hi, the counter starts at 2/20.
            val max = field.maxLength ?: 0
            if (max > 0) {
                item.etInput.filters = arrayOf(InputFilter.LengthFilter(max))
                item.tvCounter.text = "${item.etInput.length()}/$max"
                // The counter is refreshed after every edit from the text's current length.
                item.etInput.doAfterTextChanged { item.tvCounter.text = "${it?.length ?: 0}/$max" }
            }
            fieldViews.add(field to item)
        }
        binding.confirmBtn.setOnClickListener { submit() }
        // A failed balance request is ignored, so the balance text keeps its layout value.
        getPointsBalance()
    }

    private fun getPointsBalance() {
        val params = ParamsString(this, "app/v2/creative/pointsBalance")
        // lifeOnMain delivers the answer on the main thread and ends the subscription with this
        // activity's lifecycle.
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(PointsBalanceBean::class.java)
            .lifeOnMain(this)
            .subscribe({ binding.confirmBalanceTv.text = "当前剩余${it.balance ?: 0}金币" }, {})
    }

    /**
     * Required fields are checked before the photo is uploaded; the backend then takes the points
     * and starts the task, which the task list shows.
     */
    private fun submit() {
        val texts = JSONObject()
        fieldViews.forEach { (field, item) ->
            val text = item.etInput.text?.toString()?.trim() ?: ""
            // Text is trimmed first, so spaces alone count as empty. The first empty required
            // field stops submit before the button is disabled or anything is uploaded.
            if (field.required == true && text.isEmpty()) {
                toast(this, "请填写${field.label}")
                return
            }
            // put replaces an earlier value, so for a repeated key only the later field's text is
            // sent.
            texts.put(field.key ?: "", text)
        }
        // The button stays disabled until the upload or the request fails, so a second tap cannot
        // start another submit while one is running.
        binding.confirmBtn.isEnabled = false
        progressDialog.show()
        // On failure the callback's second value is the message to show; on success it is the
        // uploaded file's key.
        OssUtil.getInstance().uploadFile(this, photoPath, 2) { ok, key ->
            if (!ok) {
                progressDialog.dismiss()
                binding.confirmBtn.isEnabled = true
                toast(this, key)
                return@uploadFile
            }
            // The photo URL is the OSS root stored in Preferences with the key appended, and all
            // field texts go as a single JSON string.
            val params = ParamsString(this, "app/v2/creative/submit")
                .add("id", creativeId.toString())
                .add("photoUrl", Preferences.getOssRoot(this) + key)
                .add("textFields", texts.toString())
            HttpSdx.postString(this, params, {
                progressDialog.dismiss()
                toast(this, "提交成功，请在任务列表查看进度")
                // The task list opens before finish, so pressing back there does not return to
                // this screen.
                openAct(this, TaskListActivity::class.java)
                finish()
            }, {
                progressDialog.dismiss()
                binding.confirmBtn.isEnabled = true
                toastError(this, "提交失败：", it)
            })
        }
    }
}
