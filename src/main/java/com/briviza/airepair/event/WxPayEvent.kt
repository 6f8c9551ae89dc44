/*
 * Event pairing an integer state with a message that may be null.
 */
package com.briviza.airepair.event

data class WxPayEvent(
    var state: Int,
    var msg: String? = ""
)
