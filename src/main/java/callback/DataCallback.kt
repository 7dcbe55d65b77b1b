/*
 * Single-method callback that receives a page's new data as a JSON string.
 */
package callback

/**
 * 页面收到新数据（json 字符串）时的回调，例如首页推荐列表刷新后交给子页面
 */
interface DataCallback {
    fun onDataReceived(data: String)
}
