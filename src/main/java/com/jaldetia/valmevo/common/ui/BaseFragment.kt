/*
 * Shared base for screens whose view model reports errors and expired sessions. onViewCreated
 * wires the navigation controller, forwards the orientation LiveData to the host activity, and
 * subscribes the view model's error and unauthorized events to popups. Subclasses must call
 * super.onViewCreated before using navController or subscribeToEvent. onStart turns off the host's
 * full-screen mode unless the fragment allows it.
 */
package com.jaldetia.valmevo.common.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.extensions.hideKeyboard
import com.jaldetia.valmevo.ui.main.FullScreenAwareActivity
import com.jaldetia.valmevo.ui.main.OrientationAwareActivity
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import timber.log.Timber

abstract class BaseFragment<TVM : BaseViewModel>(contentLayoutId: Int) : Fragment(contentLayoutId) {

  protected open val isHandleScreenLayoutChanges: Boolean = true
  protected open val isAllowFullScreenMode: Boolean = false

  protected abstract val viewModel: TVM

  lateinit var navController: NavController
    protected set

  /**
   * Starts as portrait. Subclasses post other values, and the observer in onViewCreated passes
   * each one to the host activity while the view lifecycle is started.
   */
  protected val screenOrientation = MutableLiveData(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

  /**
   * Stays null unless a subclass assigns it, in which case onConfigurationChanged does nothing.
   */
  protected var drawerLayout: DrawerLayout? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Assigned here because findNavController needs the fragment to be inside a navigation host.
    // Reading navController earlier throws UninitializedPropertyAccessException.
    navController = findNavController()

    screenOrientation.observe(viewLifecycleOwner) {
      if (isHandleScreenLayoutChanges) {
        val baseActivity = activity
        if (baseActivity is OrientationAwareActivity) {
          baseActivity.screenOrientation = it
        }
      }
    }

    // The keyboard is hidden before the popup is shown, so the popup is not shown alongside an
    // open keyboard.
    subscribeToEvent(viewModel.errorMessage) { message ->
      hideKeyboard()
      showMessage(message)
    }
    subscribeToEvent(viewModel.unauthorized) { handleUnAuthorizeUser() }

    Timber.tag("nav").i(toString())
  }

  override fun onStart() {
    super.onStart()
    if (isHandleScreenLayoutChanges) {
      val baseActivity = activity
      if (baseActivity is FullScreenAwareActivity) {
        // Example: the activity is full screen and isAllowFullScreenMode is false, so this is true
        // and full screen is switched off. A fragment that allows full screen leaves the activity
        // unchanged.
        val isFullScreen = !isAllowFullScreenMode && baseActivity.isFullScreenEnabled
        if (isFullScreen) {
          baseActivity.isFullScreenEnabled = false
        }
      }
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Landscape locks the drawer closed. Every other orientation value, including undefined,
    // unlocks it.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    } else {
      drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }
  }

  protected fun navigateBack() {
    // popBackStack returns false when there is nothing to pop. The activity's back handling then
    // takes over.
    if (!navController.popBackStack()) {
      requireActivity().onBackPressed()
    }
  }

  protected fun subscribeToEvent(event: LiveEvent<Unit>, block: () -> Unit) {
    event.observe(viewLifecycleOwner, EventObserver { block() })
  }

  protected fun <U> subscribeToEvent(event: LiveEvent<U>, block: (U) -> Unit) {
    event.observe(viewLifecycleOwner, EventObserver { block(it) })
  }

  protected fun <U> subscribeToLiveData(liveData: LiveData<U>, block: (U) -> Unit) {
    liveData.observe(viewLifecycleOwner, { block(it) })
  }

  protected fun showMessage(message: Message) {
    // Example: descriptionId set with customDescription "X" gives the resource text, then "\n\nX".
    // A customDescription without a descriptionId is dropped, and a null description shows only
    // the title.
    val description: String? = message.descriptionId?.let { descriptionId ->
      return@let resources.getString(descriptionId) + (message.customDescription?.let {
        return@let "\n\n$it"
      } ?: "")
    }

    val builder = BasePopupBuilder(requireView(), requireContext())
    builder.setTitleResource(message.titleId ?: R.string.error_generic_title)
    description?.let { builder.setDescription(it) }
    builder.show()
  }

  private fun handleUnAuthorizeUser() {
    val builder = BasePopupBuilder(requireView(), requireContext())
    builder.setTitleResource(R.string.error_generic_title)
    builder.setDescriptionResource(R.string.session_expired_message)
    builder.doOnOk {
      switchToIntro()
    }
    builder.show()
  }

  private fun switchToIntro() {
    // A null context means the fragment is detached, so nothing starts.
    context?.apply {
      startActivity(Intent(this, EntryActivityNew::class.java))
      // Finishing the current activity removes it from the task, so the entry screen is not
      // stacked on top of it.
      requireActivity().finish()
    }
  }

  /**
   * The caller's block configures the builder before show is called.
   */
  protected fun showPopup(block: BasePopupBuilder.() -> Unit) {
    val builder = BasePopupBuilder(requireView(), requireContext())
    builder.block()
    builder.show()
  }
}
