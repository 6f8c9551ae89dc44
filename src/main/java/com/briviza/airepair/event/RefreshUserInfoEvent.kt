/*
 * Event carrying whether the user-info refresh succeeded.
 */
package com.briviza.airepair.event

data class RefreshUserInfoEvent(var success: Boolean)
