package com.ralviLia.model.exam

import com.ralviLia.model.TestTopic

class AnswerSheetBean {
    /**
     * Changing this also changes name, which is recomputed on every read.
     */
    var type=""
    var testTopics:List<TestTopic>?=null
    // Display name derived from the sheet type
    val name:String
        get() =  TestTopic.getTypeName(type)





    fun getNo(position:Int){

    }
}
