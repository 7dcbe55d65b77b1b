/*
 * Feeds a list widget through BaseAdapter, with one fixed title row at position 0 followed by one
 * row per ArticleBean showing its image and name. Tapping an article row opens CourseVideoPlay
 * with that bean's video URL, text and id.
 */
package com.ralviLia.adapter.vpi

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoaderHelper
import com.ralviLia.R
import com.ralviLia.model.vip.ArticleBean
import com.ralviLia.ui.home.activity.CourseVideoPlay

/**
 * 开通VIP的权限介绍View Adapter
 */
class VipListAdapter : BaseAdapter() {
    var data: ArrayList<ArticleBean> = ArrayList()

    fun addData(data: List<ArticleBean>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun resetData(data: List<ArticleBean>) {
        this.data = data as ArrayList<ArticleBean>
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // The extra one is the title row, so an empty list still shows the title, and article i
        // sits at position i + 1.
        return data.size + 1
    }

    override fun getItem(position: Int): Any {
        return Any()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // The two view types keep a recycled title view apart from article views, so the null
        // checks below inflate only when no reusable view is given.
        return if (position == 0) 0 else 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (position == 0) {
            if (view == null) {
                view = View.inflate(parent?.context, R.layout.layout_title, null)
            }
        } else {
            // Subtracts one to skip the title row at position 0.
            val bean = data[position - 1]
            if (view == null) {
                view = View.inflate(parent?.context, R.layout.item_vip_layout, null)
            }
            val imageView: ImageView? = view?.findViewById(R.id.iv_image)
            val textTitle: TextView? = view?.findViewById(R.id.tv_title)
            imageView?.let {
                ImageLoaderHelper.displayPlaceholder(bean.image, it)
            }
            textTitle?.text = bean.name
            view?.setOnClickListener {
                CourseVideoPlay.startRichVideoWithMode(
                    parent?.context,
                    bean.videoUrl,
                    bean.text,
                    3,
                    9,
                    bean.id
                )
            }
        }
        return view
    }

}
