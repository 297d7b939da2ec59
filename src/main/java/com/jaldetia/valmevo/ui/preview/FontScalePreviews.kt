/*
 * Annotating a composable with FontScalePreviews renders it at font scales 1x, 1.5x and 2x,
 * grouped under Font Scales.
 */
package com.jaldetia.valmevo.ui.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "1.0x",
    group = "Font Scales",
    fontScale = 1f
)
@Preview(
    name = "1.5x",
    group = "Font Scales",
    fontScale = 1.5f
)
@Preview(
    name = "2.0x",
    group = "Font Scales",
    fontScale = 2f
)
annotation class FontScalePreviews
