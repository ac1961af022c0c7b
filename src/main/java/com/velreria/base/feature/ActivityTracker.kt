package com.velreria.base.feature

import android.app.Activity
import android.view.MotionEvent
import com.umeng.analytics.MobclickAgent

/**
 * Follows the screens the user is on: each resumed screen is a page start and each paused one a
 * page end for the analytics, and a touch marks the moment the user last acted.
 */
class ActivityTracker {

    companion object {
        /** Time of the last touch on any screen, in ms since the epoch; 0 before the first one. */
        var lastTouchTime = 0L
            private set

        fun onTouch(activity: Activity, event: MotionEvent) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                lastTouchTime = System.currentTimeMillis()
            }
        }

        fun onResume(activity: Activity) {
            MobclickAgent.onPageStart(activity.javaClass.simpleName)
        }

        fun onPause(activity: Activity) {
            MobclickAgent.onPageEnd(activity.javaClass.simpleName)
        }
    }
}
