/*
 * Holds the id, title and image kept from each health advisor.
 */
package com.jaldetia.valmevo.ui.main.education

data class HealthAdvisorViewState(
  val id: Int,
  val title: String,
  val image: String,
)
