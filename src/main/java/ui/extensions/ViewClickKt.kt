/*
 * Installs click listeners that filter rapid taps, and applies skin settings to a view. Debounce
 * runs the block once, delay ms after the last click of a burst, through a DelayedClickTask stored
 * in a view tag. Throttle runs the block on the first click and drops later clicks until more than
 * the interval has passed, keeping the last run time in another tag.
 */
package ui.extensions

import android.view.View
import com.ralviLia.R
import skin.Skin
import skin.SkinBuilder

/**
 * 自定义可变时间的防抖动方案
 */
fun View.onDebounceClick(
    delay: Long = 200,
    block: (View) -> Unit
) {
    setOnClickListener(delayedClickListener(delay, block))
}

/**
 * 自定义节流方案
 */
fun View.onClick(
    delay: Long = 200, block: (View) -> Unit
) {
    setOnClickListener(throttledClickListener(delay, block))
}

/**
 * 带延时的点击监听器实现
 */
fun delayedClickListener(
    delay: Long = 200,
    block: (View) -> Unit
): View.OnClickListener {
    return object : View.OnClickListener {
        override fun onClick(view: View) {
            // Reusing the tagged task lets removeCallbacks cancel the run queued by any earlier
            // click.
            val task = view.getTag(R.id.debounceClickTask) as? DelayedClickTask
                ?: DelayedClickTask(view, block).also { view.setTag(R.id.debounceClickTask, it) }

            // Refreshed so that a task created by an earlier listener runs this listener's block.
            task.block = block
            view.removeCallbacks(task)
            view.postDelayed(task, delay)
        }
    }
}

/**
 * 带节流方案的点击监听器实现
 */
fun throttledClickListener(
    interval: Long = 200,
    block: (View) -> Unit
): View.OnClickListener {
    return object : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = view.getTag(R.id.lastClickTime) as? Long ?: 0L

            // The comparison is strict: with interval 200, a click 200 ms after the last run is
            // dropped and one at 201 ms passes. The first click always passes because a missing
            // tag reads as 0.
            if (currentTime - lastTime > interval) {
                view.setTag(R.id.lastClickTime, currentTime)
                block(view)
            }
        }
    }
}

/**
 * 自定义skin
 */
fun View.skin(block: (SkinBuilder) -> Unit) {
    val builder = SkinBuilder.create()
    block.invoke(builder)
    // The caller's block has configured the builder before Skin.apply receives it, and build runs
    // only after that.
    Skin.apply(this, builder)
    builder.build()
}
