/*
 * True only for the Success state; Loading and Failure both give false.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.jaldetia.valmevo.data.model.Sport
import com.jaldetia.valmevo.data.repo.Resource

fun isSportsSuccess(sportsState: Resource<List<Sport>>) = sportsState is Resource.Success
