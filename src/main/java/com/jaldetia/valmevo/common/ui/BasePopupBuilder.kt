/*
 * Collects a popup's title, description, icon, button captions and actions through chained
 * setters, then show() builds a new BasePopupWindow from the notification layout and applies that
 * state. Each field is read when show() runs, so all setters must come first. A tap on either
 * button slides the content down and fades the window out, and the stored action runs only after
 * the fade-out ends. In notifications mode, a switch decides which of the two buttons is visible.
 */
package com.jaldetia.valmevo.common.ui

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaldetia.valmevo.R
import java.lang.ref.WeakReference

class BasePopupBuilder(private val parent: View, private val context: Context) {

    /**
     * Null means show() hides the title view. It stays null unless setTitleResource is called, and
     * hideTitle() resets it.
     */
    private var title: String? = null
    /**
     * Null hides both the description view and the first divider.
     */
    private var description: String? = null

    /**
     * Zero means no icon: show() only sets the image when this is above 0 and hides the view
     * otherwise.
     */
    @DrawableRes
    private var iconDrawableRes: Int = 0

    /**
     * Both default captions are read from resources in the constructor, so the context must be
     * usable when the builder is created.
     */
    private var cancelCaption = context.getString(R.string.Onboarding__cancel)
    /**
     * Null hides the cancel button. Any non-null value, even an empty block, shows it and wires it
     * to close the popup.
     */
    private var cancelAction: (() -> Unit)? = null

    private var okCaption = context.getString(R.string.reset_password__modal_button)
    private var okAction: () -> Unit = {}

    private var dismissAction: (() -> Unit)? = null

    private var shouldShowNotificationsLayout = false

    fun setIcon(@DrawableRes iconRes: Int): BasePopupBuilder {
        iconDrawableRes = iconRes
        return this
    }

    fun hideTitle(): BasePopupBuilder {
        title = null
        return this
    }

    fun setTitleResource(@StringRes titleRes: Int): BasePopupBuilder {
        title = context.getString(titleRes)
        return this
    }

    fun setDescription(value: String): BasePopupBuilder {
        this.description = value
        return this
    }

    fun setDescriptionResource(@StringRes descriptionRes: Int): BasePopupBuilder {
        description = context.getString(descriptionRes)
        return this
    }

    fun setCancelCaptionResource(@StringRes captionRes: Int): BasePopupBuilder {
        cancelCaption = context.getString(captionRes)
        return this
    }

    fun doOnCancel(block: (() -> Unit)): BasePopupBuilder {
        cancelAction = block
        return this
    }

    /**
     * The empty action keeps the cancel button visible, so a tap only closes the popup.
     */
    fun closeOnCancel(): BasePopupBuilder {
        cancelAction = {}
        return this
    }

    /**
     * Turns on the switch-controlled layout handled at the end of show().
     */
    fun setShowNotificationsLayout(): BasePopupBuilder {
        shouldShowNotificationsLayout = true
        return this
    }

    fun setOkCaptionResource(@StringRes captionRes: Int): BasePopupBuilder {
        okCaption = context.getString(captionRes)
        return this
    }

    fun doOnOk(block: (() -> Unit)): BasePopupBuilder {
        okAction = block
        return this
    }

    fun show() {
        // Each call inflates a fresh window, so calling show() twice gives two separate popups.
        val popupWindow = BasePopupWindow(parent, R.layout.popup_notification)
        // Held weakly so the click listeners stored in the window do not keep the context alive.
        // If it has been collected, a tap does nothing and the popup stays open.
        val weakReferenceContext = WeakReference(context)

        // The !! is needed because title is a mutable property, so Kotlin does not smart-cast it
        // after the null check.
        if (title != null) {
            popupWindow.setText(R.id.notificationPopupTitleTextView, title!!)
        } else {
            popupWindow.disableView(R.id.notificationPopupTitleTextView)
        }
        if (description != null) {
            popupWindow.setText(R.id.notificationPopupDescriptionTextView, description!!)
        } else {
            popupWindow.disableView(R.id.notificationPopupDescriptionTextView)
            popupWindow.disableView(R.id.viewDividerOne)
        }
        popupWindow.setText(R.id.notificationPopupOkButton, okCaption)
        popupWindow.setText(R.id.notificationPopupCancelButton, cancelCaption)

        if (iconDrawableRes > 0) {
            popupWindow.setIcon(R.id.notificationPopupIconImageView, iconDrawableRes)
        } else {
            popupWindow.disableView(R.id.notificationPopupIconImageView)
        }
        if (cancelAction == null) {
            popupWindow.disableView(R.id.notificationPopupCancelButton)
        } else {
            popupWindow.setButtonCallback(R.id.notificationPopupCancelButton) {
                // Inside the listener, cancelAction is read from the builder when the tap happens,
                // not copied when show() runs.
                weakReferenceContext.get()?.let { context ->
                    cancelAction?.let { action ->
                        hideAndDo(popupWindow, context, action)
                    }
                }
            }
        }

        popupWindow.setDismissCallback(dismissAction)
        popupWindow.setButtonCallback(R.id.notificationPopupOkButton) {
            weakReferenceContext.get()?.let { context ->
                hideAndDo(popupWindow, context, okAction)
            }
        }

        // The OK button starts hidden and Cancel is shown. Turning the switch on shows OK and
        // hides Cancel, and turning it off reverses this.
        if (shouldShowNotificationsLayout) {
            popupWindow.showView(R.id.viewDividerOne)
            popupWindow.showView(R.id.notificationsLayout)
            popupWindow.disableView(R.id.notificationPopupOkButton)
            popupWindow.showView(R.id.notificationPopupCancelButton)
            // The cancel button may have been disabled above with no listener, yet showView just
            // made it visible, so it gets a handler that only closes the popup.
            if (cancelAction == null) {
                popupWindow.setButtonCallback(R.id.notificationPopupCancelButton) {
                    weakReferenceContext.get()?.let { context ->
                        hideAndDo(popupWindow, context) {}
                    }
                }
            }

            popupWindow.setSwitchCallback(R.id.notificationsSwitch) { isChecked ->
                if (isChecked) {
                    popupWindow.showView(R.id.notificationPopupOkButton)
                    popupWindow.disableView(R.id.notificationPopupCancelButton)
                } else {
                    popupWindow.showView(R.id.notificationPopupCancelButton)
                    popupWindow.disableView(R.id.notificationPopupOkButton)
                }
            }
        }

        showIt(popupWindow)
    }

    private fun showIt(popupWindow: BasePopupWindow) {
        // The fade-in applies to the whole window, while the slide-up applies only to the content
        // layout. Both start together.
        popupWindow.show(AnimationUtils.loadAnimation(context, R.anim.popup_fade_in))
        popupWindow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_slide_up), R.id.notificationPopupContentConstraintLayout)
    }

    /**
     * The slide-down and fade-out start at the same time, but the action runs only from the
     * fade-out's end callback, after the window is dismissed.
     */
    private fun hideAndDo(popupWindow: BasePopupWindow, context: Context, action: () -> Unit) {
        popupWindow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_slide_down), R.id.notificationPopupContentConstraintLayout)
        popupWindow.hide(AnimationUtils.loadAnimation(context, R.anim.popup_fade_out)) {
            action()
        }
    }
}
