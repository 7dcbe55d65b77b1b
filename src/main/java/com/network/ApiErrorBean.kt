package com.network

/**
 * 接口错误信息
 */
class ApiErrorBean(var info: String?)
