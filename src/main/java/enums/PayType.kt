package enums

/**
 * 订单的支付方式（paymentType）
 */
enum class PayType(private val displayName: String) {
    ALI_PAY("支付宝"),
    WX_PAY("微信支付"),
    EXCHANGE_CODE("课程激活码");

    fun displayName(): String = displayName
}
