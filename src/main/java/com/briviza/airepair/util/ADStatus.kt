/*
 * Lists the states an ad passes through: unloaded, loading, loaded, failed and played.
 */
package com.briviza.airepair.util

/**
 * ad 刚请求 或者 未展示过是 unload
 * ad 请求中 loading
 * ad 请求成功回调 loaded
 * ad 已经请求，并且播放过 played
 */
enum class ADStatus {
    UNLOAD,
    LOADING,
    LOADED,
    LOAD_AND_PLAY,
    LOAD_FAIL,
    PLAYED
}
