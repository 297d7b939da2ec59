package com.jaldetia.valmevo.network.watcher

import kotlinx.coroutines.flow.Flow

/**
 * 定义网络连接监听器的接口。
 */
interface NetworkConnectivityWatcher {
    /**
     * 返回一个表示网络连接状态的流。
     */
    val networkConnectionStatus: Flow<NetworkConnectionStatus>

    /**
     * 如果设备当前已连接到互联网，则返回true；否则返回false。
     */
    fun isConnected(): Boolean
}
