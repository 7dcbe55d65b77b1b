/*
 * Supplies a new, empty ArrayList of LabelItem each time it is invoked.
 */
package com.ralviLia.ui.lesson.activity

import com.ralviLia.model.LabelItem

object LabelItemListFactory : () -> MutableList<LabelItem> {
    override fun invoke(): MutableList<LabelItem> = ArrayList()
}
