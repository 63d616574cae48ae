/*
 * Uses the default time zone and locale, and text that is not a number throws
 * NumberFormatException; for example, 1893456000000 under UTC gives 2030-01-01 00:00.
 */
package com.cyvetro.sjsjcd.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** Milliseconds, as text, shown as year-month-day hour:minute. */
    fun TimeYMDHM(time: String): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time.toLong()))
}
