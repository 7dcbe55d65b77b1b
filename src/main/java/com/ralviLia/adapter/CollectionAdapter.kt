/*
 * Backs a ListView of favourite items and shows each item's Chinese and English text, with the
 * English in a font loaded from the app's assets. addData appends to the held list and resetData
 * replaces its contents; both then redraw the list.
 */
package com.ralviLia.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ralviLia.R
import com.ralviLia.databinding.ItemCollectionBinding
import com.ralviLia.model.FavouriteItem

class CollectionAdapter(
    val context: Context?,
    val data: MutableList<FavouriteItem> = mutableListOf(),
) : BaseAdapter() {

    /**
     * The font is loaded once, when the adapter is built, rather than on each row.
     */
    private val typeface: Typeface? =
        Typeface.createFromAsset(
            context?.assets,
            "TimesNewRoman.ttf"
        )

    fun addData(data: List<FavouriteItem>) {
        this.data.run {
            this.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the position itself, not the FavouriteItem; callers must index data to get the item.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = data.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row view is reused when the ListView passes one, and a new row is inflated
        // only when none is passed.
        val view = convertView ?: View.inflate(parent?.context, R.layout.item_collection, null)
        val itemData = data[position]

        val itemBinding = ItemCollectionBinding.bind(view)
        itemBinding.tvChinese.text = itemData.chinese
        itemBinding.tvEnglish.text = itemData.english

        // The font is applied only if it was loaded.
        typeface?.let { itemBinding.tvEnglish.setTypeface(it) }
        return view
    }

    fun resetData(data: MutableList<FavouriteItem>) {
        this.data.run {
            this.clear()
            this.addAll(data)
        }
        notifyDataSetChanged()
    }
}
