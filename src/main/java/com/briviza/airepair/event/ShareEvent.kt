/*
 * Event object carrying one success flag for a share outcome.
 */
package com.briviza.airepair.event

data class ShareEvent(
    var success: Boolean
)
