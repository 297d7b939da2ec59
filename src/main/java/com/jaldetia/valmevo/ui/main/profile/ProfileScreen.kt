/*
 * Builds the profile tab as a nested navigation graph. Its start destination is the profile page,
 * and its other destinations cover devices, settings, help, about, privacy, password change, a web
 * view, profile editing and two connection flows. The profile page's scaffold reads state and
 * refresh flags from a Hilt view model and wires an image picker. Choosing an edit-image option
 * requests a runtime permission, the permission callback opens the picker, and the file the picker
 * returns goes to the view model. The layout owns the two dialog visibility flags and runs the
 * resume callback once per entry into composition.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.NavBarBehavior
import com.jaldetia.valmevo.ui.main.components.ValmevoSurface
import com.jaldetia.valmevo.ui.main.components.ValmevoSwipeRefresh
import com.jaldetia.valmevo.ui.main.profile.components.EditProfileImageData
import com.jaldetia.valmevo.ui.main.profile.components.EditProfileImageDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import kotlinx.collections.immutable.persistentListOf

const val PACKAGE_SCHEME = "package"

/**
 * These two caps limit picker results to at most 1024 px per side, with compression aimed at 1024
 * KB. For example, a 4000x3000 photo, once the picker crops it square, comes back no larger than
 * 1024x1024.
 */
private const val IMAGE_MAX_SIZE_PX = 1024
private const val COMPRESSED_IMAGE_MAX_SIZE_KB = 1024
/**
 * The gallery path passes only these two MIME strings, so only JPEG images are offered for
 * selection.
 */
private const val JPG = "image/jpg"
private const val JPEG = "image/jpeg"

@Composable
fun ProfileScreen(
    onToggleNavBar: (NavBarBehavior) -> Unit,
) {
    // This context is read once here and passed to the routes that need one, so they all share the
    // context of the composition that hosts this graph.
    val context = LocalContext.current
    // This controller is local to the profile graph, so routes that receive it navigate only
    // within these destinations.
    val profileNavHostController = rememberNavController()
    // Every destination in this graph fades in and out over 500 ms.
    NavHost(
        navController = profileNavHostController,
        startDestination = MainNavigation.ProfileRoute.Profile.route,
        modifier = Modifier.fillMaxSize(),
        enterTransition = {
            fadeIn(animationSpec = tween(500))
        },
        exitTransition = {
            fadeOut(animationSpec = tween(500))
        },
    ) {
        // Each entry calls a factory that returns a composable lambda, then invokes that lambda
        // with the animated content scope and the current back stack entry. The route string and
        // the argument list both come from the matching MainNavigation entry.
        composable(
            route = MainNavigation.ProfileRoute.Profile.route,
            arguments = MainNavigation.ProfileRoute.Profile.arguments
        ) {
            ProfileRouteComposable(onToggleNavBar, profileNavHostController, context)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.PairedDevices.route,
            arguments = MainNavigation.ProfileRoute.PairedDevices.arguments
        ) {
            PairedDevicesRouteComposable(onToggleNavBar, profileNavHostController)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.NotificationSettings.route,
            arguments = MainNavigation.ProfileRoute.NotificationSettings.arguments
        ) {
            NotificationSettingsRouteComposable(profileNavHostController)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.Help.route,
            arguments = MainNavigation.ProfileRoute.Help.arguments
        ) {
            HelpRouteComposable(context)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.AboutApp.route,
            arguments = MainNavigation.ProfileRoute.AboutApp.arguments
        ) {
            AboutRouteComposable(profileNavHostController)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.Privacy.route,
            arguments = MainNavigation.ProfileRoute.Privacy.arguments
        ) {
            PrivacyPolicyRouteComposable(context)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.ChangePassword.route,
            arguments = MainNavigation.ProfileRoute.ChangePassword.arguments
        ) {
            ProfileScreenChangePasswordContent(profileNavHostController)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.WebView.route,
            arguments = MainNavigation.ProfileRoute.WebView.arguments
        ) { ComposableSingletonsProfileScreenKt.lambda1(this, it) }
        composable(
            route = MainNavigation.ProfileRoute.EditProfile.route,
            arguments = MainNavigation.ProfileRoute.EditProfile.arguments
        ) {
            ProfileScreenEditProfileContent(profileNavHostController, context)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.ThirdPartyConnectStrava.route,
            arguments = MainNavigation.ProfileRoute.ThirdPartyConnectStrava.arguments
        ) {
            ProfileScreenThirdPartyAuthContent(onToggleNavBar, profileNavHostController)(this, it)
        }
        composable(
            route = MainNavigation.ProfileRoute.ThirdPartyConnectGarmin.route,
            arguments = MainNavigation.ProfileRoute.ThirdPartyConnectGarmin.arguments
        ) {
            GarminAuthRouteComposable(onToggleNavBar, profileNavHostController)(this, it)
        }
    }
}

@Composable
internal fun ProfileScreenScaffold(
    viewModel: ProfileViewModel = hiltViewModel(),
    onResume: () -> Unit,
    navigateToRoute: (route: String) -> Unit,
    onSignOutClicked: () -> Unit,
) {
    // These flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val refreshing = viewModel.isRefreshing.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The picker builder needs an Activity, so this composition must be hosted in one; the
    // non-null assertion throws otherwise.
    val activity = context.findActivity()!!

    // The builder is rebuilt on each recomposition. Both permission callbacks start from this
    // shared square-crop and size configuration and then add their own source restriction.
    val imagePickerDynamicBuilder = ImagePicker.with(activity)
        .cropSquare()
        .compress(COMPRESSED_IMAGE_MAX_SIZE_KB)
        .maxResultSize(
            IMAGE_MAX_SIZE_PX,
            IMAGE_MAX_SIZE_PX,
        )
    // This launcher ends the picture flow. Only a RESULT_OK result whose URI resolves to a real
    // file path reaches updateProfilePicture. A cancelled picker, a missing URI or an unresolved
    // path ends the flow with no change.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    val file = FileUriUtils.getRealPath(context, uri)
                    file?.let { viewModel.updateProfilePicture(it) }
                }
            }
        },
    )
    // The picker is opened whether or not the permission was granted.
    val imagePickerLauncherCamera = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            imagePickerDynamicBuilder
                .cameraOnly()
                .createIntent(imagePickerLauncher::launch)
        },
    )
    // This mirrors the camera launcher but restricts the picker to the gallery and to the JPEG
    // MIME types. Its callback also ignores the granted flag.
    val imagePickerLauncherGallery = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            imagePickerDynamicBuilder
                .galleryOnly()
                .galleryMimeTypes(arrayOf(JPG, JPEG))
                .createIntent(imagePickerLauncher::launch)
        },
    )
    // View model methods are passed as references, so the layout never touches the view model;
    // this is what lets the preview render it with no-op lambdas. The two picture callbacks only
    // request a permission, and the picker opens from that request's result.
    ProfileScreenLayout(
        state = state.value,
        isRefreshing = refreshing.value,
        refresh = viewModel::refresh,
        deauthorizeService = viewModel::deauthorizeService,
        signUserOut = viewModel::signUserOut,
        onResume = onResume,
        onTakePicture = {
            imagePickerLauncherCamera.launch(CAMERA)
        },
        onGallerySelect = {
            imagePickerLauncherGallery.launch(READ_EXTERNAL_STORAGE)
        },
        navigateToRoute = navigateToRoute,
        onSignOutClicked = onSignOutClicked,
    )
}

@Composable
private fun ProfileScreenLayout(
    state: ProfileViewState,
    isRefreshing: Boolean,
    refresh: () -> Unit,
    deauthorizeService: (connectableApp: ThirdPartyConnectableApp) -> Unit,
    signUserOut: () -> Unit,
    onResume: () -> Unit,
    onTakePicture: () -> Unit,
    onGallerySelect: () -> Unit,
    navigateToRoute: (route: String) -> Unit,
    onSignOutClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Because the effect is keyed on Unit, onResume runs once each time this layout enters
    // composition, not on recomposition. Navigating back to this destination therefore calls it
    // again.
    LaunchedEffect(Unit) {
        onResume()
    }

    val context = LocalContext.current
    // These flags survive recomposition only. They start at false again whenever the layout
    // re-enters composition.
    val isSignOutDialogVisible = remember { mutableStateOf(false) }
    val isEditProfileDialogVisible = remember { mutableStateOf(false) }

    ValmevoSurface(modifier = modifier.fillMaxSize()) {
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Pull-to-refresh is turned off while state.offlineMode is true.
            ValmevoSwipeRefresh(
                isRefreshing = isRefreshing,
                onRefresh = refresh,
                enabled = state.offlineMode.not(),
            ) {
                // The content receives the mutable holders rather than their values. Nothing else
                // in this file sets either flag to true, so these dialogs open only through this
                // content.
                ProfileScreenContent(
                    state,
                    navigateToRoute,
                    context,
                    deauthorizeService,
                    isEditProfileDialogVisible,
                    isSignOutDialogVisible
                )
            }
            // The positive button carries the cancel label and only hides the dialog. The negative
            // button confirms: it signs out through the view model, hides the dialog, then calls
            // onSignOutClicked, in that order.
            InfoDialog(
                data = InfoDialogData(
                    show = isSignOutDialogVisible.value,
                    title = context.getString(R.string.Profile__sign_out),
                    body = context.getString(R.string.Profile__sign_out_description),
                    positiveButton =
                    InfoDialogData.Button(
                        text = context.getString(R.string.Profile__sign_out_cancel),
                        onClicked = {
                            isSignOutDialogVisible.value = false
                        },
                    ),
                    negativeButton =
                    InfoDialogData.Button(
                        text = context.getString(R.string.Profile__sign_out_confirm),
                        onClicked = {
                            signUserOut()
                            isSignOutDialogVisible.value = false
                            onSignOutClicked()
                        },
                    ),
                    buttonsArrangement = Arrangement.Start,
                )
            )
            // The arguments are positional: visibility, the two option labels, the take-a-picture
            // action, the from-library action, and a handler that only hides the dialog. Each
            // option hides the dialog before starting its permission request.
            EditProfileImageDialog(
                data = EditProfileImageData(
                    isEditProfileDialogVisible.value,
                    context.getString(R.string.Profile__take_a_picture),
                    context.getString(R.string.Profile__from_library),
                    {
                        isEditProfileDialogVisible.value = false
                        onTakePicture()
                    },
                    {
                        isEditProfileDialogVisible.value = false
                        onGallerySelect()
                    },
                    { isEditProfileDialogVisible.value = false },
                )
            )
        }
    }
}

@Preview
@Composable
private fun ProfileScreenPreview() {
    // Fixed sample state drives the preview, with no view model, picker or navigation. One
    // connectable app is marked connected and one is not, so both states appear.
    val state =
        ProfileViewState(
            userName = "John Doe",
            userImageUrl = "https://www.w3schools.com/w3images/avatar2.png",
            score = "0.9",
            thirdPartyConnectableApps = persistentListOf(
                ThirdPartyConnectableApp.Strava(isConnected = true),
                ThirdPartyConnectableApp.Garmin(isConnected = false),
            ),
        )
    ProfileScreenLayout(
        state = state,
        isRefreshing = false,
        refresh = {},
        deauthorizeService = {},
        signUserOut = {},
        onResume = {},
        onTakePicture = {},
        onGallerySelect = {},
        navigateToRoute = {},
        onSignOutClicked = {},
    )
}
