/*
 * Renders a fixed-size selectable card with an image loaded from imageUrl on top and up to three
 * centred text lines below. The selected flag sets every colour on the card, for the background
 * and the text alike. The subtitle and model lines appear only when their strings are non-null and
 * non-empty.
 */
package com.jaldetia.valmevo.ui.main.routines_list.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoLightGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoFilterCard(
    deviceGroupName: String,
    subtitle: String?,
    modelFilter: String?,
    imageUrl: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val cardShape = RoundedCornerShape(5.dp)
    // Width and height are fixed at 167dp by 205dp, so the length of a label never changes the
    // card's footprint.
    Column(
        modifier = Modifier
            .background(
                color = if (selected) valmevoGrey10 else valmevoCoolGrey,
                shape = cardShape
            )
            .width(167.dp)
            .height(205.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 125dp box minus 10dp of padding on each side leaves a 105dp square for the image,
        // which the parent column centres horizontally.
        Box(
            modifier = Modifier
                .size(125.dp)
                .padding(10.dp),
            contentAlignment = Alignment.Center
        ) {
            // With a null content description, accessibility services treat the image as
            // decorative and rely on the text labels.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = rememberAsyncImagePainter(imageUrl), contentDescription = null
            )
        }
        // weight(1f) gives this column all the height left below the image box, 205 - 125 = 80dp,
        // and the text lines are centred vertically within it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = deviceGroupName,
                color = if (selected) Color.White else valmevoNeutralBlack,
                style = valmevoTypography.headlineMedium,
                textAlign = TextAlign.Center
            )
            // isNullOrEmpty smart-casts subtitle to String inside the block. The spacer sits
            // inside the same check, so a missing subtitle leaves no stray gap.
            if (!subtitle.isNullOrEmpty()) {
                Spacer(Modifier.height(3.dp))
                Text(
                    text = subtitle,
                    color = if (selected) Color.White else valmevoNeutralBlack,
                    style = valmevoTypography.bodyMedium,
                )
            }
            if (!modelFilter.isNullOrEmpty()) {
                Spacer(Modifier.height(3.dp))
                // The model line uses light grey on the selected fill and darker grey otherwise,
                // unlike the title and subtitle, which switch between white and black.
                Text(
                    text = modelFilter,
                    color = if (selected) valmevoLightGrey else valmevoGrey10,
                    style = valmevoTypography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Shows an unselected card with sample labels, so all three text lines appear in the design
 * preview.
 */
@Preview
@Composable
private fun ValmevoFilterCardPreview() {
    ValmevoFilterCard(
        deviceGroupName = "Normatec GO",
        subtitle = "Normatec Lower Leg",
        modelFilter = "All Models",
        imageUrl = "",
        selected = false,
        onClick = {}
    )
}
