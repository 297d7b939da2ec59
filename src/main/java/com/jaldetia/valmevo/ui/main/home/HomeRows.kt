package com.jaldetia.valmevo.ui.main.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.components.ValmevoConnectionPager
import com.jaldetia.valmevo.ui.main.components.ValmevoScreenSection
import com.jaldetia.valmevo.ui.main.home.components.ValmevoDeviceGroupsPager
import com.jaldetia.valmevo.ui.main.home.components.ValmevoRecommendationPager
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem
import com.jaldetia.valmevo.ui.main.home.model.RoutineAndProvider
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import kotlinx.collections.immutable.ImmutableList

/**
 * Title of a Home row and whether the row offers a "view all" link next to it.
 */
data class HeaderConfig(
    val title: String,
    val showViewAll: Boolean = true,
)

/**
 * The vertical gap between two Home rows.
 */
@Composable
fun BasicGapMajor() {
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * A row with its title, the optional "view all" link and the row content under them.
 */
@Composable
private fun HomeRow(
    headerConfig: HeaderConfig,
    onViewAllClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    ValmevoScreenSection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        primaryText = headerConfig.title,
        linkText = if (headerConfig.showViewAll) context.getString(R.string.Home__jump_back_in_view_all) else "",
        onLinkClick = onViewAllClick,
        content = content,
    )
}

/**
 * The user's device groups; with none, the pager shows the add-device card.
 */
@Composable
fun MyDevicesRow(
    headerConfig: HeaderConfig,
    devices: ImmutableList<MyDeviceGroupItem>,
    onAddDeviceClick: () -> Unit,
    onDeviceGroupStartClick: (MyDeviceGroupItem) -> Unit,
) {
    Spacer(modifier = Modifier.height(30.dp))
    HomeRow(headerConfig) {
        Spacer(modifier = Modifier.height(15.dp))
        ValmevoDeviceGroupsPager(
            items = devices,
            onStartClicked = onDeviceGroupStartClick,
            onAddDeviceGroupClick = onAddDeviceClick,
        )
    }
}

/**
 * Favourite, most used and top rated routines. Nothing is drawn while there are none.
 */
@Composable
fun JumpBackInRow(
    headerConfig: HeaderConfig,
    onViewAllClick: () -> Unit,
    routines: ImmutableList<RoutineAndProvider>,
    onRoutineSelect: (Workout) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
) {
    if (routines.isEmpty()) return
    HomeRow(headerConfig, onViewAllClick) {
        Spacer(modifier = Modifier.height(15.dp))
        ValmevoRecommendationPager(routines, onRoutineSelect, onFavoriteClick, valmevoNeutralBlack, valmevoGrey10)
    }
    BasicGapMajor()
}

/**
 * Cards for the third-party apps the user can connect. Nothing is drawn while the list is empty,
 * which it is offline.
 */
@Composable
fun ThirdPartyAppsCarousel(
    headerConfig: HeaderConfig,
    carouselItemSelect: (ThirdPartyConnectableApp) -> Unit,
    carouselList: ImmutableList<ThirdPartyConnectableApp>,
) {
    if (carouselList.isEmpty()) return
    HomeRow(headerConfig) {
        Spacer(modifier = Modifier.height(15.dp))
        ValmevoConnectionPager(carouselList, carouselItemSelect)
    }
    BasicGapMajor()
}

/**
 * Recommended routines. Without any, a card points the user to Discover instead.
 */
@Composable
fun HyperSmartRow(
    headerConfig: HeaderConfig,
    routines: ImmutableList<RoutineAndProvider>,
    onRoutineSelect: (Workout) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
    onDiscoverClick: () -> Unit,
) {
    if (routines.isNotEmpty()) {
        HomeRow(headerConfig) {
            Spacer(modifier = Modifier.height(15.dp))
            ValmevoRecommendationPager(routines, onRoutineSelect, onFavoriteClick, valmevoNeutralBlack, valmevoGrey10)
        }
        BasicGapMajor()
        return
    }
    val context = LocalContext.current
    ValmevoScreenSection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        primaryText = context.getString(R.string.Home__something_new_title),
        secondaryText = context.getString(R.string.Home__something_new_description),
        linkText = context.getString(R.string.Home__something_new_discover_routines),
        onLinkClick = onDiscoverClick,
    ) {}
    BasicGapMajor()
}
