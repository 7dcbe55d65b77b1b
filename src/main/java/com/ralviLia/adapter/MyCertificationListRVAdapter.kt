/*
 * Shows certificates as a list of course names. Tapping a row opens MyCertificateActivity with
 * that row's CertificateItem and the adapter's title. Both setData overloads replace the adapter's
 * own mutable list wholesale and then redraw every row, and each ViewHolder reads from that list
 * by position at bind time.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.databinding.ItemMyCertificateListBinding
import com.ralviLia.model.CertificateItem
import com.ralviLia.ui.mine.activity.MyCertificateActivity

class MyCertificationListRVAdapter(val title:String, val data: MutableList<CertificateItem> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_certificate_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Clears before adding, so a call replaces the list rather than appending to it.
     */
    fun setData(data: List<CertificateItem>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Does the same replace-and-refresh as above but leaves exactly one item, so the list shows a
     * single row.
     */
    fun setData(data: CertificateItem){
        this.data.clear()
        this.data.add(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun setData(position: Int){
            // Binds the already inflated row view on every bind instead of keeping the binding in
            // the holder.
            val binding = ItemMyCertificateListBinding.bind(itemView)
            val item = data[position]

            binding.tvLessonName.text = item.courseName
            // The listener is reset on each bind, so it always carries the item and title for the
            // current position.
            binding.root.setOnClickListener {
                MyCertificateActivity.start(binding.root.context,item,title)
            }
        }
    }
}
