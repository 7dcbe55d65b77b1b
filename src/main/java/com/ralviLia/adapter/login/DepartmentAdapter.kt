/*
 * Shows departments as text rows and colours the row whose index equals selectPosition with
 * color_178AF8, every other row black. The caller fills departments and registers an
 * OnItemListener; a tap on a row passes that row's bound position and DepartmentBean to the
 * listener. The adapter sends no notify calls, so the caller must refresh rows after changing
 * selectPosition or the list.
 */
package com.ralviLia.adapter.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.login.DepartmentBean

/**
 * selectPosition is only compared with each bound index, so a value outside 0 until size, such as
 * -1, leaves every row black.
 */
class DepartmentAdapter(var selectPosition: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var departments: ArrayList<DepartmentBean> = ArrayList()
    /**
     * Must be set through setOnItemListener before any row is tapped, because reading an unset
     * lateinit property throws.
     */
    private lateinit var mOnItemListener: OnItemListener

    override fun getItemCount(): Int = departments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_deoartment, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDepartment: TextView = itemView.findViewById(R.id.tv_department)
        fun setData(position: Int) {
            if (selectPosition == position) {
                tvDepartment.setTextColor(tvDepartment.context.getColor(R.color.color_178AF8))
            } else {
                tvDepartment.setTextColor(tvDepartment.context.getColor(R.color.black))
            }

            val bean = departments.get(position)
            tvDepartment.text = bean.department
            // The listener is replaced on each bind, so it always reports the position and bean of
            // the current binding.
            tvDepartment.setOnClickListener(View.OnClickListener {
                if (null != mOnItemListener) {
                    mOnItemListener.onItemListener(position,bean)
                }
            })
        }

    }

    fun setOnItemListener(listener: OnItemListener) {
        mOnItemListener = listener
    }

    interface OnItemListener {
        fun onItemListener(position: Int,bean: DepartmentBean)
    }
}
