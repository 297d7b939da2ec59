/*
 * Builds the routine filter screen from a view model that is created with the incoming filter
 * through an assisted factory. The model's state is drawn as one scrollable column of optional
 * sections, and every chip or device card tap is forwarded back to the model. Only leaving the
 * screen turns the model's selection into a RoutineFilter for the caller.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.MainActivity
import com.jaldetia.valmevo.ui.main.components.ValmevoLink
import com.jaldetia.valmevo.ui.main.routines_list.components.ValmevoFilterButton
import com.jaldetia.valmevo.ui.main.routines_list.components.ValmevoFilterCard
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.SettingItem
import dagger.hilt.android.EntryPointAccessors

/**
 * The routines filter. Leaving it, by the back arrow or the system back, applies the selection and
 * hands the new filter to onFinishCallback; "clear" only resets the selection shown.
 */
@Composable
fun RoutinesFilterScreen(
    onFinishCallback: (RoutineFilter) -> Unit,
    initialFilter: RoutineFilter?,
) {
    val context = LocalContext.current
    val assistedFactory = EntryPointAccessors.fromApplication(
        context.applicationContext,
        MainActivity.ViewModelFactoryProvider::class.java
    ).routinesFilterViewModelRefactorFactory()
    // viewModel() uses this factory only when no RoutinesFilterViewModel is stored yet for the
    // current owner. So initialFilter seeds the model once, and a different value on a later
    // recomposition does not reset it.
    val model: RoutinesFilterViewModel =
        viewModel(factory = RoutinesFilterViewModel.provideFactory(assistedFactory, initialFilter))
    val state by model.state.collectAsStateWithLifecycle()

    // The order matters: applySelection runs first, so filterData is read only after the selection
    // has been applied.
    val onFinish = {
        model.applySelection()
        onFinishCallback(RoutineFilterFactory.newFilter(model.filterData))
    }
    // System back takes the same path as the arrow, so both apply the selection and report the
    // filter.
    BackHandler(onBack = onFinish)

    // Chip taps pass the item's id and category to revertSelection. Device cards pass their group
    // id together with the selected flag they showed when they were drawn.
    RoutinesFilterLayout(
        state = state,
        onBack = onFinish,
        onClear = model::clearSelection,
        onItemClick = { model.revertSelection(it.id, it.filterCategory) },
        onDeviceGroupClick = model::onDeviceGroupItemSelected,
    )
}

/**
 * FlowRow, used by Chips, is an experimental layout API and needs this opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RoutinesFilterLayout(
    state: RoutinesFilterViewState,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onItemClick: (SettingItem) -> Unit,
    onDeviceGroupClick: (deviceGroupId: Int, isSelected: Boolean) -> Unit,
) {
    val context = LocalContext.current

    // Local helper that puts 25dp above each title and 12dp between the title and its content.
    @Composable
    fun Section(title: String, content: @Composable () -> Unit) {
        Spacer(modifier = Modifier.height(25.dp))
        Text(text = title, color = valmevoNeutralBlack, style = valmevoTypography.headlineSmall)
        Spacer(modifier = Modifier.height(12.dp))
        content()
    }

    // FlowRow wraps chips onto new lines when the width runs out, with 8dp between chips and
    // between lines. Each tap forwards the whole SettingItem.
    @Composable
    fun Chips(items: List<SettingItem>) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items.forEach { item ->
                ValmevoFilterButton(text = item.title, onClick = { onItemClick(item) }, selected = item.isSelected)
            }
        }
    }

    // The whole screen, header included, scrolls as one column. The padding comes after
    // verticalScroll, so it belongs to the scrolled content and scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                RoutineFilterBackIcon()
            }
            // The title's weight fills the middle of the row and pushes the clear link to the
            // right end.
            Text(
                text = context.getString(R.string.Routines__filter_title),
                color = valmevoNeutralBlack,
                style = valmevoTypography.headlineSmall,
                modifier = Modifier.weight(1f),
            )
            // The state decides whether clear is offered, and while it is hidden no space is kept
            // for it.
            if (state.isClearFilterButtonVisible) {
                ValmevoLink(
                    text = context.getString(R.string.Routines__clear_filter),
                    onClick = onClear,
                    color = valmevoGrey10,
                    showArrow = false,
                )
            }
        }
        // Main and expert filters share the Tags section as one chip list, main first. With 3 main
        // and 0 expert tags the section shows 3 chips; with both lists empty it is left out.
        if (state.mainFilters.isNotEmpty() || state.expertRoutinesFilters.isNotEmpty()) {
            Section(context.getString(R.string.Routines__section_tags)) {
                Chips(state.mainFilters + state.expertRoutinesFilters)
            }
        }
        if (state.deviceGroupFilters.isNotEmpty()) {
            Section(context.getString(R.string.Routines__section_device)) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Keys must be unique within the row. Each entry is a pair of a device group
                    // and its selected flag, destructured here.
                    items(state.deviceGroupFilters, key = { it.first.id }) { (deviceGroup, selected) ->
                        ValmevoFilterCard(
                            deviceGroupName = deviceGroup.name,
                            subtitle = deviceGroup.alternateName,
                            modelFilter = deviceGroup.scopeText,
                            imageUrl = deviceGroup.imageUrl,
                            selected = selected,
                            onClick = { onDeviceGroupClick(deviceGroup.id, selected) },
                        )
                    }
                }
            }
        }
        // The protocol, activity type and muscle group sections follow in this fixed order, and
        // each is left out when its list is empty.
        if (state.protocolFilters.isNotEmpty()) {
            Section(context.getString(R.string.Routines__section_protocol)) { Chips(state.protocolFilters) }
        }
        if (state.activityTypeFilters.isNotEmpty()) {
            Section(context.getString(R.string.Routines__section_activity_type)) { Chips(state.activityTypeFilters) }
        }
        if (state.muscleGroupFilters.isNotEmpty()) {
            Section(context.getString(R.string.Routines__section_muscle_group)) { Chips(state.muscleGroupFilters) }
        }
        // Adds room under the last section so it does not end flush with the column's bottom
        // padding.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
