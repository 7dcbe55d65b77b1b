/*
 * Supplies a new, empty ArrayList of PartItem each time it is invoked.
 */
package com.ralviLia.ui.lesson.activity

import com.ralviLia.model.PartItem

object PartItemListFactory : () -> MutableList<PartItem> {
    override fun invoke(): MutableList<PartItem> = ArrayList()
}
