/*
 * Shows the routines list feature as a Compose screen that hosts its own NavHost with two
 * destinations, the list and its filter, joined by a fade transition. RoutinesListScreenScaffold
 * connects a RoutinesListViewModel to the stateless layout. It collects the model's state and
 * refresh flags, starts the model once with a filter on entry, forwards legacy-routine navigation
 * events to the caller, and tells the model when the scaffold leaves composition. SearchBar
 * reports typed queries and opens the filter route. RoutinesList renders remote-only routines
 * first, then either the local routines or a single offline row. The previews render the layout
 * with fixed states and no-op callbacks.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey08
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.components.ValmevoSurface
import com.jaldetia.valmevo.ui.main.components.ValmevoSwipeRefresh
import com.jaldetia.valmevo.ui.main.routines_list.components.RoutinesListOfflineItem
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import com.jaldetia.valmevo.ui.main.routines_list.model.RemoteOnlyRoutineItem
import com.jaldetia.valmevo.ui.main.routines_list.model.RoutineItem
import kotlinx.collections.immutable.persistentListOf

/**
 * Each constant is a distinct negative Int. Because they share one value space, a new constant
 * must pick a value not already taken here.
 */
const val MANUAL_NT_REMOTE_WORKOUT_ID = -9998
const val MANUAL_HX_REMOTE_WORKOUT_ID = -9999
const val MANUAL_VENOM_GO_REMOTE_WORKOUT_ID = -9996
const val MANUAL_NT_GO_REMOTE_WORKOUT_ID = -9997
const val MANUAL_NT_ELITE_REMOTE_WORKOUT_ID = -9994
const val MANUAL_VENOM_2_REMOTE_WORKOUT_ID = -9995

/**
 * Creates a nested navigation graph whose controller belongs to this screen, so moving between the
 * list and the filter stays inside it. The caller's store and restore callbacks are the only link
 * between the two destinations. The filter destination receives both callbacks, while the list
 * destination only restores, so a filter stored on the filter route can be read back when the list
 * is shown again.
 */
@Composable
fun RoutinesListScreen(
    launchMode: LaunchMode,
    onOpenRoutine: (OpenRoutineData) -> Unit,
    onToggleNavBar: (NavBarBehavior) -> Unit,
    onRestoreRoutinesListState: () -> RoutineFilter?,
    onStoreRoutinesListState: (RoutineFilter) -> Unit,
) {
    val context = LocalContext.current
    // rememberNavController keeps the same controller and back stack across recompositions; a new
    // one is made only when this composable enters composition again.
    val navhostController: NavHostController = rememberNavController()

    // The enter and exit transitions are both 500 ms fades, so during a switch the outgoing and
    // incoming destinations are briefly composed together.
    NavHost(
        navController = navhostController,
        startDestination = MainNavigation.RoutinesRoute.RoutinesList.route,
        modifier = Modifier.fillMaxSize(),
        enterTransition = {
            fadeIn(
                tween(500),
            )
        },
        exitTransition = {
            fadeOut(
                tween(500),
            )
        },
    ) {
        // The list is the start destination, so it is what appears first and what the filter route
        // returns to when popped.
        composable(
            route = MainNavigation.RoutinesRoute.RoutinesList.route,
            arguments = MainNavigation.RoutinesRoute.RoutinesList.arguments,
        ) {
            // RoutinesListScreenNavContent returns a composable function. It is invoked right away
            // with this destination's animated scope as receiver and the NavBackStackEntry as
            // argument.
            RoutinesListScreenNavContent(
                onRestoreRoutinesListState = onRestoreRoutinesListState,
                launchMode = launchMode,
                navControllerCompose = navhostController,
                onToggleNavBar = onToggleNavBar,
                onOpenRoutine = onOpenRoutine,
                context = context,
            )(this, it)
        }
        // Reached when SearchBar navigates to the Filter route. It uses the same controller, so
        // popping it returns to the list.
        composable(
            route = MainNavigation.RoutinesRoute.Filter.route,
            arguments = MainNavigation.RoutinesRoute.Filter.arguments,
        ) {
            RoutinesFilterNavContent(
                onStoreRoutinesListState = onStoreRoutinesListState,
                navControllerCompose = navhostController,
                onToggleNavBar = onToggleNavBar,
                onRestoreRoutinesListState = onRestoreRoutinesListState,
            )(this, it)
        }
    }
}

/**
 * Binds the view model to the layout and handles the effects. The model defaults to
 * hiltViewModel(), and a caller can pass its own instance instead.
 */
@Composable
internal fun RoutinesListScreenScaffold(
    launchMode: LaunchMode,
    filter: RoutineFilter?,
    onNavigateToRoute: (String) -> Unit,
    onLegacyRoutineOpen: (
        route: String,
        routineId: Int,
        deviceId: Int,
        deviceGroupId: Int,
        deviceType: BleDeviceType,
    ) -> Unit,
    onToggleNavBar: (NavBarBehavior) -> Unit,
    model: RoutinesListViewModel = hiltViewModel(),
) {
    // Both flows are read as StateFlows. collectAsState keeps collecting while the lifecycle is
    // stopped, whereas collectAsStateWithLifecycle pauses isRefreshing collection below STARTED.
    val state by model.state.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsStateWithLifecycle()

    // The Unit key makes this run once each time the scaffold enters composition, not on
    // recomposition. The nav bars are therefore shown again every time the list returns, for
    // example after the filter route is left.
    LaunchedEffect(Unit) {
        onToggleNavBar(
            NavBarBehavior.ShowNavBars(),
        )
    }
    // The filter is captured when the effect launches, so a later change to the filter parameter
    // does not restart the model until the scaffold re-enters composition. start receives the
    // filter and launch mode first, and onFilterSet is then given the same instance.
    LaunchedEffect(Unit) {
        // Fall back to an empty filter when none was given
        val routineFilter = filter ?: RoutineFilterFactory.newFilter(FilterDataForRoutinesList())
        model.start(routineFilter, launchMode)
        model.onFilterSet(routineFilter)
    }
    // The observer is set up on every composition of the scaffold, so legacy-routine events reach
    // onLegacyRoutineOpen for as long as the list is shown.
    ObserveNavigationEvents(
        model = model,
        onLegacyRoutineOpen = onLegacyRoutineOpen,
    )

    // The model's handlers are passed as method references, so the layout never holds the model
    // itself. filter is the raw parameter, possibly null, not the fallback built in the effect
    // above.
    RoutinesListLayout(
        state = state,
        isRefreshing = isRefreshing,
        onRefresh = model::onRefresh,
        applyFilter = model::applyFilter,
        setFilterScreenLaunched = model::setFilterScreenLaunched,
        onRemoteRoutineItemClick = model::onRemoteRoutineItemClick,
        navigateToDetails = model::navigateToRoutinesDetails,
        navigateToRoute = onNavigateToRoute,
        filter = filter,
    )
    // Pairs with the launch effect above: each entry into composition starts the model and each
    // exit, including navigating to the filter route, calls onScreenDispose.
    DisposableEffect(Unit) {
        onDispose {
            model.onScreenDispose()
        }
    }
}

/**
 * Unpacks each event's payload into the five positional arguments of onLegacyRoutineOpen.
 * routineId, deviceId and deviceGroupId are all Int, so swapping their order would still compile
 * but would open the wrong routine or device.
 */
@Composable
private fun ObserveNavigationEvents(
    model: RoutinesListViewModel,
    onLegacyRoutineOpen: (
        route: String,
        routineId: Int,
        deviceId: Int,
        deviceGroupId: Int,
        deviceType: BleDeviceType,
    ) -> Unit,
) {
    ObserveLiveEvent(model.navigateToLegacyRoutine) { data ->
        onLegacyRoutineOpen(
            data.route,
            data.routineId,
            data.deviceId,
            data.deviceGroupId,
            data.deviceType,
        )
    }
}

/**
 * Holds no state of its own; everything comes in through parameters, which lets the previews drive
 * it with fixed states and empty lambdas.
 */
@Composable
private fun RoutinesListLayout(
    state: RoutinesListViewState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    applyFilter: (String) -> Unit,
    setFilterScreenLaunched: () -> Unit,
    onRemoteRoutineItemClick: (RemoteOnlyRoutineItem) -> Unit,
    navigateToDetails: (Int, Int, List<Device>) -> Unit,
    navigateToRoute: (String) -> Unit,
    filter: RoutineFilter?,
) {
    ValmevoSurface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The swipe gesture calls onRefresh, and the indicator follows isRefreshing, so it stays
        // visible until the model's flag turns false.
        ValmevoSwipeRefresh(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
        ) {
            RoutinesListLayoutContent(
                state = state,
                applyFilter = applyFilter,
                setFilterScreenLaunched = setFilterScreenLaunched,
                navigateToRoute = navigateToRoute,
                filter = filter,
                onRemoteRoutineItemClick = onRemoteRoutineItemClick,
                navigateToDetails = navigateToDetails,
            )
        }
    }
}

/**
 * The query text lives in rememberSaveable here, so it survives configuration changes but is never
 * read back from the model. The parent learns of edits only through onQueryChange, which is called
 * before the local value updates.
 */
@Composable
internal fun SearchBar(
    enabled: Boolean,
    onQueryChange: (String) -> Unit,
    onFilterClick: () -> Unit,
    navigateToFilter: (String) -> Unit,
    filter: RoutineFilter?,
) {
    val context = LocalContext.current
    var query by rememberSaveable { mutableStateOf("") }
    // This single value sets both the vertical padding of the row and the gap before the filter
    // icon, so changing it moves both.
    val height = 15
    Row(
        modifier =
            Modifier
                .padding(horizontal = 0.dp, vertical = height.dp)
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // All three border colours are transparent, so the field is outlined only by the grey
        // rounded background applied in its modifier.
        val colors =
            OutlinedTextFieldDefaults.colors(
                focusedTextColor = valmevoGrey08,
                unfocusedTextColor = valmevoGrey08,
                cursorColor = valmevoNeutralBlack,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                focusedPlaceholderColor = valmevoGrey08,
                unfocusedPlaceholderColor = valmevoGrey08,
                disabledPlaceholderColor = valmevoGrey08,
            )
        // weight(1f) gives the field whatever width is left after the spacer and the 30 dp filter
        // icon. When enabled is false, the field is drawn at half alpha as well as being disabled.
        OutlinedTextField(
            value = query,
            onValueChange = {
                onQueryChange(it)
                query = it
            },
            modifier =
                Modifier
                    .background(valmevoGrey02, RoundedCornerShape(5.dp))
                    .weight(1f)
                    .graphicsLayer { alpha = if (enabled) 1f else 0.5f },
            enabled = enabled,
            placeholder = { Text(text = context.getString(R.string.Routines__search_routines), color = valmevoGrey08) },
            leadingIcon = {
                Image(
                    painter = painterResource(R.drawable.ic_search_routines),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            },
            singleLine = true,
            colors = colors,
        )
        Spacer(Modifier.width(height.dp))
        // The selected icon appears only when filter, its data, and isFilterSet() are all non-null
        // and true. For example, a null filter or data that reports false both show the plain
        // icon.
        Image(
            painter =
                if (filter?.data?.isFilterSet() == true) {
                    painterResource(R.drawable.ic_routine_filter_selected)
                }else{
                    painterResource(R.drawable.ic_routine_filter)
                },
            contentDescription = null,
            modifier = Modifier
                .clickable(enabled = enabled) {
                    // Runs only when enabled. The click callback fires before navigation, so the
                    // caller is told the filter is opening before the route changes.
                    onFilterClick()
                    navigateToFilter(MainNavigation.RoutinesRoute.Filter.route)
                }.size(30.dp)
                .graphicsLayer { alpha = if (enabled) 1f else 0.5f },
        )
    }
}

/**
 * Emits two Texts and a spacer with no container of its own, so the stacking and alignment come
 * from whatever layout the caller places it in.
 */
@Composable
internal fun RoutinesListEmpty() {
    val context = LocalContext.current
    Text(
        text = context.getString(R.string.Routines__no_routines_title),
        color = valmevoNeutralBlack,
        style = valmevoTypography.displayMedium,
        textAlign = TextAlign.Start,
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = context.getString(R.string.Routines__no_routines_description),
        color = valmevoGrey10,
        style = valmevoTypography.bodyLarge,
        textAlign = TextAlign.Start,
    )
}

/**
 * Remote-only routines are always listed first, even in offline mode. After them come either every
 * local routine or one offline row. For example, 2 remote and 5 local items give 7 rows online and
 * 3 rows offline. Rows are addressed by index without keys, so item identity follows position in
 * the lists.
 */
@Composable
internal fun RoutinesList(
    state: RoutinesListViewState,
    onRemoteRoutineItemClick: (RemoteOnlyRoutineItem) -> Unit,
    navigateToDetails: (Int, Int, List<Device>) -> Unit,
) {
    val context = LocalContext.current
    // The scroll position is remembered across recompositions, so a refresh that replaces the
    // items does not reset it by itself.
    val listState = rememberLazyListState()

    // The 15 dp bottom padding keeps the last card clear of the list's bottom edge, and 12 dp
    // separates each pair of rows.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(bottom = 15.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(state.remoteOnlyRoutineItems.size) { index ->
            RemoteRoutinesItemContent(state = state, onRemoteRoutineItemClick = onRemoteRoutineItemClick, index = index)
        }
        // The local routines are not drawn at all in offline mode, whatever routineItems holds.
        if (!state.offlineMode) {
            items(state.routineItems.size) { index ->
                RoutinesListItemContent(state = state, context = context, navigateToDetails = navigateToDetails, index = index)
            }
        } else {
            item {
                RoutinesListOfflineItem()
            }
        }
    }
}

/**
 * In every preview, the last three arguments are positional: navigateToDetails, navigateToRoute
 * and filter. Adding or reordering parameters in RoutinesListLayout would shift them.
 */
@Preview
@Composable
private fun RoutinesListLayoutLoadingPreview() {
    // Both lists are empty and neither the loading nor the refreshing flag is set, with an unset
    // filter so the search bar shows the plain filter icon.
    RoutinesListLayout(
        state =
            RoutinesListViewState(
                isLoading = false,
                routineItems = persistentListOf(),
                remoteOnlyRoutineItems = persistentListOf(),
            ),
        isRefreshing = false,
        onRefresh = {},
        applyFilter = {},
        setFilterScreenLaunched = {},
        onRemoteRoutineItemClick = {},
        { _, _, _ -> },
        {},
        FilterForRoutinesList(data = FilterDataForRoutinesList()),
    )
}

@Preview
@Composable
private fun RoutinesListLayoutRefreshingPreview() {
    // Both isLoading and isRefreshing are true, so the swipe indicator is shown over empty lists.
    RoutinesListLayout(
        state =
            RoutinesListViewState(
                isLoading = true,
                routineItems = persistentListOf(),
                remoteOnlyRoutineItems = persistentListOf(),
            ),
        isRefreshing = true,
        onRefresh = {},
        applyFilter = {},
        setFilterScreenLaunched = {},
        onRemoteRoutineItemClick = {},
        { _, _, _ -> },
        {},
        FilterForRoutinesList(data = FilterDataForRoutinesList()),
    )
}

@Preview
@Composable
private fun RoutinesListLayoutEmptyPreview() {
    // Both lists are empty with nothing loading, so what appears is whatever the layout content
    // shows for a list with no routines.
    RoutinesListLayout(
        state =
            RoutinesListViewState(
                isLoading = false,
                routineItems = persistentListOf(),
                remoteOnlyRoutineItems = persistentListOf(),
            ),
        isRefreshing = false,
        onRefresh = {},
        applyFilter = {},
        setFilterScreenLaunched = {},
        onRemoteRoutineItemClick = {},
        { _, _, _ -> },
        {},
        FilterForRoutinesList(data = FilterDataForRoutinesList()),
    )
}

@Preview
@Composable
private fun RoutinesListLayoutLoadedPreview() {
    // Ten local routines with ids 2 to 11, passing the third argument positionally as an empty
    // string and the last as an empty list. Only ids 2 and 6 are pro with a non-empty proTitle,
    // and id 6 swaps the colours to a white background with dark text, so both card styles can be
    // checked.
    RoutinesListLayout(
        state =
            RoutinesListViewState(
                isLoading = false,
                routineItems =
                    persistentListOf(
                        RoutineItem(
                            id = 2,
                            title = "Lower Pinpoint Relief Pro",
                            "",
                            minutes = 17,
                            isPro = true,
                            proTitle = "Advisor",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 6,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 3,
                            title = "Unlock Your Lower Body",
                            "",
                            minutes = 15,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 4,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 4,
                            title = "Flush Your Legs",
                            "",
                            minutes = 13,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 7,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 5,
                            title = "Daily Relax",
                            "",
                            minutes = 15,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 2,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 6,
                            title = "Training warm up",
                            "",
                            minutes = 3,
                            isPro = true,
                            proTitle = "Athlete",
                            background = Color.White.toArgb(),
                            textColor = Color(0xFF161616).toArgb(),
                            deviceGroupId = 2,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 7,
                            title = "Full Body Flush",
                            "",
                            minutes = 5,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 2,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 8,
                            title = "Upper Body Refresh",
                            "",
                            minutes = 5,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 2,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 9,
                            title = "Lower Body Prep",
                            "",
                            minutes = 5,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 2,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 10,
                            title = "Full Body Reset",
                            "",
                            minutes = 5,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 2,
                            emptyList(),
                        ),
                        RoutineItem(
                            id = 11,
                            title = "Quads Alignment",
                            "",
                            minutes = 5,
                            isPro = false,
                            proTitle = "",
                            background = Color(0xFF161616).toArgb(),
                            textColor = Color.White.toArgb(),
                            deviceGroupId = 6,
                            emptyList(),
                        ),
                    ),
                remoteOnlyRoutineItems = persistentListOf(),
            ),
        isRefreshing = false,
        onRefresh = {},
        applyFilter = {},
        setFilterScreenLaunched = {},
        onRemoteRoutineItemClick = {},
        { _, _, _ -> },
        {},
        FilterForRoutinesList(data = FilterDataForRoutinesList()),
    )
}

@Preview
@Composable
private fun RoutinesListLayoutOfflinePreview() {
    // offlineMode is set, so wherever RoutinesList renders this state it shows only the offline
    // row, since there are no remote-only items. isRefreshing is true, so the swipe indicator also
    // appears.
    RoutinesListLayout(
        state =
            RoutinesListViewState(
                isLoading = false,
                routineItems = persistentListOf(),
                remoteOnlyRoutineItems = persistentListOf(),
                offlineMode = true,
            ),
        isRefreshing = true,
        onRefresh = {},
        applyFilter = {},
        setFilterScreenLaunched = {},
        onRemoteRoutineItemClick = {},
        { _, _, _ -> },
        {},
        FilterForRoutinesList(data = FilterDataForRoutinesList()),
    )
}
