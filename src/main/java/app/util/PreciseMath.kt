package app.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 高精度计算工具类
 *
 * 所有加减乘除运算均使用 BigDecimal，结果按 RoundingMode.DOWN 截断，
 * 不进行四舍五入，避免浮点数精度丢失问题。
 */
object PreciseMath {

    const val SCALE = 2

    /**
     * 高精度加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两数之和，结果保留 2 位小数，舍入模式为 RoundingMode.DOWN
     */
    @JvmStatic
    fun add2(v1: Double, v2: Double): Double {
        // toString turns 0.1 into the BigDecimal 0.1 rather than its exact binary value, so
        // add2(0.1, 0.2) returns 0.3. NaN or Infinity throws NumberFormatException.
        val result = BigDecimal(v1.toString()).add(BigDecimal(v2.toString()))
        // DOWN truncates toward zero, so 1.239 becomes 1.23 and -1.239 becomes -1.23.
        return result.setScale(SCALE, RoundingMode.DOWN).toDouble()
    }

    /**
     * 高精度减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两数之差，结果保留 2 位小数，舍入模式为 RoundingMode.DOWN
     */
    @JvmStatic
    fun subtract2(v1: Double, v2: Double): Double {
        val result = BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString()))
        return result.setScale(SCALE, RoundingMode.DOWN).toDouble()
    }

    /**
     * 高精度乘法运算
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @param scale 结果保留的小数位数
     * @return 两数之积，结果保留 scale 位小数，舍入模式为 RoundingMode.DOWN
     */
    @JvmStatic
    fun multiply2(v1: Double, v2: Double,scale:Int): Double {
        val result = BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString()))
        // Example: multiply2(1.005, 3.0, 2) gives 3.015, which is truncated to 3.01.
        return result.setScale(scale, RoundingMode.DOWN).toDouble()
    }

    /**
     * 高精度除法运算
     *
     * 除数为 0 时抛出 ArithmeticException。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两数之商，结果保留 2 位小数，舍入模式为 RoundingMode.DOWN
     */
    @JvmStatic
    fun divide2(v1: Double, v2: Double): Double {
        val result = BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), SCALE, RoundingMode.DOWN)
        // divide already produced SCALE digits, so this setScale leaves the value unchanged.
        return result.setScale(SCALE, RoundingMode.DOWN).toDouble()
    }

}
