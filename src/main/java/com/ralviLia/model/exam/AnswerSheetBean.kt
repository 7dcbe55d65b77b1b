package com.ralviLia.model.exam

import com.ralviLia.model.TestTopic
import util.ToastUtil

class AnswerSheetBean {
    var type=""
    var testTopics:List<TestTopic>?=null
    // Display name derived from the sheet type
    val name:String
        get() =  ToastUtil.getTypeName(type)





    fun getNo(position:Int){

    }
}
