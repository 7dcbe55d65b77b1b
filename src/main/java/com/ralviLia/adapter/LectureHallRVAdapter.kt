/*
 * Shows a vertical list of lecture hall entries as cards and reports taps on them. The adapter
 * keeps its own mutable list, and setData replaces that list's contents and redraws every row.
 * onBindViewHolder passes each position to the holder, which reads the item at bind time, fills in
 * the text, cover and pay badge, and wires the tap. A tap first sends a view-count request for the
 * item's id and then passes the item to the OnItemListener.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.util.ImageLoader
import com.ralviLia.R
import com.ralviLia.databinding.ItemBannerLectureHallBinding
import com.ralviLia.model.LectureHallItem
import com.network.BusinessAPI
import com.network.OKHttpManager

class LectureHallRVAdapter(
    val data: MutableList<LectureHallItem> = mutableListOf(),
    val onItemListener: OnItemListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Inner class so it can read rows straight from the adapter's data list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(position: Int) {
            val binding = ItemBannerLectureHallBinding.bind(itemView)
            // Read at bind time; the click listener below captures this item, so a tap reports the
            // entry that was shown when the row was last bound.
            val item = data[position]
            ImageLoader.loadImage(
                binding.root.context,
                item.imageUrl,
                binding.imgCover
            )

            binding.tvViewCount.text = item.viewCount.toString()
            binding.tvIntroduce.text = item.introduction
            binding.tvAuthor.text = item.teacher
            binding.tvTitle.text = item.name

            val slPayLesson = binding.slPayLesson
            // The pay badge appears only when courseMode is 1; any other value, including 0, hides
            // it and removes its space.
            slPayLesson.visibility = if (item.courseMode == 1) View.VISIBLE else View.GONE

            // Badge text reads purchased when isBuy is true, and paid otherwise.
            if (item.isBuy){
                binding.tvPayLesson.text = "已购"
            }else{
                binding.tvPayLesson.text = "付费"
            }

            binding.root.setOnClickListener {
                // The count request has empty callbacks and is not awaited, so onItemListener runs
                // at once whatever the request's outcome.
                BusinessAPI.okHttpAddLectureHallCount(object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                    }

                    override fun onResponse(s: String?) {
                    }
                }, item.id.toString())
                onItemListener.onItemListener(item)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner_lecture_hall, parent, false)
        val holder = ViewHolder(view)
        // 动态调整 ViewHolder 的高度与边距
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.topMargin = DensityUtils.dp2px(holder.itemView.context, 8)
        layoutParams.bottomMargin = DensityUtils.dp2px(holder.itemView.context, 8)
        layoutParams.marginStart = DensityUtils.dp2px(holder.itemView.context, 16)
        layoutParams.marginEnd = DensityUtils.dp2px(holder.itemView.context, 16)
        holder.itemView.layoutParams = layoutParams

        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    fun setData(data: List<LectureHallItem>) {
        this.data.clear()
        this.data.addAll(data)
        // Redraws every row, since no per-item change ranges are computed.
        notifyDataSetChanged()
    }


    interface OnItemListener {
        fun onItemListener(item: LectureHallItem)
    }


}
