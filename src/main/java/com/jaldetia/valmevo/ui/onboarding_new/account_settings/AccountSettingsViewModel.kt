/*
 * Drives a four-step onboarding screen (About, DeviceGroups, Sports, Services) that can also open
 * on a single step. All screen data lives in one MutableStateFlow of AccountSettingsScreenState.
 * Collectors started in init fill the cached user, device group and sport lists and keep progress
 * and titles in step with the state. next and back save the current step through
 * saveCurrentStepState and then move the step, reloading the item list from the caches.
 * Completion, leaving the screen and service connection requests go to the UI as one-shot
 * LiveEvents.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.getTimezoneCode
import com.jaldetia.valmevo.common.extensions.stringHeightToValue
import com.jaldetia.valmevo.common.extensions.stringWeightToValue
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.postTrigger
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.common.viewmodel.LoadingState
import com.jaldetia.valmevo.data.model.Language
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.SportRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase
import com.jaldetia.valmevo.network.models.UserUpdate
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    private val deviceGroupsRepository: DeviceGroupRepository,
    private val sportRepository: SportRepository,
    private val userRepository: UserRepository,
    internal val resourceProvider: ResourceProvider,
    private val languageService: LanguageService,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    private val updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read by showNextStep when the Services items are built, so it stays null until the user
     * flow's collector sets it.
     */
    internal var user : User? = null

    /**
     * A non-null value means partial mode. OnboardingStep.valueOf throws IllegalArgumentException
     * if the saved string names no step.
     */
    internal val partialModeStep = savedStateHandle.get<String?>("partialModeStep")?.let { step ->
        OnboardingStep.valueOf(step)
    }

    private val _onboardingCompleted = MutableLiveEvent<Unit>()
    val onboardingCompleted: LiveEvent<Unit> = _onboardingCompleted

    private val _back = MutableLiveEvent<Unit>()
    val back: LiveEvent<Unit> = _back

    /**
     * Carries the ThirdPartyService whose item was tapped on the Services step.
     */
    private val _thirdPartyServiceConnect = MutableLiveEvent<ThirdPartyService>()
    val thirdPartyServiceConnect: LiveEvent<ThirdPartyService> = _thirdPartyServiceConnect

    /**
     * A refresh request reaches getUser only in full onboarding. In partial mode the flag passed
     * is always false.
     */
    internal val userFlow =
        withRefresh { pleaseRefresh -> userRepository.getUser(partialModeStep == null && pleaseRefresh) }.handleResourceErrors()

    /**
     * This field and sportItems are the lists a step's items are reset to whenever next or back
     * enters that step. toggleItemSelection changes only the state's copy, not these fields.
     */
    internal var deviceGroupItems: List<OnboardingItem> = emptyList()
    internal var sportItems: List<OnboardingItem> = emptyList()

    /**
     * Partial mode opens directly on the requested step, hides the next control, and keeps that
     * step fixed. Full mode starts at About.
     */
    internal val _state = MutableStateFlow(
        AccountSettingsScreenState(
            step = partialModeStep ?: OnboardingStep.About,
            isSavingInProgress = false,
            title = if (partialModeStep != null) title(partialModeStep) else title(OnboardingStep.About),
            subtitle = if (partialModeStep != null) subtitle(partialModeStep) else subtitle(OnboardingStep.About),
            isNextButtonVisible = partialModeStep == null,
        )
    )
    val state = _state

    private val deviceGroupFlow: Flow<List<OnboardingItem>>
    private val sportsFlow: Flow<List<OnboardingItem>>

    init {
        // Done after construction because progress reads OnboardingStep.entries. For example, a
        // step with ordinal 0 gives (0 + 1) / 4 = 0.25.
        _state.update { it.copy(progress = progress(it.step)) }

        viewModelScope.launch {
            // The skip button is switched on 250 ms after creation and only in full onboarding.
            // Until then it keeps its default.
            delay(250)
            _state.update { it.copy(isSkipButtonVisible = partialModeStep == null) }
        }

        viewModelScope.launch {
            // Only Connected counts as online.
            networkConnectivityWatcher.networkConnectionStatus
                .map { ConnectionStatusCheck()(it) }
                .collectLatest { ConnectionFlagUpdater(this@AccountSettingsViewModel)(it) }
        }

        viewModelScope.launch {
            userFlow.collect(UserCollector(this@AccountSettingsViewModel))
        }

        // Every device group list is paired with the user's selected group ids and shown grouped
        // by category, a header before each category's groups.
        deviceGroupFlow =
            withRefresh { pleaseRefresh -> deviceGroupsRepository.getAllOrdered(pleaseRefresh) }
                .handleResourceErrors()
                .transformLatest { groups -> DeviceGroupsFlatMapLambda(this@AccountSettingsViewModel)(this, groups) }
                .let { pairs -> flow { pairs.collect(GroupedDeviceGroupsCollector(this)) } }

        viewModelScope.launch {
            deviceGroupFlow.collect(DeviceGroupItemsCollector(this@AccountSettingsViewModel))
        }

        sportsFlow = OnboardingItemsFlow(
            withRefresh { pleaseRefresh -> sportRepository.getAll(pleaseRefresh) }.handleResourceErrors()
        )

        viewModelScope.launch {
            sportsFlow.collect(SportItemsCollector(this@AccountSettingsViewModel))
        }

        viewModelScope.launch {
            // Next, the progress bar and the skip/cancel title follow every state change.
            state.collect(ScreenStateCollector(this@AccountSettingsViewModel))
        }

        // Marked ready at once, without waiting for any of the flows above to emit.
        finishLoadingSetup(LoadingState.READY)
    }

    /**
     * Acts as skip when nothing is selected and as cancel otherwise. Skip calls next without a
     * selection, so only About is still saved. Cancel leaves the step unchanged and clears every
     * item's selection.
     */
    fun skipOrCancel() {
        if (!state.value.listOnboardingItems.any { item -> item.isSelected == true }) {
            next(hasSelection = false)
        } else {
            _state.update {
                it.copy(listOnboardingItems = _state.value.listOnboardingItems.map { onboardingItem ->
                    onboardingItem.copy(isSelected = false)
                }.toPersistentList())
            }
        }
    }

    /**
     * Both callbacks advance, so a failed save still moves on after its error is shown.
     * showNextStep reads the step again when the save finishes, not the step captured here.
     */
    fun next(hasSelection: Boolean = true) {
        val currentStep = _state.value.step
        saveCurrentStepState(
            currentStep = currentStep,
            hasSelection = hasSelection,
            onSuccess = { showNextStep(_state.value.step) },
            onError = { showNextStep(_state.value.step) },
        )
    }

    /**
     * In partial mode the fixed step is always saved, and back fires whether the save succeeds or
     * fails. In full mode nothing is saved: About leaves the screen and every other step moves one
     * step back.
     */
    fun back() {
        if (partialModeStep != null) {
            saveCurrentStepState(
                currentStep = partialModeStep,
                hasSelection = true,
                onSuccess = { _back.trigger() },
                onError = { _back.trigger() },
            )
        } else {
            when (_state.value.step) {
                OnboardingStep.About -> _back.trigger()
                // About has no item list, so the list is emptied.
                OnboardingStep.DeviceGroups -> {
                    _state.update {
                        it.copy(
                            step = OnboardingStep.About,
                            progress = progress(OnboardingStep.About),
                            title = title(OnboardingStep.About),
                            subtitle = subtitle(OnboardingStep.About),
                            listOnboardingItems = persistentListOf(),
                        )
                    }
                }

                OnboardingStep.Sports -> {
                    _state.update {
                        it.copy(
                            step = OnboardingStep.DeviceGroups,
                            progress = progress(OnboardingStep.DeviceGroups),
                            title = title(OnboardingStep.DeviceGroups),
                            subtitle = subtitle(OnboardingStep.DeviceGroups),
                            listOnboardingItems = deviceGroupItems.toPersistentList(),
                        )
                    }
                }

                OnboardingStep.Services -> {
                    _state.update {
                        it.copy(
                            step = OnboardingStep.Sports,
                            progress = progress(OnboardingStep.Sports),
                            title = title(OnboardingStep.Sports),
                            subtitle = subtitle(OnboardingStep.Sports),
                            listOnboardingItems = sportItems.toPersistentList(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Each branch clears isSavingInProgress and sets step, progress, title and subtitle together.
     * This keeps the four fields consistent. The last step instead records onboarding as passed
     * and posts completion.
     */
    private fun showNextStep(currentStep: OnboardingStep) {
        when (currentStep) {
            OnboardingStep.About -> _state.update {
                it.copy(
                    step = OnboardingStep.DeviceGroups,
                    progress = progress(OnboardingStep.DeviceGroups),
                    title = title(OnboardingStep.DeviceGroups),
                    subtitle = subtitle(OnboardingStep.DeviceGroups),
                    isSavingInProgress = false,
                    listOnboardingItems = deviceGroupItems.toPersistentList(),
                )
            }

            OnboardingStep.DeviceGroups -> _state.update {
                it.copy(
                    step = OnboardingStep.Sports,
                    progress = progress(OnboardingStep.Sports),
                    title = title(OnboardingStep.Sports),
                    subtitle = subtitle(OnboardingStep.Sports),
                    isSavingInProgress = false,
                    listOnboardingItems = sportItems.toPersistentList(),
                )
            }

            OnboardingStep.Sports -> {
                // Services items are built fresh on each entry, not cached. WHOOP is left out, and
                // each id is the index string produced by mapIndexed. An item starts selected when
                // service.isEnabled(user) returns true.
                val servicesItems = ThirdPartyService.entries.filter { thirdPartyService ->
                    thirdPartyService != ThirdPartyService.WHOOP
                }.mapIndexed { idx, service ->
                    OnboardingItem(
                        id = idx.toString(),
                        name = resourceProvider.getString(service.title),
                        isSelected = service.isEnabled(user),
                        thumbnailUrl = resourceProvider.getUri(service.icon).toString(),
                        itemType = OnboardingItemType.Service,
                        viewType = ViewType.Item,
                    )
                }

                _state.update {
                    it.copy(
                        step = OnboardingStep.Services,
                        progress = progress(OnboardingStep.Services),
                        title = title(OnboardingStep.Services),
                        subtitle = subtitle(OnboardingStep.Services),
                        isSavingInProgress = false,
                        listOnboardingItems = servicesItems.toPersistentList(),
                    )
                }
            }

            OnboardingStep.Services -> {
                // Completion is posted only after updateOnboardingPassed returns.
                viewModelScope.launch {
                    userRepository.updateOnboardingPassed()
                    _onboardingCompleted.postTrigger()
                }
            }
        }
    }

    private fun title(step: OnboardingStep): Int {
        return when (step) {
            OnboardingStep.About -> R.string.Onboarding__about_you_title
            OnboardingStep.DeviceGroups -> R.string.Onboarding__devices_title
            OnboardingStep.Sports -> R.string.Onboarding__activities_title
            OnboardingStep.Services -> R.string.Onboarding__accurate_title
        }
    }

    /**
     * DeviceGroups has no subtitle, so it points at an empty string resource rather than null.
     */
    private fun subtitle(step: OnboardingStep): Int {
        return when (step) {
            OnboardingStep.About -> R.string.Onboarding__about_you_description
            OnboardingStep.DeviceGroups -> R.string.empty_string
            OnboardingStep.Sports -> R.string.Onboarding__activities_description
            OnboardingStep.Services -> R.string.Onboarding__accurate_description
        }
    }

    /**
     * Raises isSavingInProgress and then either skips or runs the step's save. Success calls
     * onSuccess; a Try.Failure shows its message and then calls onError.
     */
    private fun saveCurrentStepState(
        currentStep: OnboardingStep,
        hasSelection: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch {
            _state.update { it.copy(isSavingInProgress = true) }

            when {
                // Without a selection, steps other than About are not saved at all. About is
                // always saved because its fields come from form input, not from selected items.
                !hasSelection && currentStep != OnboardingStep.About -> {
                    onSuccess()
                    return@launch
                }
            }

            val result = when (currentStep) {
                OnboardingStep.About -> saveAbout(createUserUpdateBody())
                OnboardingStep.DeviceGroups -> saveDeviceGroups()
                OnboardingStep.Sports -> saveSports()
                // Services has nothing to save, so it always succeeds.
                OnboardingStep.Services -> Try.Success(null)
            }

            when (result) {
                is Try.Failure -> {
                    showError(result.error.toMessage())
                    onError()
                }

                is Try.Success -> onSuccess()
            }
        }
    }

    private suspend fun saveAbout(updatedUser: UserUpdate) =
        userRepository.updateProfile(updatedUser)

    /**
     * Only selected entries with viewType Item are sent, so category headers are skipped. For
     * example, a header, a selected group "3" and an unselected group "5" send [3]. toInt throws
     * NumberFormatException on a non-numeric id.
     */
    private suspend fun saveDeviceGroups() = updateUserDeviceGroupIdsUseCase.updateUserDeviceGroupIds(
        deviceGroupIds = _state.value.listOnboardingItems
            .filter { item -> item.isSelected == true }
            .filter { item -> item.viewType == ViewType.Item }
            .map { deviceGroup -> deviceGroup.id.toInt() },
    )

    /**
     * Uses the same filtering as saveDeviceGroups on the current sport list.
     */
    private suspend fun saveSports() = userRepository.updateSports(
        _state.value.listOnboardingItems
            .filter { item -> item.isSelected == true }
            .filter { item -> item.viewType == ViewType.Item }
            .map { sport -> sport.id.toInt() },
    )

    /**
     * The first three constructor arguments are passed as null. UserGender.NONE is sent as null,
     * not as a gender. Language is the app's current language matched by enum name, or null when
     * no Language entry has that name.
     */
    private fun createUserUpdateBody() = UserUpdate(
        null,
        null,
        null,
        gender = if (_state.value.gender == UserGender.NONE) null else _state.value.gender,
        birthday = _state.value.birthDate,
        timeZone = TimeZone.getDefault().getTimezoneCode(),
        language = Language.entries.firstOrNull { language -> language.name == languageService.getCurrent().name },
        height = _state.value.height.stringHeightToValue(Locale.getDefault()),
        weight = _state.value.weight.stringWeightToValue(Locale.getDefault()),
    )

    /**
     * Counts steps from one. With four entries, ordinal 3 gives 4 / 4 = 1.0.
     */
    private fun progress(step: OnboardingStep) = (step.ordinal + 1) / OnboardingStep.entries.size.toFloat()

    /**
     * month follows Calendar.MONTH numbering, where 0 is January. Only the date fields are set, so
     * the time of day stays at the moment of the call.
     */
    fun setDateOfBirth(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        // Formatted with the default locale's date style. The Date is kept alongside it for the
        // save.
        val dateText = SimpleDateFormat.getDateInstance().format(calendar.time)
        _state.update { it.copy(birthDate = calendar.time, birthDateString = dateText) }
    }

    fun refresh() {
        pleaseRefresh()
    }

    /**
     * DeviceGroup and Sport items toggle in place, while a Service item asks the UI to start a
     * connection.
     */
    fun onItemSelected(onboardingItem: OnboardingItem) {
        when(onboardingItem.itemType) {
            OnboardingItemType.DeviceGroup,
            OnboardingItemType.Sport,
            -> toggleItemSelection(onboardingItem)

            OnboardingItemType.Service -> onThirdPartyServiceClick(onboardingItem)
        }

    }

    private fun onThirdPartyServiceClick(onboardingItem: OnboardingItem) {
        // The item id is used as an index into ThirdPartyService.entries. An id outside that range
        // throws IndexOutOfBoundsException.
        val service = ThirdPartyService.entries[onboardingItem.id.toInt()]
        _thirdPartyServiceConnect.trigger(service)
    }

    /**
     * Finds the first item with the same id and replaces it with a copy whose isSelected is
     * flipped. The copy goes back at the same index, so list order is kept. If no id matches, the
     * list is left as it was.
     */
    private fun toggleItemSelection(onboardingItem: OnboardingItem) {
        _state.update {
            val mutableListOnboardingItems = it.listOnboardingItems.toMutableList()
            val mutableListItem = mutableListOnboardingItems.firstOrNull { item -> item.id == onboardingItem.id }

            if (mutableListItem != null) {
                val index = mutableListOnboardingItems.indexOf(mutableListItem)
                mutableListOnboardingItems.remove(mutableListItem)

                val item = mutableListItem.copy(isSelected = mutableListItem.isSelected.not())
                mutableListOnboardingItems.add(index, item)
            }

            it.copy(listOnboardingItems = mutableListOnboardingItems.toPersistentList())
        }
    }

    /**
     * Stores the raw text, which is converted only when About is saved.
     */
    fun setHeight(value: String) {
        _state.update { it.copy(height = value) }
    }

    fun setWeight(value: String) {
        _state.update { it.copy(weight = value) }
    }

    fun setGender(value: UserGender) {
        _state.update { it.copy(gender = value) }
    }
}
