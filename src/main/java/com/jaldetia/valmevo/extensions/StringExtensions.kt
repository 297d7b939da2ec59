package com.jaldetia.valmevo.extensions

import java.text.DecimalFormatSymbols

/**
 * Automatically fix decimal separator in case if user want to use decimal with different locale than device locale.
 *
 * For instance if user locale has decimal separator "," and uses "." all "." in the string will be replaced to ",",
 * if user locale has decimal separator "." and uses "," all "," in the string will be replaced to ".".
 */
fun String.fixDecimalSeparator(correctDecimalSeparator: Char = DecimalFormatSymbols.getInstance().decimalSeparator): String {
    // Any separator other than '.' treats '.' as wrong, e.g. ',' turns "1.5" into "1,5"; '.' turns
    // "1,5" into "1.5".
    val wrongDecimalSeparator = if (correctDecimalSeparator == '.') ',' else '.'
    // Every occurrence is replaced, e.g. with ',' the text "1,000.5" becomes "1,000,5".
    return replace(wrongDecimalSeparator, correctDecimalSeparator, ignoreCase = false)
}
