/*
 * Supplies a new, empty ArrayList of Double each time it is invoked.
 */
package com.ralviLia.ui.lesson.activity

object DoubleListFactory : () -> MutableList<Double> {
    override fun invoke(): MutableList<Double> = ArrayList()
}
