/*
 * Callback contract pairing an action trigger with a reset of it.
 */
package ui.callback

interface ActionCallback {

    /**
     * 执行动作
     */
    fun onAction()

    /**
     * 重置
     */
    fun onReset()
}
