/*
 * Shows certificates as cards with a name label, the course name, a reformatted creation time and
 * the certificate image loaded through ImageLoaderHelper. The title given to the constructor picks
 * the label text for every row. Either setData overload replaces the held list and redraws all
 * rows. Each ViewHolder binds its view again on every call and reads its item by position.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoaderHelper
import com.ralviLia.R
import com.ralviLia.databinding.ItemMyCertificateBinding
import com.ralviLia.model.CertificateItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MyCertificationRVAdapter(val title:String, val data: MutableList<CertificateItem> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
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
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_certificate, parent, false)
        return ViewHolder(view)
    }

    /**
     * Clears before adding, so each call replaces the list instead of extending it.
     */
    fun setData(data: List<CertificateItem>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun setData(data: CertificateItem){
        this.data.clear()
        this.data.add(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun setData(position: Int){
            val binding = ItemMyCertificateBinding.bind(itemView)
            val item = data[position]
            // Only an exact match of title with the exam-certificate label switches to the
            // exam-name label. Any other title, including an empty one, gets the course-name
            // label.
            if(title == "考试证书"){
                binding.textView26.text = "考试名称："
            }else{
                binding.textView26.text = "课程名称："
            }
            binding.tvLessonName.text = item.courseName

            binding.tvLessonTime.text = changeTime(item.createTime)
            ImageLoaderHelper.displayPlaceholder(item.certificateImageUrl,binding.imgCertification)
        }
        /**
         * Reparses a "yyyy-MM-dd HH:mm:ss" string and writes it as "yyyy.MM.dd HH:mm", which drops
         * the seconds and turns dashes into dots. If parse throws, date stays null and the raw
         * string is shown unchanged.
         */
        private fun changeTime(time: String): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date? = null
            try {
                date = sdf.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val format = SimpleDateFormat("yyyy.MM.dd HH:mm")
            return if (date == null) time else format.format(date)
        }
    }

}
