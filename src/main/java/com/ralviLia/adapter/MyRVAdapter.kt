/*
 * Shows a fixed list of menu rows with an icon and a title, and reports taps by position to a
 * single listener set from outside. The list comes from the constructor and is never changed here.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.databinding.ItemMyBinding
import com.ralviLia.model.MyItem

/**
 * “我的”页面菜单
 */
class MyRVAdapter(private val data: List<MyItem> = arrayListOf()) : RecyclerView.Adapter<MyRVAdapter.ViewHolder>() {

    /**
     * This is null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemMyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.imgIcon.setImageResource(item.icon)
        holder.binding.tvTitle.text = item.title
        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
    }

    class ViewHolder(val binding: ItemMyBinding) : RecyclerView.ViewHolder(binding.root)
}
