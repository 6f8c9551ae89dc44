/*
 * Opens the VIP payment screen from any Context through the shared openAct helper.
 */
package com.briviza.airepair.activity

import android.content.Context
import com.briviza.airepair.openAct

fun openPayVipAct(context: Context) {
    openAct(context, PayVipActivity::class.java)
}
