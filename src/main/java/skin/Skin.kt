package skin

import android.view.View

/**
 * 把 SkinBuilder 构建的背景设到 View 上
 */
object Skin {
    @JvmStatic
    fun apply(view: View, builder: SkinBuilder) {
        view.background = builder.build()
    }
}
