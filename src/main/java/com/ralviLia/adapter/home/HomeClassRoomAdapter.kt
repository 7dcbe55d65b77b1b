/*
 * Shows lecture items with a cover, a title, the teacher, an introduction, a watch count and a
 * paid badge. The adapter keeps its own list, which setLectureHallItems replaces as a whole. A tap
 * first reports a view for the lecture and ignores the reply, then launches the video player with
 * the whole lecture item and its id.
 */
package com.ralviLia.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.databinding.ItemClassRoomBinding
import com.ralviLia.model.LectureHallItem
import com.ralviLia.ui.VideoPlayActivity

/**
 * 首页猜你喜欢 - 应用课堂（讲座）：点击后播放讲座视频
 */
class HomeClassRoomAdapter : RecyclerView.Adapter<HomeClassRoomAdapter.ViewHolder>() {

    /**
     * This list is public, but only setLectureHallItems also redraws the view. Changes made to the
     * list directly need their own notify call.
     */
    val lectureHallItems: ArrayList<LectureHallItem> = ArrayList()

    fun setLectureHallItems(items: List<LectureHallItem>) {
        lectureHallItems.clear()
        lectureHallItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lectureHallItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemClassRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(lectureHallItems[position])
    }

    inner class ViewHolder(private val binding: ItemClassRoomBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(item: LectureHallItem) {
            ImageLoader.loadImage(binding.root.context, item.imageUrl, binding.ivImage)
            binding.tvTitle.text = item.name
            binding.tvTeacher.text = item.teacher
            binding.tvInfo.text = item.introduction
            // Shows the count with a suffix; for example, 120 becomes "120人观看".
            binding.tvLook.text = String.format("%s人观看", item.viewCount)
            // The badge shows only when courseMode is 1.
            binding.tvPayLesson.visibility = if (item.courseMode == 1) View.VISIBLE else View.GONE
            binding.clLayout.setOnClickListener {
                // Both callbacks are empty, so the player opens whatever the outcome of the count
                // request.
                BusinessAPI.okHttpAddLectureHallCount(object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {}
                    override fun onResponse(result: String?) {}
                }, item.id.toString())
                // Passes an empty poster argument and the fixed numbers 2 and 4 along with the
                // lecture's id.
                VideoPlayActivity.launchWithLecture(binding.root.context, "", item.videoUrl, item, 2, 4, item.id)
            }
        }
    }
}
