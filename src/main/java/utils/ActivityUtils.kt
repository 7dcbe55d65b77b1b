/*
 * Window setup for full-screen pages; both calls need the activity's window to exist.
 */
package utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 全屏类页面（拍照翻译、同声传译）的窗口设置
 */
object ActivityUtils {

    /** 内容延伸到透明的状态栏下 */
    @JvmStatic
    fun applyWindowStyle(activity: Activity) {
        val window = activity.window
        // Without this flag the window draws no bar background, so statusBarColor has no effect;
        // the layout flags then place content under the bar without hiding it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** 使用相机/录音时保持屏幕常亮 */
    @JvmStatic
    fun applyWindowFlags(activity: Activity) {
        // Nothing here clears the flag again.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
