/*
 * Binds each task to a list row. A row shows the tool's name looked up by alias, a state text,
 * size and duration, file size, creation time and the source cover. An alias starting with video
 * marks a video task, which alone shows its duration and the video badge.
 */
package com.briviza.airepair.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.airepair.R
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.formatDuration
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.Preferences

/**
 * 任务列表：工具名、状态、宽高与时长、原文件大小、创建时间，视频任务带视频角标
 */
class TaskListAdapter(list: ArrayList<TaskBean>? = null) : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_task_list_layout, list) {

    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        val isVideo = item.toolAlias?.startsWith("video") == true
        // Falls back to the raw alias when Preferences has no tool for it.
        holder.setText(R.id.item_title_tv, Preferences.getFunDataByAlias(context, item.toolAlias)?.name ?: item.toolAlias)
        // Any status other than 1 or 2, null included, shows as in progress.
        holder.setText(R.id.item_state_tv, when (item.status) {
            1 -> R.string.deal_finish
            2 -> R.string.deal_failed
            else -> R.string.dealing
        })
        // A video of 3600000 ms appends two spaces and 60:00; other tasks append nothing.
        val duration = if (isVideo) "  " + formatDuration(item.data?.baseDuration ?: 0L) else ""
        holder.setText(R.id.item_info_tv, "${item.width}x${item.height}$duration")
        // Bytes to MiB with two decimals: 5242880 bytes shows 5.00MB, and a missing size shows
        // 0.00MB.
        holder.setText(R.id.item_size_tv, String.format("%.2fMB", (item.data?.baseFileSize ?: 0L) / 1048576f))
        holder.setText(R.id.item_time_tv, item.createTime)
        holder.setGone(R.id.item_icon_iv, !isVideo)
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.item_cover_iv), item.data?.baseUrl)
    }
}
