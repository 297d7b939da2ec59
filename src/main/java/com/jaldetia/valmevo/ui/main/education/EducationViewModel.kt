/*
 * Turns the repository's health advisor list into a visible-only list ordered for display, exposed
 * as a StateFlow of view states. The refresh lambda's argument controls whether the repository
 * fetch is forced.
 */
package com.jaldetia.valmevo.ui.main.education

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.HealthAdvisor
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class EducationViewModel @Inject constructor(
  private val healthAdvisorRepository: HealthAdvisorRepository
) : BaseViewModel() {

  /**
   * Hidden advisors are dropped and the rest are sorted ascending by order, with ties keeping
   * their incoming order, so orders 3, 1, 2 come out as 1, 2, 3. Collectors see an empty list
   * until the first emission, and upstream stops five seconds after the last collector leaves.
   */
  val state: StateFlow<ImmutableList<HealthAdvisorViewState>> =
    withRefresh {
      // The value withRefresh passes in goes straight through as forceFetch.
      healthAdvisorRepository.getAllAdvisors(forceFetch = it)
    }
      .handleResourceErrors()
      .map { it.filter { it.isVisible }.sortedBy { it.order } }
      .map { it.toViewState() }
      .map { it.toPersistentList() }
      .stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
        initialValue = persistentListOf()
      )

  private fun List<HealthAdvisor>.toViewState(): List<HealthAdvisorViewState> =
    map { it.toViewState() }

  private fun HealthAdvisor.toViewState(): HealthAdvisorViewState = HealthAdvisorViewState(
    id,
    title,
    image
  )
}
