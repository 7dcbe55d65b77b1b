/*
 * Builds course-study endpoint URLs from `CourseConfig`'s base URL and sends them through
 * `OKHttpManager`. Two methods post form maps and report the raw string to a `FuncString`.
 * `getSchedule` sends a GET whose query string is built by `NumberUtils.buildQuery` and also
 * reports the raw string. `getStudyReadNumber` issues a typed GET that decodes into
 * `ReadNumberBean`. Each call is independent and shares no state.
 */
package com.network.provider

import app.util.NumberUtils
import config.CourseConfig
import com.ralviLia.model.course.ReadNumberBean
import com.network.BusinessAPI
import com.network.DataCallBack
import com.network.OKHttpManager

/**
 * 课程
 */
class CourseProvider {
    companion object {
        //添加学习记录
        fun addStudyRead(
            lessonId: Int,
            type: Int,
            typeId: String,
            funcString: OKHttpManager.FuncString,
        ) {
            // The URL ends in "?" but nothing is appended, because the map is passed to
            // `post_String` as form parameters.
            var url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/user/study?"
            val map = hashMapOf<String, String>()
            map.put("lessonId", lessonId.toString())
            map.put("type", type.toString())
            map.put("typeId", typeId.toString())
            OKHttpManager.post_String(url, map, funcString)
        }

        //某种型本课每日学习数据
        fun getSchedule(
            type: Int,
            typeId: String,
            funcString: OKHttpManager.FuncString
        ) {
            // The query string is appended straight after this trailing "?".
            var url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/user/schedule/type?"
            val map = hashMapOf<String, Any>()
            map.put("type", type)
            map.put("typeId", typeId)
            OKHttpManager.get_String(url + NumberUtils.buildQuery(map), funcString)
        }

        //查询每课学习天数
        fun getStudyReadNumber(
            lessonId: Int,
            type: Int,
            typeId: Int,
            callBack: DataCallBack<ReadNumberBean>
        ) {
            var url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/user/study/day?"
            val map = hashMapOf<String, String>()
            map.put("lessonId", lessonId.toString())
            map.put("type", type.toString())
            map.put("typeId", typeId.toString())
            // Appending the built query after the trailing "?" gives a URL of the form
            // …/study/day?lessonId=…&type=…&typeId=….
            url += NumberUtils.buildQuery(map)
            OKHttpManager.getInstance()
                .asyncGet<ReadNumberBean>(url, callBack, ReadNumberBean::class.java)
        }

        //任务打卡
        fun postSchedule(
            scheduleIds: String,
            type: Int,
            typeId: String,
            funcString: OKHttpManager.FuncString
        ) {
            var url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/user/schedule"
            // This method starts from `BusinessAPI.getBaseMap()` instead of an empty map, so that
            // map's entries go along with the three fields added below. The ids travel under the
            // key "schedule" exactly as the caller formatted them.
            val map = BusinessAPI.getBaseMap()
            map.put("schedule", scheduleIds)
            map.put("type", type.toString())
            map.put("typeId", typeId)
            OKHttpManager.post_String(url, map, funcString)
        }
    }
}
