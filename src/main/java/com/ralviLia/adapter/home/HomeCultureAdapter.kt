/*
 * The home-page culture video list shows a cover, a title and a duration. A tap on the image area
 * opens the video player with the poster, the video address and the item id. The adapter owns its
 * list, and setCultureItems replaces that list and redraws.
 */
package com.ralviLia.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.ralviLia.databinding.ItemCultureBinding
import com.ralviLia.model.CultureItem
import com.ralviLia.ui.VideoPlayActivity

/**
 * 首页猜你喜欢 - 国际文化礼仪：点击后播放文化视频
 */
class HomeCultureAdapter : RecyclerView.Adapter<HomeCultureAdapter.ViewHolder>() {

    /**
     * This list is public, but changes made to it directly skip notifyDataSetChanged.
     */
    val cultureItems: ArrayList<CultureItem> = ArrayList()

    fun setCultureItems(items: List<CultureItem>) {
        cultureItems.clear()
        cultureItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cultureItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCultureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(cultureItems[position])
    }

    inner class ViewHolder(private val binding: ItemCultureBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(item: CultureItem) {
            ImageLoader.loadImage(binding.root.context, item.imageUrl, binding.imageIv)
            binding.titleTv.text = item.cultureTitle
            binding.timeTv.text = item.videoTime
            // Only the image area listens for taps here, not the whole row.
            binding.ivLayout.setOnClickListener {
                // The fixed numbers 2 and 5 are passed along with the culture id.
                VideoPlayActivity.launchWithIds(binding.root.context, item.posterUrl, item.videoUrl, 2, 5, item.cultureId)
            }
        }
    }
}
