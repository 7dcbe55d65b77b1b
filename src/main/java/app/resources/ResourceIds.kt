package app.resources

import com.ralviLia.R

/**
 * 代码里用到的资源 id（view tag 的键等）
 */
object ResourceIds {
    object Ids {
        /** View 上保存的防抖任务 */
        val debounceClickTask: Int get() = R.id.debounceClickTask
        /** View 上保存的上次点击时间 */
        val lastClickTime: Int get() = R.id.lastClickTime
    }
}
