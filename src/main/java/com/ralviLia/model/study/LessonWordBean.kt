/*
 * Mutable holder of two video strings and a ResourceBean list, all nullable.
 */
package com.ralviLia.model.study

import java.util.ArrayList

class LessonWordBean {
    var videoUrl: String? = null
    var videoPosterUrl: String? = null
    var textList: ArrayList<ResourceBean>? = null
}
