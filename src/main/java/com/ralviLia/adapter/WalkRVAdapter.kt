/*
 * Lists information articles with a cover, a title, a creation time and a view count. A tap first
 * reports a view for the item's id and ignores the reply. It then picks a page based on which
 * media fields are filled. Video alone opens the video player, and text without video or audio
 * opens a web page. Audio, or video together with text, opens the combined media page. An item
 * with none of these shows an error toast.
 */
package com.ralviLia.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.databinding.ItemWalkBinding
import com.ralviLia.model.InformationItem
import com.ralviLia.ui.VideoPlayActivity
import com.ralviLia.ui.WebViewActivity
import com.ralviLia.ui.home.activity.CourseVideoPlay
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.ImageLoader
import app.util.ToastUtils

/**
 * 魅力海南 资讯列表：点击计一次浏览，按素材打开视频、图文或音视频图文
 */
class WalkRVAdapter : RecyclerView.Adapter<WalkRVAdapter.ViewHolder>() {

    private val data: MutableList<InformationItem> = mutableListOf()

    inner class ViewHolder(val binding: ItemWalkBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            val item = data[position]
            ImageLoader.loadImageNoAnimation(binding.root.context, item.image, binding.imgCover)
            binding.tvTitle.text = item.title
            binding.tvPeriod.text = item.createTime
            // Builds text such as "25人浏览" from the count.
            binding.tvViewCount.text = "${item.viewCount}人浏览"
            binding.root.setOnClickListener {
                // Both callbacks are empty, so the page opens whether or not the count request
                // succeeds.
                BusinessAPI.okHttpAddInformationCount(object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {}
                    override fun onResponse(result: String?) {}
                }, item.id.toString())
                val context = binding.root.context
                // This is the video-only case, for example a videoUrl with audioUrl and text both
                // empty.
                if (!TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.audioUrl) && TextUtils.isEmpty(item.text)) {
                    VideoPlayActivity.launchWithIds(context, item.image, item.videoUrl, 3, 6, item.id)
                } else if (TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.audioUrl)) {
                    if (!TextUtils.isEmpty(item.text)) {
                        // Passes a fixed title, an empty second argument, the text body and the
                        // item title, plus the same fixed numbers and id as the video branch.
                        WebViewActivity.startWithOptions(context, "魅力海南", "", item.text, item.title, 3, 6, item.id)
                    } else {
                        ToastUtils.show(context, "素材获取异常，请重新获取")
                    }
                } else {
                    CourseVideoPlay.startInformationWithMode(context, item, 3, 6, item.id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemWalkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setData(position)

    override fun getItemCount() = data.size

    /**
     * Always replaces the whole list; this adapter has no append mode.
     */
    fun setData(list: List<InformationItem>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
