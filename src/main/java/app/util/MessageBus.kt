/*
 * Observers live in a key-to-list map that is touched only on the main thread. post hops to the
 * main Looper when needed, then hands the value to each observer whose type accepts it. observe
 * registers a lifecycle observer that flushes the single pending value on ON_START and unregisters
 * on ON_DESTROY. observe must itself run on the main thread, because LifecycleRegistry rejects
 * addObserver from other threads.
 */
package app.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 页面间消息（刷新课程列表、订单列表、支付结果……）
 *
 * 键：REFRESH_COURSE_LIST、REFRESH_ORDER_LIST、PAY_SUCCESS、PAY_FAIL、PAY_STATUS、AGAIN_PAY、
 * CLOSE_ORDER_PAY_ACTIVITY、FINISH_TEST_PREPARE。
 * 观察者随 owner 的生命周期：页面在前台（STARTED）时立即收到，在后台时回到前台再收到最后一条，
 * 页面销毁后不再收到。只收到开始观察之后发出的消息。
 */
object MessageBus {

    /**
     * One record per observe call; pending holds only the latest undelivered value, and hasPending
     * tells a pending null apart from nothing pending.
     */
    private class Observer(
        val owner: LifecycleOwner,
        val type: Class<*>,
        val callback: (Any?) -> Unit
    ) {
        var pending: Any? = null
        var hasPending = false

        fun deliver(value: Any?) {
            // STARTED or RESUMED delivers now; otherwise each post overwrites pending, so of two
            // posts while stopped only the second arrives.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                callback(value)
            } else {
                pending = value
                hasPending = true
            }
        }

        fun flush() {
            if (hasPending) {
                val value = pending
                hasPending = false
                pending = null
                callback(value)
            }
        }
    }

    private val observers = HashMap<String, MutableList<Observer>>()
    private val main = Handler(Looper.getMainLooper())

    /** 发出消息；可在任意线程调用，在主线程送达 */
    @JvmStatic
    fun post(sender: Any?, key: String, value: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posting through the main Handler keeps the map on one thread; queued messages are
            // delivered in the order they were enqueued.
            main.post { post(sender, key, value) }
            return
        }
        // toList() snapshots the list, so a callback that adds observers, or an owner destroyed
        // during delivery, cannot break iteration. A null value reaches every observer regardless
        // of type.
        observers[key]?.toList()?.forEach { observer ->
            if (value == null || observer.type.isInstance(value)) observer.deliver(value)
        }
    }

    /** 在 owner 的生命周期内接收 key 的 type 类型消息 */
    @JvmStatic
    fun <T> observe(sender: Any?, key: String, owner: LifecycleOwner, type: Class<T>?, callback: (T) -> Unit) {
        // A destroyed lifecycle would never send ON_DESTROY, so registering here would leave the
        // entry in the map for good.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        @Suppress("UNCHECKED_CAST")
        val boxed: Class<*> = (type as Class<Any>?)?.kotlin?.javaObjectType ?: Any::class.java
        @Suppress("UNCHECKED_CAST")
        val observer = Observer(owner, boxed) { value -> callback(value as T) }
        observers.getOrPut(key) { ArrayList() }.add(observer)
        // addObserver replays events up to the current state at once; for an already started owner
        // ON_START fires now but finds nothing pending, so only later posts are delivered.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) observer.flush()
            if (event == Lifecycle.Event.ON_DESTROY) observers[key]?.remove(observer)
        })
    }
}
