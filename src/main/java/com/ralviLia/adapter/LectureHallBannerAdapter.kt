/*
 * Fills banner pages for lecture hall items through the banner library's base adapter. getLayoutId
 * supplies the page layout, and bindData puts in the cover, name, teacher, introduction and view
 * count. Tapping a page reports a view to the server and opens the video player on the item's
 * video URL.
 */
package com.ralviLia.adapter

import app.util.ImageLoader
import com.ralviLia.R
import com.ralviLia.databinding.ItemBannerLectureHallBinding
import com.ralviLia.model.LectureHallItem
import com.ralviLia.ui.VideoPlayActivity
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class LectureHallBannerAdapter : BaseBannerAdapter<LectureHallItem>() {

    override fun bindData(
        holder: BaseViewHolder<LectureHallItem>,
        data: LectureHallItem?,
        position: Int,
        pageSize: Int,
    ) {
        val itemBinding = ItemBannerLectureHallBinding.bind(holder.itemView)
        // Null data skips all binding and leaves the click listener unset for this call.
        data?.let {
            ImageLoader.loadImageNoAnimation(
                itemBinding.root.context,
                it.imageUrl,
                itemBinding.imgCover
            )
            itemBinding.tvTitle.text = it.name
            itemBinding.tvAuthor.text = it.teacher
            itemBinding.tvIntroduce.text = it.introduction
            // The count is shown as a bare number, with no suffix.
            itemBinding.tvViewCount.text = it.viewCount.toString()

            itemBinding.root.setOnClickListener { view ->

                BusinessAPI.okHttpAddLectureHallCount(object : OKHttpManager.FuncString {
                    override fun onError(throwable: Exception?) {

                    }

                    override fun onResponse(response: String?) {

                    }

                }, it.id.toString())

                // The player is opened with an empty title and only the item's video URL.
                VideoPlayActivity.launch(
                    itemBinding.root.context,
                    "",
                    it.videoUrl
                )
            }
        }
    }

    /**
     * Every banner position uses the same page layout.
     */
    override fun getLayoutId(pos: Int) = R.layout.item_banner_lecture_hall
}
