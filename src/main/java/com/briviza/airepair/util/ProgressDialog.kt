/*
 * A modal loading dialog: it shows the custom loading layout on a transparent window background
 * and stays open when the user taps outside it.
 */
package com.briviza.airepair.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.briviza.airepair.databinding.CustomLoadingViewBinding

/**
 * The loading dialog of the screens, from custom_loading_view.
 */
class ProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(CustomLoadingViewBinding.inflate(LayoutInflater.from(context)).root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }
}
