/*
 * Makes one row per element of the JSONArray passed in at construction and inflates the exam
 * preview layout for each row. The bind step sets nothing, so every row shows the layout as it was
 * inflated. No method here replaces lessonArray.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import org.json.JSONArray

class ExamPreviewAdapter(private var lessonArray: JSONArray = JSONArray()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return lessonArray.length()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_exam_preview,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
