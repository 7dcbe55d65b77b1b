/*
 * Shows a list of culture videos, each with a cover, a title and a duration, and opens the video
 * player when a row is tapped. The adapter owns its list. setData either replaces or appends to
 * that list and then redraws every row. Each holder reads its row from the shared list by position
 * when it is bound.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.databinding.ItemCultureBinding
import com.ralviLia.model.CultureItem
import com.ralviLia.ui.VideoPlayActivity
import app.util.ImageLoader

/**
 * 国际文化礼仪 视频列表：点击播放（学习类型 2 视频，明细 5 文化视频）
 */
class CultureRVAdapter : RecyclerView.Adapter<CultureRVAdapter.ViewHolder>() {

    /**
     * The adapter owns this list and callers never get a reference to it, so changes reach it only
     * through setData.
     */
    private val data: MutableList<CultureItem> = mutableListOf()

    inner class ViewHolder(val binding: ItemCultureBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            val item = data[position]
            ImageLoader.loadImageNoAnimation(binding.root.context, item.imageUrl, binding.imageIv)
            binding.titleTv.text = item.cultureTitle
            binding.timeTv.text = item.videoTime
            // The tap passes the poster address, the video address and the item id, along with two
            // fixed numbers for the study type and its detail.
            binding.root.setOnClickListener {
                VideoPlayActivity.launchWithIds(binding.root.context, item.posterUrl, item.videoUrl, 2, 5, item.cultureId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCultureBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setData(position)

    override fun getItemCount() = data.size

    /**
     * With append false the list is cleared first, so passing an empty list empties the view. With
     * append true, duplicate items are kept as separate rows.
     */
    fun setData(list: List<CultureItem>, append: Boolean) {
        if (!append) data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
