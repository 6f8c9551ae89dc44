/*
 * Payment event carrying one flag, which is true unless the sender says otherwise.
 */
package com.briviza.airepair.event

data class PaySuccessEvent(var isSuccess: Boolean = true)
