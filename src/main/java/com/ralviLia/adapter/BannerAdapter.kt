package com.ralviLia.adapter

import android.text.TextUtils
import app.util.ImageLoader
import com.ralviLia.R
import com.ralviLia.databinding.ItemBannerBinding
import com.ralviLia.model.BannerItem
import com.ralviLia.ui.WebViewActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 轮播图：显示图片，有链接的点击后在网页中打开（标题为 title，未指定时用轮播图自己的标题）
 */
class BannerAdapter(private val title: String = "") : BaseBannerAdapter<BannerItem>() {

    override fun bindData(
        holder: BaseViewHolder<BannerItem>,
        data: BannerItem?,
        position: Int,
        pageSize: Int,
    ) {
        val itemBinding = ItemBannerBinding.bind(holder.itemView)
        data?.let {
            ImageLoader.loadImage(itemBinding.root.context, it.imageUrl, itemBinding.imgBanner)
            itemBinding.root.setOnClickListener { _ ->
                if (!TextUtils.isEmpty(it.linkUrl)) {
                    val headTitle = if (TextUtils.isEmpty(title)) it.title ?: "" else title
                    WebViewActivity.start(itemBinding.root.context, headTitle, it.linkUrl, "", it.title ?: "")
                }
            }
        }
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_banner
}
