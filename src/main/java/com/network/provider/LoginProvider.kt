/*
 * Requests the department list with a single GET and delivers the items as `DepartmentBean`
 * through a `DataListCallBack`.
 */
package com.network.provider

import app.util.NumberUtils
import config.CourseConfig
import com.ralviLia.model.login.DepartmentBean
import com.network.DataListCallBack
import com.network.OKHttpManager

/**
 * 登入
 */
class LoginProvider {
    companion object {
        //机构
        fun getDepartment(callBack: DataListCallBack<DepartmentBean>) {
            var url =
                CourseConfig.getBaseUrl() + "/hn-english-api/api/sys/department/page?"
            val map = hashMapOf<String, Any>()
            // Page 0 with an `Int.MAX_VALUE` limit asks for every department at once. The same
            // range is passed again to `asyncGetList` below.
            map["page"] = 0
            map["limit"] = Int.MAX_VALUE
            url += NumberUtils.buildQuery(map)
            OKHttpManager.getInstance()
                .asyncGetList(
                    url,
                    0,
                    Int.MAX_VALUE,
                    callBack,
                    DepartmentBean::class.java
                )
        }
    }
}
