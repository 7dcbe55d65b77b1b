/*
 * Shows a screen-wide popup with two wheel pickers for choosing a translation pair: the left one
 * offers the three entries of leftTextList and the right one the two entries of rightTextList.
 * onCreate finds the views, wires the buttons, sets each picker's range and labels, then
 * preselects the constructor's left and right strings. On confirm, each picker's index is mapped
 * back into its array, and the resulting pair of strings goes to listener before the popup
 * dismisses itself. Cancel only dismisses.
 */
package com.ralviLia.widget.popupView

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.ralviLia.R
import com.lxj.xpopup.core.PositionPopupView
import app.util.DensityUtils

/**
 * 拍照页面 翻译语言选择
 * @param left 左边初始选中的文字：自动检测语言、中文、英文
 * @param right 右边初始选中的文字：中文、英文
 */
class TakePhotoSelectTranslationPopup @JvmOverloads constructor(
    context: Context,
    val left: String? = null,
    val right: String? = null,
    val listener: OnValueListener? = null
) : PositionPopupView(context) {
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvForm: TextView? = null
    private var tvTo: TextView? = null
    private var npLeft: NumberPickerView? = null
    private var npRight: NumberPickerView? = null
    private var ivSwitch: ImageView? = null
    private var clLayout: ConstraintLayout? = null
    /**
     * A picker index i stands for leftTextList[i] both when it is shown and when it is read back,
     * so reordering this array changes which string each wheel position reports.
     */
    private var leftTextList = arrayOf(
        "自动检测语言", "中文", "英文"
    )
    private var rightTextList = arrayOf(
        "中文", "英文"
    )

    // 当前用户选中的左边的文字
    private var leftCurrentText: String = ""

    // 当前用户选中的右边的文字
    private var rightCurrentText: String = ""

    private fun initListener() {
        tvCancel?.setOnClickListener { dismiss() }
        tvConfirm?.setOnClickListener {
            // The picker value is a direct array index because minValue is 0 and displayedValues
            // is this same array; a missing picker falls back to index 0.
            var left = leftTextList[npLeft?.value ?: 0]
            var right = rightTextList[npRight?.value ?: 0]
            listener?.onValue(left, right)
            dismiss()
        }
    }

    // 动态显示现在用户选中的文字
    private fun showDataText(left: String, right: String) {
        leftCurrentText = left
        rightCurrentText = right
        // indexOf gives -1 for a string not in the array, including the empty string used for a
        // null argument; coerceAtLeast then turns -1 into 0, so the first entry is selected.
        val leftIndex = leftTextList.indexOf(left)
        val rightIndex = rightTextList.indexOf(right)
        npLeft?.value = leftIndex.coerceAtLeast(0)
        npRight?.value = rightIndex.coerceAtLeast(0)
    }

    override fun getPopupWidth(): Int {
        // The popup is as wide as the screen.
        return DensityUtils.getScreenWidth(context)
    }

    interface OnValueListener {
        fun onValue(left: String, right: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_take_photo_select_translation
    }

    fun initData() {
        npLeft?.displayedValues = leftTextList
        // maxValue is size minus one, which gives 2 for the left picker and 1 for the right, so
        // the value range matches the labels exactly.
        npLeft?.maxValue = leftTextList.size - 1
        npLeft?.minValue = 0
        npRight?.displayedValues = rightTextList
        npRight?.maxValue = rightTextList.size - 1
        npRight?.minValue = 0
    }

    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvForm = findViewById(R.id.tv_form)
        tvTo = findViewById(R.id.tv_to)
        npLeft = findViewById(R.id.np_left)
        npRight = findViewById(R.id.np_right)
        ivSwitch = findViewById(R.id.iv_switch)
        clLayout = findViewById(R.id.cl_layout)
        initListener()
        // initData must run before showDataText so the pickers already have their range and labels
        // when the preselected value is set.
        initData()
        showDataText(left ?: "", right ?: "")
    }
}
