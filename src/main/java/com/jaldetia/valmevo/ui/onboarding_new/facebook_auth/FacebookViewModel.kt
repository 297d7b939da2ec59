/*
 * Drives a Facebook sign-in and reports its outcome through one-shot events. requestLogin starts
 * the SDK login with callbackManager. The host passes activity results back through
 * onActivityResult. The callback registered in init then maps a cancel to back, an error to error,
 * and a success to backend authentication in continueWithCode. Once the backend accepts the token,
 * the first stored user decides between done and onboarding. The callback is unregistered in
 * onCleared.
 */
package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.activitycallback.CustomActivityResultCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FacebookViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val analytics: UserAnalytics
) :
    BaseViewModel(), CustomActivityResultCallback {

    private val _back = MutableLiveEvent<Unit>()
    val back: LiveEvent<Unit> = _back
    private val _error = MutableLiveEvent<Int>()
    val error: LiveEvent<Int> = _error
    private val _done = MutableLiveEvent<Unit>()
    val done: LiveEvent<Unit> = _done
    private val _onboarding = MutableLiveEvent<Unit>()
    val onboarding: LiveEvent<Unit> = _onboarding

    /**
     * The same manager is given to the login request and fed activity results; if either step is
     * skipped, the registered callback never fires.
     */
    private val callbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onCancel() {
                _back.trigger()
            }

            override fun onSuccess(result: LoginResult) {
                // The access token string is what gets sent to the backend as the code.
                continueWithCode(result.accessToken.token)
            }

            override fun onError(error: FacebookException) {
                failed(R.string.facebook_error_token_missing)
            }
        })
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the view model is cleared. A
     * Try.Failure emits FACEBOOK_AUTH_ERROR and returns before analytics or navigation.
     */
    fun continueWithCode(code: String) {
        viewModelScope.launch {
            val result = sessionService.authWithFacebook(code)
            if (result is Try.Failure) {
                failed(R.string.FACEBOOK_AUTH_ERROR)
                return@launch
            }
            onSuccessfulLogin("Facebook")
        }
    }

    private suspend fun onSuccessfulLogin(name: String) {
        // Takes only the first emission of the user flow, or null if the flow completes without
        // one.
        val user = userRepository.getUser().handleResourceErrors().firstOrNull()
        analytics.signedIn(name)
        // A null user, or an onboardingPassed that is false or null, leads to onboarding; only an
        // explicit true leads to done.
        if (user?.onboardingPassed == true) {
            _done.trigger()
        } else {
            _onboarding.trigger()
        }
    }

    fun requestLogin(context: Context) {
        // If no Activity is found, or it is not an ActivityResultRegistryOwner, the login silently
        // does nothing.
        val activity = context.findActivity() as? ActivityResultRegistryOwner ?: return
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, callbackManager, listOf("email"))
    }

    /**
     * The returned flag tells the caller whether callbackManager consumed this result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCleared() {
        super.onCleared()
        // LoginManager.getInstance() returns a shared instance, so unregistering keeps it from
        // calling back into a cleared view model.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    private fun failed(descriptionId: Int) {
        _error.trigger(descriptionId)
    }
}

/**
 * Follows the baseContext chain recursively until an Activity appears; a context that is neither
 * an Activity nor a wrapper yields null.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
