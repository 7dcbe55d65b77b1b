/*
 * Renders a list of InformationItem records as cards inflated from item_home_video, showing an
 * image, a title, a view-count caption and a badge that appears when a video URL is present.
 * Callers fill informationItems, and each bind reads the item at that position. Tapping a card
 * first sends a count request with the item id. It then opens one of three screens, or shows a
 * toast, depending on which of videoUrl, audioUrl and text are empty.
 */
package com.ralviLia.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.model.InformationItem
import com.ralviLia.ui.VideoPlayActivity
import com.ralviLia.ui.WebViewActivity
import com.ralviLia.ui.home.activity.CourseVideoPlay
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.ImageLoaderHelper
import app.util.ToastUtils
/**
 * 描述: 魅力海南 - RecyclerView 适配器
 */
class HomeHaiNanAdapter : RecyclerView.Adapter<HomeHaiNanAdapter.ViewHolder>() {

    /**
     * Every bind reads this list. Nothing in this class calls a notify method, so a caller that
     * replaces or changes the list must refresh the adapter itself.
     */
    var informationItems: ArrayList<InformationItem> = ArrayList()

    override fun getItemCount(): Int = informationItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_video, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvInfo: TextView = itemView.findViewById(R.id.tv_info)
        private val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)
        private val clLayout: ConstraintLayout = itemView.findViewById(R.id.cl_layout)

        fun setData(position: Int) {
            // The click lambda below captures this item. A tap therefore acts on the item bound
            // most recently to this holder, not on whatever sits at the position later.
            val item = informationItems[position]

            ImageLoaderHelper.displayPlaceholder(item.image, ivImage)
            tvTitle.text = item.title
            // String.format with %s accepts any type. For example, a viewCount of 120 shows as
            // "120人浏览".
            tvInfo.text = String.format("%s人浏览", item.viewCount)

            // TextUtils.isEmpty treats null and "" alike. The badge shows whenever videoUrl has
            // content, even if audio or text is also present.
            if (TextUtils.isEmpty(item.videoUrl)) {
                ivVideo.visibility = View.GONE
            } else {
                ivVideo.visibility = View.VISIBLE
            }

            clLayout.setOnClickListener {
                // Both callbacks are empty, so the result of the count request is ignored. A
                // failed request neither blocks navigation nor reaches the user.
                BusinessAPI.okHttpAddInformationCount(object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {}
                    override fun onResponse(results: String?) {}
                }, item.id.toString())

                // This branch is taken only for a video with no audio and no text. The video
                // player gets an empty first argument and the videoUrl.
                if (!TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.audioUrl) && TextUtils.isEmpty(item.text)) {
                    VideoPlayActivity.launchWithIds(clLayout.context, "", item.videoUrl, 3, 6, item.id)
                } else if (TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.audioUrl)) {
                    if (!TextUtils.isEmpty(item.text)) {
                        WebViewActivity.startWithOptions(clLayout.context, "魅力海南", "", item.text, item.title, 3, 6, item.id)
                    } else {
                        ToastUtils.show(clLayout.context, "素材获取异常，请重新获取")
                    }
                } else {
                    // This branch catches every other combination. That includes any item with an
                    // audioUrl, and a video that also has text; for example, videoUrl plus text
                    // lands here, not in VideoPlayActivity.
                    CourseVideoPlay.startInformationWithMode(clLayout.context, item, 3, 6, item.id)
                }
            }
        }
    }
}
