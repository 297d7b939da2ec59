/*
 * Renders each advisor as a tappable card: a cropped 220 dp image with 4 dp rounded corners, a 12
 * dp gap, then the title. Cards sit inside 20 dp side padding and 30 dp top and bottom padding.
 * All cards are composed at once with no lazy recycling, so a long list is laid out in full.
 */
package com.jaldetia.valmevo.ui.main.education.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.education.HealthAdvisorViewState
import kotlinx.collections.immutable.ImmutableList

/**
 * The health advisors, one image card with its title each. A tap passes the advisor's id to
 * onClick. It is laid out as a plain column, as it sits inside the screen's scrolling column.
 */
@Composable
fun EducationList(
    items: ImmutableList<HealthAdvisorViewState>,
    onClick: (Int) -> Unit,
) {
    // spacedBy adds 30 dp only between cards, not before the first card or after the last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.spacedBy(30.dp),
    ) {
        // An empty list draws no cards, leaving a column 60 dp tall from the vertical padding
        // alone.
        items.forEach { item ->
            Column(modifier = Modifier.clickable { onClick(item.id) }) {
                // A null contentDescription hides the image from accessibility services, so the
                // title below is what gets read.
                AsyncImage(
                    model = item.image,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = item.title,
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.titleLarge,
                )
            }
        }
    }
}
