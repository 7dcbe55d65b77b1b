/*
 * Launches a coroutine on the main dispatcher that calls onTick once per second from totalSeconds
 * down to 0 and then onFinish. Cancelling the returned Job or the scope stops it before onFinish.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 秒倒计时：每秒回调剩余秒数（totalSeconds … 0），结束时回调 onFinish；随 lifecycleScope 取消
 */
fun countDown(
    totalSeconds: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    lifecycleScope: CoroutineScope
): Job = lifecycleScope.launch(Dispatchers.Main) {
    // totalSeconds 3 ticks 3, 2, 1, 0 over three seconds with no wait after 0; a negative total
    // skips the loop and finishes at once.
    for (seconds in totalSeconds downTo 0) {
        onTick(seconds)
        if (seconds > 0) delay(1000)
    }
    onFinish()
}
