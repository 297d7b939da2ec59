/*
 * Defines the app's text styles in one font family and bundles them into a Material 3 Typography,
 * plus an Int extension that gives sp sizes ignoring the user's font scale. Each private TextStyle
 * sets the same color and family and differs only in size, weight and baseline shift.
 * valmevoTypography places twelve of them in named slots, which screens read, for example as
 * valmevoTypography.headlineSmall.
 */
package com.jaldetia.valmevo.common.ui.compose

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.sp

import com.jaldetia.valmevo.R

/**
 * Only two faces exist: the regular file answers FontWeight.Normal and the medium file is
 * registered under FontWeight.Bold, so a style must ask for Bold to get the medium file.
 */
val suisseIntl = FontFamily(
    Font(R.font.suisse_intl_regular, weight = FontWeight.Normal),
    Font(R.font.suisse_intl_medium, weight = FontWeight.Bold)
)

/**
 * A negative baselineShift moves the glyphs below the normal baseline in proportion to the text
 * size; here it is -0.2f on 24sp text.
 */
private val displayLargeStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 24.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.2f)
)

private val displayMediumStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 24.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.2f)
)

/**
 * At 48sp this slot is twice the size of displayLarge and displayMedium, the largest in the set.
 */
private val displaySmallStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 48.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.22f)
)

private val headlineMediumStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.15f)
)

private val headlineSmallStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 24.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.18f)
)

private val titleLargeStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 20.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.17f)
)

private val titleMediumStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.17f)
)

private val titleSmallStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 10.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.12f)
)

private val bodyLargeStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.15f)
)

private val bodyMediumStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.14f)
)

private val bodySmallStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.14f)
)

/**
 * Same 14sp size and Normal weight as bodyLarge, but with a slightly smaller shift: -0.14f instead
 * of -0.15f.
 */
private val labelLargeStyle = TextStyle(
    color = valmevoNeutralBlack,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = suisseIntl,
    baselineShift = BaselineShift(-0.14f)
)

/**
 * Typography slots not passed here, such as headlineLarge, labelMedium and labelSmall, keep the
 * Material 3 defaults rather than suisseIntl.
 */
val valmevoTypography = Typography(
    displayLarge = displayLargeStyle,
    displayMedium = displayMediumStyle,
    displaySmall = displaySmallStyle,
    headlineMedium = headlineMediumStyle,
    headlineSmall = headlineSmallStyle,
    titleLarge = titleLargeStyle,
    titleMedium = titleMediumStyle,
    titleSmall = titleSmallStyle,
    bodyLarge = bodyLargeStyle,
    bodyMedium = bodyMediumStyle,
    bodySmall = bodySmallStyle,
    labelLarge = labelLargeStyle,
)

// Size in sp that cancels out the user's font scale setting
val Int.nonScaledSp
    /**
     * Divides by the current fontScale so that system scaling multiplies it back to the requested
     * size: with fontScale 1.3, 14 becomes about 10.77sp and renders like 14sp at scale 1. The
     * division is done in Float, so nothing is truncated. It reads LocalDensity, so it works only
     * inside composition.
     */
    @Composable get() = (this / LocalDensity.current.fontScale).sp
