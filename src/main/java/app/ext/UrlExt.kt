/*
 * Prefixes CourseConfig.getBaseUrl() and one slash, so "img/a.png" becomes base + "/img/a.png"; an
 * empty string is returned unchanged.
 */
package app.ext

import config.CourseConfig

/**
 * 服务端返回的相对路径补全为完整地址；已是完整地址或本地文件的原样返回
 */
fun String.toWholeUrl(): String {
    if (isEmpty() || startsWith("http://") || startsWith("https://") || startsWith("file:") || startsWith("/")) {
        return this
    }
    return CourseConfig.getBaseUrl() + "/" + this
}
