/*
 * Gives typed access to the views of the popup_notification layout. The inflate overloads inflate
 * that layout, optionally add it to a parent, and hand the root to bind. bind looks up each
 * required child by id and passes them all to the private constructor; it is also the entry point
 * when the layout was inflated elsewhere. A binding is either complete, with every field holding a
 * view, or never built, because bind throws on the first child it cannot find. All view references
 * are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.jaldetia.valmevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldetia.valmevo.R;

public final class PopupNotificationBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as
   * notificationPopupConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View buttonsDivider;

  @NonNull
  public final View notificationPopupBackgroundView;

  @NonNull
  public final ConstraintLayout notificationPopupButtonsConstraintLayout;

  @NonNull
  public final Button notificationPopupCancelButton;

  /**
   * Not looked up by id: bind passes the root view itself here, so this field and getRoot always
   * refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout notificationPopupConstraintLayout;

  @NonNull
  public final ConstraintLayout notificationPopupContentConstraintLayout;

  @NonNull
  public final TextView notificationPopupDescriptionTextView;

  @NonNull
  public final ImageView notificationPopupIconImageView;

  @NonNull
  public final Button notificationPopupOkButton;

  @NonNull
  public final ConstraintLayout notificationPopupTitleLinearLayout;

  @NonNull
  public final AppCompatTextView notificationPopupTitleTextView;

  @NonNull
  public final ConstraintLayout notificationsLayout;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final View viewDividerOne;

  @NonNull
  public final View viewDividerTwo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * as the annotations state.
   */
  private PopupNotificationBinding(@NonNull FrameLayout rootView, @NonNull View buttonsDivider,
      @NonNull View notificationPopupBackgroundView,
      @NonNull ConstraintLayout notificationPopupButtonsConstraintLayout,
      @NonNull Button notificationPopupCancelButton,
      @NonNull FrameLayout notificationPopupConstraintLayout,
      @NonNull ConstraintLayout notificationPopupContentConstraintLayout,
      @NonNull TextView notificationPopupDescriptionTextView,
      @NonNull ImageView notificationPopupIconImageView, @NonNull Button notificationPopupOkButton,
      @NonNull ConstraintLayout notificationPopupTitleLinearLayout,
      @NonNull AppCompatTextView notificationPopupTitleTextView,
      @NonNull ConstraintLayout notificationsLayout, @NonNull SwitchCompat notificationsSwitch,
      @NonNull View viewDividerOne, @NonNull View viewDividerTwo) {
    this.rootView = rootView;
    this.buttonsDivider = buttonsDivider;
    this.notificationPopupBackgroundView = notificationPopupBackgroundView;
    this.notificationPopupButtonsConstraintLayout = notificationPopupButtonsConstraintLayout;
    this.notificationPopupCancelButton = notificationPopupCancelButton;
    this.notificationPopupConstraintLayout = notificationPopupConstraintLayout;
    this.notificationPopupContentConstraintLayout = notificationPopupContentConstraintLayout;
    this.notificationPopupDescriptionTextView = notificationPopupDescriptionTextView;
    this.notificationPopupIconImageView = notificationPopupIconImageView;
    this.notificationPopupOkButton = notificationPopupOkButton;
    this.notificationPopupTitleLinearLayout = notificationPopupTitleLinearLayout;
    this.notificationPopupTitleTextView = notificationPopupTitleTextView;
    this.notificationsLayout = notificationsLayout;
    this.notificationsSwitch = notificationsSwitch;
    this.viewDividerOne = viewDividerOne;
    this.viewDividerTwo = viewDividerTwo;
  }

  /**
   * Returns the root view that was passed to bind, typed as FrameLayout rather than View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater does not apply
   * the layout root's XML layout parameters, so the caller supplies them when adding the view.
   */
  @NonNull
  public static PopupNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which is the view
    // bind needs; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.popup_notification, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only one inflated by this class; the root
   * must be a FrameLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static PopupNotificationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the view that was missing and the code after the block reports it.
    // Lookups run in a fixed order, so if several views are absent only the first one in that
    // order is reported.
    missingId: {
      id = R.id.buttonsDivider;
      View buttonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDivider == null) {
        break missingId;
      }

      id = R.id.notificationPopupBackgroundView;
      View notificationPopupBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupBackgroundView == null) {
        break missingId;
      }

      id = R.id.notificationPopupButtonsConstraintLayout;
      ConstraintLayout notificationPopupButtonsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupButtonsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.notificationPopupCancelButton;
      Button notificationPopupCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupCancelButton == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is used, so this view can never be the
      // one reported as missing.
      FrameLayout notificationPopupConstraintLayout = (FrameLayout) rootView;

      id = R.id.notificationPopupContentConstraintLayout;
      ConstraintLayout notificationPopupContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.notificationPopupDescriptionTextView;
      TextView notificationPopupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notificationPopupIconImageView;
      ImageView notificationPopupIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupIconImageView == null) {
        break missingId;
      }

      id = R.id.notificationPopupOkButton;
      Button notificationPopupOkButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupOkButton == null) {
        break missingId;
      }

      id = R.id.notificationPopupTitleLinearLayout;
      ConstraintLayout notificationPopupTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.notificationPopupTitleTextView;
      AppCompatTextView notificationPopupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupTitleTextView == null) {
        break missingId;
      }

      id = R.id.notificationsLayout;
      ConstraintLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.viewDividerOne;
      View viewDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOne == null) {
        break missingId;
      }

      id = R.id.viewDividerTwo;
      View viewDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTwo == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; returning here skips the error path
      // below the block.
      return new PopupNotificationBinding((FrameLayout) rootView, buttonsDivider,
          notificationPopupBackgroundView, notificationPopupButtonsConstraintLayout,
          notificationPopupCancelButton, notificationPopupConstraintLayout,
          notificationPopupContentConstraintLayout, notificationPopupDescriptionTextView,
          notificationPopupIconImageView, notificationPopupOkButton,
          notificationPopupTitleLinearLayout, notificationPopupTitleTextView, notificationsLayout,
          notificationsSwitch, viewDividerOne, viewDividerTwo);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // error identifies the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.jaldetia.valmevo:id/notificationsSwitch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
