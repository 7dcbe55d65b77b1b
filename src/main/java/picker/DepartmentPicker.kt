/*
 * Shows the departments in an XPopup anchored at the given view. Picking one calls the listener
 * with the item and its position, then closes the popup, which is also returned.
 */
package picker

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralviLia.model.login.DepartmentBean
import com.ralviLia.widget.popupView.DepartmentPopupView

/**
 * 单位（部门）选择：在输入框下方列出部门，选中一个后回调并关闭
 */
object DepartmentPicker {

    fun show(
        context: Context,
        selectedIndex: Int,
        anchor: View,
        departments: ArrayList<DepartmentBean>,
        listener: (DepartmentBean, Int) -> Unit
    ): BasePopupView {
        // lateinit lets the item callback refer to popup before it is assigned; a pick arriving
        // before show() returns would throw.
        lateinit var popup: BasePopupView
        popup = XPopup.Builder(context)
            .atView(anchor)
            .asCustom(DepartmentPopupView(context, selectedIndex, departments) { item, position ->
                listener(item, position)
                popup.dismiss()
            })
            .show()
        return popup
    }
}
