/*
 * Annotating a composable with LightDarkThemePreviews renders it twice, with night mode off and
 * on, grouped under Themes.
 */
package com.jaldetia.valmevo.ui.preview

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Light Theme",
    group = "Themes",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
    name = "Dark Theme",
    group = "Themes",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
annotation class LightDarkThemePreviews
