/*
 * Banner pager adapter: it binds each item's image and sets a click that opens the item's link in
 * WebViewActivity.
 */
package com.ralviLia.adapter

import android.text.TextUtils
import com.ralviLia.R
import com.ralviLia.databinding.ItemBannerBinding
import com.ralviLia.model.BannerItem
import com.ralviLia.ui.WebViewActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.util.ImageLoader

/**
 * 轮播图：显示图片，有链接时点击打开网页（title 为网页标题，空时用轮播图标题）
 */
class BannerAdapter(private val title: String = "") : BaseBannerAdapter<BannerItem>() {

    override fun bindData(
        holder: BaseViewHolder<BannerItem>,
        data: BannerItem?,
        position: Int,
        pageSize: Int,
    ) {
        // The binding is recreated from the recycled view on every bind and the click listener is
        // replaced, so a reused page opens the current item.
        val itemBinding = ItemBannerBinding.bind(holder.itemView)
        data?.let { item ->
            ImageLoader.loadImageNoAnimation(itemBinding.root.context, item.imageUrl, itemBinding.imgBanner)
            itemBinding.root.setOnClickListener {
                // Items with an empty link get a listener that does nothing.
                if (!TextUtils.isEmpty(item.linkUrl)) {
                    // The adapter's title, when not empty, is passed instead of the item's title.
                    WebViewActivity.start(
                        itemBinding.root.context,
                        if (TextUtils.isEmpty(title)) item.title ?: "" else title,
                        item.linkUrl,
                        "",
                        item.title ?: ""
                    )
                }
            }
        }
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_banner
}
