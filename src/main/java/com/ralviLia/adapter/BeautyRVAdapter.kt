/*
 * Shows information items as cards with a cover image, title and view count. Tapping a card
 * reports a view to the server and then opens a screen chosen by which of the item's video, audio
 * and text fields are filled. The rows read straight from the adapter's own list by position, and
 * setData swaps that list's contents in place before refreshing every row.
 */
package com.ralviLia.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.ralviLia.R
import com.ralviLia.databinding.ItemBeautyBinding
import com.ralviLia.model.InformationItem
import com.ralviLia.ui.VideoPlayActivity
import com.ralviLia.ui.WebViewActivity
import com.ralviLia.ui.home.activity.CourseVideoPlay
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.ToastUtils
class BeautyRVAdapter(private val data: MutableList<InformationItem> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val heights = listOf(300, 400)

    /**
     * Even positions get 300 and odd positions get 400; the random branch is reached only for a
     * negative position, because Kotlin's % keeps the sign of the dividend (-1 % 2 is -1).
     */
    private fun getRandomHeight(position: Int): Int {
        return when (position % 2) {
            0 -> heights[0]
            1 -> heights[1]
            else -> heights.random()
        }
    }

    override fun getItemCount() = data.size

    /**
     * The cast holds because onCreateViewHolder only ever creates this inner ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_beauty, parent, false)
        )
    }

    /**
     * Inner so that setData can index the adapter's data list directly; it must be bound only
     * while position is within that list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imgCover = itemView.findViewById<ImageView>(R.id.imgCover)

        @SuppressLint("SetTextI18n")
        fun setData(position: Int) {
            val itemData = data[position]

            // The binding is rebuilt on every bind instead of being cached in the holder.
            val itemBinding = ItemBeautyBinding.bind(itemView)

            ImageLoader.loadImageNoAnimation(
                itemBinding.root.context,
                itemData.image,
                itemBinding.imgCover
            )

            itemBinding.tvTitle.text = itemData.title
            itemBinding.tvViewCount.text = "${itemData.viewCount}人浏览"

            itemBinding.root.setOnClickListener {

                // The view-count report is sent without waiting, and both callbacks are empty, so
                // a failed report is ignored and navigation always goes ahead.
                BusinessAPI.okHttpAddInformationCount(object : OKHttpManager.FuncString {
                    override fun onError(throwable: Exception?) {

                    }

                    override fun onResponse(response: String?) {

                    }

                }, itemData.id.toString())

                // Video only, with audio and text both empty, opens the plain video player.
                if (!TextUtils.isEmpty(itemData.videoUrl)
                    && TextUtils.isEmpty(itemData.audioUrl) && TextUtils.isEmpty(itemData.text)
                ) {
                    VideoPlayActivity.launchWithIds(
                        itemBinding.root.context,
                        "",
                        itemData.videoUrl,
                        3,
                        7,
                        itemData.id,
                    )
                } else if (TextUtils.isEmpty(itemData.videoUrl) && TextUtils.isEmpty(itemData.audioUrl)) {
                    // With no video and no audio, text opens the web page; if text is also empty,
                    // a toast is shown and nothing opens.
                    if (!TextUtils.isEmpty(itemData.text)) {

                        WebViewActivity.startWithOptions(
                            itemBinding.root.context,
                            "平台资讯",
                            "",
                            itemData.text,
                            itemData.title,
                            3,
                            7,
                            itemData.id,
                        )
                    } else {
                        ToastUtils.show(itemBinding.root.context, "素材获取异常，请重新获取")
                    }
                } else {
                    // Any other mix reaches this branch, for example audio present, or video
                    // together with text or audio, and the whole item is handed over.
                    CourseVideoPlay.startInformationWithMode(
                        itemBinding.root.context,
                        itemData,
                        3,
                        7,
                        itemData.id
                    )
                }
            }
        }
    }

    /**
     * The list is cleared and refilled rather than reassigned, so the holders keep reading the
     * same list instance.
     */
    public fun setData(data: List<InformationItem>) {
        this.data.run {
            this.clear()
            this.addAll(data)
        }
        notifyDataSetChanged()
    }
}
