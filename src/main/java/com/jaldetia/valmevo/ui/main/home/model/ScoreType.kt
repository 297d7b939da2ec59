/*
 * Pairs two integer values with a display color and holds no logic.
 */
package com.jaldetia.valmevo.ui.main.home.model

import androidx.compose.ui.graphics.Color

data class ScoreType(
    val score: Int,
    val scoreTagline: Int,
    val color: Color
)
