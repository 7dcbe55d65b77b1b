/*
 * Shows a scrolling list of course items that is passed in as JSON. newInstance serializes the
 * list into the fragment arguments under courseItemKey. initRecyclerView parses those arguments
 * back into courseItems and hands them to the adapter once the view exists. onDataReceived writes
 * new JSON into the same argument, re-parses it and refreshes the whole list. Because the
 * arguments always hold the latest JSON, a recreated fragment rebuilds from the newest data, not
 * from the list it was first created with.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DataCallback
import com.ralviLia.adapter.home.HomeCourseAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentHomeCourseTabBinding
import com.ralviLia.model.CourseItem
import app.util.JsonUtils

class HomeCourseTabFragment : BaseHeadFragment<FragmentHomeCourseTabBinding>(), DataCallback {
    companion object {
        var courseItemKey: String = "courseItemList"

        /**
         * The list is stored as a JSON string rather than as Parcelable items, so CourseItem only
         * needs to be JSON-serializable.
         */
        fun newInstance(courseItemList: ArrayList<CourseItem>) = HomeCourseTabFragment().apply {
            arguments = Bundle().apply {
                val listJson = JsonUtils.toJson(courseItemList)
                putString(courseItemKey, listJson)
            }
        }
    }

    private var adapter: HomeCourseAdapter? = null
    private var courseItems: ArrayList<CourseItem>? = null

    /**
     * Storing the data in the arguments before parsing it means a later onViewCreated shows this
     * list, not the original one.
     */
    override fun onDataReceived(data: String) {
        this.arguments?.putString(courseItemKey, data)
        val itemListJson: String = arguments?.getString(courseItemKey) ?: ""
        val itemList = JsonUtils.parseList(itemListJson, CourseItem::class.java)
        courseItems = itemList as ArrayList<CourseItem>
        courseItems?.let {
            // The whole data set is replaced, so every row is rebound; the list then jumps back to
            // the top.
            adapter?.courseItems = it
            adapter?.notifyDataSetChanged()
        }
        binding.ryList.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val itemListJson: String = arguments?.getString(courseItemKey) ?: ""
        val itemList = JsonUtils.parseList(itemListJson, CourseItem::class.java)
        this.courseItems = itemList as ArrayList<CourseItem>
        // The adapter receives childFragmentManager, so any fragments it creates belong to this
        // fragment.
        adapter = HomeCourseAdapter(childFragmentManager)
        binding.ryList.layoutManager = LinearLayoutManager(context)
        binding.ryList.adapter = adapter
        // Declares that item changes never resize the RecyclerView itself, letting it skip layout
        // passes.
        binding.ryList.setHasFixedSize(true)
        courseItems?.let {
            adapter?.courseItems = it
            val length = adapter?.courseItems?.size ?: 0
            adapter?.notifyItemChanged(0, length)
        }
        binding.ryList.scrollToPosition(0)
    }

}
