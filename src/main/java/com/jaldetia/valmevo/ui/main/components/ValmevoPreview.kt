package com.jaldetia.valmevo.ui.main.components

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview used for the shared Valmevo components: on a background, so white content shows.
 */
@Preview(showBackground = true)
annotation class ValmevoPreview
