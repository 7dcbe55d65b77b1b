package enums

/**
 * 订单购买的商品类型（order/add 的 type）
 */
enum class OrderType {
    /** 课程 */
    COURSE,

    /** 名师讲堂视频 */
    TEACHER_HALL,

    /** 试卷 */
    EXAM_PAPER
}
