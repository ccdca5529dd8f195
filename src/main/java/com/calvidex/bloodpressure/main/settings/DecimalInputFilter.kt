package com.calvidex.bloodpressure.main.settings

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 小数输入过滤器
 * 限制输入格式为：整数部分最多 integerDigits 位，小数部分最多 decimalDigits 位，且仅允许数字和“.”
 *
 * @param integerDigits 整数部分最大位数
 * @param decimalDigits 小数部分最大位数
 */
internal class DecimalInputFilter(integerDigits: Int, decimalDigits: Int): InputFilter
{
    /** 正则表达式模式，用于验证输入格式 */
    private val pattern: Pattern = Pattern.compile(
        String.format("[0-9]{0,%d}+(\\.[0-9]{0,%d})?", integerDigits, decimalDigits))

    /**
     * 过滤输入内容
     *
     * @param source 输入的源字符
     * @param start 源字符开始位置
     * @param end 源字符结束位置
     * @param dest 当前已输入的内容
     * @param dstart 插入的位置
     * @param dend 插入的结束位置
     * @return 过滤后的内容，或 null
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence?
    {
        try
        {
            // 如果输入点且目标为空，则替换为空
            if(source == "." && dest.toString().isEmpty())
                // Rejects a "." typed into an empty field, so the text cannot start with a point.
                return ""

            val sb = StringBuilder(dest)

            // 处理删除或插入逻辑
            if("" == source)
                // An empty source is a deletion: the replaced range is removed before the result
                // is checked.
                sb.replace(dstart, dend, "")
            else
                sb.replace(dstart, dend, source.toString())

            // 匹配正则表达式
            val matcher = pattern.matcher(sb.toString())
            // null keeps the edit as typed; "" rejects it, leaving the field unchanged.
            return if(matcher.matches()) null else ""
        }
        catch(e: Exception)
        {
            e.printStackTrace()
        }

        // Any exception also rejects the edit.
        return ""
    }
}
