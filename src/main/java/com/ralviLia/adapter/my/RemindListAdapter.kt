/*
 * Binds order items to reminder rows. setData swaps in the list and rebinds every row, and each
 * inner ViewHolder reads its item from that shared list by position. A row shows the name as its
 * title and a validity line built from endTime, expirationStatus and effectiveType.
 */
package com.ralviLia.adapter.my

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.OrderItemData

import app.util.DateUtils

import java.util.Date

class RemindListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var orderItems: ArrayList<OrderItemData> = arrayListOf()

    override fun getItemCount(): Int = orderItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_remind, parent, false)
        return ViewHolder(view)
    }

    fun setData(orderItems: ArrayList<OrderItemData>) {
        // Stores the caller's list reference, so later edits to that list only show after another
        // notify call.
        this.orderItems = orderItems
        notifyDataSetChanged()
    }

    /**
     * Inner so it can read the adapter's current orderItems.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvInfo: TextView = itemView.findViewById(R.id.tv_info)
        private val tvTip: TextView = itemView.findViewById(R.id.tv_tip)

        fun setData(position: Int) {
            val orderItemData: OrderItemData = orderItems[position]
            tvTitle.text = orderItemData.name
            // EXAM_PAPER items use one template prefix; every other type, null included, uses the
            // other.
            val format = if ("EXAM_PAPER" == orderItemData.type) {
                "考试%s"
            } else {
                "课程%s"
            }
            // Reset on every bind because a recycled holder may still show the tip from an earlier
            // row.
            tvTip.visibility = View.GONE
            var time = ""
            // The time text stays empty when endTime is empty, so later status overrides can print
            // an empty date slot.
            if (!TextUtils.isEmpty(orderItemData.endTime)) {
                time = DateUtils.format(
                    Date(DateUtils.parseToMillis(orderItemData.endTime)),
                    "yyyy-MM-dd"
                )
            }
            var str = if (TextUtils.isEmpty(orderItemData.endTime)) {
                String.format(format, orderItemData.name + "永久有效")
            } else {
                String.format(format, "将于" + time + "到期")
            }
            //1-即将过期，2-已过期
            if (orderItemData.expirationStatus == 1) {
                // Status 1 gives the same text as the dated default but also shows the tip.
                str = String.format(format, "将于" + time + "到期")
                tvTip.visibility = View.VISIBLE
            }
            if (orderItemData.expirationStatus == 2) {
                str = String.format(format, "已于" + time + "到期")
            }
            // Checked last, so PERMANENT overrides any expiration status text.
            if (orderItemData.effectiveType == "PERMANENT") {
                str = String.format(format, orderItemData.name + "永久有效")
            }
            tvInfo.text = str
        }
    }
}
