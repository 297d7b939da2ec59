/*
 * Wraps an Android PopupWindow that fills the screen with a layout inflated from a resource id,
 * shown over the anchor view's window. The setters look up a child of the content view by id and
 * silently do nothing when no such view exists. show() and hide() take an optional animation, and
 * hide() delays dismissal until that animation ends.
 */
package com.jaldetia.valmevo.common.ui

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import java.lang.ref.WeakReference

/**
 * The view supplies the context used to inflate the layout and acts as the anchor for
 * showAtLocation.
 */
class BasePopupWindow(val view: View, layoutId: Int) {
    private val popupWindow: PopupWindow

    init {
        val inflater = view.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the layout_ size attributes of the inflated root are not applied. The
        // PopupWindow's MATCH_PARENT size is used instead.
        val customView = inflater.inflate(layoutId, null)
        // The final true makes the popup focusable, so it receives key input such as Back.
        popupWindow = PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
    }

    fun setText(textViewId: Int, textId: Int) {
        popupWindow.contentView.findViewById<TextView>(textViewId)?.let { textView ->
            textView.setText(textId)
        }
    }

    fun setText(textViewId: Int, text: String) {
        popupWindow.contentView.findViewById<TextView>(textViewId)?.let { textView ->
            textView.text = text
        }
    }

    fun setIcon(imageViewId: Int, drawableId: Int) {
        popupWindow.contentView.findViewById<ImageView>(imageViewId)?.let { imageView ->
            imageView.setImageResource(drawableId)
        }
    }

    fun showView(viewId: Int) {
        popupWindow.contentView.findViewById<View>(viewId)?.let { view ->
            view.visibility = View.VISIBLE
            view.isEnabled = true
        }
    }

    /**
     * GONE removes the view from layout, so neighbouring views close the gap. Disabling it also
     * stops it from taking clicks.
     */
    fun disableView(viewId: Int) {
        popupWindow.contentView.findViewById<View>(viewId)?.let { view ->
            view.visibility = View.GONE
            view.isEnabled = false
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so a second call for the same id overrides
     * the first.
     */
    fun setButtonCallback(buttonId: Int, onButtonClicked: () -> Unit) {
        popupWindow.contentView.findViewById<Button>(buttonId)?.let { button ->
            button.setOnClickListener {
                onButtonClicked()
            }
        }
    }

    /**
     * Passing null clears any earlier dismiss listener.
     */
    fun setDismissCallback(onDismissed: (() -> Unit)?) {
        if (onDismissed == null) {
            popupWindow.setOnDismissListener(null)
        } else {
            popupWindow.setOnDismissListener {
                onDismissed()
            }
        }
    }

    fun setSwitchCallback(switchId: Int, onSwitchToggled: (Boolean) -> Unit) {
        popupWindow.contentView.findViewById<SwitchCompat>(switchId)?.let { switch ->
            switch.setOnCheckedChangeListener { _, isChecked ->
                onSwitchToggled(isChecked)
            }
        }
    }

    /**
     * An Animation holds a single listener, so reusing one Animation object replaces its earlier
     * onEnd. With a null viewId the whole content view animates. If the id is not found, the
     * animation never starts and onEnd never runs.
     */
    fun startAnimation(animation: Animation, viewId: Int? = null, onEnd: (() -> Unit)? = null) {
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                onEnd?.invoke()
            }
        })
        if (viewId != null) {
            popupWindow.contentView.findViewById<View>(viewId)?.let { view ->
                view.startAnimation(animation)
            }
        } else {
            popupWindow.contentView.startAnimation(animation)
        }
    }

    fun show(animation: Animation? = null, onShowEnd: (() -> Unit)? = null) {
        // The popup is centred with zero offsets in the anchor view's window, and it appears
        // before any animation starts.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        animation?.let {
            startAnimation(animation, null, onShowEnd)
        }
    }

    fun hide(animation: Animation? = null, onHideEnd: (() -> Unit)? = null) {
        // With no animation, dismissal and the callback happen right away, on the calling thread.
        if (animation == null) {
            popupWindow.dismiss()
            onHideEnd?.invoke()
        } else {
            // Held weakly so the pending end callback does not keep the popup alive.
            val weakPopupWindowReference = WeakReference(popupWindow)
            startAnimation(animation) {
                weakPopupWindowReference.get()?.dismiss()
                onHideEnd?.invoke()
            }
            popupWindow.contentView.startAnimation(animation)
        }
    }
}
