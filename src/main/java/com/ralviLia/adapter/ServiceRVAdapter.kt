/*
 * Lists service articles with a rounded cover and a title. A tap opens a rich video page with the
 * article's video address, text body and id. setData swaps the whole list reference and redraws.
 * Holders inflate the layout by resource id and bind through ItemServiceBinding each time a row is
 * shown.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoaderHelper
import com.ralviLia.R
import com.ralviLia.databinding.ItemServiceBinding
import com.ralviLia.model.vip.ArticleBean
import com.ralviLia.ui.home.activity.CourseVideoPlay

/**
 * 翻译服务介绍列表：点击后打开图文/视频介绍（学习记录类型 3，子类型 8）
 */
class ServiceRVAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData replaces this reference without copying, so the adapter reads whatever list the
     * caller passed.
     */
    private var data: List<ArticleBean> = ArrayList()

    fun setData(data: List<ArticleBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(data[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(bean: ArticleBean) {
            // Binds to the existing item view on every bind instead of keeping the binding in the
            // holder.
            val itemBinding = ItemServiceBinding.bind(itemView)
            ImageLoaderHelper.displayImageCallbackRoundedImageWithDownloadedOnly(bean.image, itemBinding.imgService)
            itemBinding.tvTitle.text = bean.name
            itemBinding.root.setOnClickListener {
                // Passes two fixed numbers as the record type and subtype, together with the
                // article id.
                CourseVideoPlay.startRichVideoWithMode(
                    itemView.context,
                    bean.videoUrl,
                    bean.text,
                    3,
                    8,
                    bean.id
                )
            }
        }
    }
}
