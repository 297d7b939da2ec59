/*
 * Maps a nullable numeric score to one of five display categories. Each category pairs a status
 * string resource, a summary string resource and a color. fromScore picks the category, and a null
 * score gives ESTABLISHING, the same category used for values that fit no band.
 */
package com.jaldetia.valmevo.ui.main.home.model

import androidx.compose.ui.graphics.Color
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoOrange
import com.jaldetia.valmevo.common.ui.compose.valmevoRed
import com.jaldetia.valmevo.common.ui.compose.valmevoVibrantGreen
import com.jaldetia.valmevo.common.ui.compose.valmevoYellow

/**
 * The score and scoreDescription fields hold Android string resource IDs rather than numbers, so
 * they must be resolved through resources before display.
 */
enum class ScoreCategory(
    val score: Int,
    val scoreDescription: Int,
    val color: Color
) {
    ESTABLISHING(
        score = R.string.Profile__status_establishing,
        scoreDescription = R.string.Profile__baseline_summary,
        color = valmevoGrey12
    ),
    CRITICAL(
        score = R.string.Profile__status_critical,
        scoreDescription = R.string.Profile__daily_crticial_summary,
        color = valmevoRed
    ),
    LOW(
        score = R.string.Profile__status_low,
        scoreDescription = R.string.Profile__daily_low_summary,
        color = valmevoOrange
    ),
    SOLID(
        score = R.string.Profile__status_solid,
        scoreDescription = R.string.Profile__daily_solid_summary,
        color = valmevoYellow
    ),
    OPTIMAL(
        score = R.string.Profile__status_optimal,
        scoreDescription = R.string.Profile__recent_optimal_summary,
        color = valmevoVibrantGreen
    );

    companion object {
        /**
         * For example, 25.0 matches the CRITICAL range first and returns CRITICAL, 25.1 skips it
         * and lands in LOW, and 100.0 returns OPTIMAL.
         */
        fun fromScore(score: Double?): ScoreCategory {
            return when {
                score == null -> ESTABLISHING
                // Bands are closed ranges checked in order, so a shared boundary belongs to the
                // lower band. Negatives, values above 100 and NaN match no band and fall through
                // to ESTABLISHING.
                score in 0.0..25.0 -> CRITICAL
                score in 25.0..50.0 -> LOW
                score in 50.0..75.0 -> SOLID
                score in 75.0..100.0 -> OPTIMAL
                else -> ESTABLISHING
            }
        }
    }
}
