/*
 * Converts weight and height between imperial values (pounds, inches) and display strings that
 * depend on the locale. The display functions convert to kilograms or centimetres when
 * isUnitSystemMetric holds and format with one decimal. The parse functions read the number and
 * then convert back, so a round trip returns imperial units. Number text uses the default locale's
 * NumberFormat in both directions.
 */
package com.jaldetia.valmevo.common.extensions

import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

/**
 * When locale.isUnitSystemMetric() holds, the value is converted with lbsToKg, so 150 gives "68.0".
 * Null gives "". Separators follow the default locale, not locale.
 */
fun valueWeightToStringNumber(value: Float?, locale: Locale): String =
    value?.let { it ->
        val valueOut = when {
            locale.isUnitSystemMetric() -> lbsToKg(it)
            else -> it
        }
        // The single fraction digit is fixed, so 150 shows as "150.0". A maximumIntegerDigits of 5
        // keeps only the lowest five integer digits.
        return@let NumberFormat.getInstance()
            .apply {
                maximumFractionDigits = 1
                minimumFractionDigits = 1
                minimumIntegerDigits = 1
                maximumIntegerDigits = 5
            }
            .format(valueOut)
    } ?: ""

/**
 * 70 inches gives "177.8" in a metric locale and "70.0" elsewhere. Null gives an empty string.
 */
fun valueHeightToStringNumber(value: Float?, locale: Locale): String =
    value?.let { it ->
        val valueOut = when {
            locale.isUnitSystemMetric() -> inchToCm(it)
            else -> it
        }
        return@let NumberFormat.getInstance()
            .apply {
                maximumFractionDigits = 1
                minimumFractionDigits = 1
                minimumIntegerDigits = 1
                maximumIntegerDigits = 5
            }
            .format(valueOut)
    } ?: ""

fun String?.stringWeightToValue(locale: Locale): Float? {
    if (this == null) return null
    // parse reads the leading number and ignores trailing text, so "68 kg" parses as 68. Text with
    // no leading number throws a ParseException, which is logged and yields null.
    return NumberFormat.getInstance().let {
        var decimal: Float? = null
        try {
            decimal = it.parse(this)?.toFloat()
        } catch (ex: Exception) {
            Timber.e("stringWeightToValue exception:$ex")
        }
        // This return leaves the whole function because let is inline. In a metric locale, 68
        // becomes about 149.9 lbs.
        if (decimal == null) return null
        val valueOut = when {
            locale.isUnitSystemMetric() -> kgToLbs(decimal)
            else -> decimal
        }
        valueOut
    }
}

fun String?.stringHeightToValue(locale: Locale): Float? {
    if (this == null) return null
    return NumberFormat.getInstance().let {
        var decimal: Float? = null
        try {
            decimal = it.parse(this)?.toFloat()
        } catch (ex: Exception) {
            Timber.e("stringHeightToValue exception:$ex")
        }
        // In a metric locale, 180 becomes about 70.9 inches.
        if (decimal == null) return null
        val valueOut = when {
            locale.isUnitSystemMetric() -> cmToInch(decimal)
            else -> decimal
        }
        valueOut
    }
}

fun cmToInch(cm: Float): Float = cm / 2.54f
fun inchToCm(inch: Float): Float = inch * 2.54f
fun kgToLbs(kg: Float): Float = kg / 0.45359236f
fun lbsToKg(lbs: Float): Float = lbs * 0.45359236f

/**
 * Metric everywhere but in the countries that measure in pounds and inches (US, Liberia, Myanmar).
 */
fun Locale.isUnitSystemMetric(): Boolean = country !in listOf("US", "LR", "MM")
