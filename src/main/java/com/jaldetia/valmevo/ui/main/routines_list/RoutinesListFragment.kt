/*
 * Shows the routines list and its filter screen in a Compose NavHost inside a fragment, with both
 * screens sharing one filter that the host activity stores. onAttach casts the host to three
 * callback interfaces, and the fragment later uses them to store and read the filter, hide or show
 * the bottom bar, and open routines. onCreateView first settles the stored filter from the
 * navigation arguments, then builds the compose tree. Picking a routine maps its type string to a
 * routine kind and id: most choices go to the host's open callback, and one starts a separate
 * activity directly.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.main.BottomNavBarBehaviour
import com.jaldetia.valmevo.ui.main.OpenRoutinesNavigation
import com.jaldetia.valmevo.ui.main.RoutinesFragmentListState
import com.jaldetia.valmevo.ui.main.components.HomeScreenSections
import com.jaldetia.valmevo.ui.main.routines_list.filter.RoutinesFilterScreen
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class RoutinesListFragment : Hilt_RoutinesListFragment() {

    /**
     * Set in onAttach, so reading any of these three before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openRoutinesNavigation: OpenRoutinesNavigation
    private lateinit var bottomNavBarBehaviour: BottomNavBarBehaviour
    private lateinit var routinesFragmentListState: RoutinesFragmentListState
    /**
     * Read lazily from the fragment's arguments on first access, which here happens in
     * onCreateView.
     */
    private val args: RoutinesListFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: UserAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement all three interfaces; a host missing any one of them
        // fails with ClassCastException on attach.
        bottomNavBarBehaviour = context as BottomNavBarBehaviour
        openRoutinesNavigation = context as OpenRoutinesNavigation
        routinesFragmentListState = (context as RoutinesFragmentListState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Restore Filter that was possibly passed as args
        val fromArgs = args.filter
        // Worked cases: a filter in the arguments replaces the stored one; no filter with launch
        // mode FROM_ROUTINES keeps whatever filter was stored before; no filter with any other
        // launch mode stores null.
        if (fromArgs == null) {
            // Clear filter state unless launched from the routines tab
            if (args.launchMode != LaunchMode.FROM_ROUTINES) {
                routinesFragmentListState.storeRoutinesFragmentListState(null)
            }
        } else {
            routinesFragmentListState.storeRoutinesFragmentListState(args.filter)
        }

        // Read once here, outside setContent, and handed to the list screen as its
        // remoteRoutineId.
        val launchMode = args.launchMode

        return ComposeView(requireContext()).apply {
            setContent {
                // This controller and its back stack belong to this composition only, separate
                // from the fragment navigation that supplied the arguments.
                val navController = rememberNavController()

                NavHost(
                    navController,
                    startDestination = HomeScreenSections.ROUTINES_TAB.route,
                ) {
                    composable(HomeScreenSections.ROUTINES_TAB.route) {
                        // Read each time this destination composes, so a filter saved by the
                        // filter screen shows up when the list composes again.
                        val filter = routinesFragmentListState.restoreRoutinesFragmentListState()
                        // onNavigate hides the bottom bar before leaving the list; in the shown
                        // code it is shown again only when a filter is applied.
                        RoutinesListScreen(
                            onNavigate = {
                                bottomNavBarBehaviour.hideBottomNavBar()
                                navController.navigate(it)
                            },
                            onOpenRoutine = { type, routineId, deviceId, deviceType ->
                                when (type) {
                                    "REMOTE_NORMATEC_ROUTINE" -> {
                                        // For the manual remote types, the matching negative
                                        // constant is passed in place of the routineId the screen
                                        // gave.
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            MANUAL_NT_REMOTE_WORKOUT_ID,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "LEGACY_TO_REMOTE_VALMEVO_X_ROUTINE" -> {
                                        // A legacy-to-remote routine keeps its own routineId but
                                        // still opens as REMOTE.
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            routineId,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "REMOTE_VENOM_2_ROUTINE" -> {
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            MANUAL_VENOM_2_REMOTE_WORKOUT_ID,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "ROUTINE_DETAILS" -> {
                                        // Logs the ids before opening a routine with its details.
                                        Timber.d("navigateToRoutinesDetails from fragment routineId:$routineId, deviceId:$deviceId, deviceType:$deviceType")
                                        // ROUTINE_DETAILS is the only type here that opens with
                                        // RoutineType.LEGACY.
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.LEGACY,
                                            routineId,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "REMOTE_VALMEVO_X_ROUTINE" -> {
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            MANUAL_HX_REMOTE_WORKOUT_ID,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "REMOTE_VENOM_GO_ROUTINE" -> {
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            MANUAL_VENOM_GO_REMOTE_WORKOUT_ID,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "REMOTE_NORMATEC_ELITE_ROUTINE" -> {
                                        // This type does not use the open callback; it starts the
                                        // remote routines activity directly, with its manual id,
                                        // device id and model number.
                                        startActivity(
                                            RoutinesRemoteActivity.createIntent(
                                                requireContext(),
                                                MANUAL_NT_ELITE_REMOTE_WORKOUT_ID,
                                                deviceId,
                                                deviceType.modelNumber,
                                            )
                                        )
                                        // The slide-in animation applies to the activity just
                                        // started; if the fragment is no longer attached, activity
                                        // is null and the animation is skipped.
                                        activity?.overridePendingTransition(
                                            R.anim.activity_slide_in_right,
                                            R.anim.activity_slide_out_left,
                                        )
                                    }

                                    "REMOTE_NORMATEC_GO_ROUTINE" -> {
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            MANUAL_NT_GO_REMOTE_WORKOUT_ID,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }

                                    "LEGACY_TO_REMOTE_NORMATEC_ROUTINE" -> {
                                        // Same handling as the other legacy-to-remote type: REMOTE
                                        // kind with the routine's real id.
                                        openRoutinesNavigation.onOpenRoutine(
                                            OpenRoutinesNavigation.RoutineType.REMOTE,
                                            routineId,
                                            deviceId,
                                            deviceType.modelNumber,
                                        )
                                    }
                                }
                            },
                            filter = filter,
                            remoteRoutineId = launchMode
                        )
                    }
                    // Opened from the list through onNavigate; its result goes back only through
                    // the shared stored filter, not through navigation arguments.
                    composable(HomeScreenSections.ROUTINES_FILTER.route) {
                        // Applying stores the new filter, pops back to the list, and shows the
                        // bottom bar again, which undoes the hide done in onNavigate.
                        RoutinesFilterScreen(
                            onApplyFilter = {
                                routinesFragmentListState.storeRoutinesFragmentListState(it)
                                navController.popBackStack()
                                bottomNavBarBehaviour.showBottomNavBar()
                            },
                            currentFilterState = routinesFragmentListState.restoreRoutinesFragmentListState()
                        )
                    }
                }
            }
        }
    }

    /**
     * Each manual remote type string uses its own value here. For example,
     * REMOTE_VALMEVO_X_ROUTINE uses -9999 and REMOTE_NORMATEC_ELITE_ROUTINE uses -9994, so the six
     * values must stay distinct.
     */
    companion object {
        // Placeholder routine ids that select a manual remote routine
        const val MANUAL_HX_REMOTE_WORKOUT_ID = -9999
        const val MANUAL_NT_REMOTE_WORKOUT_ID = -9998
        const val MANUAL_VENOM_2_REMOTE_WORKOUT_ID = -9995
        const val MANUAL_VENOM_GO_REMOTE_WORKOUT_ID = -9996
        const val MANUAL_NT_GO_REMOTE_WORKOUT_ID = -9997
        const val MANUAL_NT_ELITE_REMOTE_WORKOUT_ID = -9994
    }
}
