/*
 * Keeps an ordered list of result listeners and passes each activity result to them in the order
 * they were added, stopping at the first one that reports handling it.
 */
package com.jaldetia.valmevo.ui.activitycallback

import android.content.Intent

/**
 * Activity 结果回调管理类
 */
class ActivityResultCallbackManager {
    // 存储监听器列表
    private val listeners = mutableListOf<CustomActivityResultCallback>()

    /**
     * 添加监听器
     */
    fun addListener(listener: CustomActivityResultCallback) {
        // Duplicates are accepted, so a listener added twice may be called twice.
        listeners.add(listener)
    }

    /**
     * 移除监听器
     */
    fun removeListener(listener: CustomActivityResultCallback) {
        listeners.remove(listener)
    }

    /**
     * 依次分发 onActivityResult 事件给监听器，直到某个监听器处理了该事件为止
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // any stops at the first true and skips the later listeners; an empty list returns false.
        return listeners.any { listener ->
            listener.onActivityResult(requestCode, resultCode, data)
        }
    }
}
