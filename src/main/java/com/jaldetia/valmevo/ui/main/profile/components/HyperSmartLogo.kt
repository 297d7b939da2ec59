/*
 * Shows a centered 30dp logo image above a grey, centered caption read from string resources, both
 * stacked in one column that takes the caller's modifier.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun HyperSmartLogo(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image passes null as its content description, so accessibility services skip it and
        // only the caption below is announced.
        Image(
            painterResource(R.drawable.ic_hypersmart_logo_cool_gray),
            null,
            Modifier
                .size(30.dp),
        )

        // The caption is looked up through the current context on each recomposition and sits 6dp
        // below the image; center alignment matters when it wraps to several lines.
        var poweredByText = context.getString(R.string.Profile__powered_by_hypersmart)
        Text(
            poweredByText,
            Modifier.padding(top = 6.dp),
            color = valmevoCoolGrey8C,
            textAlign = TextAlign.Center,
            style = valmevoTypography.titleSmall,
        )
    }
}
