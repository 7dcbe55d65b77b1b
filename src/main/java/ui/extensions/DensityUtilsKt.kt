/*
 * Converts dimension resources and dp or sp values to pixels, and pixels back, using the display
 * metrics of a Context. The View and Fragment overloads only delegate to their context.
 */
package ui.extensions

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/**
 * 将dimen资源转化为真实的px
 * @param resource R.dimen.xxx
 */

fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)

fun View.dimen(@DimenRes resource: Int): Int = context.dimen(resource)

/**
 * context!! throws when the fragment has no context, so call these overloads only while it is
 * attached.
 */
fun Fragment.dimen(@DimenRes resource: Int): Int = context!!.dimen(resource)

/**
 * Truncates toward zero rather than rounding: with density 2.75, 10dp gives 27.5 and returns 27.
 */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Float): Int = context.dip(value)

fun View.dip(value: Int): Int = context.dip(value)

fun Fragment.dip(value: Float): Int = context!!.dip(value)

fun Fragment.dip(value: Int): Int = context!!.dip(value)

/**
 * Returns the exact quotient with no rounding, e.g. 27px at density 2.75 gives about 9.82.
 */
fun Context.px2dp(px: Int): Float = px / resources.displayMetrics.density

fun View.px2dp(px: Int): Float = context.px2dp(px)

fun Fragment.px2dp(px: Int): Float = context!!.px2dp(px)

fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity

fun View.px2sp(px: Int): Float = context.px2sp(px)

fun Fragment.px2sp(px: Int): Float = context!!.px2sp(px)

/**
 * scaledDensity also carries the user's font scale, so the result grows with the system text size
 * setting.
 */
fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun View.sp(value: Float): Int = context.sp(value)

fun View.sp(value: Int): Int = context.sp(value)

fun Fragment.sp(value: Float): Int = context!!.sp(value)

fun Fragment.sp(value: Int): Int = context!!.sp(value)
