/*
 * Shows one category of applied-classroom lectures, chosen by an integer id passed in the
 * arguments. Each onResume and each swipe-to-refresh requests the lecture list for that id. A
 * successful response replaces the adapter data and shows or hides the empty-state group. The
 * blocking loading dialog appears only for the first request; later reloads rely on the swipe
 * indicator. Tapping a row goes through VideoOpenListener, which starts video playback for that
 * lecture.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralviLia.adapter.LectureHallRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.LectureHallItem
import com.ralviLia.model.LectureHallListItem
import com.ralviLia.ui.VideoPlayActivity
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.LoadingDialogHelper

/**
 * 应用课堂 子fragment
 */
class LectureHallChildFragment : BaseFragment<ItemRecyclerVpBinding>() {

    /**
     * Created on first use with an empty list; loadData later fills it through setData.
     */
    private val adapter: LectureHallRVAdapter by lazy {
        LectureHallRVAdapter(arrayListOf(), VideoOpenListener(this))
    }

    /**
     * Cleared on the first loadData, so returning to this fragment later reloads without the
     * blocking dialog.
     */
    private var firstLoad = true

    /**
     * Read once and cached; it is null when the fragment was built without newInstance.
     */
    private val id: Int? by lazy { arguments?.getInt(ARG_ID) }

    /**
     * Reloads on every resume, so data changed on the video screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun loadData() {
        if (firstLoad) {
            firstLoad = false
            LoadingDialogHelper.getInstance().show(requireActivity(), "获取数据中...")
        }
        // The id is sent as a string, so a missing id becomes "null".
        BusinessAPI.okHttpGetLectureHallList(object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                // The indicators are cleared before parsing, so they close even when the body
                // cannot be parsed.
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
                // Parse errors are caught and treated like a missing body.
                val responseData = try {
                    Gson().fromJson(response, LectureHallListItem::class.java)
                } catch (e: Exception) {
                    null
                }
                // With no parsable data, the method returns early and keeps the current list and
                // empty-view state.
                val data = responseData?.data ?: return
                adapter.setData(data)
                // An empty array still replaces the list, then shows the empty-state group in its
                // place.
                if (data.isEmpty()) {
                    binding.groupEmpty.visibility = View.VISIBLE
                } else {
                    binding.groupEmpty.visibility = View.GONE
                }
            }


            // On failure only the progress indicators are cleared; the rows already shown stay.
            override fun onError(e: Exception?) {
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
            }
        }, null, id.toString())
    }


    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh)
    }

    /**
     * A nested class holding the fragment, so the adapter gets a listener without an anonymous
     * object.
     */
    private class VideoOpenListener(private val fragment: LectureHallChildFragment) : LectureHallRVAdapter.OnItemListener {
        override fun onItemListener(lectureHallItem: LectureHallItem) {
            // Passes the lecture's video URL, the lecture item itself and its id, plus fixed
            // values, to the player; fragment.activity is null if the fragment has been detached.
            VideoPlayActivity.launchWithLecture(
                fragment.activity,
                "",
                lectureHallItem.videoUrl,
                lectureHallItem,
                2,
                4,
                lectureHallItem.id
            )
        }
    }


    private fun onSwipeRefresh() {
        loadData()
    }

    companion object {

        /** Fragment 参数 Id */
        private const val ARG_ID = "id"

        /**
         * The id goes into the arguments, so it survives when the fragment is recreated.
         */
        fun newInstance(id: Int) = LectureHallChildFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ID, id)
            }
        }
    }

}
