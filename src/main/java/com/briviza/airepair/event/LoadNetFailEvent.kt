/*
 * Event carrying an integer state and a message that defaults to empty.
 */
package com.briviza.airepair.event

data class LoadNetFailEvent(var state: Int, var msg: String = "")
