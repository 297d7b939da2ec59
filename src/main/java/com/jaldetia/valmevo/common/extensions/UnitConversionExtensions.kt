package com.jaldetia.valmevo.common.extensions

import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

/**
 * When isUnitSystemMetric(locale) holds, the value is converted with lbsToKg, so 150 gives "68.0".
 * Null gives "". Separators follow the default locale, not locale.
 */
fun valueWeightToStringNumber(value: Float?, locale: Locale): String =
    value?.let { it ->
        val valueOut = when {
            isUnitSystemMetric(locale) -> lbsToKg(it)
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

/**
 * When metric, the value is converted with inchToCm, so 70 gives "177.8".
 */
fun valueHeightToStringNumber(value: Float?, locale: Locale): String =
    value?.let { it ->
        val valueOut = when {
            isUnitSystemMetric(locale) -> inchToCm(it)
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

/**
 * Text that will not parse is logged and yields null. Trailing text after a leading number is
 * ignored, so "72kg" parses as 72.
 */
fun stringWeightToValue(strWeight: String?, locale: Locale): Float? {
    if (strWeight == null) return null
    return NumberFormat.getInstance().let {
        var decimal: Float? = null
        try {
            decimal = it.parse(strWeight)?.toFloat()
        } catch (ex: Exception) {
            Timber.e("stringWeightToValue exception:$ex")
        }
        if (decimal == null) return null
        val valueOut = when {
            isUnitSystemMetric(locale) -> kgToLbs(decimal)
            else -> decimal
        }
        valueOut
    }
}

fun stringHeightToValue(strHeight: String?, locale: Locale): Float? {
    if (strHeight == null) return null
    return NumberFormat.getInstance().let {
        var decimal: Float? = null
        try {
            decimal = it.parse(strHeight)?.toFloat()
        } catch (ex: Exception) {
            Timber.e("stringHeightToValue exception:$ex")
        }
        if (decimal == null) return null
        val valueOut = when {
            isUnitSystemMetric(locale) -> cmToInch(decimal)
            else -> decimal
        }
        valueOut
    }
}

/**
 * An inch is exactly 2.54 cm, and a pound is exactly 0.45359236 kg.
 */
fun cmToInch(cm: Float): Float = cm / 2.54f
fun inchToCm(inch: Float): Float = inch * 2.54f
fun kgToLbs(kg: Float): Float = kg / 0.45359236f
fun lbsToKg(lbs: Float): Float = lbs * 0.45359236f
