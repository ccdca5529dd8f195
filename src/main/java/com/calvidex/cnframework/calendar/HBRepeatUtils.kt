/*
 * Turns lists of the weekday codes MO to SU into a comma-joined string and into Chinese display
 * labels. The String overload of getRepeatDesc splits that joined form back into a list and hands
 * it to the list overload.
 */
package com.calvidex.cnframework.calendar

object HBRepeatUtils {


    /**
     * Ordered Monday first; the fallback description walks this array, so names always come out in
     * weekday order.
     */
    val weeksArray = arrayOf(
        "MO" to "星期一",
        "TU" to "星期二",
        "WE" to "星期三",
        "TH" to "星期四",
        "FR" to "星期五",
        "SA" to "星期六",
        "SU" to "星期日",
    )

    val weeksMap = mapOf(
        "MO" to "星期一",
        "TU" to "星期二",
        "WE" to "星期三",
        "TH" to "星期四",
        "FR" to "星期五",
        "SA" to "星期六",
        "SU" to "星期日",
    )

    /**
     * Joins with commas and no spaces: ["MO","WE"] gives "MO,WE", and an empty list gives "".
     */
    fun getRepeatJointString(repeatDayOfWeeks: List<String>): String {
        var repeat = StringBuilder()
        for (i in repeatDayOfWeeks.indices) {
            if (i != 0) {
                repeat.append(",")
            }
            repeat.append(repeatDayOfWeeks[i])
        }
        return repeat.toString()
    }

    fun getRepeatDesc(repeatDayOfWeeks: String): String {
        // Empty pieces are dropped, so "MO,,TU" becomes ["MO","TU"] and "" becomes [].
        return getRepeatDesc(repeatDayOfWeeks.split(",").filter { it.isNotEmpty() })
    }

    /**
     * Each special label needs an exact size and every required code: all seven days give 每天, MO
     * to FR give 工作日, SA plus SU give 周末, a single code gives 每 plus its name, and none gives 永不.
     * Any other list yields the matching names separated by spaces in Monday-first order, so
     * ["FR","MO"] gives "星期一 星期五"; unknown codes are skipped.
     */
    fun getRepeatDesc(repeatDayOfWeeks: List<String>): String {
        return if (repeatDayOfWeeks.size == 7 &&
            repeatDayOfWeeks.contains("MO") &&
            repeatDayOfWeeks.contains("TU") &&
            repeatDayOfWeeks.contains("WE") &&
            repeatDayOfWeeks.contains("TH") &&
            repeatDayOfWeeks.contains("FR") &&
            repeatDayOfWeeks.contains("SA") &&
            repeatDayOfWeeks.contains("SU")
        ) {
            "每天"
        } else if (repeatDayOfWeeks.size == 5 &&
            repeatDayOfWeeks.contains("MO") &&
            repeatDayOfWeeks.contains("TU") &&
            repeatDayOfWeeks.contains("WE") &&
            repeatDayOfWeeks.contains("TH") &&
            repeatDayOfWeeks.contains("FR")
        ) {
            "工作日"
        } else if (repeatDayOfWeeks.size == 2 &&
            repeatDayOfWeeks.contains("SA") &&
            repeatDayOfWeeks.contains("SU")
        ) {
            "周末"
        } else if (repeatDayOfWeeks.size == 1) {
            "每${weeksMap[repeatDayOfWeeks.first()]}"
        } else if (repeatDayOfWeeks.isEmpty()) {
            "永不"
        } else {
            var description = ""
            for (week in weeksArray) {
                if (repeatDayOfWeeks.contains(week.first)) {
                    if (description.isNotEmpty()) {
                        description += " "
                    }
                    description += week.second
                }
            }
            description
        }
    }

}
