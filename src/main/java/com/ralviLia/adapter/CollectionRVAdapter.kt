/*
 * Shows a list of strings in the collection row layout and puts each string into both of the row's
 * text views. setData replaces the list's contents and then redraws all rows.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R

class CollectionRVAdapter(private val data: MutableList<String> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        private val tvEnglish = itemView.findViewById<TextView>(R.id.tvEnglish)
        private val tvChinese = itemView.findViewById<TextView>(R.id.tvChinese)

        fun setData(position: Int) {
            // The same string fills both the Chinese and the English field.
            tvChinese.text = data[position]
            tvEnglish.text = data[position]
        }
    }

    /**
     * The given list is copied into the adapter's own list, so later changes to the caller's list
     * are not shown without another call.
     */
    fun setData(data: MutableList<String>) {
        this.data.run {
            this.clear()
            this.addAll(data)
        }
        notifyDataSetChanged()
    }
}
