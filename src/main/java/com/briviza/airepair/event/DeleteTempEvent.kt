/*
 * Event data: whether a temp file was deleted, and its path.
 */
package com.briviza.airepair.event

data class DeleteTempEvent(var isDelete: Boolean, var filePath: String)
