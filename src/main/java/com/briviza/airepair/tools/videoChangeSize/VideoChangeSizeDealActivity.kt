/*
 * Lets the user enter a target width and height for a video and sends them to the resize endpoint.
 * onCreate clears the inherited settings area, shows the progress dialog and builds two rows, each
 * a label plus an input, seeded from videoWidth and videoHeight. When the parent reports video
 * info through onVideoInfoInit, the dialog is dismissed and the inputs are refilled with the
 * detected size. uploadMedia parses and range-checks both inputs before handing off to the parent,
 * and getVideoDealParams reads the values that check stored.
 */
package com.briviza.airepair.tools.videoChangeSize

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.getDp
import com.briviza.airepair.showConfirmPop
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity
import com.briviza.airepair.util.CommonUtil

class VideoChangeSizeDealActivity : VideoQualityDealActivity() {
    /**
     * Set only in uploadMedia from the text boxes; they hold 0 until it runs.
     */
    private var inputWidth = 0
    private var inputHeight = 0
    /**
     * Kept so onVideoInfoInit and uploadMedia can reach the inputs built in initChangeSizeView;
     * they are null until then, hence the safe calls.
     */
    private var inputWidthEt: EditText? = null
    private var inputHeightEt: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.repairSetLayout.visibility = View.VISIBLE
        // Clears whatever the parent placed in the settings area so only the width and height rows
        // remain.
        binding.repairSetLayout.removeAllViews()
        binding.repairSetLayout.orientation =
            LinearLayout.VERTICAL
        // Stays up until onVideoInfoInit dismisses it.
        progressDialog.show()
        initChangeSizeView()
    }

    override fun onVideoInfoInit() {
        super.onVideoInfoInit()
        // View.post queues the dismissal and text updates onto the UI thread.
        binding.tvTitle.post {
            progressDialog.dismiss()
            // Overwrites anything typed before the info arrived with the detected size.
            inputWidthEt?.setText(videoWidth.toString())
            inputHeightEt?.setText(videoHeight.toString())
        }
    }

    private fun initChangeSizeView() {
        val widthLayout = LinearLayout(this)
        widthLayout.orientation = LinearLayout.HORIZONTAL
        widthLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val heightLayout = LinearLayout(this)
        heightLayout.orientation = LinearLayout.HORIZONTAL
        val heightLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        heightLayoutParams.topMargin = getDp(12)
        heightLayout.layoutParams = heightLayoutParams
        val widthText = getString(R.string.label_width)
        val textViewWidth = initLabelTextView(widthText)
        // Seeded from videoWidth at build time; onVideoInfoInit replaces the text once the size is
        // reported.
        val editTextWidth = initInputEditView(videoWidth.toString())
        inputWidthEt = editTextWidth
        widthLayout.addView(textViewWidth)
        widthLayout.addView(editTextWidth)
        val heightText = getString(R.string.label_height)
        val textViewHeight = initLabelTextView(heightText)
        val editTextHeight = initInputEditView(videoHeight.toString())
        inputHeightEt = editTextHeight
        heightLayout.addView(textViewHeight)
        heightLayout.addView(editTextHeight)
        binding.repairSetLayout.addView(widthLayout)
        binding.repairSetLayout.addView(heightLayout)
    }

    private fun initLabelTextView(text: String): TextView {
        val label = TextView(this)
        val labelParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        labelParams.gravity = Gravity.CENTER_VERTICAL
        label.layoutParams = labelParams
        label.text = text
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        label.setTextColor(Color.WHITE)
        return label
    }

    private fun initInputEditView(text: String): EditText {
        val editText = EditText(this)
        val editParams = LinearLayout.LayoutParams(getDp(80), getDp(40))
        editParams.gravity = Gravity.CENTER_VERTICAL
        editParams.marginStart = getDp(14)
        editText.layoutParams = editParams
        editText.includeFontPadding = false
        editText.setText(text)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        editText.setTextColor(Color.WHITE)
        editText.setBackgroundResource(R.drawable.red_black_rc_checker)
        editText.gravity = Gravity.CENTER
        // Phone input type brings up a numeric keypad, and the digit-only key listener below
        // limits what is accepted.
        editText.inputType = InputType.TYPE_CLASS_PHONE
        // The textCursorDrawable setter exists only from API 29, so older versions fall back to
        // CommonUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            editText.textCursorDrawable = ContextCompat.getDrawable(this, R.drawable.cursor_drawable)
        } else {
            CommonUtil.setCursorColor(editText, Color.WHITE)
        }
        // At most four digits, so the largest value that can be typed is 9999; the range check in
        // uploadMedia rejects anything above 2160.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        return editText
    }

    override fun uploadMedia() {
        // Empty or unparsable text becomes 0, which then fails the range check below.
        inputWidth = inputWidthEt?.text?.toString()?.toIntOrNull() ?: 0
        inputHeight = inputHeightEt?.text?.toString()?.toIntOrNull() ?: 0
        // Both sides must be between 32 and 2160
        if (!(32 <= inputWidth && inputWidth < 2161)) {
            showConfirmPop(this, false, getString(R.string.input_video_size_tip))
            return
        }
        if (!(32 <= inputHeight && inputHeight < 2161)) {
            showConfirmPop(this, false, getString(R.string.input_video_size_tip))
            return
        }
        // Reached only when both sizes are in range, so inputWidth and inputHeight then hold the
        // values getVideoDealParams sends.
        super.uploadMedia()
    }

    /**
     * Sends the size saved by uploadMedia as strings, with cropType fixed to "smart".
     */
    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/changeVideoSize")
            .add("changeWidth", inputWidth.toString())
            .add("changeHeight", inputHeight.toString())
            .add("cropType", "smart")
    }

    override fun getAlias(): String {
        return "video-changeVideoSize"
    }
}
