/*
 * Groups user-related requests, each built from `CourseConfig`'s base URL and sent through
 * `OKHttpManager`. The two evaluation-report methods differ only in endpoint. They share the same
 * optional date filter and paging, and they deliver `EvaluationBean` lists. Course collection
 * posts a form map, and the collected-course list is fetched as a raw string. The order-reminder
 * methods use typed GETs: `EmptyBean` for clearing, `RemindCountBean` for the count and an
 * `OrderItemData` list for the orders.
 */
package com.network.provider

import android.text.TextUtils
import app.util.NumberUtils
import config.CourseConfig
import com.ralviLia.model.EmptyBean
import com.ralviLia.model.OrderItemData
import com.ralviLia.model.my.EvaluationBean
import com.ralviLia.model.my.RemindCountBean
import com.network.BusinessAPI
import com.network.DataCallBack
import com.network.DataListCallBack
import com.network.OKHttpManager
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户
 */
class UserProvider {
    companion object {

        //评测报告
        fun getCourseListenSpeakExamResultPage(
            createTimeStart: String,
            createTimeEnd: String,
            callBack: DataListCallBack<EvaluationBean>
        ) {
            var url =
                CourseConfig.getBaseUrl() + "/hn-english-api/api/home/course/listenSpeakExamResultPage?"
            val map = hashMapOf<String, Any>()
            // The date filter is sent only when both bounds are non-empty; if either is empty,
            // neither is sent. Each day string d becomes "d 00:00:00" and "d 23:59:59", so both
            // end days are covered in full.
            if (!TextUtils.isEmpty(createTimeStart) && !TextUtils.isEmpty(createTimeEnd)) {
                map["createTimeStart"] = String.format("%s 00:00:00", createTimeStart);
                map["createTimeEnd"] = java.lang.String.format("%s 23:59:59", createTimeEnd);
            }
            // The query asks for page 1 with an `Int.MAX_VALUE` limit, while `asyncGetList`
            // receives 0 and 999 as its range.
            map["limit"] = java.lang.Integer.MAX_VALUE
            map["page"] = 1
            url += NumberUtils.buildQuery(map)
            OKHttpManager.getInstance()
                .asyncGetList(url, 0, 999, callBack, EvaluationBean::class.java);
        }

        /**
         * Same filter and paging as the course report above, but against the exam result endpoint.
         */
        fun getExamListenSpeakExamResultPage(
            createTimeStart: String,
            createTimeEnd: String,
            callBack: DataListCallBack<EvaluationBean>
        ) {
            var url =
                CourseConfig.getBaseUrl() + "/hn-english-api/api/home/exam/listenSpeakExamResultPage?"
            val map = hashMapOf<String, Any>()
            if (!TextUtils.isEmpty(createTimeStart) && !TextUtils.isEmpty(createTimeEnd)) {
                map["createTimeStart"] = String.format("%s 00:00:00", createTimeStart);
                map["createTimeEnd"] = java.lang.String.format("%s 23:59:59", createTimeEnd);
            }
            map["limit"] = java.lang.Integer.MAX_VALUE
            map["page"] = 1
            url += NumberUtils.buildQuery(map)
            OKHttpManager.getInstance()
                .asyncGetList(url, 0, 999, callBack, EvaluationBean::class.java);
        }

        //收藏课程
        fun collectCourse(courseId: Int, funcString: OKHttpManager.FuncString) {
            val url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/course/collect"
            val obj = JSONObject()
            try {
                obj.put("courseId", courseId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // `courseId` is form-posted on top of the entries from `BusinessAPI.getBaseMap()`.
            val map = BusinessAPI.getBaseMap()
            map["courseId"] = courseId.toString()
            OKHttpManager.post_String(url, map, funcString)
        }

        fun getCollectCourseList(page: Int, limit: Int, funcString: OKHttpManager.FuncString) {
            val url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/user/collect/course?"
            val map = hashMapOf<String, Any>()
            // `page` and `limit` are forwarded unchanged, so the caller controls the paging.
            map.put("page", page)
            map.put("limit", limit)
            val params = NumberUtils.buildQuery(map)
            OKHttpManager.get_String(url + params, funcString)
        }

        fun clearRemindCount(callBack: DataCallBack<EmptyBean>) {
            val url =
                CourseConfig.getBaseUrl() + "/hn-english-api/api/order/remove/count"
            // The response is decoded as `EmptyBean`, so only the success or error callback
            // carries meaning.
            OKHttpManager.getInstance().asyncGet(url, callBack, EmptyBean::class.java)
        }

        //订单未读数量
        fun getRemindCount(callBack: DataCallBack<RemindCountBean>) {
            val url =
                CourseConfig.getBaseUrl() + "/hn-english-api/api/order/page/count"
            OKHttpManager.getInstance().asyncGet(url, callBack, RemindCountBean::class.java)
        }

        fun getRemindOrder(callBack: DataListCallBack<OrderItemData>) {
            // Nothing follows the trailing "?". Paging reaches only `asyncGetList`, as 0 and 999.
            var url =
                CourseConfig.getBaseUrl() + "/hn-english-api/api/admapi/order/page?"
            OKHttpManager.getInstance().asyncGetList(url, 0, 999, callBack, OrderItemData::class.java)
        }

    }
}
