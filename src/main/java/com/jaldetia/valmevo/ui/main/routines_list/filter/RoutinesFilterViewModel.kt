/*
 * Drives a filter screen for a list of routines by turning several repository flows into
 * selectable items and the chosen ids back into filter data. The constructor's repository flows
 * are merged in init into one RoutinesFilterViewState held in _state, with each item's selected
 * flag taken from filterData. User actions such as toggling, clearing or reverting items rewrite
 * only _state and recompute whether the clear button shows. Nothing reaches filterData until
 * applySelection reads the selected ids out of _state and builds a new RoutineFilterData of the
 * same subtype as before.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.swapAt
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.ProType
import com.jaldetia.valmevo.data.repo.ActivityTypeRepository
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.MuscleGroupsRepository
import com.jaldetia.valmevo.data.repo.ProRepository
import com.jaldetia.valmevo.data.repo.RoutineTypeRepository
import com.jaldetia.valmevo.network.user_analytics.SourceComponentData
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterCategory
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForBody
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterData
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.SettingItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Built through the assisted Factory so that the caller-supplied filter can be passed next to the
 * injected repositories; a null filter means the screen starts from an empty list filter.
 */
class RoutinesFilterViewModel @AssistedInject constructor(
    routineTypeRepository: RoutineTypeRepository,
    deviceRepository: DeviceRepository,
    activityTypeRepository: ActivityTypeRepository,
    muscleGroupsRepository: MuscleGroupsRepository,
    favoriteRoutinesRepository: FavoriteRoutinesRepository,
    proRepository: ProRepository,
    deviceGroupsRepository: DeviceGroupRepository,
    private val resourceProvider: ResourceProvider,
    @Assisted("filter") private val filter: RoutineFilter?,
    private val userAnalytics: UserAnalytics
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(@Assisted("filter") filter: RoutineFilter?): RoutinesFilterViewModel
    }

    /**
     * Holds the last applied filter and is the only source of the isSelected flags built in init;
     * it changes only in applySelection, which keeps its subtype.
     */
    var filterData: RoutineFilterData = filter?.data ?: FilterDataForRoutinesList()

    /**
     * Failed or empty resources become an empty list, and names are ordered case-insensitively and
     * then reversed, so "Alpha", "beta", "Gamma" end up as Gamma, beta, Alpha.
     */
    private val routineTypes = routineTypeRepository.getRoutineTypes(false).map { resource ->
        resource.unwrapOr(emptyList()).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            .reversed()
    }

    private val activityTypes =
        activityTypeRepository.getActivityTypes(false).map { it.unwrapOr(emptyList()) }

    private val proTypes = proRepository.getPro(false).map { it.unwrapOr(emptyList()) }

    private val muscleGroups =
        muscleGroupsRepository.getMuscleGroups(false).map { it.unwrapOr(emptyList()) }

    private val deviceGroups =
        deviceGroupsRepository.getAllOrdered(false).map { it.unwrapOr(emptyList()) }

    private val favoriteRoutines =
        favoriteRoutinesRepository.getAllFavorites(false).map { it.unwrapOr(emptyList()) }

    /**
     * Starts as a default state and is replaced whenever the combined flows emit, so the lists can
     * be empty before the first emission.
     */
    private val _state = MutableStateFlow(RoutinesFilterViewState())
    val state: StateFlow<RoutinesFilterViewState> = _state

    init {
        viewModelScope.launch {
            // combine emits each time any of the five flows emits, and every emission rebuilds all
            // lists with selection taken from filterData, replacing toggles made in _state since
            // the last applySelection.
            combine(
                routineTypes,
                activityTypes,
                proTypes,
                muscleGroups,
                deviceGroups
            ) { routineTypes, activityTypes, proTypes, muscleGroups, deviceGroups ->
                val filterItemsRoutineTypes = routineTypes.map {
                    SettingItem(
                        it.id,
                        it.name,
                        FilterCategory.ROUTINE_TYPE,
                        filterData.getFilteringIds(FilterCategory.ROUTINE_TYPE).contains(
                            it.id
                        )
                    )
                }
                val filterItemsActivityTypes = activityTypes.map {
                    SettingItem(
                        it.id,
                        it.name,
                        FilterCategory.ACTIVITY_TYPE,
                        filterData.getFilteringIds(FilterCategory.ACTIVITY_TYPE).contains(
                            it.id
                        )
                    )
                }
                // Entries whose type is UNDEFINED are dropped before mapping, then the first two
                // remaining items change places, so [A, B, C] becomes [B, A, C], while a list of
                // zero or one item stays as it is.
                val filterItemsProTypes = proTypes
                    .filter { it.type != ProType.UNDEFINED }
                    .map {
                        SettingItem(
                            it.id,
                            it.name,
                            FilterCategory.PRO_TYPE,
                            filterData.getFilteringIds(FilterCategory.PRO_TYPE).contains(
                                it.id
                            )
                        )
                    }.toMutableList().apply {
                        // Show the second pro type first
                        if (this.size > 1) this.swapAt(0, 1)
                    }
                val filterItemsMuscleGroups = muscleGroups.map {
                    SettingItem(
                        it.id,
                        it.name,
                        FilterCategory.MUSCLE_GROUP,
                        filterData.getFilteringIds(FilterCategory.MUSCLE_GROUP).contains(it.id)
                    )
                }
                // Device groups are kept as (group, selected) pairs rather than SettingItem, so
                // later code reads the flag from second and the id from first.id.
                val filterItemDeviceGroup = deviceGroups.map {
                    Pair(
                        it,
                        filterData.getFilteringIds(FilterCategory.DEVICE_GROUP).contains(it.id)
                    )
                }
                // The two fixed main entries use ids 0 and 1, and those are the ids looked up in
                // the MAIN category of filterData and later stored as main type ids.
                val filterItemsMain = listOf(
                    SettingItem(
                        id = 0,
                        title = resourceProvider.getString(R.string.Routines__category_favorite),
                        filterCategory = FilterCategory.MAIN,
                        isSelected = filterData.getFilteringIds(
                            FilterCategory.MAIN
                        ).contains(0)
                    ),
                    SettingItem(
                        id = 1,
                        title = resourceProvider.getString(R.string.Routines__category_popular),
                        filterCategory = FilterCategory.MAIN,
                        isSelected = filterData.getFilteringIds(
                            FilterCategory.MAIN
                        ).contains(1)
                    )
                )
                // True when at least one item in any category starts selected; it is passed as the
                // last state argument so the clear button is already correct on load.
                val isFiltered = filterItemsMain.any { it.isSelected } ||
                        filterItemsProTypes.any { it.isSelected } ||
                        filterItemsActivityTypes.any { it.isSelected } ||
                        filterItemsMuscleGroups.any { it.isSelected } ||
                        filterItemsRoutineTypes.any { it.isSelected } ||
                        filterItemDeviceGroup.any { it.second }

                // The main list is rebuilt from the two fixed entries by index, which works
                // because filterItemsMain always has exactly two items.
                RoutinesFilterViewState(
                    persistentListOf(
                        filterItemsMain[0],
                        filterItemsMain[1]
                    ),
                    filterItemsRoutineTypes.toPersistentList(),
                    filterItemDeviceGroup.toPersistentList(),
                    filterItemsActivityTypes.toPersistentList(),
                    filterItemsMuscleGroups.toPersistentList(),
                    filterItemsProTypes.toPersistentList(),
                    isFiltered
                )
            }.collect {
                _state.value = it
            }
        }
    }

    /**
     * Returns the ids of selected items in list order, or an empty list when items is null.
     */
    private fun filterSelectedEntityIds(items: List<SettingItem>?): List<Int> =
        items?.filter { it.isSelected }?.map { it.id } ?: emptyList()

    /**
     * Recomputes from the current _state the same condition as isFiltered in init, so it has to
     * run after every change to the selection lists.
     */
    private fun updateClearFilterButtonState() {
        val buttonVisible = (_state.value.mainFilters.any { filterItem -> filterItem.isSelected }
                || _state.value.expertRoutinesFilters.any { filterItem -> filterItem.isSelected }
                || _state.value.activityTypeFilters.any { filterItem -> filterItem.isSelected }
                || _state.value.muscleGroupFilters.any { filterItem -> filterItem.isSelected }
                || _state.value.protocolFilters.any { filterItem -> filterItem.isSelected }
                || _state.value.deviceGroupFilters.any { filterItem -> filterItem.second })
        _state.update {
            it.copy(isClearFilterButtonVisible = buttonVisible)
        }
        Timber.d("_state.value.isClearFilterButtonVisible: ${_state.value.isClearFilterButtonVisible}")
    }

    /**
     * Records the routine list as the analytics source, then copies the selected ids of every
     * category from _state into a new filterData; _state itself is not changed.
     */
    fun applySelection() {
        userAnalytics.setSourceComponentData(SourceComponentData.ROUTINE_LIST)
        val selectedMainCategoryIds = filterSelectedEntityIds(_state.value.mainFilters)
        val selectedProtocolIds = filterSelectedEntityIds(_state.value.protocolFilters)
        // Device groups store the flag in second, so they cannot go through
        // filterSelectedEntityIds.
        val selectedDeviceGroups =
            _state.value.deviceGroupFilters.filter { it.second }.map { it.first.id }
        val selectedActivityIds = filterSelectedEntityIds(_state.value.activityTypeFilters)
        val selectedMuscleGroupIds = filterSelectedEntityIds(_state.value.muscleGroupFilters)
        val selectedExpertRoutineIds = filterSelectedEntityIds(_state.value.expertRoutinesFilters)

        // Passes protocolFilters as routine type ids and expertRoutinesFilters as pro type ids,
        // the same pairing revertSelection uses for ROUTINE_TYPE and PRO_TYPE.
        filterData = createNewFilterData(
            mainTypeIds = selectedMainCategoryIds,
            routineTypeIds = selectedProtocolIds,
            deviceGroupIds = selectedDeviceGroups,
            activityTypeIds = selectedActivityIds,
            muscleGroupIds = selectedMuscleGroupIds,
            proTypeIds = selectedExpertRoutineIds,
        )
    }

    /**
     * Unselects every item in all six lists in one update and leaves filterData untouched until
     * applySelection runs.
     */
    fun clearSelection() {
        _state.update {
            it.copy(
                mainFilters = _state.value.mainFilters.map { filterItem -> filterItem.copy(isSelected = false) }
                    .toPersistentList(),
                protocolFilters = _state.value.protocolFilters.map { filterItem -> filterItem.copy(isSelected = false) }
                    .toPersistentList(),
                expertRoutinesFilters = _state.value.expertRoutinesFilters.map { filterItem -> filterItem.copy(isSelected = false) }
                    .toPersistentList(),
                activityTypeFilters = _state.value.activityTypeFilters.map { filterItem -> filterItem.copy(isSelected = false) }
                    .toPersistentList(),
                muscleGroupFilters = _state.value.muscleGroupFilters.map { filterItem -> filterItem.copy(isSelected = false) }
                    .toPersistentList(),
                deviceGroupFilters = _state.value.deviceGroupFilters.map { filterItem -> filterItem.copy(second = false) }
                    .toPersistentList()
            )
        }
        // Called after the update so the visibility check sees the cleared lists and hides the
        // button.
        updateClearFilterButtonState()
    }

    /**
     * Chooses the new subtype from the current filterData, so a body filter stays a body filter
     * and a list filter stays a list filter; any other subtype throws IllegalStateException.
     */
    private fun createNewFilterData(
        mainTypeIds: List<Int>,
        routineTypeIds: List<Int>,
        deviceGroupIds: List<Int>,
        activityTypeIds: List<Int>,
        muscleGroupIds: List<Int>,
        proTypeIds: List<Int>,
    ): RoutineFilterData = when (filterData) {
        is FilterDataForRoutinesList -> {
            FilterDataForRoutinesList(
                mainTypeIds = mainTypeIds,
                routineTypeIds = routineTypeIds,
                deviceGroupIds = deviceGroupIds,
                activityTypeIds = activityTypeIds,
                muscleGroupIds = muscleGroupIds,
                proTypeIds = proTypeIds
            )
        }

        is FilterDataForBody -> {
            // A body filter keeps its muscleName and takes only routine type, device group and
            // activity type ids, so selected main, muscle group and pro ids are dropped.
            FilterDataForBody(
                muscleName = (filterData as FilterDataForBody).muscleName,
                routineTypeIds = routineTypeIds,
                deviceGroupIds = deviceGroupIds,
                activityTypeIds = activityTypeIds
            )
        }

        else -> error("Unsupported filter data type: ${filterData.javaClass.name}")
    }

    /**
     * The new flag is the negation of isSelected, so callers pass the item's current state;
     * passing true leaves the group unselected.
     */
    fun onDeviceGroupItemSelected(deviceGroupId: Int, isSelected: Boolean) {
        // Null when no group has this id, and in that case the !! below throws, so the id must be
        // in deviceGroupFilters.
        val itemSelected = _state.value.deviceGroupFilters.firstOrNull { it.first.id == deviceGroupId }
            ?.copy(second = isSelected.not())
        val deviceFilters = _state.value.deviceGroupFilters.toMutableList().apply {
            // Finds the index of the first pair with this id, the same pair that was copied above,
            // so only that entry is replaced.
            val itemIndex = indexOf(find { it.first.id == deviceGroupId })
            this[itemIndex] = itemSelected!!
        }.toPersistentList()
        _state.update {
            it.copy(deviceGroupFilters = deviceFilters)
        }
        updateClearFilterButtonState()
    }

    /**
     * Flips the selected flag of one item in the list matching the category; DEVICE_GROUP and any
     * other unlisted category return early with no change and no button update.
     */
    fun revertSelection(id: Int, filterCategory: FilterCategory) {
        val filterItems = when (filterCategory) {
            FilterCategory.MAIN -> _state.value.mainFilters
            FilterCategory.ROUTINE_TYPE -> _state.value.protocolFilters
            FilterCategory.ACTIVITY_TYPE -> _state.value.activityTypeFilters
            FilterCategory.MUSCLE_GROUP -> _state.value.muscleGroupFilters
            FilterCategory.PRO_TYPE -> _state.value.expertRoutinesFilters
            else -> return
        }

        // Builds a new list with only the first item whose id matches flipped; when none matches,
        // indexOfFirst returns -1, no index equals it, and the list keeps the same values.
        fun revertSelectionById() =
            filterItems.indexOfFirst { it.id == id }.let { filterItemIndex ->
                filterItems.mapIndexed { index, settingItem ->
                    if (index == filterItemIndex) {
                        settingItem.copy(isSelected = settingItem.isSelected.not())
                    } else {
                        settingItem
                    }
                }.toPersistentList()
            }

        // Repeats the category mapping of the first when so that each result goes into the
        // property it was read from.
        when (filterCategory) {
            FilterCategory.MAIN -> _state.update { it.copy(mainFilters = revertSelectionById()) }
            FilterCategory.ROUTINE_TYPE -> _state.update { it.copy(protocolFilters = revertSelectionById()) }
            FilterCategory.ACTIVITY_TYPE -> _state.update { it.copy(activityTypeFilters = revertSelectionById()) }
            FilterCategory.MUSCLE_GROUP -> _state.update { it.copy(muscleGroupFilters = revertSelectionById()) }
            FilterCategory.PRO_TYPE -> _state.update { it.copy(expertRoutinesFilters = revertSelectionById()) }
            else -> {}
        }
        // Runs after the write so the clear button follows the flipped flag.
        updateClearFilterButtonState()
    }

    companion object {
        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory that ignores modelClass and
         * always builds RoutinesFilterViewModel with the given filter.
         */
        fun provideFactory(
            assistedFactory: Factory,
            filter: RoutineFilter?,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // An unchecked cast, so it only works when the requested class is
                // RoutinesFilterViewModel or one of its supertypes.
                return assistedFactory.create(filter) as T
            }
        }
    }
}
