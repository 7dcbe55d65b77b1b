/*
 * Lists six fixed playback speeds and highlights the one equal to selectSpeed. Tapping a row
 * stores that row's speed in selectSpeed and redraws every row. No listener is called, so a caller
 * reads the chosen speed from the public selectSpeed. A starting value that is not in the list
 * leaves no row highlighted.
 */
package com.ralviLia.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.databinding.ItemChangeSpeedBinding

class ChangeSpeedRVAdapter(var selectSpeed: Float) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val speedList = listOf(0.5f, 1f, 1.5f, 2f, 2.5f, 3f)

    override fun getItemCount(): Int {
        return speedList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_change_speed, parent, false)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun setData(position: Int) {

            val itemBinding = ItemChangeSpeedBinding.bind(itemView)

            val curSpeed = speedList[position]
            // Exact float equality works here because every listed speed is exactly representable
            // in binary.
            if (selectSpeed == curSpeed) {
                itemBinding.root.setBackgroundResource(R.drawable.bg_change_speed)
            } else {
                itemBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.color_F5F5F5
                    )
                )
            }

            // The label prefix depends on the speed: 0.5 gives "慢0.5x", 1 gives "正常1.0x" and 2
            // gives "快2.0x", because Float prints with a decimal.
            if (curSpeed < 1f) {
                itemBinding.tvSpeed.text = "慢${curSpeed}x"
            } else if (curSpeed == 1f) {
                itemBinding.tvSpeed.text = "正常${curSpeed}x"
            } else {
                itemBinding.tvSpeed.text = "快${curSpeed}x"
            }

            itemBinding.root.setOnClickListener {
                selectSpeed = curSpeed
                // A full refresh is needed so that the previously highlighted row loses its
                // background.
                notifyDataSetChanged()
            }
        }
    }
}
