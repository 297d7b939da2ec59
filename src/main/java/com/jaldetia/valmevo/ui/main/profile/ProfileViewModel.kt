/*
 * Builds the profile screen's state from three sources: the user, the hygiene score history and
 * the calculation parameters. Each source is wrapped by withRefresh and handleResourceErrors from
 * BaseViewModel. Network status chooses the state's shape. When connected, the user, the current
 * and three-day-average score categories and the formatted score are combined. When offline, only
 * the name and picture are shown and offlineMode is set. The current score is the latest recorded
 * score decayed by elapsed time, and the average uses the best score from each of the previous
 * three days. The screen's actions are refreshing, signing out, changing the picture and
 * disconnecting Strava or Garmin, and their failures are reported through showError.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.extensions.addDays
import com.jaldetia.valmevo.common.extensions.isNetworkException
import com.jaldetia.valmevo.common.extensions.resetDayTime
import com.jaldetia.valmevo.common.extensions.toLocalDate
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.CalculationParameters
import com.jaldetia.valmevo.data.model.Hygiene
import com.jaldetia.valmevo.data.model.PhotoUpdate
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.repo.CalculationParamsRepository
import com.jaldetia.valmevo.data.repo.GarminRepository
import com.jaldetia.valmevo.data.repo.HygieneRepository
import com.jaldetia.valmevo.data.repo.MediaRepository
import com.jaldetia.valmevo.data.repo.StravaRepository
import com.jaldetia.valmevo.data.repo.ThirdPartyServiceRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.main.home.model.ScoreCategory
import com.jaldetia.valmevo.ui.main.home.model.ScoreType
import com.jaldetia.valmevo.ui.main.profile.model.ProfileSupportSections
import com.skydoves.sandwich.ApiResponse

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.exp
import kotlin.math.max

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val mediaRepository: MediaRepository,
    private val stravaRepository: StravaRepository,
    private val garminRepository: GarminRepository,
    private val hygieneRepository: HygieneRepository,
    private val calculationParamsRepo: CalculationParamsRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
) : BaseViewModel() {

    /**
     * Collected by hygieneScore and by both branches of state, so the offline view still gets the
     * user's name and picture.
     */
    private val sharedUser: Flow<User> =
        withRefresh { userRepository.getUser(it) }
            .handleResourceErrors()

    private val hygieneScores =
        withRefresh { hygieneRepository.getAllScores(it) }
            .handleResourceErrors()

    private val calcParams =
        withRefresh { calculationParamsRepo.gatParams(it) }
            .handleResourceErrors()

    /**
     * combine emits only after each of the three sources has emitted once, then recomputes on any
     * new emission; the result is null when there is no score history.
     */
    private val hygieneScore = combine(
        sharedUser,
        hygieneScores,
        calcParams
    ) { user, scores, param -> calculateHygieneScore(user, scores, param) }

    /**
     * Depends only on the score list, so the average category updates without waiting for the user
     * or parameters.
     */
    private val averageScorePeakFlow = hygieneScores.map {
        calculateThreeDayAverage(it)
    }

    /**
     * A null score, from an empty history, is passed straight to ScoreCategory.fromScore.
     */
    private val scoreCategory = hygieneScore.map { cat -> ScoreCategory.fromScore(cat).toType() }
    private val averageScoreType =
        averageScorePeakFlow.map { ScoreCategory.fromScore(it).toType() }

    /**
     * Locale.ROOT keeps the decimal point as '.', with one decimal place, e.g. 7.26 becomes "7.3";
     * a null score is shown as "0.0".
     */
    val score = hygieneScore.mapLatest {
        String.format(Locale.ROOT, "%.01f", it ?: 0.0)
    }

    /**
     * flatMapLatest cancels the previous branch whenever connectivity changes.
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector leaves,
     * and the default ProfileViewState() is emitted until the first real state arrives.
     */
    val state: StateFlow<ProfileViewState> = networkConnectivityWatcher.networkConnectionStatus
        .map { it == NetworkConnectionStatus.Connected }
        .flatMapLatest { isConnected ->

            val optionsList =
                ProfileSupportSections.entries
                    .map { ProfileViewState.MenuOption(it, isConnected || it == ProfileSupportSections.ABOUT) }
                    .toPersistentList()

            // The options built above are all enabled while connected; offline, only the ABOUT
            // section stays enabled.
            if (isConnected) {
                // Strava counts as connected when stravaId is neither null nor empty, while Garmin
                // uses the user's garminConnected flag directly.
                combine(
                    sharedUser,
                    scoreCategory,
                    averageScoreType,
                    score,
                ) { user: User,
                    category: ScoreType,
                    averageScore: ScoreType,
                    s: String ->
                    ProfileViewState(
                        userName = user.firstName + " " + user.lastName,
                        userImageUrl = user.profilePicture,
                        score = s,
                        scoreType = category,
                        averageScoreType = averageScore,
                        thirdPartyConnectableApps = persistentListOf(
                            ThirdPartyConnectableApp.Strava(user.stravaId.isNullOrEmpty().not()),
                            ThirdPartyConnectableApp.Garmin(user.garminConnected)
                        ),
                        menuOptions = optionsList,
                    )
                }
            } else {
                // The offline branch never collects the score flows, so no score or category is
                // computed and the connectable apps list is empty.
                sharedUser.map { user ->
                    ProfileViewState(
                        userName = user.firstName + " " + user.lastName,
                        userImageUrl = user.profilePicture,
                        score = null,
                        scoreType = null,
                        averageScoreType = null,
                        thirdPartyConnectableApps = persistentListOf(),
                        menuOptions = optionsList,
                        offlineMode = true
                    )
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ProfileViewState())

    // Decays the latest recorded score exponentially with the time elapsed since it was taken.
    private fun calculateHygieneScore(
        user: User,
        scores: List<Hygiene>,
        param: CalculationParameters
    ): Double? {
        // With no history, the screen shows "0.0" and the categories come from a null score.
        if (scores.isEmpty()) return null

        // A per-user decay modifier, when present, overrides the parameters' default.
        val decayRateModifier =
            user.decayRateModifier ?: param.defaultDecayRateModifier

        val latestHygiene = scores.maxByOrNull { it.date } ?: return null
        // Elapsed milliseconds from the latest entry's date (via toLocalDate) to now; the
        // conversion below truncates to whole seconds.
        val timeDiff = Date().time - latestHygiene.date.toLocalDate().time
        val timeDeltaInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(timeDiff)

        // The amount subtracted is modifier × hygieneConstant × e^(decayConstant × seconds). For
        // example, modifier 1, hygieneConstant 2 and decayConstant 0 give exp(0)=1 and an exponent
        // of -2, so a latest score of 8 becomes 6.
        val exponent = -1 * decayRateModifier *
                param.hygieneConstant *
                exp(
                    param.decayConstant *
                            timeDeltaInSeconds
                )

        // Clamped at zero: a latest score of 1 with an exponent of -2 yields 0.0 rather than -1.
        return max(0.0, latestHygiene.score + exponent)
    }

    /**
     * Delegates to BaseViewModel's pleaseRefresh.
     */
    fun refresh() {
        pleaseRefresh()
    }

    fun deauthorizeService(app: ThirdPartyConnectableApp) {
        viewModelScope.launch {
            // The when is exhaustive over both app types, and both repositories are used through
            // ThirdPartyServiceRepository, so the deauthorize call below is the same for either.
            val service: ThirdPartyServiceRepository = when (app) {
                is ThirdPartyConnectableApp.Garmin -> {
                    garminRepository
                }

                is ThirdPartyConnectableApp.Strava -> {
                    stravaRepository
                }
            }
            // Error carries a server response and is turned straight into a message; Exception is
            // first checked for a network cause so the standard no-network message can be shown;
            // Success needs no handling here.
            when (val response = service.deauthorize()) {
                is ApiResponse.Failure.Error -> {
                    Timber.w("Service deauthorization failed")
                    showError(response.asError().toMessage())
                }

                is ApiResponse.Failure.Exception -> {
                    Timber.w("Service deauthorization failed")
                    if (response.asError().isNetworkException()) {
                        showError(Message.DEFAULT_NO_NETWORK_MESSAGE)
                    } else {
                        showError(response.asError().toMessage())
                    }
                }
                is ApiResponse.Success -> {}
            }
        }
    }

    fun updateProfilePicture(path: String) {
        viewModelScope.launch {
            // The id of the uploaded media is then set as the user's profile picture; the failure
            // branch handles the upload result.
            when (val res = mediaRepository.uploadImage(path)) {
                is Try.Success -> userRepository
                    .updateImage(PhotoUpdate(profilePictureId = res.data.id))

                is Try.Failure -> {
                    Timber.w("Picture update failed")
                    if (res.error.isNetworkException()) {
                        showError(Message.DEFAULT_NO_NETWORK_MESSAGE)
                    } else {
                        showError(res.error.toMessage())
                    }
                }
            }
        }
    }

    fun signUserOut() {
        viewModelScope.launch {
            // sessionService is inherited from BaseViewModel; the logout runs in viewModelScope,
            // so it is cancelled if the ViewModel is cleared first.
            sessionService.logout()
        }
    }

    /**
     * Averages the best score from each of the three calendar days before today, excluding today,
     * with a day that has no entries counting as 0. For example, daily maxima of 6, none and 9
     * give 15 / 3 = 5.0.
     */
    private fun calculateThreeDayAverage(scores: List<Hygiene>): Double? {
        if (scores.isEmpty()) return null

        val today = Date().resetDayTime()
        val nowMinusOneDay = today.addDays(-1)
        val nowMinusTwoDays = today.addDays(-2)
        val nowMinusThreeDays = today.addDays(-3)

        val threeDaysBack = mutableListOf<Hygiene>()
        val oneDayBack = mutableListOf<Hygiene>()
        val twoDaysBack = mutableListOf<Hygiene>()

        // Dates are normalised to midnight and compared by equality, so entries from today or
        // older than three days match no branch and are ignored.
        scores.map {
            val date = it.date.resetDayTime()

            when (date) {
                nowMinusOneDay -> {
                    oneDayBack.add(it)
                }

                nowMinusTwoDays -> {
                    twoDaysBack.add(it)
                }

                nowMinusThreeDays -> {
                    threeDaysBack.add(it)
                }
            }
        }

        val scoreSum =
            threeDaysBack.getMaxScore() + oneDayBack.getMaxScore() + twoDaysBack.getMaxScore()
        return (scoreSum / 3)
    }

    /**
     * An empty day contributes 0.0, which still counts in the division by 3.
     */
    private fun List<Hygiene>.getMaxScore(): Double {
        return this.maxByOrNull { it.score }?.score ?: 0.0
    }

    /**
     * Copies the category's score and colour, and renames scoreDescription to scoreTagline.
     */
    private fun ScoreCategory.toType(): ScoreType {
        return ScoreType(
            score = this.score,
            scoreTagline = this.scoreDescription,
            color = this.color
        )
    }
}
