/*
 * Supplies a new, empty QuestionItem list, typed as MutableList, on each invocation.
 */
package com.ralviLia.ui.lesson.activity

import com.ralviLia.model.QuestionItem

object QuestionItemListFactory : () -> MutableList<QuestionItem> {
    override fun invoke(): MutableList<QuestionItem> = ArrayList()
}
