/*
 * Holds two pieces of the home screen's composition. HomeScreenContentLambda stores every
 * HomeScreen argument so that HomeScreen can be called again later, with only the composer and an
 * int supplied at call time. HomeScreenSectionsContent draws the scrollable column of home
 * sections from a HomeViewState, and resolves every label through the given Context on each
 * composition. The quick-start section always appears. The other sections appear only when the
 * state is not in offline mode, and which app section shows depends on whether any third-party app
 * is connected.
 */
package com.jaldetia.valmevo.ui.main.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.OpenRoutineData
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import com.jaldetia.valmevo.ui.main.routines_list.LaunchMode
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.components.ValmevoScreenSection
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem

/**
 * Every field is fixed at construction. A later invoke therefore repeats HomeScreen with exactly
 * these captured values, including the state, until a new instance is built.
 */
private class HomeScreenContentLambda(
    private val state: HomeViewState,
    private val isEnabled: Boolean,
    private val onRefresh: () -> Unit,
    private val onSelectDevice: (Int) -> Unit,
    private val onOpenDiscover: () -> Unit,
    private val onOpenRoutine: (OpenRoutineData) -> Unit,
    private val onNavigateToRoutines: (RoutineFilter, LaunchMode) -> Unit,
    private val onThirdPartyApp: (ThirdPartyConnectableApp) -> Unit,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val onAddDevice: () -> Unit,
    private val onBack: () -> Unit,
    private val modifier: Modifier,
    private val bits: Int,
    private val bits1: Int,
    private val bits2: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The composer and the int are the only per-call inputs. bits, bits1 and bits2 are forwarded
     * unchanged as the trailing int arguments.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        return HomeScreen(this.state, this.isEnabled, this.onRefresh, this.onSelectDevice, this.onOpenDiscover, this.onOpenRoutine, this.onNavigateToRoutines, this.onThirdPartyApp, this.onToggleNavBar, this.onAddDevice, this.onBack, this.modifier, this.bits, this.bits1, this.bits2, p1, p2)
    }
}

/**
 * Each constructor callback is wired to one section's actions. The favorite callback, which takes
 * an id and a flag, is shared by the jump-back and Hypersmart sections.
 */
class HomeScreenSectionsContent(
    private val context: Context,
    private val onAddDeviceClick: () -> Unit,
    private val state: HomeViewState,
    private val onDeviceGroupStartClick: (MyDeviceGroupItem) -> Unit,
    private val onJumpBackViewAllClick: () -> Unit,
    private val onMostUsedRoutineSelect: (Workout) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit,
    private val onRecommendedRoutineSelect: (Workout) -> Unit,
    private val onConnectThirdPartyAppSelect: (ThirdPartyConnectableApp) -> Unit,
    private val onDiscoverClick: () -> Unit
) {
    /**
     * Declared as an operator, so an instance can be called like a function with a BoxScope. The
     * layout itself is built only from the constructor fields.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The scroll state is remembered, so the scroll position survives recompositions of this
        // column.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.height(30.dp))
            // This section appears in both online and offline mode. The header button and the add
            // action inside QuickStartContent both call onAddDeviceClick.
            ValmevoScreenSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                title = context.getString(R.string.Home__quick_start_title),
                buttonTitle = context.getString(R.string.Home__quick_start_add_a_device_label),
                onButtonClick = onAddDeviceClick,
                titleStyle = valmevoTypography.headlineSmall,
                children = {
                    QuickStartContent(state, onDeviceGroupStartClick, onAddDeviceClick)
                }
            )
            Spacer(modifier = Modifier.height(30.dp))
            // In offline mode everything below runs is skipped, including the trailing 20dp
            // spacer. The column then holds only a 30dp spacer, quick start, and another 30dp
            // spacer.
            if (!state.isOfflineMode) {
                // The background is applied before the padding, so the grey fill with 2dp rounded
                // corners also covers the 20dp by 30dp padding.
                ValmevoScreenSection(
                    modifier = Modifier
                        .background(valmevoGrey10, RoundedCornerShape(2.dp))
                        .padding(horizontal = 20.dp, vertical = 30.dp),
                    title = context.getString(R.string.Home__jump_back_in_title),
                    description = context.getString(R.string.Home__jump_back_in_description),
                    buttonBorderColor = Color.White,
                    buttonTitleColor = Color.White,
                    children = {
                        JumpBackContent(
                            context,
                            onJumpBackViewAllClick,
                            state,
                            onMostUsedRoutineSelect,
                            onFavoriteClick
                        )
                    }
                )
                Spacer(modifier = Modifier.height(30.dp))
                // An empty app list makes any return false, so users with no apps at all also get
                // the connect prompt instead of Hypersmart.
                if (state.thirdPartyConnectableApps.any { it.isConnected }) {
                    ValmevoScreenSection(
                        Modifier.padding(horizontal = 20.dp),
                        title = context.getString(R.string.Home__hypersmart_title),
                        description = context.getString(R.string.Home__hypersmart_description),
                        buttonTitleColor = valmevoNeutralBlack,
                        buttonBorderColor = valmevoGrey10,
                        children = {
                            HypersmartContent(state, onRecommendedRoutineSelect, onFavoriteClick)
                        }
                    )
                } else {
                    // Shown when no listed app is connected. Selecting an app here goes to
                    // onConnectThirdPartyAppSelect.
                    ValmevoScreenSection(
                        Modifier.padding(horizontal = 20.dp),
                        title = context.getString(R.string.Profile__connected_apps_title),
                        description = context.getString(R.string.Profile__connected_apps_description),
                        children = {
                            ConnectedAppsContent(state, onConnectThirdPartyAppSelect)
                        }
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))
                // The outer 15dp padding plus the column's inner 15dp padding put the text 30dp in
                // from the edge, while the grey card itself starts 15dp in.
                Box(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The background comes before the padding, so the 4dp-rounded grey card
                    // includes the 30dp vertical padding.
                    Column(
                        modifier = Modifier
                            .background(valmevoGrey10, RoundedCornerShape(4.dp))
                            .padding(horizontal = 15.dp, vertical = 30.dp)
                    ) {
                        Text(
                            text = context.getString(R.string.Home__something_new_title),
                            style = valmevoTypography.headlineSmall,
                            color = Color.White
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = context.getString(R.string.Home__something_new_description),
                            style = valmevoTypography.bodyLarge,
                            color = Color.White
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // A fixed 160dp width, so the button does not stretch to the card's width.
                        ValmevoMainButton(
                            title = context.getString(R.string.Home__something_new_discover_routines),
                            onClick = onDiscoverClick,
                            modifier = Modifier.width(160.dp),
                            containerColor = valmevoGrey10,
                            contentColor = valmevoGrey03,
                        )
                    }
                }
                // Bottom spacing is added only on the online path.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
