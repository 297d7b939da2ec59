/*
 * Holds one composable lambda that draws the auto-mirrored back arrow in valmevoNeutralBlack. Its
 * null content description marks the icon as decorative for accessibility services.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

internal object `ComposableSingletons$EditProfileScreenKt` {
    // Back arrow icon used by the edit profile screen
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = valmevoNeutralBlack
        )
    }
}
