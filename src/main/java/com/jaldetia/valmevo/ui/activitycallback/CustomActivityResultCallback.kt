package com.jaldetia.valmevo.ui.activitycallback

import android.content.Intent

/**
 * 自定义 Activity 结果回调接口
 */
interface CustomActivityResultCallback {
    /**
     * 接收 Activity 结果回调
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     * @return 是否处理了该回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
