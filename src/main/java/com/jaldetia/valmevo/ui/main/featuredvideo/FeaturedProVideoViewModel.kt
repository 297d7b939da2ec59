/*
 * Loads one feature by the integer "id" saved-state argument and turns each repository emission
 * into a featured video screen state. Collection begins in init within viewModelScope, so it
 * starts at construction and ends when the view model is cleared. Each emission reaches the
 * inherited onDataLoadingFinish as either a filled state or the default one.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.data.model.Feature
import com.jaldetia.valmevo.data.repo.FeatureRepository
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class FeaturedProVideoViewModel @Inject constructor(
    private val featureRepository: FeatureRepository,
    savedStateHandle: SavedStateHandle,
    analytics: UserAnalytics
) : FeaturedVideoViewModel(analytics) {
    /**
     * checkNotNull fails construction with IllegalStateException if "id" is absent.
     */
    private val featureId = checkNotNull(savedStateHandle.get<Int>("id"))

    init {
        viewModelScope.launch {
            // collectLatest drops handling of an older emission when a newer one arrives first.
            featureRepository.getFeature(featureId, false)
                .collectLatest { resource: Resource<Feature> ->
                    val data: Feature? = resource.unwrap()
                    onDataLoadingFinish(
                        if (data != null) {
                            // Nullable description and videoUrl fall back to empty strings, while
                            // imageUrl is passed unchanged.
                            FeaturedVideoScreenState(
                                title = data.title,
                                subtitle = data.subtitle,
                                description = data.description.orEmpty(),
                                videoUrl = data.videoUrl.orEmpty(),
                                imageSrc = data.imageUrl,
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
