/*
 * Defines the app's named colors, linear gradient brushes built from some of them, and the two
 * Material3 color schemes that ValmevoTheme chooses between. Colors are ARGB longs, so the first
 * byte after 0x is alpha and 0xFF means fully opaque.
 */
package com.jaldetia.valmevo.common.ui.compose

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val valmevoGrey = Color(0xFFABABAB)
/**
 * Alpha 0x33 is 51/255, about 20% opacity.
 */
val valmevoVideoProgressBackground = Color(0x33DEDEDE)
val valmevoCoolGrey = Color(0xFFF3F3F8)
val valmevoBackgroundGrey = Color(0xFFEFEFEF)
val valmevoLightGrey = Color(0xFFF3F3F3)
val routinesWorkoutSwitchTrackOff = Color(0xFFC5C5C5)
val valmevoDarkWhite = Color(0xFFDEDEDE)
val valmevoNeutralBlack = Color(0xFF282828)
val valmevoCoolGrey8C = Color(0xFF898A8D)
/**
 * Alpha 0xE6 is 230/255, about 90% opacity of valmevoGrey12.
 */
val valmevoGrey12_90 = Color(0xE63E3E3E)

val valmevoGrey12 = Color(0xFF3E3E3E)
val valmevoGrey11 = Color(0xFF535353)
val valmevoGrey10 = Color(0xFF696969)
val valmevoGrey08 = Color(0xFF939393)
val valmevoGrey06 = Color(0xFFBFBFBF)
val valmevoGrey03 = Color(0xFFEAEAEA)
val valmevoGrey02 = Color(0xFFF4F4F4)

val valmevoGreen = Color(0xFF23D780)
val valmevoGreenRadial1 = Color(0xFF369C0B)
val valmevoGreenRadial2 = Color(0xFF3DB20C)
val valmevoGreenLinear1 = Color(0xFF0CAC2F)
val valmevoGreenLinear2 = Color(0xFF5BEA17)
val valmevoBlueLinear1 = Color(0xFF14E3FF)
val valmevoBlueLinear2 = Color(0xFF2764FF)
val valmevoRedLinear1 = Color(0xFFFFCE20)
val valmevoRedLinear2 = Color(0xFFFF1010)
val valmevoRed = Color(0xFFD31010)
val valmevoOrange = Color(0xFFFF8600)
val valmevoYellow = Color(0xffFFC500)
val valmevoVibrantGreen = Color(0xff5FD700)
val valmevoCoolBlack = Color(0xFF161616)
/**
 * Alpha 0x50 is 80/255, about 31% opacity, so the content behind shows through.
 */
val countdownBackgroundGrey = Color(0x50F3F3F8)
val valmevoCoolGreyText = Color(0xFF7E7E7E)
val valmevoGrey13 = Color(0xFF707070)

val valmevoDarkerCoolGrey = Color(0xFFA7A8A9)
/**
 * Same RGB as routinesWorkoutSwitchTrackOff at alpha 0x33, about 20% opacity.
 */
val routinesWorkoutSliderBackgroundLand = Color(0x33C5C5C5)
val valmevoTextGrey = Color(0xFFB7B7B7)

val normatecSliderBrushColor = Brush.linearGradient(listOf(valmevoGreenLinear1, valmevoGreenLinear2))
/**
 * Both stops are the same color, so this brush paints flat valmevoGrey.
 */
val powerBasedSliderBrushColor = Brush.linearGradient(listOf(valmevoGrey, valmevoGrey))
/**
 * Stops run Linear2 then Linear1, the reverse of the order used for the hot brush.
 */
val valmevoXColdBrushColor = Brush.linearGradient(listOf(valmevoBlueLinear2, valmevoBlueLinear1))
val valmevoXHotBrushColor = Brush.linearGradient(listOf(valmevoRedLinear1, valmevoRedLinear2))

/**
 * Only surface is overridden here; every other role keeps the Material3 dark defaults.
 */
val ValmevoDarkColors = darkColorScheme(
    surface = Color.White,
)

/**
 * Primary and secondary are both white; roles not listed keep the Material3 light defaults.
 */
val ValmevoLightColors = lightColorScheme(
    primary = Color.White,
    secondary = Color.White,
    tertiary = valmevoGrey
)
