/*
 * Loads one health advisor by the integer "id" saved-state argument and maps each repository
 * emission into a featured video screen state. Collection starts in init inside viewModelScope, so
 * it begins when the view model is created and is cancelled along with it. Every emission goes
 * through the inherited onDataLoadingFinish, either as a filled state or as the default one.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.data.model.HealthAdvisor
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class FeaturedHealthVideoViewModel @Inject constructor(
    private val healthAdvisorRepository: HealthAdvisorRepository,
    savedStateHandle: SavedStateHandle,
    analytics: UserAnalytics
) : FeaturedVideoViewModel(analytics) {
    /**
     * checkNotNull throws IllegalStateException during construction when "id" is missing, before
     * any loading starts.
     */
    private val advisorId = checkNotNull(savedStateHandle.get<Int>("id"))

    init {
        viewModelScope.launch {
            healthAdvisorRepository.getAdvisor(advisorId, false)
                .collectLatest { resource: Resource<HealthAdvisor> ->
                    val data: HealthAdvisor? = resource.unwrap()
                    onDataLoadingFinish(
                        if (data != null) {
                            // The advisor's content becomes the description, and the other fields
                            // map straight across.
                            FeaturedVideoScreenState(
                                title = data.title,
                                subtitle = data.subtitle,
                                description = data.content,
                                videoUrl = data.video,
                                imageSrc = data.image,
                                isLoading = false,
                            )
                        } else {
                            // Any resource that unwraps to null (still loading or failed) keeps the loading state.
                            FeaturedVideoScreenState()
                        }
                    )
                }
        }
    }
}
