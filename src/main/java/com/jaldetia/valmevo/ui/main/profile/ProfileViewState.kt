package com.jaldetia.valmevo.ui.main.profile

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.ui.main.home.model.ScoreType
import com.jaldetia.valmevo.ui.main.profile.model.ProfileSupportSections
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Defaults describe a profile with a score of "0.0", and both score types use the hygiene score
 * string for title and info. menuOptions holds one enabled option per ProfileSupportSections
 * entry, in declaration order, which keeps the list keys unique.
 */
data class ProfileViewState(
    val userName: String = "",
    val userImageUrl: String? = "",
    val score: String? = "0.0",
    val scoreType: ScoreType? =
        ScoreType(
            score = R.string.hygiene_score,
            scoreTagline = R.string.hygiene_score,
            color = valmevoGrey12
        ),
    val averageScoreType: ScoreType? =
        ScoreType(
            score = R.string.hygiene_score,
            scoreTagline = R.string.hygiene_score,
            color = valmevoGrey12
        ),
    val thirdPartyConnectableApps: ImmutableList<ThirdPartyConnectableApp> = persistentListOf(),
    val menuOptions: ImmutableList<MenuOption> =
        ProfileSupportSections.entries
            .map { MenuOption(it) }
            .toPersistentList(),
    val offlineMode: Boolean = false
) {
    /**
     * <p>
     * Represents a menu option for a support section and its enabled status.
     * </p>
     *
     * @param supportSection The support section shown by the menu option
     * @param enabled Whether the menu option is enabled
     */
    data class MenuOption(
        val supportSection: ProfileSupportSections,
        val enabled: Boolean = true
    )
}
