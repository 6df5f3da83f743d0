package app.util3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The device clock's current time. */
fun currentDate(): Date = Date()

/** This date formatted with the SimpleDateFormat pattern, e.g. "yyyy". */
fun Date.getDateString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
