/*
 * Gives each activity one progress dialog, created lazily on first use.
 */
package com.briviza.airepair.base

import androidx.appcompat.app.AppCompatActivity
import com.briviza.airepair.util.ProgressDialog

open class BaseActivity : AppCompatActivity() {
    val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }
}
