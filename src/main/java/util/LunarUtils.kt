package util

import android.icu.util.ChineseCalendar
import java.util.Date

/**
 * The Chinese lunar calendar's date of a day (the platform's ChineseCalendar), and the names the
 * wallpaper page shows: the year's stem-branch name and the Chinese numerals of months and days.
 */
object LunarUtils {

    class LunarDate(val year: Int, val month: Int, val day: Int, val isLeapMonth: Boolean)

    private const val STEMS = "甲乙丙丁戊己庚辛壬癸"
    private const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
    private const val NUMBERS = "一二三四五六七八九十"

    fun toLunarDate(millis: Long): LunarDate {
        val calendar = ChineseCalendar(Date(millis))
        return LunarDate(
            calendar.get(ChineseCalendar.EXTENDED_YEAR) - 2637,
            calendar.get(ChineseCalendar.MONTH) + 1,
            calendar.get(ChineseCalendar.DAY_OF_MONTH),
            calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        )
    }

    /** The stem-branch name of a year, e.g. 2024 is 甲辰. */
    fun getYearName(year: Int): String {
        return "" + STEMS[Math.floorMod(year - 4, 10)] + BRANCHES[Math.floorMod(year - 4, 12)]
    }

    /** 1 to 30 in Chinese numerals: 五, 十, 十二, 二十, 二十三, 三十. */
    fun getNumberName(number: Int): String {
        val tens = number / 10
        val units = number % 10
        return when {
            tens == 0 -> NUMBERS[units - 1].toString()
            units == 0 -> (if (tens == 1) "" else NUMBERS[tens - 1].toString()) + "十"
            else -> (if (tens == 1) "" else NUMBERS[tens - 1].toString()) + "十" + NUMBERS[units - 1]
        }
    }
}
