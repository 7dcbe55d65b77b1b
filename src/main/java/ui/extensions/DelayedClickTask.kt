/*
 * Runnable that runs its replaceable click block on its view, but only while the view is attached
 * to a window.
 */
package ui.extensions

import android.view.View

/**
 * 点击事件的延时触发任务
 */
internal class DelayedClickTask(
    val view: View,
    var block: (View) -> Unit
) : Runnable {

    override fun run() {
        if (view.isAttachedToWindow) {
            block(view)
        }
    }
}
