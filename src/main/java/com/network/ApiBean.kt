package com.network

/**
 * 接口返回的外层结构 {"code":0,"msg":"","count":0,"data":...}
 */
class ApiBean(
    var code: Int = 0,
    var msg: String? = null,
    var count: Int = 0,
    var data: Any? = null
)
