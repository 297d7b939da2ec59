package com.jaldetia.valmevo.network.watcher

/**
 * 定义网络连接状态的封装类。
 */
sealed interface NetworkConnectionStatus {
    /**
     * 已连接到网络。
     */
    data object Connected : NetworkConnectionStatus

    /**
     * 断开连接。
     */
    data object Disconnected : NetworkConnectionStatus

    /**
     * 状态未知。
     */
    data object Unknown : NetworkConnectionStatus
}
