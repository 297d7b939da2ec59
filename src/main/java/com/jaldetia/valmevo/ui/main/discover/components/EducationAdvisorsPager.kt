/*
 * Shows a horizontally swipeable row of health advisor cards with a dot indicator under it.
 * EducationAdvisorsPager takes each list entry's fields and passes them to the private
 * EducationAdvisorsItem, which draws an image card with a label over it, a subtitle, a title and a
 * watch link. The pager and the indicator share one pager state, so swiping moves the active dot,
 * and tapping a card's link sends that advisor's id to the caller.
 */
package com.jaldetia.valmevo.ui.main.discover.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.data.model.HealthAdvisor
import com.jaldetia.valmevo.ui.main.components.ValmevoLabel
import com.jaldetia.valmevo.ui.main.components.ValmevoLink

@Composable
fun EducationAdvisorsPager(
    modifier: Modifier = Modifier,
    onEducationItemClick: (Int) -> Unit,
    items: List<HealthAdvisor>
) {
    val context = LocalContext.current
    // The page count is given as a lambda, so it is read again from items whenever the pager needs
    // it. An empty list gives zero pages and no cards.
    val pagerState = rememberPagerState(pageCount = { items.size })

    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                end = LocalConfiguration.current.screenWidthDp.dp * 0.2f
            ),
            pageSpacing = 10.dp
        ) { page ->
            EducationAdvisorsItem(
                label = items[page].label,
                subtitle = items[page].subtitle,
                title = items[page].title,
                watchText = context.getString(R.string.Discover__watch),
                image = items[page].image,
                onClick = remember(onEducationItemClick, items, page) {
                    {
                        onEducationItemClick(items[page].id)
                    }
                }
            )
        }
        // The indicator reads the same pagerState as the pager, so the active dot follows the
        // current page.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = Color.White,
            inactiveColor = valmevoCoolGrey,
            spacing = 4.dp
        )
    }
}

@Composable
private fun EducationAdvisorsItem(
    label: String,
    subtitle: String,
    title: String,
    watchText: String,
    image: String,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The image is fixed at 400 by 315 dp. Crop fills that box and trims whatever
            // overflows. With a null description, accessibility services skip the image.
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = null,
                modifier = Modifier
                    .height(400.dp)
                    .width(315.dp),
                contentScale = ContentScale.Crop
            )
            // It is drawn after the image in the same Box, so the label sits on top of the picture
            // at its top-left corner.
            ValmevoLabel(
                modifier = Modifier.padding(start = 15.dp, top = 17.dp),
                label = label
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = subtitle,
            color = Color.White,
            style = valmevoTypography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = Color.White,
            style = valmevoTypography.titleLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        ValmevoLink(
            text = watchText,
            onClick = { onClick() },
            color = Color.White
        )
    }
}
