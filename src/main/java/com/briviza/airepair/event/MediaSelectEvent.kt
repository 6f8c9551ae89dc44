/*
 * Event holding a media path and duration, which default to empty and zero.
 */
package com.briviza.airepair.event

data class MediaSelectEvent(
    var mediaPath: String = "",
    var mediaDuration: Long = 0
)
