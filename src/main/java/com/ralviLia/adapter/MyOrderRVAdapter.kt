/*
 * Lists orders and chooses each row's action buttons from payment and invoice status. Paid orders
 * get one invoice button, and unpaid ones get pay and cancel buttons. Each button starts an
 * activity through ContextCompat with extras taken from the bound OrderItemData, and the row
 * itself opens OrderDetailActivity by id. Cancelling goes through showConfirmDialog, which calls
 * BusinessAPI.okHttpEditOrder and, when a response arrives, posts "REFRESH_ORDER_LIST" with true
 * on MessageBus. setData replaces the held list and redraws all rows.
 */
package com.ralviLia.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.ralviLia.R
import com.ralviLia.databinding.ItemMyOrderBinding
import com.ralviLia.model.OrderItemData
import com.ralviLia.ui.mine.activity.InvoiceActivity
import com.ralviLia.ui.mine.activity.OrderDetailActivity
import com.ralviLia.ui.mine.activity.OrderPayActivity
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.MessageBus

class MyOrderRVAdapter(private val data: MutableList<OrderItemData> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int { return data.size }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder ).setData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_order, parent, false)
        return ViewHolder(view)
    }


    /**
     * Clears before adding, so a call replaces the list rather than appending to it.
     */
    fun setData(data: List<OrderItemData>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        @SuppressLint("SetTextI18n")
        fun setData(position: Int){
            val binding = ItemMyOrderBinding.bind(itemView)
            // Both buttons are hidden first because holders are recycled. Each branch below then
            // shows only what it needs, so a row never keeps a button left over from an earlier
            // order.
            binding.slColorful.visibility = View.GONE
            binding.slHollow.visibility = View.GONE
            // This local data is the single order for this row and shadows the adapter's list of
            // the same name.
            val data = this@MyOrderRVAdapter.data[position]
            ImageLoader.loadImage(binding.root.context,data.imageUrl,binding.imgCover)
            binding.tvTitle.text = data.name
            // Puts the fullwidth yuan sign in front of paymentAmount as it stands, with no number
            // formatting.
            binding.tvAmount.text = "￥${data.paymentAmount}"
            // There are three cases. Paid and invoiced shows the hollow blue button for invoice
            // info. Paid and not invoiced shows the filled orange button to apply for one. Unpaid
            // shows both buttons: filled blue to pay and hollow grey to cancel.
            if (data.payStatus){
                if (data.invoiceStatus){
                    binding.slHollow.visibility = View.VISIBLE
                    binding.slHollow.setStrokeColor(ContextCompat.getColor(itemView.context,R.color.color_4198F5))
                    binding.tvHollow.setTextColor(ContextCompat.getColor(itemView.context,R.color.color_4198F5))
                    binding.tvHollow.text = "开票信息"
                    binding.slHollow.setOnClickListener {
                        // Sends orderNo with invoiceStatus, which is true on this branch and false
                        // on the next, so InvoiceActivity receives the same two keys either way.
                        ContextCompat.startActivity(itemView.context,Intent(itemView.context,InvoiceActivity::class.java).apply {
                            putExtra("orderNo",data.orderNo)
                            putExtra("invoiceStatus",data.invoiceStatus)
                        },null)
                    }
                }else{
                    binding.slColorful.visibility = View.VISIBLE
                    binding.slColorful.setLayoutBackground(ContextCompat.getColor(itemView.context,R.color.colorF7893B))
                    binding.tvColorful.text = "申请开票"
                    binding.slColorful.setOnClickListener {
                        ContextCompat.startActivity(itemView.context,Intent(itemView.context,InvoiceActivity::class.java).apply {
                            putExtra("orderNo",data.orderNo)
                            putExtra("invoiceStatus",data.invoiceStatus)
                        },null)
                    }
                }
            }else{
                binding.slColorful.visibility = View.VISIBLE
                binding.slHollow.visibility = View.VISIBLE
                binding.slColorful.setLayoutBackground(ContextCompat.getColor(itemView.context,R.color.color_4198F5))
                binding.tvColorful.text = "去支付"
                binding.slColorful.setOnClickListener {
                    ContextCompat.startActivity(itemView.context,Intent(itemView.context,OrderPayActivity::class.java).apply {
                        // Passes the whole OrderItemData as one extra, so it must be a type
                        // putExtra accepts, such as Parcelable or Serializable.
                        putExtra("orderItem",data)
                    },null)
                }
                binding.slHollow.setStrokeColor(ContextCompat.getColor(itemView.context,R.color.colorD6DBE5))
                binding.tvHollow.setTextColor(ContextCompat.getColor(itemView.context,R.color.color_999999))
                binding.tvHollow.text = "取消订单"
                binding.slHollow.setOnClickListener {
                    showConfirmDialog(binding.root.context,data)
                }
            }
            // A tap elsewhere on the row opens the detail screen with only the order id. The
            // buttons take their own taps through their own listeners.
            binding.root.setOnClickListener {
                ContextCompat.startActivity(itemView.context,Intent(itemView.context,OrderDetailActivity::class.java).apply {
                    putExtra("id",data.id)
                },null)
            }
        }
    }
    /**
     * Builds a new dialog from dialog_submit on every call and keeps no reference to it, so each
     * cancel tap creates a fresh one.
     */
    fun showConfirmDialog(mContext: Context, orderItem:OrderItemData) {
        val dialog = Dialog(mContext, R.style.AlertDialogStyle)
        val inflate: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_submit, null)
        val tvTitle = inflate.findViewById<TextView>(R.id.dialog_title)
        val tvSure = inflate.findViewById<TextView>(R.id.sure)
        val tvCancel = inflate.findViewById<TextView>(R.id.cancle)
        tvTitle.text = "是否确认取消订单"
        tvCancel.text = "取消"
        tvSure.text = "确定"

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Dismisses right after sending the request without waiting for it. The list only
        // refreshes later, when a response triggers the MessageBus post.
        tvSure.setOnClickListener {
            BusinessAPI.okHttpEditOrder(object : OKHttpManager.FuncString {
                override fun onResponse(response: String?) {
                    MessageBus.post(this,"REFRESH_ORDER_LIST",true)
                }
                override fun onError(e: Exception?) {

                }
            }, orderItem.id,true)
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        dialog.show()
        // After show, the window width is set to 85% of the screen width. For example, a 1080 px
        // wide display gives a 918 px dialog.
        val dialogWindow = dialog.window
        val metrics = mContext.resources.displayMetrics
        val p = dialogWindow!!.attributes
        p.width = (metrics.widthPixels * 0.85).toInt()
        dialogWindow.attributes = p
        // Back presses and outside taps do not close the dialog, so only the two buttons dismiss
        // it.
        dialog.setCancelable(false)
    }
}
