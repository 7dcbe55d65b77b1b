/*
 * Renders InformationItem records as cards inflated from item_home_info, showing an image, the
 * title and the bare view count. There is no video badge. The tap handling matches the video-card
 * list: a count request with the item id comes first, then the item goes to the video player, web
 * page, toast or CourseVideoPlay, depending on which of videoUrl, audioUrl and text are empty.
 * This list passes 7 where that list passes 6, and it uses a different page title.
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
import app.util.ImageLoader
import app.util.ToastUtils
/**
 * 描述: 平台资讯 - RecyclerView 适配器
 */
class HomeInformationAdapter : RecyclerView.Adapter<HomeInformationAdapter.ViewHolder>() {

    /**
     * Each bind reads the item at its position from this list. The caller must notify the adapter
     * after changing it, because nothing here does.
     */
    var mInformationItems: ArrayList<InformationItem> = ArrayList()

    override fun getItemCount(): Int = mInformationItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        private val ivBrowse: TextView = itemView.findViewById(R.id.iv_browse)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val clLayout: ConstraintLayout = itemView.findViewById(R.id.cl_layout)

        fun setData(position: Int) {
            val item = mInformationItems[position]

            // toString() shows the count alone, for example "120", with no suffix.
            ivBrowse.text = item.viewCount.toString()
            tvTitle.text = item.title

            // The context for image loading, and for every launch below, is taken from tvTitle,
            // which is a view inside this holder's item.
            ImageLoader.loadImage(tvTitle.context, item.image, ivImage)
            tvTitle.text = item.title

            clLayout.setOnClickListener {
                // Both callbacks are empty, so navigation goes ahead whether or not the count
                // request succeeds.
                BusinessAPI.okHttpAddInformationCount(object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {}
                    override fun onResponse(results: String?) {}
                }, item.id.toString())

                // Only an item with a video but no audio and no text goes straight to
                // VideoPlayActivity. The first argument is empty.
                if (!TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.audioUrl) && TextUtils.isEmpty(item.text)) {
                    VideoPlayActivity.launchWithIds(tvTitle.context, "", item.videoUrl, 3, 7, item.id)
                } else if (TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.audioUrl)) {
                    if (!TextUtils.isEmpty(item.text)) {
                        WebViewActivity.startWithOptions(tvTitle.context, "平台资讯", "", item.text, item.title, 3, 7, item.id)
                    } else {
                        ToastUtils.show(tvTitle.context, "素材获取异常，请重新获取")
                    }
                } else {
                    // Every remaining case lands here, for example any item with an audioUrl, or a
                    // video that also carries text.
                    CourseVideoPlay.startInformationWithMode(tvTitle.context, item, 3, 7, item.id)
                }
            }
        }
    }
}
