/*
 * Shows a full-screen-width list of departments attached to an anchor view and passes a tapped row
 * out through listener. onCreate finds the RecyclerView and gives it a vertical
 * LinearLayoutManager. It then attaches a DepartmentAdapter built from selectPosition and
 * departmentBeans and relays the adapter's item taps.
 */
package com.ralviLia.widget.popupView

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.adapter.login.DepartmentAdapter
import com.ralviLia.model.login.DepartmentBean
import com.lxj.xpopup.core.AttachPopupView

import app.util.DensityUtils

/**
 * listener defaults to null, in which case taps are ignored; the popup never dismisses itself on a
 * tap.
 */
class DepartmentPopupView(
    context: Context,
    private val selectPosition: Int,
    private val departmentBeans: ArrayList<DepartmentBean>,
    val listener: ((item: DepartmentBean, position: Int) -> Unit)? = null
) : AttachPopupView(context) {

    private var mDepartmentList: RecyclerView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_window_department
    }

    override fun getPopupWidth(): Int {
        return DensityUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()

        mDepartmentList = findViewById(R.id.ry_list)
        mDepartmentList?.layoutManager = LinearLayoutManager(mDepartmentList?.context)


        // The adapter holds the same list instance that was passed in as departmentBeans.
        var adapter = DepartmentAdapter(selectPosition).apply {
            departments = departmentBeans
        }

        mDepartmentList?.adapter = adapter

        adapter.notifyItemChanged(0, departmentBeans.size)

        adapter.setOnItemListener(object : DepartmentAdapter.OnItemListener {
            override fun onItemListener(position: Int, item: DepartmentBean) {
                // The position is passed after the item, in the order the listener declares.
                listener?.invoke(item, position)
            }
        })
    }

}
