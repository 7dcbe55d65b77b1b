/*
 * Holds optional HTML content and record file, plus a score starting at 0.
 */
package com.ralviLia.model.course

class RecordFileBean {
    var htmlContent:String?=null
    var recordFile:String?=null
    var score:Int=0
}
