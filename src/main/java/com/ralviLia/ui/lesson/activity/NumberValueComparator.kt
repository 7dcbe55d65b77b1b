package com.ralviLia.ui.lesson.activity

/**
 * Orders numbers by their double value.
 */
class NumberValueComparator<T> : Comparator<T> {
    /**
     * Throws ClassCastException when either argument is not a Number.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as Number).toDouble(), (b as Number).toDouble())
}
