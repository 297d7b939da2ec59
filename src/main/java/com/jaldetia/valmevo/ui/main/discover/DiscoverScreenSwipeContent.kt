/*
 * Lays out the Discover screen as one vertically scrolling Column of stacked sections: title, a
 * "what is new" header, a featured-video pager, a grey education band with advisors, an essentials
 * section that wraps a shop pager, and a footer. It reads only the three lists in
 * DiscoverViewState and passes every user action straight out through its callback parameters.
 */
package com.jaldetia.valmevo.ui.main.discover

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.components.ValmevoFooter
import com.jaldetia.valmevo.ui.main.components.ValmevoScreenSection
import com.jaldetia.valmevo.ui.main.discover.components.EducationAdvisorsPager
import com.jaldetia.valmevo.ui.main.discover.components.FeaturedVideosPager
import com.jaldetia.valmevo.ui.main.discover.components.ValmevoScreenTitle
import com.jaldetia.valmevo.ui.main.discover.components.ValmevoShopPager
import com.jaldetia.valmevo.ui.main.home.model.FeatureItem
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceItem
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Scrollable content of the Discover screen shown inside the swipe-to-refresh container.
@Composable
internal fun DiscoverScreenItems(
    context: Context,

    state: DiscoverViewState,

    onFeaturedItemClick: (FeatureItem) -> Unit,
    onFavoriteClick: (absoluteIndex: Int, selected: Boolean) -> Unit,
    onEducationViewAllClick: () -> Unit,
    onEducationItemClick: (index: Int) -> Unit,
    onViewRoutinesClick: () -> Unit,
    onOpenWebView: (url: String) -> Unit,
    onBrowseItem: (item: MyDeviceItem) -> Unit,
) {
    // rememberScrollState keeps the scroll offset across recompositions, so a state update with
    // new lists does not jump back to the top.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ValmevoScreenTitle(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
            title = context.getString(R.string.Discover__discover_title),
        )

        Spacer(Modifier.height(40.dp))

        // The empty trailing content lambda makes this a text-only header; the featured pager is
        // placed after it as a sibling.
        ValmevoScreenSection(
            modifier = Modifier.padding(horizontal = 20.dp),
            primaryText = context.getString(R.string.Discover__what_is_new_title),
            secondaryText = context.getString(R.string.Discover__what_is_new_description),
            primaryStyle = valmevoTypography.titleMedium,
            secondaryStyle = valmevoTypography.headlineSmall,
        ) {}

        Spacer(Modifier.height(40.dp))

        // The favorite callback forwards the pager's absolute index and new selection unchanged,
        // and the pager's view-all action goes to the same handler as the education link.
        FeaturedVideosPager(
            items = state.features,
            onClick = onFeaturedItemClick,
            onFavoriteClicked = onFavoriteClick,
            onViewAllClicked = onEducationViewAllClick,
        )

        // Background comes before padding, so the grey fill covers the padded area; with the pager
        // below in the same colour, this forms one grey band from the 60 dp top inset to the
        // pager's 40 dp bottom inset.
        ValmevoScreenSection(
            modifier = Modifier
                .background(valmevoCoolGrey8C)
                .padding(
                    start = 20.dp,
                    top = 60.dp,
                    end = 20.dp,
                    bottom = 16.dp,
                ),
            primaryText = context.getString(R.string.Discover__education_title),
            secondaryText = context.getString(R.string.Discover__education_description),
            linkText = context.getString(R.string.Discover__view_all),
            primaryColor = Color.White,
            onLinkClick = onEducationViewAllClick,
            linkColor = Color.White,
            secondaryColor = Color.White,
            primaryStyle = valmevoTypography.titleMedium,
            secondaryStyle = valmevoTypography.headlineSmall,
        ) {}

        // Only a start inset is set, so the advisor cards are indented on the left but not on the
        // right.
        EducationAdvisorsPager(
            modifier = Modifier
                .background(valmevoCoolGrey8C)
                .padding(start = 20.dp, bottom = 40.dp),
            onEducationItemClick = onEducationItemClick,
            items = state.advisors,
        )

        Spacer(Modifier.height(50.dp))

        // Unlike the earlier sections, this one holds its pager inside its content slot, after a
        // 16 dp gap under the texts.
        ValmevoScreenSection(
            modifier = Modifier.padding(horizontal = 20.dp),
            primaryText = context.getString(R.string.Discover__essentials_title),
            secondaryText = context.getString(R.string.Discover__essentials_description),
            primaryStyle = valmevoTypography.titleMedium,
            secondaryStyle = valmevoTypography.headlineSmall,
        ) {
            Spacer(Modifier.height(16.dp))
            ValmevoShopPager(
                navigateToRoute = { url ->
                    // The web view route takes the URL as an encoded argument
                    val enUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                    onOpenWebView(enUrl)
                },
                items = state.devices,
                onBrowseItem = onBrowseItem,
            )
        }

        Spacer(Modifier.height(60.dp))

        // The unnamed true is passed positionally among named arguments, so it must stay in the
        // fourth parameter slot.
        ValmevoFooter(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = context.getString(R.string.Discover__footer_description),
            buttonText = context.getString(R.string.Navigation__routines),
            true,
            onClick = onViewRoutinesClick,
        )

        // Leaves 50 dp of scrollable room below the footer.
        Spacer(Modifier.height(50.dp))
    }
}
