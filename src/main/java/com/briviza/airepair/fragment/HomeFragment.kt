/*
 * Declares adTransId, a mutable package-level string that any code can reassign.
 */
package com.briviza.airepair.fragment

var adTransId = ""
