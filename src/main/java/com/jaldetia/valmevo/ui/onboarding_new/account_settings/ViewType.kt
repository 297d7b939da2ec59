/*
 * Distinguishes header rows from item rows in onboarding lists.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

enum class ViewType {
    Header,
    Item
}
