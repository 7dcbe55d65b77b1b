/*
 * Maps a learning record's type code to its section name.
 */
package course

/**
 * 学习记录的类型（typeDetails）对应的栏目名称
 */
object CourseTypeHelper {

    fun getTypeName(typeDetails: Int): String {
        // Only codes 4 to 13 have names. Any other code, including 0 to 3 and negatives, gives an
        // empty string.
        return when (typeDetails) {
            4 -> "应用课堂"
            5 -> "国际文化礼仪"
            6 -> "魅力海南"
            7 -> "平台资讯"
            8 -> "翻译服务"
            9 -> "会员文章"
            10 -> "常用词汇"
            11 -> "日常口语"
            12 -> "情景话题"
            13 -> "每日悦读"
            else -> ""
        }
    }
}
