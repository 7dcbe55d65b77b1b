/*
 * Shows an answer sheet in a bottom popup. onCreate binds the popup layout and fills its
 * RecyclerView through an adapter built from the given beans and listener. It also wires the close
 * and submit buttons. The caller keeps the beans list and calls notifyDataSetChanged after
 * changing it.
 */
package com.ralviLia.widget.popupView.exam

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralviLia.R
import com.ralviLia.adapter.exam.AnswerPopupViewAdapter
import com.ralviLia.databinding.PopupViewAnswerBinding
import com.ralviLia.model.TestTopic
import com.ralviLia.model.exam.AnswerSheetBean
import com.lxj.xpopup.core.BottomPopupView

/**
 * @describe 答题卡底部弹出框
 */
class AnswerPopupView(context: Context, private val beans: ArrayList<AnswerSheetBean>, private val itemClickListener: OnItemListener): BottomPopupView(context) {

    private var mPopupViewAnswerBinding: PopupViewAnswerBinding? = null

    private var mAnswerPopupViewAdapter: AnswerPopupViewAdapter? = null

    /**
     * Forwards to the adapter. Before onCreate has run the adapter is null, so the call does
     * nothing.
     */
    fun notifyDataSetChanged(){
        mAnswerPopupViewAdapter?.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_answer
    }

    override fun onCreate() {
        super.onCreate()
        mAnswerPopupViewAdapter = AnswerPopupViewAdapter(beans, itemClickListener)
        // Binds to popupImplView, the view built from the layout returned by getImplLayoutId.
        mPopupViewAnswerBinding = DataBindingUtil.bind(popupImplView)
        mPopupViewAnswerBinding?.ryAnswer?.layoutManager = LinearLayoutManager(context)
        // The same listener goes to the adapter and to the submit button, so one object handles
        // both callbacks.
        mPopupViewAnswerBinding?.ryAnswer?.adapter = mAnswerPopupViewAdapter
        //关闭
        mPopupViewAnswerBinding?.ivClose?.setOnClickListener {
            dialog.dismiss()
        }
        //点击提交
        mPopupViewAnswerBinding?.btnSubmit?.setOnClickListener {
            // Dismisses first, so onSubmit runs while the popup is already closing.
            dialog.dismiss()
            itemClickListener?.onSubmit()
        }
    }

    interface OnItemListener {
        /**
         * 条目点击事件
         */
        fun onItemListener(topic: TestTopic)

        /**
         * 提交事件
         */
        fun onSubmit()
    }
}
