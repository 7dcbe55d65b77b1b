/*
 * Builds the exam-paper check URL by putting `code` and `examId` into the path, then issues a
 * typed GET whose result is decoded as `EmptyBean`.
 */
package com.network.provider

import config.CourseConfig
import com.ralviLia.model.EmptyBean
import com.network.DataCallBack
import com.network.OKHttpManager

/**
 * 考试模块
 */
class ExamProvider {
    companion object {

        fun getExamCheck(code: String, examId: String, callBack: DataCallBack<EmptyBean>) {
            // Both values go into the path as given, without encoding.
            val url=CourseConfig.getBaseUrl()+String.format("/hn-english-api/api/exam/paper/check/%s/%s",code,examId);
            OKHttpManager.getInstance().asyncGet(url, callBack, EmptyBean::class.java)
        }

    }
}
