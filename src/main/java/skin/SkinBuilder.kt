/*
 * Wraps one GradientDrawable: every build() call returns that same instance, so all views given it
 * share it.
 */
package skin

import android.graphics.drawable.GradientDrawable

/**
 * View 背景（颜色、圆角、描边）的构建器
 */
class SkinBuilder private constructor() {

    private val drawable = GradientDrawable()

    fun build(): GradientDrawable = drawable

    companion object {
        @JvmStatic
        fun create(): SkinBuilder = SkinBuilder()
    }
}
