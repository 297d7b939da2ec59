/*
 * Runs tasks on a fixed pool of four disk-I/O threads, and posts delayed tasks to the main thread
 * through a lazily created asynchronous Handler.
 */
package com.skydoves.sandwich.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DefaultTaskExecutor : TaskExecutor() {

    private val mLock = Any()

    private val mDiskIO: ExecutorService = Executors.newFixedThreadPool(4, DiskIoThreadFactory())

    @Volatile
    private var mMainHandler: Handler? = null

    override fun executeOnDiskIO(runnable: Runnable) = mDiskIO.execute(runnable)

    override fun postToMainThread(runnable: Runnable, duration: Long) {
        // Double-checked locking on the volatile field makes sure that only one Handler is
        // created, even when several threads post for the first time at once.
        if (mMainHandler == null) {
            synchronized(mLock) {
                if (mMainHandler == null) {
                    mMainHandler = createAsync(Looper.getMainLooper())
                }
            }
        }
        mMainHandler?.postDelayed(runnable, duration)
    }

    override fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

    private fun createAsync(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }
}
