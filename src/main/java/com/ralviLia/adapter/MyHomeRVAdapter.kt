/*
 * Shows a fixed menu of icon-and-title items and forwards each tap to one listener as a row
 * position. The list is read-only here, so only the constructor decides the rows.
 * setOnItemClickListener must run before the first tap, because every tap reads onClick.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.model.MyItem

class MyHomeRVAdapter(private val data: List<MyItem> = arrayListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int { return data.size }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_menu, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Views are looked up once per holder and reused across binds.
         */
        private val imgIcon = itemView.findViewById<ImageView>(R.id.imgIcon)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        fun setData(position: Int){
            val item = data[position]
            // item.icon is used directly as a drawable resource id.
            imgIcon.setImageResource(item.icon)
            tvTitle.text = item.title
            // Passes the position captured at bind time rather than the MyItem, so the listener
            // has to look the item up itself.
            itemView.setOnClickListener {
                onClick.onItemClick(position)
            }
        }
    }
    fun interface OnClick{
        fun onItemClick(position: Int)
    }
    /**
     * lateinit: reading it before setOnItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClick: OnClick
    fun setOnItemClickListener(onClick:OnClick){
        this.onClick = onClick
    }
}
