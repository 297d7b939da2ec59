package com.jaldetia.valmevo.common.viewmodel

import com.jaldetia.valmevo.data.repo.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The three methods differ only in the refresh signal makeFlow receives: none, a Boolean, or a
 * Flow of Booleans.
 */
interface ILoadingSetSetup {

    /**
     * @param makeFlow Provides a flow that should emit data from source
     */
    fun <T> with(makeFlow: () -> Flow<Resource<T>>): Flow<Resource<T>>

    /**
     * @param makeFlow Provides a flow that should emit data from source. If you do not use the inputted Boolean, use [with] instead.
     */
    fun <T> withRefresh(makeFlow: (refresh: Boolean) -> Flow<Resource<T>>): Flow<Resource<T>>

    /**
     * @param makeFlow Provides a flow that should emit data from source
     */
    fun <T> withRefreshFlow(makeFlow: (refresh: Flow<Boolean>) -> Flow<Resource<T>>): Flow<Resource<T>>
}
