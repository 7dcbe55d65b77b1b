/*
 * Shows a vertical list of course previews that arrive as a JSON string in the fragment arguments.
 * newInstance stores the string under "bean". onViewCreated parses it, attaches the adapter to the
 * RecyclerView and gives it the parsed list. updateData later swaps in a new list and redraws
 * every row.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.JsonUtils
import com.ralviLia.adapter.LessonRVAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentAbliltyExerciseBinding
import com.ralviLia.model.course.CoursePreViewBean

class AbilityExerciseFragment : BaseHeadFragment<FragmentAbliltyExerciseBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Created on first access, which is the initRecyclerView call in onViewCreated, so the setData
     * call that follows reaches that same instance.
     */
    private val adapter: LessonRVAdapter by lazy {

        LessonRVAdapter(childFragmentManager, typeDetails = 3)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val beanJson = arguments?.getString("bean")
        val list = JsonUtils.parseList(beanJson, CoursePreViewBean::class.java)
        initRecyclerView()
        adapter.setData(list as ArrayList<CoursePreViewBean>)
        adapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        binding.rvUniversalLesson.layoutManager = LinearLayoutManager(mContext)
        binding.rvUniversalLesson.adapter = adapter
    }

    /**
     * The list must be an ArrayList at runtime, because the cast throws otherwise;
     * notifyDataSetChanged then rebinds all visible rows.
     */
    fun updateData(beans: List<CoursePreViewBean>) {
        adapter.setData(beans as ArrayList<CoursePreViewBean>)
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(bean: String): AbilityExerciseFragment {

            val fragment = AbilityExerciseFragment()
            val args = Bundle()
            args.putString("bean", bean.toString())
            fragment.arguments = args
            return fragment
        }
    }
}
