/*
 * Supplies a new, empty QuestionItem list, typed as ArrayList rather than MutableList.
 */
package com.ralviLia.ui.lesson.activity

import com.ralviLia.model.QuestionItem

object QuestionArrayListFactory : () -> ArrayList<QuestionItem> {
    override fun invoke(): ArrayList<QuestionItem> = ArrayList()
}
